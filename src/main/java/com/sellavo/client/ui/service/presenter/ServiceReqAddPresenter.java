/*
 * Backs the screen where a service request is created, viewed, edited and moved through its
 * workflow. Each method sends one model request, maps the response code to view calls (SUCCESS,
 * NOT_LOGIN, otherwise failure) and hands the Subscription to mRxManage. Detail loading, creation
 * and update report failures through operateServiceFail, while lock, retrieval and delete share
 * doApplySuccess and doApplyFail. onStart subscribes to two named events: one delivers attachment
 * ids, the other reports a submit outcome. Attachments, departments and flow opinions load without
 * a loading indicator.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceReqAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 服务申请信息新建、提交、查看编辑 presenter
 */
public class ServiceReqAddPresenter extends ServiceReqAddContract.Presenter {

    /**
     * Only the first getServiceDetail call shows the loading indicator. The flag is set there and
     * never cleared, so later detail reloads run without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // super.onStart runs before the listeners are added. The listeners feed attachment ids and
        // submit results published under these tags into this view.
        super.onStart();
        //添加附件
        mRxManage.on("SERVICE_ATTACHMENT_OPERATE",
                new Action1<String>() {
                    @Override
                    public void call(String fIds) {
                        // A null id string is dropped; any non-null value, including an empty one,
                        // reaches doAttachmentSuccess unchanged.
                        if (fIds != null) {
                            mView.doAttachmentSuccess(fIds);
                        }
                    }
                });
        //提交成功的员工
        mRxManage.on("SERVICE_EMPLOYEE_INFO",
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLock) {
                        // The test is the reverse of the report list presenter: here a false
                        // payload means success and true produces no view call. The Boolean is
                        // unboxed, so it must be non-null.
                        if (!isLock) {
                            // Uses the same flag and message as a direct doLock success, so the
                            // view receives an identical call from both routes.
                            mView.doApplySuccess(false, "提交成功");
                        }
                    }
                });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // workId and moduleType pass straight to the model. The debug log records the response
        // code rather than the message.
        Subscription subscribe = mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" +
                                response.getRspCode());
                        if (response.getRspCode()
                                == AppConstant.SUCCESS) {
                            // On success the view receives the entity list. On any other non-login
                            // code, and on transport error, it receives null instead, so
                            // showAttachmentList must accept null.
                            mView.showAttachmentList(response.getEntities());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void getServiceDetail(int workId) {
        // Fetches one request by workId; the result arrives as a single entity from getEntity, not
        // a list.
        Subscription subscribe = mModel.getServiceRequest(workId)
                .subscribe(new RxSubscriber<ServiceDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Example: the first call finds mHasInit false, shows the loading text and
                        // sets the flag. A second call skips showLoading, but its SUCCESS and
                        // failure branches still call stopLoading.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext()
                                    .getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ServiceDetail response) {
                        DebugUtils.i("==服务申请详情=结果==" +
                                response.getRspCode());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Failures of detail, create and update all go through
                            // operateServiceFail, each with its own text.
                            mView.showServiceDetail(response.getEntity());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success code shows the generic empty text. The server message
                            // is not shown here, and only the code reaches the log.
                            mView.operateServiceFail(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void addServiceRequest(String attachIds, String contact,
                                  String content, String telephone, String title) {
        // Creation sends the attachment ids together with the form fields in one request. The
        // presenter keeps no copy of any of them.
        Subscription subscribe = mModel.addServiceRequest(attachIds,
                contact, content, telephone, title)
                .subscribe(new RxSubscriber<ServiceDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike getServiceDetail, create and update show their loading text on
                        // every call.
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(ServiceDetail response) {
                        DebugUtils.i("==服务申请新建=结果==" +
                                response.getRspCode());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The request returned by the server goes to addServiceSuccess, kept
                            // apart from updateServiceSuccess, so the view receives creation and
                            // edit results through different methods.
                            mView.addServiceSuccess(response.getEntity());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A refusal shows R.string.add_fail rather than the server's message.
                            mView.operateServiceFail(MyApp.getAppContext()
                                    .getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void updateServiceRequest(int workId, String contact,
                                     String content, String telephone, String title) {
        // Update identifies the record by workId and sends contact, content, telephone and title.
        // It sends no attachment ids, unlike addServiceRequest.
        Subscription subscribe = mModel.updateServiceRequest(workId,
                contact, content, telephone, title)
                .subscribe(new RxSubscriber<ServiceDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(ServiceDetail response) {
                        DebugUtils.i("==服务申请修改=结果==" +
                                response.getRspCode());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateServiceSuccess(response.getEntity());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // update_fail plays the same role for a refused edit that add_fail
                            // plays for creation.
                            mView.operateServiceFail(MyApp.getAppContext()
                                    .getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void getSendDept() {
        // Performs the same department lookup as the report list presenter, with no loading
        // indicator on any path.
        Subscription subscribe = mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {

                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门修改=结果==" +
                                response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showSendDeptError(MyApp
                                    .getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Lock, retrieval and delete repeat the report list versions: loading text on each call,
        // stopLoading on success and refusal, fixed success or failure texts, and the transport
        // message on error.
        Subscription subscribe = mModel.doLock(workId, workflowDefKey,
                clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Retrieval takes the same workflow keys as doLock except billsRecieve.
        Subscription subscribe = mModel.doRetrieval(workId, workflowDefKey,
                clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("取回失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void deleteApply(int workId) {
        // Deletion needs only workId; on success the view gets doApplySuccess(false, ...) just as
        // after a submit.
        Subscription subscribe = mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "删除成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("删除失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // workId, flowModule and optionType pass straight to the model. No loading indicator is
        // shown while opinions load.
        Subscription subscribe = mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" +
                                response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The opinion entities go to the view as given. A successful response
                            // with an empty list still reaches showFlowOpinion, not the error
                            // path.
                            mView.showFlowOpinion(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // A refusal uses R.string.empty_opinion, while _onError passes the
                            // transport message.
                            mView.showFlowOpinionError(MyApp.getAppContext()
                                    .getString(R.string.empty_opinion));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void login(String username, String password) {
        // Login shows no loading indicator and has no NOT_LOGIN branch. Only AppConstant.SUCCESS
        // counts; any other code shows the server's message.
        Subscription subscribe = mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,
                        false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            // Unlike the other methods in this class, the refusal text comes from
                            // the response itself.
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message is logged before being shown; no other _onError in this
                        // class logs.
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                });
        mRxManage.add(subscribe);
    }
}

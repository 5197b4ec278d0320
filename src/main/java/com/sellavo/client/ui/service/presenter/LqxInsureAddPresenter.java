/*
 * Presenter for the screen that creates or edits a zero-defect project insurance application. Each
 * public method asks mModel for one server call, subscribes to it, adds the subscription to
 * mRxManage and passes the parsed result to mView. Every response handler except login's branches
 * on the response code in the same way: AppConstant.SUCCESS hands the payload to the view,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code or a stream error reports a failure.
 * onStart also listens for two app-wide events, so attachment changes and employee-info results
 * reach the view without a request from this presenter. The write actions (add, update, submit,
 * retrieve, delete) show a loading dialog when their subscription starts and stop it on success,
 * on other failure codes and on errors.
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
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LqxInsureAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 零缺陷项目购买保险申请新建/修改界面数据层
 */

public class LqxInsureAddPresenter extends LqxInsureAddContract.Presenter {
    /**
     * Shared by every getLqxInsureDetail call on this instance. It turns true as soon as the first
     * call starts and never goes back to false, so the loading dialog appears only for the first
     * detail fetch, even if that fetch fails; later reloads run without a dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // 刷新附件列表
        mRxManage.on("LQX_INSURANCE_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o ) {
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });

        // 收到 false 时按提交成功处理
        mRxManage.on("LQX_INSURANCE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A true value is ignored. False is reported through the same
                // doApplySuccess(false, "提交成功") call that doLock makes on success, so the view
                // cannot tell the two apart.
                if (!aBoolean) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Unlike the detail presenter, which reports only a count, this screen receives the full
        // entity list.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment attachment) {
                DebugUtils.i("==附件列表=结果==" +attachment.getRspCode());
                if (attachment.getRspCode() == AppConstant.SUCCESS) {
                    mView.showAttachmentList(attachment.getEntities());
                } else if (attachment.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // Any code other than SUCCESS or NOT_LOGIN yields null instead of an error
                    // message, so showAttachmentList must accept a null list.
                    mView.showAttachmentList(null);
                }
            }

            @Override
            protected void _onError(String message) {
                // A stream error also yields null; the error message is dropped.
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getLqxInsureDetail(int id) {
        // Loads the saved application so that it can be edited on this screen.
        mRxManage.add(mModel.getLqxInsureDetail(id).subscribe(new RxSubscriber<LqxInsureDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // This check and the flag update run before any response arrives, so two quick
                // calls still show only one dialog.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(LqxInsureDetail lqxInsureDetail) {
                DebugUtils.i("==零缺陷项目购买保险申请详情=结果==" +lqxInsureDetail.getRspCode());
                if (lqxInsureDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showLqxInsureDetail(lqxInsureDetail.getEntity());
                } else if (lqxInsureDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A failure code shows the generic empty-data string from resources; any
                    // message from the server is not used.
                    mView.operateLqxInsureFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                // A stream error passes the subscriber's message to the view unchanged.
                mView.operateLqxInsureFail(message);
            }
        }));
    }

    @Override
    public void addLqxInsurance(String attachIds, String projectLeader, String telephone, String title, int projectId, String beginDate, String endDate, String contractAmount, String contractArea, String coilQuantity, String coatingQuantity, String constructiontArea, String beneficiary) {
        // Parameters go to mModel.addLqxInsurance unchanged and in the same order. Amounts, areas
        // and quantities stay strings, so no number parsing or checking happens here.
        mRxManage.add(mModel.addLqxInsurance(attachIds, projectLeader, telephone, title, projectId, beginDate, endDate, contractAmount, contractArea, coilQuantity, coatingQuantity, constructiontArea, beneficiary)
                .subscribe(new RxSubscriber<LqxInsureDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the subscription starts, before any response, with
                        // the "creating" text.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(LqxInsureDetail lqxInsureDetail) {
                        DebugUtils.i("==零缺陷项目购买保险申请新建=结果==" +lqxInsureDetail.getRspCode());
                        if (lqxInsureDetail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // On success the entity from the response, not the values sent, is
                            // handed back to the view.
                            mView.addLqxInsureSuccess(lqxInsureDetail.getEntity());
                        } else if (lqxInsureDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateLqxInsureFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLqxInsureFail(message);
                    }
                }));
    }

    @Override
    public void updateLqxInsurance(int wordId, String projectLeader, String telephone, String title, int projectId, String beginDate, String endDate, String contractAmount, String contractArea, String coilQuantity, String coatingQuantity, String constructiontArea, String beneficiary) {
        // Differs from addLqxInsurance only in taking wordId in place of attachIds, and in its
        // dialog text, success callback and failure string.
        mRxManage.add(mModel.updateLqxInsurance(wordId, projectLeader, telephone, title, projectId, beginDate, endDate, contractAmount, contractArea, coilQuantity, coatingQuantity, constructiontArea, beneficiary)
                .subscribe(new RxSubscriber<LqxInsureDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(LqxInsureDetail lqxInsureDetail) {
                        DebugUtils.i("==零缺陷项目购买保险申请修改=结果==" +lqxInsureDetail.getRspCode());
                        if (lqxInsureDetail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateLqxInsureSuccess(lqxInsureDetail.getEntity());
                        } else if (lqxInsureDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Failure codes show the update_fail resource; stream errors below
                            // show the raw message instead.
                            mView.operateLqxInsureFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLqxInsureFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // No loading dialog here. Failure codes and stream errors both go to showSendDeptError:
        // the first with the empty-data string, the second with the error message.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                // Logs the server message rather than the response code, unlike most handlers in
                // this class.
                DebugUtils.i("==获取单据提交部门修改=结果==" +dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(dataItem.getEntities());
                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the application; workflowDefKey, clsName and billsRecieve are passed to
        // mModel.doLock as given.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg msg) {
                DebugUtils.i("==提交申请=结果==" +msg.getMsg());
                if (msg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // Success and failure texts here are fixed literals, not string resources.
                    mView.doApplySuccess(false, "提交成功");
                } else if (msg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        }));
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same flow as doLock, with the retrieval dialog and the "取回" success and failure texts.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg msg) {
                DebugUtils.i("==取回=结果==" +msg.getMsg());
                if (msg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (msg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        }));
    }

    @Override
    public void deleteApply(int workId) {
        // Needs only workId; it follows the same dialog and result handling as doLock, with delete
        // texts.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg msg) {
                DebugUtils.i("==删除=结果==" +msg.getMsg());
                if (msg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (msg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        }));
    }

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // No loading dialog. A failure code shows the empty_opinion resource, and a stream error
        // shows its own message.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption flowOption) {
                DebugUtils.i("==流程意见=结果==" +flowOption.getRspCode());
                if (flowOption.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(flowOption.getEntities());
                } else if (flowOption.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showFlowOpinionError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // No NOT_LOGIN branch: any non-success code shows the server's msg, and a stream error
        // shows the subscriber's message. No loading dialog is shown.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" +message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

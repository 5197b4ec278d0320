/*
 * Presenter for the contract review and assessment form screen. Apart from onStart, each public
 * method starts one model request, adds the resulting subscription to mRxManage and routes the
 * reply to the view. Most reply handlers check the response code three ways: AppConstant.SUCCESS
 * hands the payload to a view method, AppConstant.NOT_LOGIN calls mView.notLogin, and any other
 * code or a stream error goes to a view error method. Requests that create, update or run a
 * workflow step show a loading dialog in their subscriber's onStart and stop it before reporting.
 * onStart also listens on two event topics, so attachment and submission events published
 * elsewhere reach this view. The field mHasInit is used only by getContractDetail.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContractAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * function:项目服务－项目合同会审及评估申请
 */
public class ContractAddPresenter extends ContractAddContract.Presenter {

    /**
     * Set by the first getContractDetail subscription, so the loading dialog is shown only once
     * per presenter. Later detail reloads run without the dialog but still call stopLoading when
     * they finish.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //接收上传附件的主题
        mRxManage.on("CONTRACT_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (null != o)
                    mView.doAttachmentSuccess((String) o);
            }
        });
        // ContractAssessPresenter listens on this same topic but acts only on true. Here only
        // false leads to the submitted-successfully message, so a given value reaches the view
        // through only one of the two presenters. The negation unboxes the Boolean, so the payload
        // must not be null.
        mRxManage.on("CONTRACT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean resultCount) {
                if (!resultCount)
                    mView.doApplySuccess(false, "提交成功");
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>
                (mContext, false) {
            @Override
            protected void _onNext(Attachment attachment) {
                DebugUtils.i("==附件列表=结果==" + attachment.getRspCode());
                // A failure code and a stream error both pass null to showAttachmentList, so the
                // view has to treat null as no list. No loading dialog is used for this request.
                if (attachment.getRspCode() == AppConstant.SUCCESS)
                    mView.showAttachmentList(attachment.getEntities());
                else if (attachment.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else
                    mView.showAttachmentList(null);
            }

            @Override
            protected void _onError(String message) {
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getContractDetail(int id) {
        // Loads one contract by id and hands its entity to showContractDetail. A code other than
        // SUCCESS or NOT_LOGIN is reported with the R.string.empty text.
        mRxManage.add(mModel.getContractDetail(id).subscribe(new RxSubscriber<ContractDetail>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: the first call shows R.string.loading and sets mHasInit to true. A
                // second call for the same screen skips showLoading.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ContractDetail detail) {
                DebugUtils.i("==项目合同会审及评估申请详情=结果==" + detail.getRspCode());
                // The NOT_LOGIN branch calls only notLogin. Every other branch calls stopLoading
                // first.
                if (detail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showContractDetail(detail.getEntity());
                } else if (detail.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else {
                    mView.stopLoading();
                    mView.operateContractFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateContractFail(message);
            }
        }));
    }

    @Override
    public void addContractAssess(String attachIds, String beginDate, String contractFullName,
                                  String contractPaymentType, boolean cycle, String endDate,
                                  int projectId, String projectLeader, int projectNature,
                                  String telephone, String title, String engineeringTelephone,
                                  String remark) {
        // All thirteen form values go to the model in parameter order. On success, the entity
        // returned by the server is handed to addContractSuccess.
        mRxManage.add(mModel.addContractAssess(attachIds, beginDate, contractFullName, contractPaymentType,
                cycle, endDate, projectId, projectLeader, projectNature, telephone,
                title, engineeringTelephone, remark).subscribe(new RxSubscriber<ContractDetail>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The creating dialog is shown before the request runs. Each branch except
                // NOT_LOGIN then calls stopLoading before it reports.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(ContractDetail result) {
                DebugUtils.i("==项目合同会审及评估申请新建=结果==" + result.getRspCode());
                if (result.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.addContractSuccess(result.getEntity());
                } else if (result.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else {
                    mView.stopLoading();
                    mView.operateContractFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateContractFail(message);
            }
        }));
    }

    @Override
    public void updateContractAssess(int wordId, String beginDate, String contractFullName,
                                     String contractPaymentType, boolean cycle, String endDate,
                                     int projectId, String projectLeader, int projectNature,
                                     String telephone, String title,
                                     String engineeringTelephone, String remark) {
        // Takes the same fields as addContractAssess, except that the record id wordId replaces
        // attachIds, so no attachment ids are part of an update. On success, the returned entity
        // goes to updateContractSuccess.
        mRxManage.add(mModel.updateContractAssess(wordId, beginDate, contractFullName, contractPaymentType,
                cycle, endDate, projectId, projectLeader, projectNature, telephone,
                title, engineeringTelephone, remark).subscribe(new RxSubscriber<ContractDetail>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(ContractDetail result) {
                DebugUtils.i("==项目合同会审及评估申请修改=结果==" + result.getRspCode());
                if (result.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.updateContractSuccess(result.getEntity());
                } else if (result.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else {
                    mView.stopLoading();
                    mView.operateContractFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateContractFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>
                (mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                // Logs the server message rather than the code. A failure code shows the
                // R.string.empty text through showSendDeptError. No dialog is shown.
                DebugUtils.i("==获取单据提交部门修改=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS)
                    mView.showSendDept(dataItem.getEntities());
                else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the record, passing billsRecieve straight to the model. For any reply the view
        // gets a fixed text, "提交成功" or "提交失败", not the server's message. Only a stream error
        // passes its own message to doApplyFail.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The call is identical to the one made by the CONTRACT_EMPLOYEE_INFO handler
                    // for false, so a direct submit and that event reach the view the same way.
                    mView.doApplySuccess(false, "提交成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Follows the doLock pattern and differs only in the retrieving dialog text and its fixed
        // success and failure messages.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Deletes by workId alone. It uses the same dialog and fixed-message pattern as doLock.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Fetches workflow opinions of the given optionType for the record. A failure code reports
        // R.string.empty_opinion, not the generic empty text. No dialog is shown.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption appBean) {
                DebugUtils.i("==流程意见=结果==" + appBean.getRspCode());
                if (appBean.getRspCode() == AppConstant.SUCCESS)
                    mView.showFlowOpinion(appBean.getEntities());
                else if (appBean.getRspCode() == AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else
                    mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
            }

            @Override
            protected void _onError(String message) {
                mView.showFlowOpinionError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // There is no NOT_LOGIN branch here, so any code other than SUCCESS shows the server's own
        // message through showLoginErrorTip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>
                (mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS)
                    mView.loginSuccess(loginInfo);
                else
                    mView.showLoginErrorTip(loginInfo.getMsg());
            }

            @Override
            protected void _onError(String message) {
                // The error path logs the message before showing the tip.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }

}

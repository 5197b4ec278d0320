/*
 * Drives the screen that creates, edits, submits, retrieves and deletes a new credit application,
 * and tracks its attachments. onStart subscribes to named mRxManage events: six attachment
 * channels whose String payloads go to mView.doAttachmentSuccess, and an employee-info channel
 * whose false value reports a successful submission. Every other public method starts one mModel
 * request, registers it with mRxManage, and maps the response to the view. AppConstant.SUCCESS
 * goes to a success or show callback, AppConstant.NOT_LOGIN goes to mView.notLogin, and other
 * codes or subscriber errors go to an error callback, with login as the exception that splits only
 * success from everything else. mHasInit limits the loading indicator to the first detail fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditNewAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CreditNewAddPresenter extends CreditNewAddContract.Presenter {
    /**
     * Flipped on the first getCreditNewDetail start and never reset, so later detail reloads on
     * this presenter run without a loading indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The listeners below are registered only here, so the attachment and employee-info events
        // reach the view only after onStart has run.
        super.onStart();
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT1_OPERATE");
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT2_OPERATE");
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT3_OPERATE");
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT4_OPERATE");
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT5_OPERATE");
        receiveMsgFromAttach("CREDIT_NEW_ATTACHMENT6_OPERATE");

        // The employee-info event carries a Boolean. Only false reports submission success to the
        // view, with the same arguments doLock uses on success, while true is ignored.
        mRxManage.on("CREDIT_NEW_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                if(!event){
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    /**
     * Subscribes one attachment event name. Non-null payloads are cast to String and passed to
     * doAttachmentSuccess, and null payloads are dropped.
     */
    private void receiveMsgFromAttach(String eventType) {
        mRxManage.on(eventType, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, final String moduleType) {
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // Builds a comma-separated list of attachment ids. For example, entities whose
                    // ids are 5, 8 and 13 give "5,8,13", a single entity gives "5", and an empty
                    // list gives "" with a count of 0.
                    StringBuilder attaches = new StringBuilder();
                    //拼接所有附件的id
                    for (int i = 0; i < response.getEntities().size(); i++) {
                        attaches.append(response.getEntities().get(i).getAttachmentDTO().getId());
                        // The comma is added only between items, so the string never ends with a
                        // separator.
                        if (i < response.getEntities().size() - 1) {
                            attaches.append(",");
                        }
                    }
                    // The count, the original moduleType and the joined id string are sent
                    // together, so the view receives the request's moduleType back with the
                    // result.
                    mView.showAttachmentList(response.getEntities().size(), moduleType, attaches.toString());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // Failures call the one-argument showAttachmentList with null instead of an
                    // error callback; the subscriber error path below does the same.
                    mView.showAttachmentList(null);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getCreditNewDetail(int id) {
        mRxManage.add(mModel.getCreditNewDetail(id).subscribe(new RxSubscriber<CreditNewDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first detail fetch flips the flag and shows the indicator; later
                // fetches start without one.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CreditNewDetail response) {
                DebugUtils.i("==新信贷申请详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The loaded entity goes to showCreditNewDetail. Any other non-NOT_LOGIN code
                    // shows the generic empty text through the shared operateCreditNewFail
                    // callback.
                    mView.showCreditNewDetail(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateCreditNewFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Detail, add and update errors all use operateCreditNewFail, so the view cannot
                // tell from the callback which operation failed.
                mView.stopLoading();
                mView.operateCreditNewFail(message);
            }
        }));
    }

    @Override
    public void addCreditNew(String attachIds, String accumulatedAmount, String additionalAmount, String approvedAmount, String cause, String completedAmount, String concact, boolean creditUsage, String deadlineAmount, boolean housingProve, boolean idCard, boolean marriageCertificate, boolean otherCertificates, String payOffDate, boolean proofEstate, String repaymentDate, String specifyProject, String tasksAmount, String telephone, boolean vehicleCertificate) {
        // Every form argument is forwarded unchanged and in the same order to the model. No
        // validation or conversion happens in the presenter, and this request shows the creating
        // indicator on every call.
        mRxManage.add(mModel.addCreditNew(attachIds, accumulatedAmount, additionalAmount, approvedAmount, cause, completedAmount, concact, creditUsage, deadlineAmount, housingProve, idCard, marriageCertificate, otherCertificates, payOffDate, proofEstate, repaymentDate, specifyProject, tasksAmount, telephone, vehicleCertificate).subscribe(new RxSubscriber<CreditNewDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(CreditNewDetail response) {
                DebugUtils.i("==新信贷申请新建=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The created entity from the response goes to addCreditNewSuccess. A
                    // non-success code other than NOT_LOGIN shows the fixed add_fail text, not the
                    // server's message.
                    mView.addCreditNewSuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateCreditNewFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateCreditNewFail(message);
            }
        }));
    }

    @Override
    public void updateCreditNew(int wordId, String accumulatedAmount, String additionalAmount, String approvedAmount, String cause, String completedAmount, String concact, boolean creditUsage, String deadlineAmount, boolean housingProve, boolean idCard, boolean marriageCertificate, boolean otherCertificates, String payOffDate, boolean proofEstate, String repaymentDate, String specifyProject, String tasksAmount, String telephone, boolean vehicleCertificate) {
        // Same field list as addCreditNew, except that the leading argument is the existing
        // record's id instead of the attachment ids. All values are forwarded unchanged and the
        // updating indicator is shown every time.
        mRxManage.add(mModel.updateCreditNew(wordId, accumulatedAmount, additionalAmount, approvedAmount, cause, completedAmount, concact, creditUsage, deadlineAmount, housingProve, idCard, marriageCertificate, otherCertificates, payOffDate, proofEstate, repaymentDate, specifyProject, tasksAmount, telephone, vehicleCertificate).subscribe(new RxSubscriber<CreditNewDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(CreditNewDetail response) {
                DebugUtils.i("==新信贷申请修改=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The updated entity returned by the server goes to updateCreditNewSuccess;
                    // other failing codes show the fixed update_fail text.
                    mView.updateCreditNewSuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateCreditNewFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateCreditNewFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // Loads the list of submission departments without any loading indicator. Success passes
        // the entities straight to showSendDept, and other codes show the empty text.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Submits the application with the same three workflow arguments as doRetrieval plus
        // billsRecieve, all forwarded unchanged, and shows the submit indicator on every call.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // Success reports false plus a fixed message; any other code except NOT_LOGIN
                    // reports a fixed failure text instead of the server's message.
                    mView.doApplySuccess(false, "提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Uses the same request and callbacks as the detail screen's retrieval: a fixed success or
        // failure text, and the error message passed through unchanged.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Deletes by workId only and reports through the same doApplySuccess and doApplyFail pair
        // as submit and retrieval, so the view tells the outcomes apart only by the message text.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Opinions are passed to the view unchanged without a loading indicator; other codes show
        // the fixed empty_opinion text.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                // Login splits only SUCCESS from everything else, so even a NOT_LOGIN code is
                // shown as a login error with the server's message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

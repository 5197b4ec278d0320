/*
 * Presents the account add and edit screen: each public method subscribes to an Observable from
 * mModel, hands the subscription to mRxManage, and turns the result into view callbacks. Responses
 * are sorted by response code into success, not logged in, and failure, and a transport error
 * reaches the same failure callback with its message. Write operations show a loading dialog in
 * the subscriber's onStart and stop it on success or failure, while getAccountDetail shows its
 * dialog only once per presenter, tracked in mHasInit. onStart also listens for two named events
 * that forward an attachment result and an apply-success report to the view.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AccountAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class AccountAddPresenter extends AccountAddContract.Presenter {

    /**
     * Set by the first getAccountDetail subscription so the loading dialog appears only then; it
     * is never reset, so later detail reloads on this presenter run without the dialog while their
     * results still call stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Registers listeners for two named events after super.onStart(); the payload type each
        // listener expects has to match what the sender posts.
        mRxManage.on("ACCOUNT_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object type) {
                // Any non-null payload is cast to String and handed on as the attachment result; a
                // null payload is ignored.
                if (type != null) {
                    mView.doAttachmentSuccess((String) type);
                }
            }
        });
        mRxManage.on("ACCOUNT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean hasApply) {
                // Only a false payload reports success, with the same text doLock passes on
                // success; a true payload does nothing.
                if (!hasApply) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // No loading dialog here, and both an unsuccessful response code and a transport error end
        // in showAttachmentList(null), so the error message is dropped and the view gets null in
        // both cases.
        mRxManage.add(mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment attachment) {
                        DebugUtils.i("==附件列表=结果==" + attachment.getRspCode());
                        // Codes are checked in the order SUCCESS, NOT_LOGIN, then anything else;
                        // this three-way split repeats in every handler below except login.
                        if (attachment.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(attachment.getEntities());
                        } else if (attachment.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                }));
    }

    /**
     * Loads one account by id; whether the loading dialog is shown depends on mHasInit, not on the
     * request itself.
     */
    @Override
    public void getAccountDetail(int id) {
        mRxManage.add(mModel.getAccountRequest(id)
                .subscribe(new RxSubscriber<AccountDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(AccountDetail account) {
                        DebugUtils.i("==重点项目专用账号详情=结果==" + account.getRspCode());
                        if (account.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showAccountDetail(account.getEntity());
                        } else if (account.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Unknown codes report the generic empty string resource rather than
                            // any message from the server.
                            mView.operateAccountFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAccountFail(message);
                    }
                }));
    }

    @Override
    public void addAccountRequest(String attachIds, String address, String applyDescribe, boolean contractSigned, String creditAmount, int localityId, String payBackDate, String projectName, int projectType, String supervisor, String telephone, boolean tenderNotice, String totalWorkAmount, String unitName, String yearWaterproofArea) {
        // A blank credit amount is replaced with "0" before the request, e.g. "" is sent as "0"
        // while "1500" goes through unchanged; no other field is defaulted.
        String credit = StringUtils.isBlank(creditAmount) ? "0" : creditAmount;
        mRxManage.add(mModel.addAccountRequest(attachIds, address, applyDescribe, contractSigned, credit, localityId, payBackDate, projectName, projectType, supervisor, telephone, tenderNotice, totalWorkAmount, unitName, yearWaterproofArea)
                .subscribe(new RxSubscriber<AccountDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike getAccountDetail, the creating dialog is shown on every call.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(AccountDetail account) {
                        DebugUtils.i("==重点项目专用账号新建=结果==" + account.getRspCode());
                        if (account.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Success hands the created entity to addAccountSuccess, while unknown
                            // codes report the add_fail string resource.
                            mView.addAccountSuccess(account.getEntity());
                        } else if (account.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateAccountFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAccountFail(message);
                    }
                }));
    }

    @Override
    public void updateAccountRequest(int wordId, String address, String applyDescribe, boolean contractSigned, String creditAmount, int localityId, String payBackDate, String projectName, int projectType, String supervisor, String telephone, boolean tenderNotice, String totalWorkAmount, String unitName, String yearWaterproofArea) {
        // Same blank-to-"0" rule as addAccountRequest; the first argument is the record id wordId,
        // and no attachment ids are sent on update.
        String credit = StringUtils.isBlank(creditAmount) ? "0" : creditAmount;
        mRxManage.add(mModel.updateAccountRequest(wordId, address, applyDescribe, contractSigned, credit, localityId, payBackDate, projectName, projectType, supervisor, telephone, tenderNotice, totalWorkAmount, unitName, yearWaterproofArea)
                .subscribe(new RxSubscriber<AccountDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(AccountDetail account) {
                        DebugUtils.i("==重点项目专用账号修改=结果==" + account.getRspCode());
                        if (account.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Success hands the returned entity to updateAccountSuccess, while
                            // unknown codes report the update_fail string resource.
                            mView.updateAccountSuccess(account.getEntity());
                        } else if (account.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateAccountFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAccountFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // No dialog; the log prints the message text, but the branch is chosen by response code,
        // and unknown codes are shown as the empty string resource.
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem dataItem) {
                        DebugUtils.i("==获取单据提交部门修改=结果==" + dataItem.getMsg());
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
        // All four arguments go to the model unchanged; on success the view gets
        // doApplySuccess(false, ...) with a fixed text, the same callback the
        // ACCOUNT_EMPLOYEE_INFO event triggers.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg success) {
                        DebugUtils.i("==提交申请=结果==" + success.getMsg());
                        if (success.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "提交成功");
                        } else if (success.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Unknown codes report a fixed failure text, while transport errors
                            // pass the subscriber's message through to doApplyFail.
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
        // Follows the doLock pattern with its own dialog text and messages; only the model call
        // and the strings differ.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg success) {
                        DebugUtils.i("==取回=结果==" + success.getMsg());
                        if (success.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (success.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Same pattern again; on success the view receives doApplySuccess(false, ...) as after
        // submitting, and every doApplySuccess call in this class passes false.
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg success) {
                        DebugUtils.i("==删除=结果==" + success.getMsg());
                        if (success.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "删除成功");
                        } else if (success.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // No dialog; flowModule and optionType go to the model unchanged, and any failure, by code
        // or by transport error, ends in showFlowOpinionError.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption option) {
                        DebugUtils.i("==流程意见=结果==" + option.getRspCode());
                        if (option.getRspCode() == AppConstant.SUCCESS) {
                            mView.showFlowOpinion(option.getEntities());
                        } else if (option.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // login has no NOT_LOGIN branch and no loading dialog: any code other than SUCCESS shows
        // the server's msg as the error tip, and a transport error is logged and shown the same
        // way.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

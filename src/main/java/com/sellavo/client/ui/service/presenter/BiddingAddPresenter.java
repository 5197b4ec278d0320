/*
 * Presenter for a form that creates, edits and moves bidding-demand requests through an approval
 * flow; each public method forwards its arguments to mModel, subscribes to the result and hands
 * the subscription to mRxManage. Every response handler follows the same branch order: a SUCCESS
 * code delivers the payload to mView, a NOT_LOGIN code calls notLogin, and any other code or a
 * transport error reports a failure. onStart also registers handlers on mRxManage for two named
 * events, so updates raised elsewhere under those names reach this screen. The only mutable state
 * of its own is mHasInit, which controls whether the detail request shows a loading dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.BiddingAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Holds no view or model references of its own; mView, mModel, mContext and mRxManage come from
 * the contract's base presenter and must be set before any request method runs.
 */
public class BiddingAddPresenter extends BiddingAddContract.Presenter {

    /**
     * Starts false and flips to true on the first getBiddingDetail subscription, then never
     * resets, so the loading dialog appears only once per presenter instance.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The base onStart runs first so whatever the parent sets up is in place before the event
        // handlers are registered.
        super.onStart();
        //获取附件请求成功
        mRxManage.on("BIDDING_ATTACHMENT_OPERATE", new Action1<Object>() {
            // Fires when an event is raised under the name "BIDDING_ATTACHMENT_OPERATE"; the
            // payload is cast to String, so a sender must post a String or the cast throws.
            @Override
            public void call(Object o) {
                // A null payload is skipped, so the view is not told about an attachment change
                // that carries no value.
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });
        //提交申请完毕
        mRxManage.on("BIDDING_EMPLOYEE_INFO", new Action1<Boolean>() {
            // Handler for the "BIDDING_EMPLOYEE_INFO" event, which carries a Boolean payload.
            @Override
            public void call(Boolean isSuccess) {
                // Only a false payload reaches the view; a true payload does nothing here, and the
                // false case uses the same success callback and message as doLock.
                if (!isSuccess) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int dataId, String moduleName) {
        // No onStart override, so the attachment list loads without a loading dialog.
        mRxManage.add(mModel.getAttachment(dataId, moduleName).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment bean) {
                DebugUtils.i("==附件列表=结果==" + bean.getRspCode());
                // Compares the response code with AppConstant.SUCCESS; any other code that is not
                // NOT_LOGIN falls to the last branch.
                if (bean.getRspCode() == AppConstant.SUCCESS) {
                    mView.showAttachmentList(bean.getEntities());
                } else if (bean.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A failed response and a transport error both pass null, so
                    // showAttachmentList must handle null as well as a possibly empty list.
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
    public void getBiddingDetail(int workId) {
        // The loading dialog text is looked up through MyApp.getAppContext() rather than mContext;
        // the same pattern applies to every message string in this class.
        mRxManage.add(mModel.getBiddingDetail(workId).
                subscribe(new RxSubscriber<BiddingDemandDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Because mHasInit is never cleared, a reload of the detail on the same
                        // presenter updates the view without showing a dialog, while stopLoading
                        // is still called in the success and failure branches.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(BiddingDemandDetail detail) {
                        DebugUtils.i("==招投标需求管理申请单详情=结果==" + detail.getRspCode());
                        // stopLoading runs before showBiddingDetail so the dialog is closed before
                        // the view renders the entity.
                        if (detail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showBiddingDetail(detail.getEntity());
                        } else if (detail.getRspCode() == AppConstant.NOT_LOGIN) {
                            // stopLoading is not called in the NOT_LOGIN branch here or in any
                            // other handler, so any open dialog is left for the view's notLogin
                            // handling.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success response sends the "empty" string resource as the
                            // failure text instead of a server message.
                            mView.operateBiddingFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport error passes the message supplied by RxSubscriber straight
                        // to the view.
                        mView.stopLoading();
                        mView.operateBiddingFail(message);
                    }
                }));
    }

    @Override
    public void addBiddingDemand(String attachmentIds, int bindingRequest, String completionDate, String concactsInfomation, String deadDate,
                                 String developers, String dindingRequest_Other, String fileQuantity, int fileType, String fileType_Other, boolean needSample,
                                 String original_Description, boolean original_License, boolean original_Professional, boolean original_Qualification,
                                 boolean original_Safety, String otherRequirements, int paymentMethod, String returnDate, String specialNeeds,
                                 String submitFiles_Other, String submitSite, boolean submitType_Edition, boolean submitType_Internet, boolean submitType_Mailing,
                                 boolean submitType_Other, boolean submitType_Scanning, boolean submitType_Self, String supervisor, String telephone,
                                 String title, int waterproofProjectId) {
        // The arguments are passed positionally in the same order as the parameter list; many
        // neighbours share a type (String, boolean), so a swapped pair still compiles but sends
        // values to the wrong fields.
        mRxManage.add(mModel.addBiddingDemand(attachmentIds, bindingRequest, completionDate, concactsInfomation,
                deadDate, developers, dindingRequest_Other, fileQuantity, fileType, fileType_Other, needSample,
                original_Description, original_License, original_Professional, original_Qualification, original_Safety,
                otherRequirements, paymentMethod, returnDate, specialNeeds, submitFiles_Other, submitSite, submitType_Edition,
                submitType_Internet, submitType_Mailing, submitType_Other, submitType_Scanning, submitType_Self, supervisor,
                telephone, title, waterproofProjectId)
                .subscribe(new RxSubscriber<BiddingDemandDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the detail request, this dialog is shown on every call, since
                        // each create is a fresh user action.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(BiddingDemandDetail detail) {
                        DebugUtils.i("==招投标需求管理申请单新建=结果==" + detail.getRspCode());
                        if (detail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The created entity from the response is handed to the view, which
                            // then has the server-side record rather than only the values it
                            // submitted.
                            mView.addBiddingSuccess(detail.getEntity());
                        } else if (detail.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // The failure text here is the add_fail resource, so the view can tell
                            // a failed create apart from a failed update or load.
                            mView.operateBiddingFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateBiddingFail(message);
                    }
                }));
    }

    @Override
    public void updateBiddingDemand(int id, int bindingRequest, String completionDate, String concactsInfomation, String deadDate,
                                    String developers, String dindingRequest_Other, String fileQuantity, int fileType, String fileType_Other, boolean needSample,
                                    String original_Description, boolean original_License, boolean original_Professional, boolean original_Qualification,
                                    boolean original_Safety, String otherRequirements, int paymentMethod, String returnDate, String specialNeeds,
                                    String submitFiles_Other, String submitSite, boolean submitType_Edition, boolean submitType_Internet, boolean submitType_Mailing,
                                    boolean submitType_Other, boolean submitType_Scanning, boolean submitType_Self, String supervisor, String telephone,
                                    String title, int waterproofProjectId) {
        // Same argument list as addBiddingDemand except that the record id replaces attachmentIds
        // in first position; the order must match the model's parameter order for the same reason.
        mRxManage.add(mModel.updateBiddingDemand(id, bindingRequest, completionDate, concactsInfomation,
                deadDate, developers, dindingRequest_Other, fileQuantity, fileType, fileType_Other, needSample,
                original_Description, original_License, original_Professional, original_Qualification, original_Safety,
                otherRequirements, paymentMethod, returnDate, specialNeeds, submitFiles_Other, submitSite, submitType_Edition,
                submitType_Internet, submitType_Mailing, submitType_Other, submitType_Scanning, submitType_Self, supervisor,
                telephone, title, waterproofProjectId)
                .subscribe(new RxSubscriber<BiddingDemandDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(BiddingDemandDetail bean) {
                        DebugUtils.i("==招投标需求管理申请单修改=结果==" + bean.getRspCode());
                        if (bean.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // On success the updated entity is handed back through
                            // updateBiddingSuccess rather than addBiddingSuccess.
                            mView.updateBiddingSuccess(bean.getEntity());
                        } else if (bean.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success response reports the update_fail resource text.
                            mView.operateBiddingFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateBiddingFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // Fetches the departments a request can be sent to; like the attachment request, it shows
        // no loading dialog.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                // Logs the response message instead of the response code, unlike most other
                // handlers here.
                DebugUtils.i("==获取单据提交部门修改=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(dataItem.getEntities());
                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // Both a non-success code and a transport error go to showSendDeptError; the
                    // first uses the "empty" resource text, the second the error message.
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
    public void doLock(int workId, String flowModule, String flag, int bizAssigneeId) {
        // Submits the request into the approval flow; flowModule, flag and bizAssigneeId are
        // passed to the model unchanged.
        mRxManage.add(mModel.doLock(workId, flowModule, flag, bizAssigneeId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                            // The submit, retrieve and delete actions all report through
                            // doApplySuccess with false as the first argument, and they differ
                            // only in the literal message.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success code reports a fixed literal message, while a
                            // transport error reports the message received in _onError.
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // The dialog is closed before the failure is shown, so the error does not
                        // appear under a still-open loading dialog.
                        mView.doApplyFail(message);
                    }
                }));
    }

    @Override
    public void doRetrieval(int workId, String flowModule, String flag) {
        // Takes the same workId, flowModule and flag as doLock but no assignee, and shows the
        // retrieving dialog text.
        mRxManage.add(mModel.doRetrieval(workId, flowModule, flag)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                            // Uses its own literal success text with the same false first argument
                            // as the other flow actions.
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
    public void deleteApply(int wordId) {
        // Deletes the request by id; the parameter is named wordId, but it is the same id passed
        // as workId elsewhere.
        mRxManage.add(mModel.deleteApply(wordId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                            // Deletion reuses doApplySuccess, so the view handles submit, retrieve
                            // and delete success through one callback and can tell them apart only
                            // by the message.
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
    public void getFlowOpinion(int wordId, String flowModule, int action) {
        // Loads the flow opinions for one request; the action value is forwarded unchanged and no
        // loading dialog is shown.
        mRxManage.add(mModel.getFlowOpinion(wordId, flowModule, action).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption bean) {
                DebugUtils.i("==流程意见=结果==" + bean.getRspCode());
                if (bean.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(bean.getEntities());
                } else if (bean.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A non-success code shows the empty_opinion resource text through the same
                    // error callback used for transport errors.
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
    public void login(String account, String password) {
        // Re-login request; no loading dialog is shown and there is no NOT_LOGIN branch, since the
        // response itself carries the login outcome.
        mRxManage.add(mModel.login(account, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo bean) {
                DebugUtils.i("==登录=结果==" + bean.getMsg());
                if (bean.getRspCode() == AppConstant.SUCCESS) {
                    // Passes the whole LoginInfo to the view on success.
                    mView.loginSuccess(bean);
                } else {
                    // Any code other than SUCCESS shows the server's own message, so an empty or
                    // null message from the server reaches the view unchanged.
                    mView.showLoginErrorTip(bean.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                // The error is logged before it is shown so the failure also appears in the debug
                // log.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

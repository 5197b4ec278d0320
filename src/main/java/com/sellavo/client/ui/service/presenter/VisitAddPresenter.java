/*
 * Drives the screen for creating or editing a visit request. Each public method starts one model
 * call, subscribes with an RxSubscriber added to mRxManage, and routes the response to view
 * callbacks through the same dispatch: a SUCCESS code hands the payload to the view, NOT_LOGIN
 * calls notLogin, and any other code or a stream error produces a failure message. Write actions
 * open a loading dialog in the subscriber's onStart and close it when the outcome arrives. The
 * mHasInit flag is shared by all detail fetches, so only the first one shows a dialog. onStart
 * also wires two event handlers that forward results to the view.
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
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.contract.VisitAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Uses mModel, mView, mContext and mRxManage from the contract's base presenter type, and
 * dereferences mView and mModel directly in every method, so both must be set before any request
 * runs.
 */
public class VisitAddPresenter extends VisitAddContract.Presenter{
    /**
     * Set to true by the first getVisitDetail subscription and never reset in this class. Every
     * later detail load on the same instance runs without a loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The base start-up runs first, and only then are the two handlers below registered with
        // mRxManage.
        super.onStart();
        // The payload posted under this key is cast to String before it reaches the view, so any
        // other object type throws ClassCastException. A null payload is dropped without calling
        // the view.
        mRxManage.on("VISIT_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override public void call(Object obj) {
                if (obj != null) {
                    mView.doAttachmentSuccess((String) obj);
                }
            }
        });
        // Only a false payload fires the submit-success callback, and true is ignored. The Boolean
        // is unboxed by the negation, so the event must not carry null.
        mRxManage.on("VISIT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                if (!event) {
                    // This produces the exact same call, with the same arguments, as a successful
                    // doLock, so the view cannot tell the two sources apart.
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    /**
     * Fetches the attachments of a work item without a loading dialog. Apart from NOT_LOGIN, every
     * outcome ends in showAttachmentList: with the entities on success (which may themselves be
     * null), and with null on any other code or stream error. The view must therefore accept null.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * Loads an existing visit request to fill the form for editing. stopLoading runs on every
     * outcome except NOT_LOGIN, including loads that never opened a dialog because mHasInit was
     * already set, so the view's stopLoading must tolerate having no dialog to close.
     */
    @Override
    public void getVisitDetail(int id) {
        mRxManage.add(mModel.getVisitRequest(id)
                .subscribe(new RxSubscriber<VisitDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(VisitDetail response) {
                        DebugUtils.i("==代理商参观考察联络函详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showVisitDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A server-side rejection shows the generic empty-state string, not
                            // the server's message. Only a stream error passes its own text
                            // through.
                            mView.operateVisitFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateVisitFail(message);
                    }
                }));
    }

    /**
     * Submits a new visit request. Every argument is forwarded to mModel.addVisitRequest in the
     * same order, except returnWay, which may be rewritten first. There are no dialogs beyond the
     * creating one, and the outcome goes to addVisitSuccess or operateVisitFail.
     */
    @Override
    public void addVisitRequest(String attachIds, boolean accommodation, String accommodationPrice, String arrivalDate, String arrivalPattern, String arriveDate, String concact, String departDate, String leaveDate, String maleCount, String packoffAddress, boolean pickUp, String podongAddress, int projectLocationId, String projectName, String repastPrice, boolean returnTicket, String returnWay, String specialRequire, boolean technicalAdvice, String technicalLecturer, String telephone, String trainNo, String visitAddress, String visitCompany, String visitPurposes, String womanCount) {
        // Maps the two ticket labels to the codes the model call receives: "飞机票" becomes "plane"
        // and "火车票" becomes "train". Any other text is forwarded unchanged. equals is called on
        // returnWay, so it must be non-null.
        if (returnWay.equals("飞机票")) {
            returnWay = "plane";
        } else if (returnWay.equals("火车票")) {
            returnWay = "train";
        }
        // The many adjacent String parameters mean that a swapped pair still compiles. The order
        // here must match the model method's signature exactly.
        mRxManage.add(mModel.addVisitRequest(attachIds, accommodation, accommodationPrice, arrivalDate, arrivalPattern, arriveDate, concact, departDate, leaveDate, maleCount, packoffAddress, pickUp, podongAddress, projectLocationId, projectName, repastPrice, returnTicket, returnWay, specialRequire, technicalAdvice, technicalLecturer, telephone, trainNo, visitAddress, visitCompany, visitPurposes, womanCount)
                .subscribe(new RxSubscriber<VisitDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The creating dialog opens before the request goes out. Both the success
                        // and the failure branches close it.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(VisitDetail response) {
                        DebugUtils.i("==代理商参观考察联络函新建=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The created record comes back as a VisitDetail, the same shape that
                            // getVisitDetail returns, and only its entity is passed to the view.
                            mView.addVisitSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A server-side rejection shows a fixed add-failure string. The
                            // server's own message is discarded here.
                            mView.operateVisitFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateVisitFail(message);
                    }
                }));
    }

    /**
     * Follows the same flow as addVisitRequest, but for an existing record. wordId takes the first
     * argument position that attachIds holds in the add call. The returnWay mapping is repeated
     * here, so a new ticket label must be added in both methods.
     */
    @Override
    public void updateVisittRequest(int wordId, boolean accommodation, String accommodationPrice, String arrivalDate, String arrivalPattern, String arriveDate, String concact, String departDate, String leaveDate, String maleCount, String packoffAddress, boolean pickUp, String podongAddress, int projectLocationId, String projectName, String repastPrice, boolean returnTicket, String returnWay, String specialRequire, boolean technicalAdvice, String technicalLecturer, String telephone, String trainNo, String visitAddress, String visitCompany, String visitPurposes, String womanCount) {
        if (returnWay.equals("飞机票")) {
            returnWay = "plane";
        } else if (returnWay.equals("火车票")) {
            returnWay = "train";
        }
        mRxManage.add(mModel.updateVisitRequest(wordId, accommodation, accommodationPrice, arrivalDate, arrivalPattern, arriveDate, concact, departDate, leaveDate, maleCount, packoffAddress, pickUp, podongAddress, projectLocationId, projectName, repastPrice, returnTicket, returnWay, specialRequire, technicalAdvice, technicalLecturer, telephone, trainNo, visitAddress, visitCompany, visitPurposes, womanCount)
                .subscribe(new RxSubscriber<VisitDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The updating dialog opens on subscription and is closed by every outcome
                        // except NOT_LOGIN.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(VisitDetail response) {
                        DebugUtils.i("==代理商参观考察联络函修改=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateVisitSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected update shows the fixed update-failure string, while a
                            // stream error passes the subscriber's message to the same callback.
                            mView.operateVisitFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateVisitFail(message);
                    }
                }));
    }

    /**
     * Loads the departments that a document can be submitted to, without a dialog. Results go to
     * showSendDept only on SUCCESS. Any other code shows the empty-state string, and a stream
     * error shows its own message.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        // This log line records the response message rather than the code that the
                        // branches below test.
                        DebugUtils.i("==获取单据提交部门修改=结果==" + response.getMsg());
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

    /**
     * Submits the request into the workflow. All four arguments, billsRecieve included, are
     * forwarded unchanged to the model. Success and failure reuse the generic
     * doApplySuccess/doApplyFail callbacks with fixed texts, and a stream error passes its own
     * message to doApplyFail.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The submit dialog opens on subscription and is closed by every outcome
                        // except NOT_LOGIN.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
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

    /**
     * Pulls a submitted request back from the workflow. It uses the same dispatch and the same two
     * callbacks as doLock, differing only in the dialog text, the message texts and the absence of
     * billsRecieve.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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

    /**
     * Deletes the request identified by workId. It follows the same dialog handling and
     * doApplySuccess/doApplyFail dispatch as doLock, with its own fixed texts.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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

    /**
     * Fetches workflow opinions for the item without a dialog. Any code other than SUCCESS or
     * NOT_LOGIN shows the empty-opinion string, and a stream error shows its own message.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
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

    /**
     * Re-authenticates with the given credentials, without a dialog. Unlike the other methods
     * there is no NOT_LOGIN branch, so every non-success code, NOT_LOGIN included, reaches
     * showLoginErrorTip with the server's message.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A stream error is logged and then shown with the subscriber's message,
                        // whereas a rejected login shows the server's text.
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

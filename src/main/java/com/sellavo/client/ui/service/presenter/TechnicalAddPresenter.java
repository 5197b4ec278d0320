/*
 * Drives the screen for creating, editing and submitting a technical-service request. Each public
 * method calls the matching method on the contract's Model, subscribes to the returned observable
 * and maps the response onto View callbacks. Responses are sorted by rspCode into three paths:
 * AppConstant.SUCCESS passes the payload to the view, AppConstant.NOT_LOGIN calls notLogin, and
 * any other code shows a fallback message. A transport error goes to the same fallback path,
 * carrying the subscriber's message instead. Every request subscription is handed to mRxManage,
 * onStart also listens for two bus events that reuse the same view callbacks, and mHasInit is the
 * only state kept between calls.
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
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.contract.TechnicalAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class TechnicalAddPresenter extends TechnicalAddContract.Presenter {

    /**
     * Set by the first getTechnicalDetail subscription so that only that first load raises the
     * loading dialog; later reloads through this presenter run without it. Nothing in this class
     * resets it, so it stays true for the presenter's lifetime.
     */
    private boolean mHasInit = false;

    /**
     * Subscribes to two bus events. An id posted under TECHNICAL_ATTACHMENT_OPERATE is passed to
     * doAttachmentSuccess. A false posted under TECHNICAL_EMPLOYEE_INFO ends the flow with the
     * same submit-success callback and message that doLock uses, and a true is ignored.
     */
    @Override
    public void onStart() {
        super.onStart();
        //注册到RxBus
        mRxManage.on("TECHNICAL_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object attachmentId) {
                // A null event is dropped. Any other value must be a String, or the cast throws
                // ClassCastException inside the bus callback.
                if (attachmentId != null){
                    mView.doAttachmentSuccess((String) attachmentId);
                }
            }
        });

        mRxManage.on("TECHNICAL_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                // Only false reaches the view. A null Boolean would throw NullPointerException
                // when the negation unboxes it, so the poster must always send a real value.
                if (!result){
                    mView.doApplySuccess(false,"提交成功");
                }
            }
        });
    }

    /**
     * Loads the attachments of a record without a loading dialog. The view gets the entity list on
     * success, and null for any other non-login code or for a transport error, so
     * showAttachmentList must treat null as "no list" rather than as an empty one.
     */
    @Override
    public void getAttachmentList(int workId,String moduleType) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).getAttachment(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.showAttachmentList(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                })
        );
    }

    /**
     * Loads an existing request into the form. The loading dialog is raised only on the first
     * call, guarded by mHasInit, but stopLoading still runs on every success, rejection and error.
     */
    @Override
    public void getTechnicalDetail(int id) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).getTechnicalService(id)
                .subscribe(new RxSubscriber<TechnicalDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // For example, the first call finds mHasInit false, sets it to true and
                        // shows the dialog; a second call finds it true and skips straight to the
                        // request with no dialog.
                        if (!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(TechnicalDetail response) {
                        DebugUtils.i("==技术服务需求详情=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showTechnicalDetail(response.getEntity());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            // On NOT_LOGIN only notLogin is called, with no stopLoading, whereas
                            // the other two branches close the dialog first.
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A server rejection shows the generic empty-result string, while a
                            // transport error shows the subscriber's own message.
                            mView.operateTechnicalFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateTechnicalFail(message);
                    }
                })
        );
    }

    /**
     * Creates a request from the form fields, which are passed to the Model unchanged and in the
     * same order. attachIds travels as a single String, not a list. A creating dialog is shown on
     * every call, not only the first, and the created entity is handed back through
     * addTechnicalSuccess.
     */
    @Override
    public void addTechnicalService(String attachIds, int amounts, int budget, String concact, int constructionPlan,
                                    int materialTender, int optimizePlan, String other, int payWay, int price,
                                    int projectId, int projectTender, String requestTime, int settle, String telephone) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).addTechnicalService(attachIds, amounts, budget, concact,
                constructionPlan, materialTender, optimizePlan, other, payWay, price, projectId, projectTender,
                requestTime, settle, telephone)
                .subscribe(new RxSubscriber<TechnicalDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(TechnicalDetail response) {
                        DebugUtils.i("==技术服务需求新建=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.addTechnicalSuccess(response.getEntity());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A server rejection uses the fixed add-failure string; a transport
                            // error instead shows the subscriber's message through the same
                            // callback.
                            mView.operateTechnicalFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateTechnicalFail(message);
                    }
                })
        );
    }

    /**
     * Same flow as addTechnicalService but for an existing record identified by wordId. It shows
     * an updating dialog and reports the changed entity through updateTechnicalSuccess. Unlike
     * create, it takes no attachment ids, so attachments are not sent by this call.
     */
    @Override
    public void updateTechnicalService(int wordId, int amounts, int budget, String concact, int constructionPlan, int materialTender, int optimizePlan, String other, int payWay, int price, int projectId, int projectTender, String requestTime, int settle, String telephone) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).updateTechnicalService(wordId, amounts,
                budget, concact, constructionPlan, materialTender,
                optimizePlan, other, payWay, price, projectId, projectTender,
                requestTime, settle, telephone)
                .subscribe(new RxSubscriber<TechnicalDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(TechnicalDetail response) {
                        DebugUtils.i("==技术服务需求修改=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.updateTechnicalSuccess(response.getEntity());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateTechnicalFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateTechnicalFail(message);
                    }
                })
        );
    }

    /**
     * Fetches the departments a document can be submitted to, with no loading dialog. A
     * non-success, non-login code and a transport error both go to showSendDeptError, the first
     * with the generic empty string.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(((TechnicalAddContract.Model) mModel).getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门修改=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.showSendDept(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }

    /**
     * Submits the record into the workflow named by workflowDefKey and clsName, with billsRecieve
     * passed through unchanged. Success and server rejection show fixed messages, and only a
     * transport error shows the subscriber's message.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName,int billsRecieve) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).doLock(workId, workflowDefKey, clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // In this presenter every success path passes false as the first
                            // argument, including the bus handler; only the message text differs
                            // between submit, retrieve and delete.
                            mView.doApplySuccess(false,"提交成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    /**
     * Pulls a submitted record back out of the workflow. Handling matches doLock, with a
     * retrieving dialog and retrieval success and failure messages.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.doApplyFail("取回失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    /**
     * Deletes the request. It reports through the same doApplySuccess and doApplyFail pair as
     * submit and retrieve, so the view can tell these three outcomes apart only by the message.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.doApplyFail("删除失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    /**
     * Fetches workflow opinions of the given optionType for the record, with no loading dialog. A
     * non-success, non-login code shows the empty-opinion string rather than a server message.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).getFlowOpinion(workId,flowModule,optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.showFlowOpinion(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);
                    }
                })
        );
    }

    /**
     * Logs in again with the given credentials. There is no NOT_LOGIN branch here, so any
     * non-success code shows the server's own message through showLoginErrorTip, and no loading
     * dialog is shown or stopped.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(((TechnicalAddContract.Model) mModel).login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

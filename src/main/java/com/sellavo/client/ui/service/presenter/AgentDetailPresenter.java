/*
 * Serves the agent notification letter detail screen. It loads the letter by id, the count of its
 * attachments and the flow opinions, and it can retrieve the item or log in again. Each method
 * sends one request through mModel, registers the subscription with mRxManage, and maps the
 * response code onto mView. SUCCESS hands over data, NOT_LOGIN calls notLogin, and any other code
 * or a transport error calls that request's own error method. Only getAgentDetail uses shared
 * state, mHasInit, which limits the loading dialog to the first detail load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AgentDetail;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AgentDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：代理商告知函详情
 */

public class AgentDetailPresenter extends AgentDetailContract.Presenter {

    /**
     * Flipped to true by the first detail request and never reset in this class, so any reload of
     * the letter shows no dialog.
     */
    private boolean mHasInit = false;

    /**
     * Loads one letter. On SUCCESS and on ordinary failures, the dialog is closed before the view
     * is updated.
     */
    @Override
    public void getAgentDetail(int id) {
        mRxManage.add(mModel.getAgentDetail(id)
                .subscribe(new RxSubscriber<AgentDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The guard runs in onStart rather than when the response arrives, so the
                        // dialog decision is made before the request completes.
                        if (!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(AgentDetail response) {
                        DebugUtils.i("==代理商告知函详情=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Only the response's entity is passed on; the code and message are
                            // used only for branching and logging.
                            mView.showAgentDetail(response.getEntity());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            // On NOT_LOGIN, notLogin is the only view call; stopLoading is not
                            // invoked.
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // The subscriber's error message is shown unchanged.
                        mView.showDetailError(message);
                    }
                })
        );
    }

    /**
     * Counts the attachments for the work item; the list itself is not forwarded to the view.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            // Starting at zero means a null entity list still yields a count: two
                            // entities give 2, and null gives 0.
                            int num = 0;
                            if (response.getEntities() != null)
                                num = response.getEntities().size();

                            mView.showAttachmentList(num);
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentError(message);
                    }
                })
        );
    }

    /**
     * Loads flow opinions for the work item. flowModule and optionType are forwarded to the model
     * unchanged.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.showFlowOpinion(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            // A failed opinion lookup uses the empty_opinion text instead of the
                            // generic empty text.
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
     * Retrieves the item. The retrieving dialog is shown on every call and closed on success,
     * failure and error, but not on NOT_LOGIN.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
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
                            // Success is reported with false and a fixed text, the same form the
                            // other two presenters use for direct operations.
                            mView.doApplySuccess(false, "取回成功");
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
     * Logs in with the given credentials. Any non-success code shows the server's message, and
     * errors are logged before being shown.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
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
                })
        );
    }
}

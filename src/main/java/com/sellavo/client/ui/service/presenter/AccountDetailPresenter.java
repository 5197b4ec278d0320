/*
 * Backs the detail screen for a key-project dedicated account. Each public method starts one
 * request through mModel, adds the resulting subscription to mRxManage, and turns the response
 * into calls on mView. Every handler branches on the response code the same way:
 * AppConstant.SUCCESS delivers data, AppConstant.NOT_LOGIN calls mView.notLogin, and any other
 * code or a transport error reports failure through the matching view method. The detail,
 * attachment and opinion requests are independent of one another and may be issued in any order.
 * Only the detail request uses shared state, the mHasInit flag.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AccountDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：重点项目专用账号详情
 */

public class AccountDetailPresenter extends AccountDetailContract.Presenter{

    /**
     * Set by the first detail request and never cleared in this class, so only the first
     * getAccountReqDetail call on this presenter shows the loading dialog; later reloads run
     * without it.
     */
    private boolean mHasInit = false;

    /**
     * Fetches one account record by id. stopLoading is called on every outcome except NOT_LOGIN.
     */
    @Override
    public void getAccountReqDetail(int id) {
        mRxManage.add(mModel.getAccountDetail(id)
                .subscribe(new RxSubscriber<AccountDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The check-and-set happens in onStart, before any response arrives, so a
                        // second call issued while the first is still in flight also skips the
                        // dialog.
                        if (!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(AccountDetail response) {
                        DebugUtils.i("==重点项目专用账号详情=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showAccountDetail(response.getEntity());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            // On this path notLogin is the only view call; stopLoading is not
                            // invoked.
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // Any code other than SUCCESS or NOT_LOGIN is shown with the generic
                            // empty-state resource text, not with a server message.
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport or parsing failures arrive here as a message string, which the
                        // view shows unchanged after the dialog is closed.
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    /**
     * Reports only how many attachments exist, not the attachments themselves. This subscriber
     * adds no loading call of its own.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            // Starting at zero means a null entity list still yields a count:
                            // three entities give 3, and a null list gives 0.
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            // The opinion list is passed on exactly as received; there is no null
                            // or empty check here.
                            mView.showFlowOpinion(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            // Opinion failures use their own resource, empty_opinion, unlike the
                            // detail and attachment requests, which use the generic empty text.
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
     * Takes back the work item identified by workId, workflowDefKey and clsName. Unlike the detail
     * request, the progress dialog appears on every call.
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
                            // Success is reported with false and a fixed text. The detail is not
                            // reloaded here.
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
     * Logs in with the given credentials. There is no NOT_LOGIN branch, so every non-success code
     * shows the server's own message through showLoginErrorTip.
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
                        // The error is logged and then shown the same way as a rejected login.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

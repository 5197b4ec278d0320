/*
 * Backs a read-only view of one technical-service request: it loads the record, counts its
 * attachments, lists workflow opinions, and offers retrieval and re-login. Each method calls the
 * contract's Model, hands the subscription to mRxManage, and dispatches on rspCode. SUCCESS feeds
 * the view, NOT_LOGIN calls notLogin, and any other code or a transport error shows a fallback
 * message. mHasInit is the only state kept between calls.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.contract.TechnicalDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class TechnicalDetailPresenter extends TechnicalDetailContract.Presenter {

    /**
     * Guards the loading dialog so that only the first getTechnicalDetail call shows it, and later
     * refreshes load silently. Nothing in this class resets it.
     */
    private boolean mHasInit = false;

    /**
     * Loads the record for display. stopLoading runs on success, on rejection and on error, even
     * when no dialog was raised, while the NOT_LOGIN branch calls only notLogin.
     */
    @Override
    public void getTechnicalDetail(int id) {
        mRxManage.add(((TechnicalDetailContract.Model) mModel).getTechnicalDetail(id)
                .subscribe(new RxSubscriber<TechnicalDetail>(mContext,false) {

                    @Override
                    public void onStart() {
                        super.onStart();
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
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A server rejection shows the generic empty string, while a transport
                            // error shows the subscriber's message through the same
                            // showDetailError callback.
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    /**
     * Reports only how many attachments the record has, not the attachments themselves, and shows
     * no loading dialog.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(((TechnicalDetailContract.Model) mModel).getAttachmentList(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS){
                            // A null entity list counts as zero, so a successful response without
                            // a list shows 0; a list of three entities shows 3.
                            int size = 0;
                            if (response.getEntities() != null){
                                size = response.getEntities().size();
                            }
                            mView.showAttachmentList(size);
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
                }));
    }

    /**
     * Fetches workflow opinions of the given optionType. A non-success, non-login code shows the
     * empty-opinion string; a transport error shows its own message.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(((TechnicalDetailContract.Model) mModel).getFlowOpinion(workId,flowModule,optionType)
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
     * Retrieval is the only workflow action in this presenter. As in the add presenter, success
     * passes false and a fixed message to doApplySuccess, and failure goes to doApplyFail.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(((TechnicalDetailContract.Model) mModel).doRetrieval(workId, workflowDefKey, clsName)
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
     * Logs in again with the given credentials. Without a NOT_LOGIN branch, any non-success code
     * shows the server's message through showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(((TechnicalDetailContract.Model) mModel).login(username,password)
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

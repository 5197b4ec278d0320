/*
 * Loads one exhibition record for a detail screen, along with its attachment count and flow
 * opinions, and offers retrieval and re-login. Each method subscribes to a model observable and
 * registers the subscription with mRxManage. It then routes the reply by response code to a
 * success callback, to notLogin, or to an error callback. mHasInit limits the loading dialog to
 * the first detail load of this presenter.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ExhibitionDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ExhibitionDetailPresenter extends ExhibitionDetailContract.Presenter {

    /**
     * Becomes true on the first detail subscription start and stays true, so a refresh after, for
     * example, a retrieval does not show the dialog again.
     */
    private boolean mHasInit = false;

    @Override
    public void getExhibitionDetail(int wordId) {
        mRxManage.add(mModel.getExhibitionDetail(wordId).subscribe(new RxSubscriber<ExhibitionDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // First call: false, so it flips to true and the loading dialog appears. A later
                // call skips straight to the request.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ExhibitionDetail response) {
                DebugUtils.i("==推介会申请详情=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showExhibitionDetail(response.getEntity());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // Non-success codes show the generic empty text, while transport errors below
                    // show their own message.
                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDetailError(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String clsName) {
        mRxManage.add(mModel.getAttachmentList(workId, clsName).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    // The view receives only a count. A success reply with a null entity list
                    // counts as 0, and three attachments give 3.
                    int size = 0;
                    if(response.getEntities() != null){
                        size = response.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    // Attachment failures use their own error callback, so a failed count does not
                    // disturb the detail display.
                    mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.showAttachmentError(message);
            }
        }));
    }

    @Override
    public void getFlowOpinion(int workId, String workKey, final int isType) {
        // isType is forwarded to the model unchanged; nothing here reads it.
        mRxManage.add(mModel.getFlowOpinion(workId,workKey,isType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.showFlowOpinion(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
    public void doRetrieval(int workId,String workKey,String clsName) {
        // Shows the retrieval dialog on start, then ends in doApplySuccess or doApplyFail with a
        // fixed text. A transport error shows its own message.
        mRxManage.add(mModel.doRetrieval(workId,workKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }
                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if(response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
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
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     */
    @Override
    public void login(String account, String password) {
        // Any code other than SUCCESS, including NOT_LOGIN, shows the reply's own message.
        mRxManage.add(mModel.login(account, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo info) {
                        DebugUtils.i("==登录=结果=="+info.getMsg());
                        if (info.getRspCode() == AppConstant.SUCCESS) {//登录成功
                            mView.loginSuccess(info);
                        }else{//登录失败
                            mView.showLoginErrorTip(info.getMsg());
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        // Errors are logged first and then shown through the same tip as a
                        // rejected login.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

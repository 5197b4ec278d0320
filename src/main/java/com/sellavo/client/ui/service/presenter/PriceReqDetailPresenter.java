/*
 * Loads the parts of one special-price request's detail screen and runs the retrieve action
 * offered there. Each method subscribes to one model call, hands the subscription to mRxManage,
 * and sorts the reply by response code. AppConstant.SUCCESS feeds the matching show method on the
 * view. AppConstant.NOT_LOGIN goes to notLogin in every method except login. Any other code, or a
 * stream error, goes to that section's own error method. The mHasInit flag is kept across
 * getPriceReqDetail calls, so only the first detail load shows the blocking loader.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PriceReqDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class PriceReqDetailPresenter extends PriceReqDetailContract.Presenter{

    /**
     * Set by the first getPriceReqDetail subscription and never cleared, so later loads on the
     * same presenter run without the loading dialog.
     */
    private boolean mHasInit=false;

    @Override
    public void getPriceReqDetail(int id) {
        mRxManage.add(
                mModel.getPriceReqDetail(id)
                        .subscribe(new RxSubscriber<SpecialReqDetail>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The first call flips the flag and shows the loader; a second
                                // call finds it true and skips the dialog.
                                if(!mHasInit){
                                    mHasInit=true;
                                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                                }
                            }

                            @Override
                            protected void _onNext(SpecialReqDetail response) {
                                DebugUtils.i("==特价申请单详情=结果=="+response.getRspCode());
                                // The loader is closed on success and on a non-login failure,
                                // before the view gets either the entity or the generic empty
                                // text.
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.showPriceReqDetail(response.getEntity());
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
                                    mView.stopLoading();
                                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // Stream errors reach this method as a message string, which is
                                // shown as it is after the loader is closed.
                                mView.stopLoading();
                                mView.showDetailError(message);
                            }
                        })
        );
    }

    @Override
    public void getPriceReqProduct(int projectId) {
        mRxManage.add(
                mModel.getPriceReqProduct(projectId)
                        .subscribe(new RxSubscriber<SpecialMaterial>(mContext,false){
                            @Override
                            protected void _onNext(SpecialMaterial response) {
                                DebugUtils.i("==特价申请单产品信息=结果=="+response.getRspCode());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    // A successful reply with a null or empty entity list is
                                    // handled like a failure code, so both show the same
                                    // empty-product text through showProductFail. Only _onError
                                    // passes its own message.
                                    if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                        mView.showPriceReqProduct(response.getEntities());
                                    }else{
                                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                                    }
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
                                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showProductFail(message);
                            }
                        })
        );
    }

    @Override
    public void getAttachmentList(int workId, final String moduleType) {
        mRxManage.add(
                mModel.getAttachmentList(workId,moduleType)
                        .subscribe(new RxSubscriber<Attachment>(mContext,false){
                            @Override
                            protected void _onNext(Attachment response) {
                                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    // Only the attachment count reaches the view. A null list
                                    // counts as 0, and a list of 3 attachments becomes
                                    // showAttachmentList(3, moduleType).
                                    int size=0;
                                    if(response.getEntities()!=null)
                                        size=response.getEntities().size();
                                    mView.showAttachmentList(size,moduleType);
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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
    public void getFlowOpinion(int workId,String flowModule,int optionType) {
        mRxManage.add(
                mModel.getFlowOpinion(workId,flowModule,optionType)
                        .subscribe(new RxSubscriber<FlowOption>(mContext,false){
                            @Override
                            protected void _onNext(FlowOption response) {
                                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.showFlowOpinion(response.getEntities());
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(
                mModel.doRetrieval(workId,workflowDefKey,clsName)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The retrieval dialog opens on every call; mHasInit does not
                                // apply here. The success, failure and error branches close it.
                                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                            }

                            @Override
                            protected void _onNext(SuccessMsg response) {
                                DebugUtils.i("==取回=结果=="+response.getMsg());
                                // Success and failure report fixed texts to doApplySuccess and
                                // doApplyFail instead of the server's message, which is only
                                // logged above.
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.doApplySuccess(false,"取回成功");
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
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
                        })
        );
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(
                mModel.login(username,password)
                        .subscribe(new RxSubscriber<LoginInfo>(mContext,false){
                            @Override
                            protected void _onNext(LoginInfo response) {
                                DebugUtils.i("==登录=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.loginSuccess(response);
                                }else{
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

/*
 * Loads everything the quality-complaint detail screen shows: the complaint record, its products,
 * an attachment count and the flow opinions. It also performs the retrieve action and the login
 * for this screen. Each method subscribes to a model call, registers the subscription with
 * mRxManage and maps the response code to view callbacks. SUCCESS shows data, NOT_LOGIN calls
 * notLogin, and any other code or a transport error shows an error text. Only the detail request
 * and the retrieve action show a loading dialog; the other loads run without one.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.QualityDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class QualityDetailPresenter extends QualityDetailContract.Presenter {
    /**
     * Set by the first getQualityDetail subscription, so only that first request shows the loading
     * dialog. Repeated detail reloads on the same presenter run without it.
     */
    private boolean mHasInit=false;


    @Override
    public void getQualityDetail(int id) {
        mRxManage.add(mModel.getQualityDetail(id)
                .subscribe(new RxSubscriber<ComplainDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ComplainDetail response) {
                        DebugUtils.i("==质量投诉详情=结果=="+response.getRspCode());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.stopLoading();
                            // A SUCCESS response with a null entity is still treated as an error,
                            // so showQualityDetail never receives null.
                            if(response.getEntity()!=null)
                                mView.showQualityDetail(response.getEntity());
                            else
                                mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }else if(response.getRspCode()== AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // A non-success code shows the generic empty text rather than the
                            // server's message.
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

    @Override
    public void getQualityProduct(int projectId) {
        mRxManage.add(mModel.getQualityProduct(projectId)
                .subscribe(new RxSubscriber<ComplainProduct>(mContext,false) {
                    @Override
                    protected void _onNext(ComplainProduct response) {
                        DebugUtils.i("==质量投诉产品信息=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                mView.showQualityProduct(response.getEntities());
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
                        // Transport errors show the supplied message instead of the empty-product
                        // text.
                        mView.showProductFail(message);
                    }
                })
        );
    }

    @Override
    public void getAttachmentList(int workId,String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            // A null list counts as zero. For example, a list of three entries
                            // gives showAttachmentList(3), and a missing list gives
                            // showAttachmentList(0).
                            int count=0;
                            if(response.getEntities()!=null)
                                count=response.getEntities().size();
                            mView.showAttachmentList(count);
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.showFlowOpinion(response.getEntities());
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Other codes show the empty-opinion text rather than the generic
                            // empty text.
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
    public void doRetrieval(int workId,String workflowDefKey,String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode()== AppConstant.NOT_LOGIN){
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
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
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

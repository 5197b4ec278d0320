/*
 * Loads and shows the read-only view of one complaint: the record, its products, the attachment
 * count, flow opinions, plus take-back and login actions. Every method subscribes to a model
 * observable, hands it to mRxManage and maps the reply code: SUCCESS shows data, NOT_LOGIN calls
 * notLogin, and other codes or errors go to a method-specific error callback. The mHasInit flag
 * shows the loading dialog only on the first detail fetch. No event listeners are registered.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.FleeingDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class FleeingDetailPresenter extends FleeingDetailContract.Presenter {
    /**
     * Belongs to this presenter instance only; once the first detail fetch starts, later fetches
     * skip the loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getFleeingDetail(int id) {
        // Same flow as the add screen's detail fetch, but failures are reported through
        // showDetailError.
        mRxManage.add(mModel.getFleeingDetail(id).subscribe(new RxSubscriber<FleeingDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }
            @Override
            protected void _onNext(FleeingDetail data) {
                DebugUtils.i("==窜货投诉详情=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // A SUCCESS reply with a null entity is shown as the empty-data error, after
                    // the dialog is closed.
                    if (data.getEntity() != null){
                        mView.showFleeingDetail(data.getEntity());
                    }else {
                        mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                    }
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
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
    public void getFleeingProduct(int projectId) {
        // Reads products through the model's getFleeingProduct; an empty or null list is reported
        // as a product failure.
        mRxManage.add(mModel.getFleeingProduct(projectId).subscribe(new RxSubscriber<FleeingProduct>(mContext, false) {

            @Override
            protected void _onNext(FleeingProduct data) {
                DebugUtils.i("==窜货投诉产品信息=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    if (!CollectionUtils.isNullOrEmpty(data.getEntities())){
                        mView.showFleeingProduct(data.getEntities());
                    }else {
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Errors and non-success codes go to showAttachmentError; the list itself never reaches
        // the view.
        mRxManage.add(mModel.getAttachmentList(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment data) {
                DebugUtils.i("==附件列表=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    // Only the attachment count is passed: a null list gives 0, and a list of
                    // three entries gives 3.
                    mView.showAttachmentList(data.getEntities() == null ? 0 : data.getEntities().size());
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // No loading dialog; SUCCESS entities are forwarded unchecked.
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption data) {
                DebugUtils.i("==流程意见=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.showFlowOpinion(data.getEntities());
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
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
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Shows the take-back dialog for the request's duration; success and failure texts are
        // fixed literals.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }
                    @Override
                    protected void _onNext(SuccessMsg data) {
                        DebugUtils.i("==取回=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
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
                }));
    }

    @Override
    public void login(String username, String password) {
        // Every non-success code, including a not-logged-in code, is shown as a login error using
        // the server's message.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

            @Override
            protected void _onNext(LoginInfo data) {
                DebugUtils.i("==登录=结果=="+data.getMsg());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(data);
                }else {
                    mView.showLoginErrorTip(data.getMsg());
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

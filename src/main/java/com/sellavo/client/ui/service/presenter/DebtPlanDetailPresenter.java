/*
 * Loads the detail screen of one debt plan through the contract's model and passes each result to
 * the view: the plan itself, its products, its attachment count and its flow opinions, plus
 * retrieval of the plan and a re-login. Each request is subscribed and handed to mRxManage, and
 * its RxSubscriber sorts the reply by response code into a success branch, a notLogin branch and
 * an error branch, while _onError forwards the failure text. Only the detail request and retrieval
 * drive the loading dialog; the product, attachment and opinion requests report only through their
 * own callbacks.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtPlanDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class DebtPlanDetailPresenter extends DebtPlanDetailContract.Presenter {

    /**
     * Lets only the first detail request on this presenter show the loading dialog; it is never
     * reset, so later calls of getDebtPlanDetail run without a dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getDebtPlanDetail(int id) {
        mRxManage.add(mModel.getDebtPlanDetail(id).subscribe(new RxSubscriber<DebtPlanDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // On the first call the flag is false, so the dialog opens and the flag becomes
                // true; on a second call the flag is already true and the dialog is skipped.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(DebtPlanDetail response) {
                DebugUtils.i("==预订单详情=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // A success code with a null entity still ends in showDetailError with the
                    // empty text, so showDebtPlanDetail never receives null.
                    if (response.getEntity() != null){
                        mView.showDebtPlanDetail(response.getEntity());
                    } else {
                        mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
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
    public void getDebtPlanProduct(int projectId) {
        mRxManage.add(mModel.getDebtPlanProduct(projectId).subscribe(new RxSubscriber<DebtPlanProduct>(mContext,false) {
            @Override
            protected void _onNext(DebtPlanProduct response) {
                DebugUtils.i("==预订单产品信息=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    // isNullOrEmpty treats a null list and an empty list alike, so
                    // showDebtPlanProduct only ever receives a list with at least one entry.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                        mView.showDebtPlanProduct(response.getEntities());
                    } else {
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            // Failures that reach _onError pass their own message through instead of the
            // empty-product text.
            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){

                    // Only the number of attachments reaches the view, not the list; a null list
                    // counts as 0, so a reply with three entries gives 3 and one with no list
                    // gives 0.
                    int size = 0;
                    if (response.getEntities() != null){
                        size = response.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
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
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    // Unlike the product request, the opinion list is passed on without a check,
                    // so the view must accept a null or empty list here.
                    mView.showFlowOpinion(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                // The server's message is only logged; the view gets a fixed text on both success
                // and failure.
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                // Login has no NOT_LOGIN branch: any code other than success shows the server's
                // own message, and _onError shows the subscriber's message.
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(response);
                } else {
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

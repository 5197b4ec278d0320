/*
 * Drives an order-detail screen. Through mModel it fetches the order itself, its products, its
 * attachment count and its flow opinions, and it also runs retrieval and login, routing each
 * result to a matching mView callback. Every request has the same shape: the Observable from
 * mModel is subscribed with an RxSubscriber and the subscription is added to mRxManage. Then
 * _onNext branches on the response code into success, not-logged-in and any other code, while
 * _onError hands the error message to that request's error callback. Only the detail load and
 * retrieval open a loading indicator; the other loads report results without one.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtConfDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Describe:订单详情
 */

public class DebtConfDetailPresenter extends DebtConfDetailContract.Presenter {

    /**
     * Set during the first getDebtConfDetail start, so only the first detail request of this
     * presenter shows the loading indicator; a later refresh, such as a second call with the same
     * id, loads silently.
     */
    private boolean mHasInit = false;

    /**
     * Loads one order by id. A SUCCESS code stops loading and hands the entity to
     * showDebtConfDetail, and a NOT_LOGIN code calls notLogin. Any other code shows the generic
     * empty text as a detail error, and a transport error shows its message.
     */
    @Override
    public void getDebtConfDetail(int id) {
        mRxManage.add(mModel.getDebtConfDetail(id).subscribe(new RxSubscriber<DebtConfDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is flipped before the indicator is shown, so only the first start shows
                // it.
                if(!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }
            @Override
            protected void _onNext(DebtConfDetail response) {
                DebugUtils.i("==订单详情=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showDebtConfDetail(response.getEntity());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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

    /**
     * Loads the products for a project. A success with a null or empty entity list is reported
     * through showProductFail with the same empty-product text as a failing code, so the view
     * cannot tell these two cases apart. No loading indicator is shown for this request.
     */
    @Override
    public void getDebtProduct(int projectId) {
        mRxManage.add(mModel.getDebtProduct(projectId).subscribe(new RxSubscriber<DebtConfProduct>(mContext,false) {
            @Override
            protected void _onNext(DebtConfProduct response) {
                DebugUtils.i("==订单产品信息=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    // isNullOrEmpty covers both a missing list and a list of size zero, so
                    // showDebtProduct only ever receives at least one entity.
                    if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                        mView.showDebtProduct(response.getEntities());
                    }else{
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    /**
     * Only the number of attachments reaches the view, not the list itself: three entities give
     * showAttachmentList(3), and a null list gives showAttachmentList(0), which counts as success
     * rather than an error.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    int size = 0;
                    if(response.getEntities() != null){
                        size = response.getEntities().size();
                    }
                    mView.showAttachmentList(size);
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
        }));
    }

    /**
     * Loads flow opinions for a work item, module and option type. On success the entity list goes
     * to showFlowOpinion exactly as returned, with no null or empty check, so the view must handle
     * an empty or missing list itself.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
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

    /**
     * Retrieves a work item. Unlike the detail load, it shows a loading message on every call.
     * Success stops loading and calls doApplySuccess with false and a fixed text, while a failing
     * code or transport error stops loading and goes to doApplyFail.
     */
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
                if (response.getRspCode() == AppConstant.SUCCESS){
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
     * Logs in with the given credentials. There is no NOT_LOGIN branch here, so any code other
     * than SUCCESS shows the server's own message as the login error tip, and a transport error
     * shows its error text.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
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
        }));
    }
}

/*
 * Drives the screen that lists products usable under a debt plan and turns a chosen set into a
 * confirmed order, passing model results to the view. Each request method subscribes to a model
 * observable and hands the subscription to mRxManage. It then maps the response code to one of
 * three view outcomes: success, notLogin, or failure. onStart also forwards DEBT_PLAN_USE_PRODUCT
 * events straight to the view.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.DebtUseProDetail;
import com.sellavo.client.ui.service.contract.DebtUseProContract;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class DebtUseProPresenter extends DebtUseProContract.Presenter{
    // the loading dialog is only shown for the first list request
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Events published under this key reach the view through operateDebtProSuccess, and null
        // payloads are dropped, so the view never receives a null event.
        mRxManage.on("DEBT_PLAN_USE_PRODUCT", new Action1<DebtPlanProductEvent>() {
            @Override
            public void call(DebtPlanProductEvent debtUseProductEvent) {
                if (debtUseProductEvent != null){
                    mView.operateDebtProSuccess(debtUseProductEvent);
                }
            }
        });
    }

    @Override
    public void getDebtUseProList(String debtPlanIds) {
        // The subscriber's onStart reads mHasInit, so the first call shows the loading dialog and
        // any later call, such as a refresh, runs without it, because the flag is never reset in
        // this class.
        mRxManage.add(mModel.getDebtUseProList(debtPlanIds)
                .subscribe(new RxSubscriber<DebtPlanProduct>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(DebtPlanProduct debtPlanProduct) {
                        DebugUtils.i("==可以生成订单的有效产品信息列表=结果=="+debtPlanProduct.getMsg());
                        // A SUCCESS code whose entity list is null or empty is handled like a
                        // failure: the view gets the empty-resource text through
                        // showDebtUseProError instead of an empty list.
                        if (debtPlanProduct.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            if (!CollectionUtils.isNullOrEmpty(debtPlanProduct.getEntities())){
                                mView.showDebtUseProList(debtPlanProduct.getEntities());
                            }else{
                                mView.showDebtUseProError(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if (debtPlanProduct.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showDebtUseProError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showDebtUseProError(message);
                    }
                })
        );
    }

    @Override
    public void generateDebtConfirm(String idsVal, String needProIdsVal, String countEveryModelVal) {
        // The three argument strings go to the model exactly as given, with no checks or
        // formatting here.
        mRxManage.add(mModel.generateDebtConfirm(idsVal, needProIdsVal, countEveryModelVal)
                .subscribe(new RxSubscriber<DebtUseProDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the list request, every confirm attempt shows the loading dialog,
                        // and it uses a fixed text instead of a string resource.
                        mView.showLoading("正在生成...");
                    }

                    @Override
                    protected void _onNext(DebtUseProDetail debtUseProDetailInfo) {
                        DebugUtils.i("==走完流程的预订单生成订单=结果=="+debtUseProDetailInfo.getMsg());
                        if (debtUseProDetailInfo.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Only the response's single entity is passed on, and the server
                            // message is logged but not shown.
                            mView.createDebtConfSuccess(debtUseProDetailInfo.getEntity());
                        }else if (debtUseProDetailInfo.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.createDebtConfFail("生成订单失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.createDebtConfFail(message);
                    }
                }));
    }

    @Override
    public void login(String username, String password) {
        // Login shows no loading dialog: a SUCCESS code passes the whole LoginInfo to the view,
        // and any other code shows the server's own message.
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                        if (loginInfo.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(loginInfo);
                        }else {
                            mView.showLoginErrorTip(loginInfo.getMsg());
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

/*
 * Keeps a debt plan's product list in step with its view: it loads the products of a project and,
 * from onStart, listens through mRxManage on three event-bus tags. One tag carries the id of a
 * newly added plan for addDebtPlanSuccess, and two carry DebtPlanProductEvent objects that both go
 * to operatePlanProSuccess. Product replies are sorted by response code into showDebtPlanProduct,
 * notFoundProduct or notLogin, and the login request reports to loginSuccess or showLoginErrorTip.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.contract.DebtPlanProContract;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class DebtPlanProPresenter extends DebtPlanProContract.Presenter {

    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //注册rxbus
        mRxManage.on("DEBT_PLAN_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                DebugUtils.i("==新增单据=id="+msg);
                // Null posts are ignored; any other payload is cast to Integer, so it must be one
                // or the cast throws ClassCastException.
                if (msg != null){
                    mView.addDebtPlanSuccess((Integer)msg);
                }
            }
        });
        mRxManage.on("DEBT_PLAN_PRODUCT_INFO", new Action1<DebtPlanProductEvent>() {
            @Override
            public void call(DebtPlanProductEvent productEvent) {
                DebugUtils.i("==产品列表=预订单="+productEvent);
                if (productEvent != null){
                    mView.operatePlanProSuccess(productEvent);
                }
            }
        });
        // This tag goes to the same view callback as the one above, so the view cannot tell from
        // the callback which tag fired.
        mRxManage.on("DEBT_PLAN_PRODUCT_UPDATE", new Action1<DebtPlanProductEvent>() {
            @Override
            public void call(DebtPlanProductEvent productEvent) {
                DebugUtils.i("==产品列表=预订单="+productEvent);
                if (productEvent != null){
                    mView.operatePlanProSuccess(productEvent);
                }
            }
        });
    }

    @Override
    public void getDebtPlanProduct(int projectId) {
        mRxManage.add(mModel.getDebtPlanProduct(projectId).subscribe(new RxSubscriber<DebtPlanProduct>(mContext,false) {
            @Override
            protected void _onNext(DebtPlanProduct response) {
                DebugUtils.i("==预订单产品信息=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    // A null or empty list and a non-success code both end in notFoundProduct,
                    // while only _onError reaches showProductError, so the view can tell an empty
                    // result from a failed request.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                        mView.showDebtPlanProduct(response.getEntities());
                    } else {
                        mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                // Any code other than success, including a login-expired one, shows the server's
                // message through showLoginErrorTip.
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

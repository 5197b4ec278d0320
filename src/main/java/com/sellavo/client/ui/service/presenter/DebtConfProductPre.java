/*
 * Supplies the product list of one confirmation to its screen. On start it subscribes to product
 * events under a fixed key through mRxManage and forwards each one to the view. getDebtConfProduct
 * fetches the products through mModel and treats an empty list the same as a failing response.
 * Login follows the same pattern as the other presenters, so the view can sign in again after
 * notLogin.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.contract.DebtConfProductContract;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Describe:确认单产品
 */

public class DebtConfProductPre extends DebtConfProductContract.Presenter {

    private boolean mHasInit = false;

    /**
     * Registers the event listener when the presenter starts, so product changes posted under this
     * key only reach the view after onStart has run.
     */
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("DEBT_CONF_PRODUCT_INFO", new Action1<DebtConfProductEvent>() {
            @Override
            public void call(DebtConfProductEvent event) {
                // Null events are dropped, so operateProductSuccess always receives an event.
                if(event != null){
                    mView.operateProductSuccess(event);
                }
            }
        });
    }

    /**
     * Loads products for a project. A null or empty list and any code other than SUCCESS or
     * NOT_LOGIN both call notFoundProduct with the empty-product text, while a transport error
     * goes to the separate showProductError with its message.
     */
    @Override
    public void getDebtConfProduct(int projectId) {
        mRxManage.add(mModel.getDebtConfProduct(projectId).subscribe(new RxSubscriber<DebtConfProduct>(mContext,false) {
            @Override
            protected void _onNext(DebtConfProduct response) {
                DebugUtils.i("==订单产品信息=结果=="+response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                        mView.showDebtConfProduct(response.getEntities());
                    }else{
                        mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductError(message);
            }
        }));
    }

    /**
     * Any code other than SUCCESS shows the server's message as the login error tip.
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

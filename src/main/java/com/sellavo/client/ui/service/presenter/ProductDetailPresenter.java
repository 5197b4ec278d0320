/*
 * Loads one product's detail and handles sign-in for the product detail screen, turning each
 * response code into a call on the view. Both requests go through the model, and their
 * subscriptions are registered with mRxManage. The view is asked to show loading only before the
 * first detail request this presenter makes.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ProductDetailPresenter extends ProductDetailContract.Presenter {

    /**
     * Set true when the first detail request starts and never cleared, so loading is shown once
     * per presenter. For example, a second getProductDetail call for the same exhibitId updates
     * the view without showing loading again.
     */
    private boolean mHasInit = false;

    @Override
    public void getProductDetail(int exhibitId) {
        mRxManage.add(mModel.getProductDetail(exhibitId)
                .subscribe(new RxSubscriber<ProductDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();

                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ProductDetail response) {
                        DebugUtils.i("==产品详情=结果==" + response.getMsg());

                        // There are three outcomes: SUCCESS hands the entity to the view,
                        // NOT_LOGIN defers to the view's notLogin, and any other code shows the
                        // generic R.string.empty text rather than the server's msg.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showProductDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showProductDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport error shows its own message text, unlike a failed response
                        // code, which shows the generic empty text.
                        mView.stopLoading();
                        mView.showProductDetailError(message);
                    }
                }));
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    @Override
    public void login(String userName, String password) {
        // Success passes the whole LoginInfo to the view. A failed code and a transport error both
        // end in showLoginErrorTip, with the server's msg or the error text.
        mRxManage.add(mModel.login(userName, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }

}

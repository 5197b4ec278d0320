/*
 * Loads the product list for one lease record and relays product events to the view. onStart
 * subscribes to the "LEASE_PRODUCT_INFO" event through mRxManage and forwards each non-null
 * LeaseProductEvent to operateProductSuccess, while getLeaseProduct and login each start one
 * request whose subscriber routes the result to mView by response code.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.contract.LeaseProductContract;
import com.sellavo.client.ui.service.event.LeaseProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Describe:零缺陷设备租赁产品信息presenter
 */
public class LeaseProductPresenter extends LeaseProductContract.Presenter {
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered in onStart, after the superclass start; a null event is
        // dropped rather than passed on to the view.
        mRxManage.on("LEASE_PRODUCT_INFO", new Action1<LeaseProductEvent>() {
            @Override
            public void call(LeaseProductEvent event) {
                if (event != null) {
                    mView.operateProductSuccess(event);
                }
            }
        });
    }

    @Override
    public void getLeaseProduct(int recordId) {
        mRxManage.add(mModel.getLeaseProduct(recordId)
                .subscribe(new RxSubscriber<LeaseProduct>(mContext, false) {

                    @Override
                    protected void _onNext(LeaseProduct response) {
                        DebugUtils.i("==零缺陷设备租赁产品信息=结果==" + response.getRspCode());
                        // A success code with a null or empty entity list is reported the same way
                        // as any other non-login failure, via notFoundProduct with the
                        // empty-product string.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showLeaseProduct(response.getEntities());
                            } else {
                                mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors use a separate callback, showProductError, so the view
                        // can distinguish a failed request from a record that simply has no
                        // products.
                        mView.showProductError(message);
                    }
                })
        );
    }

    @Override
    public void login(String employeeId, String password) {
        mRxManage.add(mModel.login(employeeId, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        // Non-success codes, including not-login, show the server message through
                        // showLoginErrorTip.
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
                })
        );
    }
}

/*
 * Presents the products of a fleeing complaint: getFleeingProduct loads them through the model and
 * picks a view callback from the response code, and login retries sign-in. A bus event registered
 * in onStart passes product changes made elsewhere on to the view. No loading dialog is shown for
 * any request here.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.contract.FleeingProductContract;
import com.sellavo.client.ui.service.event.FleeingProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Description：流窜投诉信息处理者实现类
 */
public class FleeingProductPresenter extends FleeingProductContract.Presenter {

    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //注册RxBus
        mRxManage.on("FLEEING_PRODUCT_INFO", new Action1<FleeingProductEvent>() {
            @Override
            public void call(FleeingProductEvent info) {
                //操作产品成功通知
                if (info != null) {
                    // Null payloads are dropped, so the view only receives real product events.
                    mView.operateProductSuccess(info);
                }
            }
        });
    }

    @Override
    public void getFleeingProduct(int projectId) {
        // Fetches the products for projectId; the log line records the response code rather than
        // the message.
        mRxManage.add(mModel.getFleeingProduct(projectId)
                .subscribe(new RxSubscriber<FleeingProduct>(mContext, false) {

                    @Override
                    protected void _onNext(FleeingProduct response) {
                        DebugUtils.i("==跨区项目报备产品信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // A success with a null or empty list is treated like not found, so
                            // the view gets the empty-product text instead of an empty list.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showFleeingProduct(response.getEntities());
                            } else {
                                mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Any code other than success or NOT_LOGIN also ends in not found, not
                            // in an error, so the view shows the same text as for an empty result.
                            mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a stream error reaches showProductError, carrying the message
                        // passed to _onError.
                        mView.showProductError(message);
                    }
                }));
    }

    @Override
    public void login(String username, String password) {
        // Any code other than success, NOT_LOGIN included, shows the server message as a login
        // error tip.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {//登录成功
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

/*
 * Feeds the special-price product list screen by loading a project's products and passing them to
 * the view. From onStart it also listens for events posted under the key
 * SPECIAL_REQUEST_PRODUCT_INFO, and any such event reaches the view through operateProductSuccess.
 * A login call reports through loginSuccess or showLoginErrorTip.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.ui.service.contract.PriceReqProductContract;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class PriceReqProductPresenter extends PriceReqProductContract.Presenter{

    private boolean mHasInit=false;

    @Override
    public void onStart() {
        // super.onStart() runs before the listener is registered. Null events are dropped, so
        // operateProductSuccess only ever receives an event object.
        super.onStart();
        mRxManage.on("SPECIAL_REQUEST_PRODUCT_INFO", new Action1<PriceReqProductEvent>() {
            @Override
            public void call(PriceReqProductEvent event) {
                if(event!=null){
                    mView.operateProductSuccess(event);
                }
            }
        });
    }

    @Override
    public void getPriceReqProduct(int projectId) {
        mRxManage.add(
                mModel.getPriceReqProduct(projectId)
                        .subscribe(new RxSubscriber<SpecialMaterial>(mContext,false){
                            @Override
                            protected void _onNext(SpecialMaterial response) {
                                DebugUtils.i("==材料特价申请信息列表=结果=="+response.getRspCode());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    // A null or empty product list on success and any non-login
                                    // failure code both go to notFoundProduct with the
                                    // empty-product text. Only a stream error goes to the separate
                                    // showProductError with its message.
                                    if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                        mView.showPriceReqProduct(response.getEntities());
                                    }else{
                                        mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                                    }
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
                                    mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showProductError(message);
                            }
                        })
        );
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(
                mModel.login(username,password)
                        .subscribe(new RxSubscriber<LoginInfo>(mContext,false){
                            @Override
                            protected void _onNext(LoginInfo response) {
                                DebugUtils.i("==登录=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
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

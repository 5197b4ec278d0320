/*
 * Supplies the product list view with products from one of two model sources, quality-complaint
 * products or order debt-confirmation products, both keyed by a project id. Both loads share one
 * rule: a SUCCESS with a null or empty list and a non-success code both go to notFoundProduct.
 * NOT_LOGIN goes to notLogin, and transport errors go to showProductError. onStart also listens
 * for product events posted under a name and forwards them to the view. A login method reports
 * success or the server's error text.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.contract.QualityProductContract;
import com.sellavo.client.ui.service.event.QualityProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class QualityProductPresenter extends QualityProductContract.Presenter {
    private boolean mHasInit=false;

    @Override
    public void onStart() {
        // The base onStart runs before the listener is attached, so product events are only
        // received after this method has run.
        super.onStart();
        mRxManage.on("QUALITY_PRODUCT_INFO", new Action1<QualityProductEvent>() {
            @Override
            public void call(QualityProductEvent event) {
                // A null event is dropped. Any other event is passed on whole to
                // operateProductSuccess.
                if(event!=null)
                    mView.operateProductSuccess(event);
            }
        });
    }

    @Override
    public void getQualityProduct(int projectId) {
        mRxManage.add(mModel.getQualityProduct(projectId)
                .subscribe(new RxSubscriber<ComplainProduct>(mContext,false) {
                    @Override
                    protected void _onNext(ComplainProduct response) {
                        DebugUtils.i("==质量投诉产品信息=结果=="+response.getRspCode());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            // An empty result is reported the same way as a failed code, so the
                            // view cannot tell them apart. Both show the empty-product text.
                            if(!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                mView.showQualityProduct(response.getEntities());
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
                        // Only transport errors use showProductError, and they carry the supplied
                        // message.
                        mView.showProductError(message);
                    }
                })
        );
    }

    @Override
    public void getDebtConfProduct(int projectId) {
        mRxManage.add(mModel.getDebtConfProduct(projectId)
                .subscribe(new RxSubscriber<DebtConfProduct>(mContext,false) {
                    @Override
                    protected void _onNext(DebtConfProduct response) {
                        DebugUtils.i("==订单产品信息=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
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
                })
        );
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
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

/*
 * Fetches one product's detail by id and offers a login call, each returning an Observable built
 * from one Api call. Values pass through an identity map and then RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.service.contract.ProductDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ProductDetailModel implements ProductDetailContract.Model {
    /**
     * Passes id to getProductDetail and emits the ProductDetail exactly as received.
     */
    @Override
    public Observable<ProductDetail> getProductDetail(int id) {
        return Api.getDefault(1)
                .getProductDetail(id)
                .map(new Func1<ProductDetail, ProductDetail>() {
                    @Override
                    public ProductDetail call(ProductDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ProductDetail>io_main());
    }

    /**
     * Same login chain as the other product models; username and password are forwarded unchecked.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}

/*
 * Fetches a product catalog level by parentId and offers a login call. Both chains are a single
 * Api call, an identity map and RxSchedulers.io_main(). The class implements its contract directly
 * and has no fields.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ProductCatalog;
import com.sellavo.client.ui.service.contract.ProductCatalogContract;

import rx.Observable;
import rx.functions.Func1;

public class ProductCatalogModel implements ProductCatalogContract.Model {

    /**
     * Sends parentId unchanged to getProductCatalog and emits the ProductCatalog as received.
     */
    @Override
    public Observable<ProductCatalog> getProductCatalog(int parentId) {
        return Api.getDefault(1)
                .getProductCatalog(parentId)
                .map(new Func1<ProductCatalog, ProductCatalog>() {
                    @Override
                    public ProductCatalog call(ProductCatalog data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ProductCatalog>io_main());
    }

    /**
     * Identical to the login chain in PriceReqProductModel and ProductDetailModel; credentials go
     * to the Api without checks.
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

/*
 * Offers a paged product query and a login request as RxJava Observables. Both go through
 * Api.getDefault(1) and hand the emitted object back unchanged. The two methods keep no fields, so
 * they can be called in any order or more than once.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Product;
import com.sellavo.client.ui.service.contract.ProductListContract;

import rx.Observable;
import rx.functions.Func1;

public class ProductListModel implements ProductListContract.Model{
    @Override
    public Observable<Product> getProductList(String id,String ucode, String conditionParam,int page, int pageSize) {
        // All five arguments go to the Api call in the order they are declared. The identity map
        // returns the same Product it receives. The RxSchedulers.io_main() transformer is applied
        // last, so any scheduling it sets covers the whole chain.
        return Api.getDefault(1).getProductList(id,ucode,conditionParam,page, pageSize)
                .map(new Func1<Product, Product>() {
                    @Override
                    public Product call(Product data) {
                        return data;
                    }
                }).compose(RxSchedulers.<Product>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String name ,String password) {
        // name and password are forwarded exactly as given. This method does no null or empty
        // check.
        return Api.getDefault(1).login(name,password).map(new Func1<LoginInfo, LoginInfo>() {
            @Override
            public LoginInfo call(LoginInfo map) {
                return map;
            }
        }).compose(RxSchedulers.<LoginInfo>io_main());
    }

}

/*
 * Offers two independent calls: the material list for a project and a username/password login.
 * Unlike the request models, it implements its contract directly without extending a base model
 * class. Both chains emit the Api result unchanged, scheduled through RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.ui.service.contract.PriceReqProductContract;

import rx.Observable;
import rx.functions.Func1;

public class PriceReqProductModel implements PriceReqProductContract.Model {

    /**
     * Uses the getPriceMaterial endpoint also used by the price-request add and detail models.
     */
    @Override
    public Observable<SpecialMaterial> getPriceReqProduct(int projectId) {
        return Api.getDefault(1)
                .getPriceMaterial(projectId)
                .map(new Func1<SpecialMaterial, SpecialMaterial>() {
                    @Override
                    public SpecialMaterial call(SpecialMaterial data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialMaterial>io_main());
    }

    /**
     * Forwards username and password to Api login and emits the LoginInfo unchanged;
     * ProductCatalogModel and ProductDetailModel contain the same chain.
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

/*
 * Implements the province contract's Model with Observables built from the API client that
 * Api.getDefault(1) returns. The province query takes no argument and maps to the API's
 * getProvinces. Both methods pass their result through an unchanged map and then
 * RxSchedulers.io_main(), so callers get the raw DataCatalog or LoginInfo response.
 */
package com.sellavo.client.ui.mine.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataCatalog;
import com.sellavo.client.ui.mine.contract.ProvinceContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：行政区-省
 */


public class ProvinceModel implements ProvinceContract.Model {
    /**
     * This method's name is singular, but it calls the API method getProvinces, which is the name
     * to search for.
     */
    @Override
    public Observable<DataCatalog> getProvince() {
        return Api.getDefault(1)
                .getProvinces()
                .map(new Func1<DataCatalog, DataCatalog>() {
                    @Override
                    public DataCatalog call(DataCatalog data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<DataCatalog>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String account, String password) {
        return Api.getDefault(1)
                .login(account, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}

/*
 * Implements the city contract's Model with Observables built from the API client that
 * Api.getDefault(1) returns. Each method calls the matching API method and passes the result
 * through a map that returns its input unchanged. It then applies the shared
 * RxSchedulers.io_main() transformer, so callers receive the raw response on an already configured
 * stream.
 */
package com.sellavo.client.ui.mine.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataCatalog;
import com.sellavo.client.ui.mine.contract.CitysContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：行政区-市
 */


public class CitysModel implements CitysContract.Model {
    /**
     * The id goes to the API's getCitys as given, and each DataCatalog is emitted exactly as
     * received.
     */
    @Override
    public Observable<DataCatalog> getCitys(int id) {
        return Api.getDefault(1)
                .getCitys(id)
                .map(new Func1<DataCatalog, DataCatalog>() {
                    @Override
                    public DataCatalog call(DataCatalog data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<DataCatalog>io_main());
    }

    /**
     * Uses the same pipeline as getCitys, over the API's login call and LoginInfo.
     */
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

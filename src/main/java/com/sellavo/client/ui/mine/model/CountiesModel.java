/*
 * Implements the county contract's Model with Observables built from the API client that
 * Api.getDefault(1) returns. Each method calls the matching API method, passes the result through
 * a map that returns its input unchanged and then applies RxSchedulers.io_main(). Counties come
 * back as DataItem, not as the DataCatalog used for provinces and cities.
 */
package com.sellavo.client.ui.mine.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.mine.contract.CountiesContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：行政区-县
 */


public class CountiesModel implements CountiesContract.Model {

    /**
     * The id is not checked here; whatever value is passed reaches the API.
     */
    @Override
    public Observable<DataItem> getCounties(int id) {
        return Api.getDefault(1)
                .getCounties(id)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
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

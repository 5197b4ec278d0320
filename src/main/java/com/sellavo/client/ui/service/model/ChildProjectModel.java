/*
 * Provides two independent requests, the child products of a parent id and a username/password
 * login, each built as an Api.getDefault(1) call, an identity map, then RxSchedulers.io_main().
 * The class implements its contract directly, without a base model, so login is defined here.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.ui.service.contract.ChildProjectContract;

import rx.Observable;
import rx.functions.Func1;

public class ChildProjectModel implements  ChildProjectContract.Model{


    @Override
    public Observable<ChildProduct> getChildProject(int parentId) {
        return Api.getDefault(1)
                .getChildProduct(parentId)
                .map(new Func1<ChildProduct, ChildProduct>() {
                    @Override
                    public ChildProduct call(ChildProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ChildProduct>io_main());
    }

    /**
     * The same login chain appears in CompactDetailModel, CompactListModel and CompanyModel; the
     * credentials are forwarded as given.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}

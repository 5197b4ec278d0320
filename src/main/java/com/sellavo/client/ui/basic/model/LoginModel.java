/*
 * Wraps the login endpoint for the login screen. The call goes to Api.getDefault(1).login, each
 * LoginInfo passes through unchanged, and the stream is composed with RxSchedulers.io_main()
 * before the presenter gets it.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.ui.basic.contract.LoginContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * FileName: LoginModel
 * Description: 登录Model
 */

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<LoginInfo> login(String userName, String password) {

        return Api.getDefault(1).login(userName, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}

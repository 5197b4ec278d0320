/*
 * Provides the registration screen with streams for creating an account, fetching the verification
 * image and logging in. Every method builds its stream the same way: call the Api.getDefault(1)
 * endpoint, map each item to itself, then compose with RxSchedulers.io_main(). The class holds no
 * fields, so calls are independent and can run in any order.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.RegisterInfo;
import com.sellavo.client.ui.basic.contract.RegisterContract;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * FileName: RegisterModel
 * Description: 注册Model
 */

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<RegisterInfo> register(String username, String password, String email, String mobile, String authCode, String password2) {
        // The endpoint takes password2 last, after authCode, matching this method's own parameter
        // order. Callers must pass the confirmation password in that last slot.
        return Api.getDefault(1).register(username,password,email,mobile,authCode,password2)
                .map(new Func1<RegisterInfo, RegisterInfo>() {
                    @Override
                    public RegisterInfo call(RegisterInfo data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<RegisterInfo>io_main());
    }

    @Override
    public Observable<ResponseBody> getDynamicCode() {
        // Emits the raw ResponseBody; reading its bytes and saving them is left to the presenter.
        return Api.getDefault(1).getAuthCode()
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String userName ,String password) {
        return Api.getDefault(1).login(userName,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}

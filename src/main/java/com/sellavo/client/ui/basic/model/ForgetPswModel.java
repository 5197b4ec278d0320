/*
 * Supplies the password-reset screen with three network streams: the reset request, a verification
 * image body, and a login. Each method calls the matching Api.getDefault(1) endpoint, passes every
 * item through an identity map and composes the stream with RxSchedulers.io_main(). The presenter
 * therefore only subscribes and adds no schedulers of its own. No state is kept between calls.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.basic.contract.ForgetPswContract;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * FileName: ForgetPswModel
 * Description: 忘记密码Model
 */

public class ForgetPswModel implements ForgetPswContract.Model {
    @Override
    public Observable<SuccessMsg> getForgetPsw(String authCode,String password,String password2,String username) {
        // Arguments are forwarded in the order this method receives them: authCode, password,
        // password2, username. Swapping two of these Strings still compiles but changes what the
        // endpoint receives.
        return Api.getDefault(1).resetPsw(authCode,password,password2,username)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ResponseBody> getDynamicCode() {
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

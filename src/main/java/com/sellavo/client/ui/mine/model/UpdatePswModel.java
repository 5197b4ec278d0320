/*
 * Implements the password-change Model with Observables built from the API client that
 * Api.getDefault(1) returns. Both methods call the matching API method, pass its result through a
 * map that returns its input unchanged and then apply RxSchedulers.io_main().
 */
package com.sellavo.client.ui.mine.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.mine.contract.UpdatePswContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：修改密码
 */


public class UpdatePswModel implements UpdatePswContract.Model {
    /**
     * Sends the current password, the new password and the repeat to the API in that order,
     * without comparing the two new values locally. Any handling of a mismatch therefore rests
     * with the API or the caller, and the SuccessMsg is emitted as received.
     */
    @Override
    public Observable<SuccessMsg> udpatePsw(String password, String newPassword, String repeatpassword) {
        return Api.getDefault(1)
                .udpatePsw(password,newPassword,repeatpassword)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String account, String password){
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

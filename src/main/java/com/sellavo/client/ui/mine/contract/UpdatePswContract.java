/*
 * Declares the contract for changing the account password. The Model sends the current password,
 * the new one and its repeat, and it returns an Observable of SuccessMsg. The View learns only of
 * success, with no payload, or of failure, with a message. The Presenter mirrors the password
 * change and login.
 */
package com.sellavo.client.ui.mine.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SuccessMsg;

import rx.Observable;

/**
 * 功    能：修改密码
 */


public interface UpdatePswContract {
    interface Model extends BaseModel {
        Observable<SuccessMsg> udpatePsw(String password, String newPassword, String repeatpassword);
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        void udpatePswSuccess();/** 修改密码 成功 */
        void udpatePswFail(@NonNull String msg);/** 修改密码 失败 */
    }

    abstract class Presenter extends BasePresenter<UpdatePswContract.View, UpdatePswContract.Model> {
        public abstract void udpatePsw(String password, String newPassword, String repeatpassword);
        public abstract void login(String account, String password);
    }
}

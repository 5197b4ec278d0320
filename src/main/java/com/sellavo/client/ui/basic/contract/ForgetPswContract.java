/*
 * Groups the model, view and presenter roles of the forgotten-password screen: the Model returns
 * Rx Observables for a dynamic code, a password reset and a login, and the View has paired success
 * and failure callbacks. The abstract Presenter mirrors these calls as void methods and is tied to
 * View and Model through BasePresenter.
 */
package com.sellavo.client.ui.basic.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SuccessMsg;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ForgetPswContract {

    /**
     * The dynamic code arrives as a raw ResponseBody, while the reset is parsed into SuccessMsg.
     */
    interface Model extends BaseModel {

        //获取动态码信息
        Observable<ResponseBody> getDynamicCode();

        //获取忘记密码信息
        Observable<SuccessMsg> getForgetPsw(String phone, String code, String password,
                                            String confirmPassword);
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {

        void showDynamicCode(String message);
        void showDynamicFail(@NonNull String message);

        void getForgetPswSuccess();
        void getForgetPswFail(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取动态码信息
        public abstract void getDynamicCode();

        //获取忘记密码信息
        public abstract void getForgetPsw(String phone, String code, String password,
                                           String confirmPassword);
        public abstract void login(String account, String password);
    }
}

package com.sellavo.client.ui.basic.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.RegisterInfo;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Registration contract that binds View and Model through BasePresenter. register takes six
 * strings in a fixed order (account, code, password, confirmation, invite code, nickname), and the
 * Presenter repeats that order.
 */
public interface RegisterContract {

    /**
     * The dynamic code comes back as a raw ResponseBody, while register yields a RegisterInfo
     * bean.
     */
    interface Model extends BaseModel {

        //登录
        Observable<LoginInfo> login(String account, String password);

        //获取动态码信息
        Observable<ResponseBody> getDynamicCode();

        //注册
        Observable<RegisterInfo> register(String account, String dynamicCode, String password,
                                           String confirmPassword, String inviteCode, String nickname);
    }

    interface View extends BaseLoadView {

        void showDynamicCode(String message);
        void showDynamicFail(@NonNull String message);

        void registerSuccess();
        void registerFail(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //登录
        public abstract void login(String account, String password);

        //获取动态码信息
        public abstract void getDynamicCode();

        //注册
        public abstract void register(String account, String dynamicCode, String password,
                                       String confirmPassword, String inviteCode, String nickname);
    }
}

package com.sellavo.client.ui.basic.contract;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;

import rx.Observable;

/**
 * Login contract: the Model turns an account and password into an Observable of LoginInfo, the
 * View receives that info through saveLoginInfo, and the Presenter's void login starts the
 * request.
 */
public interface LoginContract {

    interface Model extends BaseModel {

        //获取登录数据
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        void saveLoginInfo(LoginInfo loginInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取登录数据
        public abstract void login(String account, String password);

    }
}

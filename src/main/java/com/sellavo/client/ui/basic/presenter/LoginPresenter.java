/*
 * Runs a login for the login screen. It subscribes to the model's login stream, keeps the
 * subscription in mRxManage, and maps the reply code to view calls, with loading text shown from
 * the start of the subscription.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.basic.contract.LoginContract;

/**
 * FileName: LoginPresenter
 * Description: 登录Presenter
 */

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(String userName, String password) {
        mRxManage.add(mModel.login(userName, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.logining));
                    }

                    @Override
                    protected void _onNext(LoginInfo response) {
                        LogUtils.loge("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // On success the order is stopLoading, then saveLoginInfo, then
                            // loginSuccess, so the view stores the reply before it is told that
                            // login succeeded.
                            mView.stopLoading();
                            mView.saveLoginInfo(response);
                            mView.loginSuccess(response);//正常
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // notLogin is called without stopLoading, while the other two branches
                            // both end loading first.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showLoginErrorTip(response.getMsg());//错误
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors reach the same tip as a rejected login, after loading
                        // has been stopped.
                        mView.stopLoading();
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

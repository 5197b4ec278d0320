/*
 * Submits a password change and runs login, relaying outcomes to the UpdatePswContract view.
 * udpatePsw forwards the old password and the two new entries to the model unchanged, and this
 * method does not compare the two new entries. Each subscriber is registered with mRxManage and
 * branches on RspCode into success, NOT_LOGIN and failure callbacks.
 */
package com.sellavo.client.ui.mine.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.mine.contract.UpdatePswContract;
import com.sellavo.client.utils.DebugUtils;

public class UpdatePswPresenter extends UpdatePswContract.Presenter {
    /**
     * Set on the first change attempt and never reset, so only that attempt shows "修改中". A retry
     * after a failure runs without the indicator but still calls stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void udpatePsw(String oldpassword, String password, String password2) {
        mRxManage.add(mModel.udpatePsw(oldpassword, password, password2)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading("修改中");
                        }
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==修改密码=结果==" + response.getMsg());
                        // Success carries no data to the view, only the udpatePswSuccess call.
                        // Codes other than SUCCESS and NOT_LOGIN show the server's message.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.udpatePswSuccess();
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.udpatePswFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport failure uses the same failure callback as a server
                        // rejection, carrying the subscriber's error message.
                        mView.stopLoading();
                        mView.udpatePswFail(message);
                    }
                }));
    }

    @Override
    public void login(String telephone, String password) {
        mRxManage.add(mModel.login(telephone,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        // Success hands the full LoginInfo to the view; any other code shows the
                        // server's message as the tip.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

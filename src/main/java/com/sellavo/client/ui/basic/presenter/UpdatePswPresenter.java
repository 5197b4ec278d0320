/*
 * Handles a registration-style form: it submits registration data, fetches a verification image
 * and logs in. Each action uses an Observable from mModel whose subscription is registered with
 * mRxManage. Replies are routed by response code to view callbacks, and the mHasInit flag is
 * shared across register calls to limit the loading dialog.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.RegisterInfo;
import com.sellavo.client.ui.basic.contract.RegisterContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

public class UpdatePswPresenter extends RegisterContract.Presenter {
    /**
     * Set on the first register subscription and never reset, so only the first register call in
     * this presenter's lifetime opens the loading dialog; a retry after a failure runs without it.
     */
    private boolean mHasInit = false;

    @Override
    public void register(String name, String psw, String psw1, String phone, String randomCode, String memo) {
        mRxManage.add(mModel.register(name, psw, psw1, phone, randomCode, memo).subscribe(new RxSubscriber<RegisterInfo>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.register));
                }
            }

            @Override
            protected void _onNext(RegisterInfo registerInfo) {
                DebugUtils.i("==注册=结果==" + registerInfo.getMsg());
                if (registerInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.registerSuccess();
                } else if (registerInfo.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.registerFail(registerInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.registerFail(message);
            }
        }));
    }

    @Override
    public void getDynamicCode() {
        mRxManage.add(mModel.getDynamicCode().subscribe(new RxSubscriber<ResponseBody>(mContext, false) {
            @Override
            protected void _onNext(ResponseBody snap) {
                DebugUtils.i("==获取验证码=结果==" + snap.byteStream());
                if (snap.byteStream() != null) {
                    // Names the image by the current time (month-day and hour:minute:second) plus
                    // a fixed suffix, so fetches in different seconds produce separate files and
                    // two in the same second share one name.
                    String fileName = TimeUtil.formatSystemDate("MM-dd HH:mm:ss") + "yzm.png";
                    // The view gets the public-directory path joined with this name, which matches
                    // the saved file only if saveFileToSd writes into that directory.
                    FileUtil.saveFileToSd(snap.byteStream(), fileName);
                    //保存到本地
                    mView.showDynamicCode(FileUtil.getPublicDir() + "/" + fileName);
                } else {
                    // A null stream and a transport error both give the view the same fixed retry
                    // prompt, so the server's error text is not shown in either case.
                    mView.showDynamicFail("重新获取");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showDynamicFail("重新获取");
            }
        }));
    }

    @Override
    public void login(String name, String psw) {
        // A server-side failure shows the reply's message, while a transport failure shows the
        // subscriber's error text; both go to showLoginErrorTip.
        mRxManage.add(mModel.login(name, psw).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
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

/*
 * Drives the password-reset screen. Each method subscribes to the model's stream, stores the
 * subscription in mRxManage and turns the result into view calls. Replies are sorted by
 * getRspCode, while transport errors arrive as a message in _onError. The verification image is
 * written to storage before its path reaches the view. Only the reset shows loading text.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.basic.contract.ForgetPswContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

public class ForgetPswPresenter extends ForgetPswContract.Presenter {

    private boolean mHasInit = false;

    @Override
    public void getForgetPsw(String authCode,String password,String password2,String username) {

        mRxManage.add(mModel.getForgetPsw(authCode,password,password2,username)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs when the subscription begins, so the loading text is on screen
                        // before any reply or error can call stopLoading.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.reset_psw));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==找回密码=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){//正常
                            mView.stopLoading();
                            mView.getForgetPswSuccess();
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){//未登录
                            // This branch calls notLogin without stopLoading, unlike the success
                            // and failure branches.
                            mView.notLogin();
                        }else{//提交失败
                            mView.stopLoading();
                            mView.getForgetPswFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors end the loading state and reuse getForgetPswFail, so the view
                        // shows server messages and transport errors the same way.
                        mView.stopLoading();
                        mView.getForgetPswFail(message);
                    }
                })
        );
    }

    @Override
    public void getDynamicCode() {
        mRxManage.add(mModel.getDynamicCode()
                .subscribe(new RxSubscriber<ResponseBody>(mContext,false) {
                    @Override
                    protected void _onNext(ResponseBody response) {
                        DebugUtils.i("==获取验证码=结果=="+response.byteStream());
                        if (response.byteStream()!=null){//正常
                            // The name is the formatted time plus a fixed suffix, so two images
                            // fetched within the same second get the same name.
                            String fileName =TimeUtil.formatSystemDate("MM-dd HH:mm:ss")+"yzm.png";
                            // The save call returns before showDynamicCode runs, so the view
                            // receives the path only after the bytes have been handed to FileUtil.
                            FileUtil.saveFileToSd(response.byteStream(),fileName);
                            mView.showDynamicCode(FileUtil.getPublicDir()+"/"+fileName);
                        }else{//获取失败
                            mView.showDynamicFail("重新获取");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Any error gives the same retry text as a null stream, so the view cannot
                        // tell the two cases apart.
                        mView.showDynamicFail("重新获取");
                    }
                })
        );
    }

    @Override
    public void login(String userName, String password) {
        mRxManage.add(mModel.login(userName,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {

                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        // Unlike the reset, login shows no loading text. Any code other than
                        // SUCCESS, NOT_LOGIN included, goes to showLoginErrorTip.
                        if(response.getRspCode()==AppConstant.SUCCESS){//正常
                            mView.loginSuccess(response);
                        }else{//登录失败
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

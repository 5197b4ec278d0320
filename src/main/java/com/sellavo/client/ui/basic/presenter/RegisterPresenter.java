/*
 * Drives the registration screen: registering, fetching the verification image and logging in.
 * Each action subscribes to the model's stream, adds the subscription to mRxManage and sorts the
 * reply by getRspCode. The presenter keeps one piece of state, mHasInit, which decides whether
 * register shows loading text. The image is saved through FileUtil before its path goes to the
 * view. Login shows no loading text and treats every non-SUCCESS code as an error.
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

public class RegisterPresenter extends RegisterContract.Presenter {

    /**
     * Starts false and is set to true on the first register subscription. It is never reset here,
     * so it holds for the presenter's lifetime.
     */
    private boolean mHasInit = false;

    @Override
    public void register(String username, String password, String email, String mobile, String authCode,String password2) {
        mRxManage.add(mModel.register(username,password,email,mobile,authCode,password2)
                .subscribe(new RxSubscriber<RegisterInfo>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first register call shows the loading text. Later calls skip
                        // showLoading but still call stopLoading when a reply or error arrives.
                        if(!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.register));
                        }
                    }

                    @Override
                    protected void _onNext(RegisterInfo response) {
                        DebugUtils.i("==注册=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){//正常
                            mView.stopLoading();
                            mView.registerSuccess();
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){//未登录
                            mView.notLogin();
                        }else{//提交失败
                            mView.stopLoading();
                            mView.registerFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reuse registerFail, so the view shows transport messages and
                        // server messages the same way.
                        mView.stopLoading();
                        mView.registerFail(message);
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
                            // The file name is the formatted time plus a fixed suffix, so fetches
                            // in the same second share a name.
                            String fileName =TimeUtil.formatSystemDate("MM-dd HH:mm:ss")+"yzm.png";
                            // Saving returns before showDynamicCode runs, so the path goes to the
                            // view only after the bytes have been handed to FileUtil.
                            FileUtil.saveFileToSd(response.byteStream(),fileName);
                            mView.showDynamicCode(FileUtil.getPublicDir()+"/"+fileName);
                        }else{//获取失败
                            mView.showDynamicFail("重新获取");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors produce the same retry text as a null stream.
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

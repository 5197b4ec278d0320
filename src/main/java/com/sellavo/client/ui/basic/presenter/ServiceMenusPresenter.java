/*
 * Loads the service menu list for its screen and can also run a login. Both methods subscribe to
 * the model's stream, keep the subscription in mRxManage and route the reply by getRspCode. The
 * menu request has three outcomes: show the entries, ask for login, or show the join-apply view. A
 * transport error goes to a separate error view.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.MemberMenus;
import com.sellavo.client.ui.basic.contract.ServiceMenusContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * FileName: ServiceMenusPresenter
 * Description: 服务控制器
 */

public class ServiceMenusPresenter extends ServiceMenusContract.Presenter {

    private boolean mHasInit = false;

    @Override
    public void getServiceMenus() {
        mRxManage.add(mModel.getServiceMenus()
                .subscribe(new RxSubscriber<MemberMenus>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading text is shown when the subscription starts. Success, failure and
                        // error all call stopLoading, while NOT_LOGIN does not.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(MemberMenus response) {
                        DebugUtils.i("==服务管理列表=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){//正常
                            mView.stopLoading();
                            mView.showMemberMenus(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){//未登录
                            mView.notLogin();
                        }else{//获取失败
                            mView.stopLoading();
                            // A non-success code that is not NOT_LOGIN opens the join-apply view
                            // rather than an error message. The server's getMsg is only logged.
                            mView.showJoinApply();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // Only transport errors reach showMemberMenusError, carrying the message
                        // that _onError receives.
                        mView.showMemberMenusError(message);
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
                        // No loading text is shown here, and every code other than SUCCESS,
                        // NOT_LOGIN included, goes to showLoginErrorTip.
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

/*
 * Drives the notice list screen. onStart registers a listener for the NOTICE_READED event so the
 * view refreshes read status. getNoticeList and login subscribe to the model's observables and add
 * each subscription to mRxManage. A notice response is routed by code to the list, to notLogin or
 * to the not-found state, and a failed request shows the error text. mHasInit limits the loading
 * indicator to the first page request.
 */
package com.sellavo.client.ui.home.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.home.contract.NoticeContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class NoticePresenter extends NoticeContract.Presenter {
    /**
     * Never reset after the first getNoticeList subscription, so later paging or refreshing loads
     * without the loading indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //通知标记状态更新
        mRxManage.on("NOTICE_READED", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.readNoticeStatus();
            }
        });

    }

    @Override
    public void getNoticeList(int pageNo, int pageSize) {
        mRxManage.add(mModel.getNoticeList(pageNo, pageSize)
                .subscribe(new RxSubscriber<Notice>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(Notice response) {
                        DebugUtils.i("==通知公告=结果==" + response.getMsg());
                        // SUCCESS hides loading and passes the entities on. NOT_LOGIN calls
                        // notLogin without stopLoading. Any other code hides loading and calls
                        // notFoundNotice.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showNoticeList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.notFoundNotice();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Runs when the request fails outright; the view gets RxSubscriber's error
                        // text.
                        mView.stopLoading();
                        mView.showNoticeError(message);
                    }
                }));
    }


    @Override
    public void login(String uname, String upwd) {
        mRxManage.add(mModel.login(uname, upwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Login success goes to loginSuccess from BaseLoadView; every other
                            // code, NOT_LOGIN included, shows the server message through
                            // showLoginErrorTip.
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

/*
 * Drives the home screen. onStart subscribes to three named events through mRxManage: a notice
 * being read refreshes the view's read mark, and a true result from either of two application
 * flows tells the view the application succeeded. getNoticeList, getFlowDeskTop and login
 * subscribe to the model's observables and route each response by its code. Success shows the
 * data, NOT_LOGIN calls notLogin, other codes show an empty or not-found state, and failed
 * requests show an error. mHasInit limits the loading indicator to the first notice request.
 */
package com.sellavo.client.ui.home.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.home.contract.HomeContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * Set on the first getNoticeList subscription and never reset. Only the first notice request
     * of this presenter shows the loading indicator; later requests, such as further pages, load
     * without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //通知标记状态更新
        mRxManage.on("NOTICE_READED", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.readNotice();
            }
        });

        mRxManage.on("HOME_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                // The payload must be a non-null Boolean: another type throws ClassCastException,
                // and null throws NullPointerException on unboxing. A false payload is ignored.
                boolean isSuccess = (Boolean) event;
                if (isSuccess) {
                    DebugUtils.i("=监听合同备案（审批）流程操作成功==");
                    mView.doApplySuccess();
                }
            }
        });
        // Handled exactly like HOME_COMPACT_SUCCESS; both events lead to the same doApplySuccess
        // call.
        mRxManage.on("HOME_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                boolean isSuccess = (Boolean) event;
                if (isSuccess) {
                    DebugUtils.i("=监听跨区项目报备（审批）流程操作成功==");
                    mView.doApplySuccess();
                }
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
                        // Runs at each subscription, but because mHasInit flips on the first one,
                        // a second call to getNoticeList skips showLoading.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(Notice response) {
                        DebugUtils.i("==通知公告=结果==" + response.getMsg());
                        // There are three outcomes. SUCCESS hides loading and hands over the
                        // entities. NOT_LOGIN goes to notLogin without calling stopLoading in that
                        // branch. Any other code hides loading and reports that no notice was
                        // found.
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
                        mView.stopLoading();
                        mView.showNoticeError(message);
                    }
                }));
    }


    @Override
    public void getFlowDeskTop() {
        mRxManage.add(mModel.getFlowDeskTop()
                .subscribe(new RxSubscriber<FlowDeskTop>(mContext, false) {
                    @Override
                    protected void _onNext(FlowDeskTop response) {
                        DebugUtils.i("==首页待办列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showFlowDeskTop(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success code and a failed request both pass null here, so
                            // showFlowDeskTop has to accept null as the empty case.
                            mView.showFlowDeskTop(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showFlowDeskTop(null);
                    }
                }));
    }

    @Override
    public void login(String uname, String upwd) {
        // loginSuccess and showLoginErrorTip are not declared in HomeContract.View, so they come
        // from BaseLoadView. Unlike the other requests, login never shows or stops the loading
        // indicator.
        mRxManage.add(mModel.login(uname, upwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            // Any non-success code, NOT_LOGIN included, shows the server's message
                            // as the login error.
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

/*
 * Loads paged lists of cross-region reports for a given workflow type and refreshes the view when
 * other screens post results. onStart registers three listeners on mRxManage. Each casts its
 * payload to Boolean and calls doApplySuccess only on true. getCrossCheck sends one page request
 * per call. The loading dialog is tied to workflow type 0 and the shared mHasInit flag, so other
 * types load silently.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CrossRequest;
import com.sellavo.client.ui.service.contract.CrossCheckContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CrossCheckPresenter extends CrossCheckContract.Presenter {

    /**
     * Becomes true only after the first type-0 list request starts, and is never reset here.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //签收
        mRxManage.on("DO_SIGN_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                // The cast assumes the posted payload is a Boolean. A false payload leaves the
                // list as it is.
                if ((Boolean) msg) {
                    mView.doApplySuccess();
                }
            }
        });
        //撤销
        mRxManage.on("DO_UNDO_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                if ((Boolean) msg) {
                    mView.doApplySuccess();
                }
            }
        });
        //跨区申请界面操作成功返回
        mRxManage.on("DO_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                if ((Boolean) msg) {
                    mView.doApplySuccess();
                }
            }
        });
    }

    /**
     * 跨区报备待办、已办、办毕列表
     */
    @Override
    public void getCrossCheck(String conditionParam, int pageNo, int pageSize, int workflowType) {
        // Example: a first call with type 1 shows no dialog and leaves mHasInit false. A later
        // type-0 call then shows the dialog and sets the flag, and all further calls load without
        // it.
        mRxManage.add(mModel.getCrossCheck(conditionParam, pageNo, pageSize, workflowType)
                .subscribe(new RxSubscriber<CrossRequest>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit && workflowType == 0) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(CrossRequest response) {
                        DebugUtils.i("==跨区项目报备待办、已办、办毕列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // stopLoading runs only for type 0, matching the only type that can
                            // have opened the dialog.
                            if (workflowType == 0) {
                                mView.stopLoading();
                            }
                            // The boolean tells the view whether this page belongs to type 0
                            // (true) or to another workflow type (false).
                            mView.showCrossCheckList(response.getEntities(), (workflowType == 0));
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            if (workflowType == 0) {
                                mView.stopLoading();
                            }
                            mView.showCrossCheckError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors follow the same type-0 rule before the message is passed to
                        // showCrossCheckError.
                        if (workflowType == 0) {
                            mView.stopLoading();
                        }
                        mView.showCrossCheckError(message);
                    }
                }));
    }

    @Override
    public void login(String username, String password) {
        // Same two-outcome login as in the form presenter: any non-success code, NOT_LOGIN
        // included, shows the server message through showLoginErrorTip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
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

/*
 * Loads the counties of one city and runs login, routing each result to the CountiesContract view.
 * Both requests subscribe an RxSubscriber registered with mRxManage. getCounties branches on
 * RspCode into list, NOT_LOGIN and error callbacks, and on transport failure it reports the
 * subscriber's message. Only getCounties uses mHasInit.
 */
package com.sellavo.client.ui.mine.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.mine.contract.CountiesContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 功能描述：区县
 */
public class CountiesPresenter extends CountiesContract.Presenter {
    /**
     * Becomes true on the first getCounties start and stays true. Later calls with another cityid
     * skip the loading text, while their handlers still call stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void getCounties(int cityid) {
        mRxManage.add(mModel.getCounties(cityid).subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==区县列表=结果==" + response.getMsg());
                // Any code other than SUCCESS and NOT_LOGIN shows the R.string.empty text instead
                // of the server's message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCountiesList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showCountiesError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // A transport failure passes its error message through to the same error callback
                // used for non-success codes.
                mView.stopLoading();
                mView.showCountiesError(message);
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
                        // Success hands the full LoginInfo to the view; otherwise the server's
                        // message is shown as the login tip.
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

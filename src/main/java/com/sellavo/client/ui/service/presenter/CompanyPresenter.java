/*
 * Fetches a paged, filterable list of signing entities and sends it to mView. The loading
 * indicator is shown only on the first request in the presenter's life. Codes follow a three-way
 * split: SUCCESS shows the list, NOT_LOGIN calls notLogin, and anything else or a stream error
 * shows an error. login reports success or the server's message.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.service.contract.CompanyContract;
import com.sellavo.client.utils.DebugUtils;

public class CompanyPresenter extends CompanyContract.Presenter{
    /**
     * Flipped when the first subscription starts, so later page loads or filter changes run
     * without the indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void getCompanyList(String catalogId,String catalogUcode,String conditionParam, int pageNo, int pageSize,boolean split,String status) {
        // All seven arguments go to the model unchanged; this class does no paging arithmetic or
        // validation.
        mRxManage.add(mModel.getCompanyList(catalogId,catalogUcode,conditionParam,pageNo,pageSize,split,status).subscribe(new RxSubscriber<SortItem>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(SortItem response) {
                DebugUtils.i("==签约主体列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The entities go to the view as returned, with no null or empty check, so an
                    // empty page still counts as success.
                    mView.showCompanyList(response.getEntities());
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showCompanyError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showCompanyError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                // Every code other than SUCCESS, NOT_LOGIN included, shows the response's message;
                // no loading indicator is involved.
                if(response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" +message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Loads the product list for a project and handles a login, translating each response into view
 * calls. Products found go to showProjectProduct, and an empty list or a non-success code goes to
 * notFoundProduct. A stream error goes to showProductError, and NOT_LOGIN sends the view to
 * notLogin. Login passes the full LoginInfo on success and the server's msg otherwise.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.contract.CrossProductContract;
import com.sellavo.client.utils.DebugUtils;

public class CrossProductPresenter extends CrossProductContract.Presenter {

    private boolean mHasInit = false;

    /**
     * CollectionUtils.isNullOrEmpty treats a null list and an empty list alike, so both get the
     * not-found message. A transport error uses a separate view method from a server-side failure,
     * so the view can tell the two apart.
     */
    @Override
    public void getProjectProduct(int projectId) {
        mRxManage.add(mModel.getProjectProduct(projectId).subscribe(new RxSubscriber<ProjectProduct>(mContext,false) {
            @Override
            protected void _onNext(ProjectProduct response) {
                DebugUtils.i("==跨区项目报备产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showProjectProduct(response.getEntities());
                    } else {
                        mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.notFoundProduct(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductError(message);
            }
        }));
    }

    /**
     * Checks only SUCCESS. NOT_LOGIN and any other code show the response msg, and stream errors
     * are logged before being shown through the same showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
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

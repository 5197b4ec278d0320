/*
 * Loads the child items under one parent id and shows them, or shows an empty-state text, and can
 * log in again. The single fetch subscribes to mModel, registers with mRxManage and maps the
 * response code onto mView. mHasInit limits the loading dialog to the first fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.ui.service.contract.ChildProjectContract;
import com.sellavo.client.utils.DebugUtils;

public class ChildProjectPresenter extends ChildProjectContract.Presenter {
    /**
     * Set when the first getChildProject subscription starts and never cleared. A second fetch,
     * even for a different parentId, therefore shows no loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getChildProject(int parentId) {
        mRxManage.add(mModel.getChildProject(parentId)
                .subscribe(new RxSubscriber<ChildProduct>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ChildProduct type) {
                        DebugUtils.i("==产品分类列表=结果==" + type.getMsg());
                        switch (type.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                // A 200 with a null or empty entity list, as judged by
                                // CollectionUtils.isNullOrEmpty, gets the same empty-state error
                                // as a non-200 code. showChildProject is therefore reached only
                                // with at least one entry.
                                if (CollectionUtils.isNullOrEmpty(type.getEntities())) {
                                    mView.showChildProError(MyApp.getAppContext().getString(R.string.empty));
                                } else {
                                    mView.showChildProject(type.getEntities());
                                }
                                break;
                            case 530:
                                // This branch goes straight to notLogin; stopLoading is called
                                // only in the 200 branch and the default branch.
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.showChildProError(MyApp.getAppContext().getString(R.string.empty));
                                break;
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showChildProError(message);
                    }
                }));
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

                    @Override
                    protected void _onNext(LoginInfo demand) {
                        DebugUtils.i("==登录=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.loginSuccess(demand);
                                break;
                            default:
                                mView.showLoginErrorTip(demand.getMsg());
                                break;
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

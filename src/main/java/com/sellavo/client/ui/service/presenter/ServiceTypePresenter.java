/*
 * Fetches catalog entries and data-dictionary items for a given id, plus a login call, each
 * through an Observable from mModel whose subscription is added to mRxManage. Both fetches show
 * loading on every request. They hand the list back to the view with the id that was requested,
 * but only when the server reports success and the list has entries. An empty list, a failure code
 * or a stream error becomes an error callback instead, and NOT_LOGIN goes to mView.notLogin().
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SortCatalog;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.service.contract.ServiceTypeContract;
import com.sellavo.client.utils.DebugUtils;

public class ServiceTypePresenter extends ServiceTypeContract.Presenter {
    private boolean mHasInit = false;

    @Override
    public void getApplyCatalog(final int catalogId, String conditionParam, int pageNo, int pageSize, String parentId, String parentUcode) {
        mRxManage.add(mModel.getApplyCatalog(catalogId, conditionParam, pageNo, pageSize, parentId, parentUcode)
                .subscribe(new RxSubscriber<SortCatalog>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(SortCatalog response) {
                        DebugUtils.i("==分类列表=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // A success reply whose entity list is null or empty is handled like a
                            // failure code: showCatalogError receives the empty resource text. For
                            // example, SUCCESS with zero entities never reaches showApplyCatalog.
                            if(!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showApplyCatalog(response.getEntities(), catalogId);
                            }else{
                                mView.showCatalogError(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showCatalogError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showCatalogError(message);
                    }
                }));
    }

    @Override
    public void getApplyDataItem(final int typeId, String catalogId, String catalogUcode, String conditionParam, int pageNo, int pageSize, boolean split) {
        mRxManage.add(mModel.getApplyDataItem(typeId, catalogId, catalogUcode, conditionParam, pageNo, pageSize, split)
                .subscribe(new RxSubscriber<SortItem>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(SortItem response) {
                        DebugUtils.i("==数据字典项列表=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The same rule applies to data items: a successful but null or empty
                            // list ends in showDataItemError instead of showApplyDataItem.
                            if(!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showApplyDataItem(response.getEntities(), typeId);
                            }else{
                                mView.showDataItemError(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showDataItemError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showDataItemError(message);
                    }
                }));
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

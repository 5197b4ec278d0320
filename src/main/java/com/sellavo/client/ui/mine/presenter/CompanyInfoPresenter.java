/*
 * Loads and edits the company profile. It fetches the current record, fetches option items under a
 * parent id, submits an update and runs login, passing each result to the CompanyInfoContract
 * view. Every request subscribes an RxSubscriber registered with mRxManage. Its _onNext branches
 * on RspCode into success, NOT_LOGIN and failure callbacks, and its _onError reports the transport
 * message. Only getCompanyInfo reads mHasInit. updateCompanyInfo shows its own saving text on
 * every call, and getDataItem shows none.
 */
package com.sellavo.client.ui.mine.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.mine.contract.CompanyInfoContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 功能描述：公司信息
 */
public class CompanyInfoPresenter extends CompanyInfoContract.Presenter {
    /**
     * Flipped on the first getCompanyInfo start and never cleared, so only that first load shows
     * the loading text. Repeat loads run without it yet still call stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void getCompanyInfo() {
        mRxManage.add(mModel.getCompanyInfo().subscribe(new RxSubscriber<Company>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(Company response) {
                DebugUtils.i("==获取公司信息=结果==" + response.getMsg());
                // A non-success code here reports the server's message from getMsg. The region
                // lists show a fixed resource string instead.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCompanyInfo(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showCompanyInfoError(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showCompanyInfoError(message);
            }
        }));
    }

    @Override
    public void getDataItem(String parentid) {
        // No onStart override, so item lookups run without a loading indicator and their handlers
        // never call stopLoading.
        mRxManage.add(mModel.getDataItem(parentid).subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取性别=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showDataItem(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showDataItemFail(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showDataItemFail(message);
            }
        }));
    }

    /**
     * All seventeen values go to the model unchanged and in the same order. No field is checked or
     * converted in this method.
     */
    @Override
    public void updateCompanyInfo(int id, String address, String annualSalesVolumeId, String businessScope, String categoryId, String email, String fax, int geolocationId, String introduction, String name, String natureId, String postalcode, String primaryProject, String scaleId, String site, String supervisor, String telephone) {
        mRxManage.add(mModel.updateCompanyInfo(id, address, annualSalesVolumeId, businessScope, categoryId, email, fax, geolocationId, introduction, name, natureId, postalcode, primaryProject, scaleId, site, supervisor, telephone).subscribe(new RxSubscriber<Company>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on every save, because this subscriber does not consult mHasInit.
                mView.showLoading("正在保存...");
            }

            @Override
            protected void _onNext(Company response) {
                DebugUtils.i("==公司信息修改=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The success text passed to the view is the server's own message, not a local
                    // string.
                    mView.updateSuccess(response.getMsg());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.updateFail(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.updateFail(message);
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
                // Success passes the full LoginInfo to the view; any other code shows the server's
                // message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport errors reach the same tip callback as server rejections, so the view
                // gets both through showLoginErrorTip.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

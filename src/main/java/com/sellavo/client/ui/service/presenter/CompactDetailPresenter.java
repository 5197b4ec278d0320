/*
 * Loads a contract record's detail and its product list, and runs sign-in, withdrawal and login
 * requests. Each method subscribes to an observable from mModel, registers the subscription with
 * mRxManage, and sends the result to mView. Responses are sorted by rspCode: AppConstant.SUCCESS
 * goes to the view's success method and AppConstant.NOT_LOGIN goes to mView.notLogin. Any other
 * code, or a stream error, goes to a view error method.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CompactDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CompactDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class CompactDetailPresenter extends CompactDetailContract.Presenter{
    /**
     * Set by the first getCompactDetail subscription so the loading indicator appears once per
     * presenter instance. No other method reads or writes it.
     */
    private boolean mHasInit = false;

    @Override
    public void getCompactDetail(int id) {
        mRxManage.add(mModel.getCompactDetail(id).subscribe(new RxSubscriber<CompactDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // For example, the first call flips this to true and shows the loading text. A
                // later call with another id shows nothing, yet its result handlers still call
                // stopLoading.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CompactDetail response) {
                DebugUtils.i("==合同备案详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A success code with a null entity is treated like a failure and reported
                    // with the empty-state string.
                    if(response.getEntity()!=null) {
                        mView.showCompactDetail(response.getEntity());
                    } else {
                        mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDetailError(message);
            }
        }));
    }

    @Override
    public void getCompactProduct(int projectId) {
        // No loading indicator is shown or stopped here, so results only reach showCompactProduct
        // or showProductFail.
        mRxManage.add(mModel.getCompactProduct(projectId).subscribe(new RxSubscriber<DebtConfProduct>(mContext, false) {
            @Override
            protected void _onNext(DebtConfProduct response) {
                DebugUtils.i("==合同备案产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A null entity list and an empty one both count as no products and are
                    // reported with the empty_product string.
                    if(!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showCompactProduct(response.getEntities());
                    } else {
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    @Override
    public void doSingIn(int workIds, String taskId, String workflowDefKey) {
        // Unlike getCompactDetail, this ignores mHasInit and shows its loading message on every
        // call. The three arguments go to the model unchanged.
        mRxManage.add(mModel.doSingIn(workIds,taskId,workflowDefKey).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在签收...");
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==签收=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doSingInSuccess("签收成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // A non-success code shows a fixed literal rather than anything from the
                    // response; only a stream error passes its own message through.
                    mView.operateAppyFail("签收失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateAppyFail(message);
            }
        }));
    }

    @Override
    public void doUndo(int workIds, String workflowDefKey) {
        // Same flow as doSingIn. Both report failure through operateAppyFail, so that callback
        // alone does not tell a failed withdrawal from a failed sign-in.
        mRxManage.add(mModel.doUndo(workIds,workflowDefKey).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在撤回...");
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==撤回=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doUndoSuccess("撤回成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.operateAppyFail("撤回失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateAppyFail(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // Any code other than SUCCESS, NOT_LOGIN included, shows the response's own message. This
        // request never touches the loading indicator.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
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

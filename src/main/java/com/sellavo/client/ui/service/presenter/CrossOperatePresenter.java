/*
 * Loads a detail record and its products, runs the doSingIn and doUndo actions on a work item, and
 * handles a login. Every method subscribes to a model observable, registers it with mRxManage, and
 * maps the response code to view callbacks. SUCCESS goes to a show or success method, NOT_LOGIN to
 * notLogin, and any other code or a stream error to an error method. mHasInit is the only state
 * shared between calls and limits the loading dialog to the first detail request. The two action
 * calls show their own dialog each time and share operateAppyFail for failures.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.contract.CrossOperateContract;
import com.sellavo.client.utils.DebugUtils;

public class CrossOperatePresenter extends CrossOperateContract.Presenter{

    // The loading dialog is only shown for the first detail request
    private boolean mHasInit = false;

    /**
     * The flag flips in onStart, so only the first detail request on this presenter shows
     * R.string.loading, even if that request fails.
     */
    @Override
    public void getCrossDetail(int id) {
        mRxManage.add(mModel.getCrossDetail(id).subscribe(new RxSubscriber<WaterproofDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(WaterproofDetail response) {
                DebugUtils.i("==跨区项目报备详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A SUCCESS response with a null entity is handled like a failed response. The
                    // dialog is already stopped, and the view gets the generic empty text instead
                    // of a null detail.
                    if (response.getEntity() != null) {
                        mView.showCrossDetail(response.getEntity());
                    } else {
                        mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                    }
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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

    /**
     * Shows no dialog. A null or empty list under SUCCESS and a non-success code both end in
     * showProductFail with R.string.empty_product, while a stream error passes its own message
     * through.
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
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    /**
     * Shows a dialog on every call. The success and failure texts are fixed strings, so the
     * server's msg never reaches the view on this path.
     */
    @Override
    public void doSingIn(int workIds, String taskId, String workflowDefKey) {
        mRxManage.add(mModel.doSingIn(workIds, taskId, workflowDefKey).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在签收...");
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==签收=结果==" + response.getRspCode());
                // Both the success and the failure branch close the dialog first, so the result
                // message appears once the dialog is gone.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doSingInSuccess("签收成功");
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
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

    /**
     * Follows the doSingIn pattern with a different model call, dialog text and success method.
     * Failures share operateAppyFail with doSingIn, so the view sees both actions' failures
     * through one method.
     */
    @Override
    public void doUndo(int workIds, String workflowDefKey) {
        mRxManage.add(mModel.doUndo(workIds, workflowDefKey).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {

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
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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

    /**
     * Checks only SUCCESS. NOT_LOGIN and any other code show the response msg via
     * showLoginErrorTip rather than calling notLogin.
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

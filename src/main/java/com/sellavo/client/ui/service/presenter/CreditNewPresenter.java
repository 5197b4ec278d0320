/*
 * Drives the new-credit application list screen. It pages the list, fetches the departments a bill
 * can be sent to, and submits, retrieves or deletes an application. Each of these subscribes to
 * one model request through mRxManage and passes the reply to the view. Every reply except login
 * is split by rspCode into SUCCESS, NOT_LOGIN (sent to notLogin) and everything else, and request
 * errors go to the same failure callback as a bad code. onStart also listens for two named events
 * and forwards them to the view as doApplySuccess(true, ""). The mHasInit flag is used only by the
 * list request and limits the loading dialog to the first list load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditNewContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 描述:新信贷申请界面presenter
 */

public class CreditNewPresenter extends CreditNewContract.Presenter {
    /**
     * Flipped on the first list request and never reset. Pages after the first and later refreshes
     * load without a dialog.
     */
    private boolean mHasInit = false;

    /**
     * 注册RxBus
     */
    @Override
    public void onStart() {
        // The base start-up runs first. Then the two listeners are registered on mRxManage by
        // event name, and each handler runs for every matching event it receives.
        super.onStart();
        mRxManage.on("CREDIT_NEW_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Any payload triggers the callback. Passing true with an empty message sets these
                // event-driven calls apart from the direct operations below, which pass false and
                // a fixed result text.
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("CREDIT_NEW_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // Only a true payload triggers the callback; a false payload is ignored.
                if (event){
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取新信贷申请单列表
     *
     * @param conditionParam 搜索条件
     */
    @Override
    public void getCreditNewList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the model unchanged. This presenter holds no
        // page counter, so the caller decides which page to ask for.
        mRxManage.add(mModel.getCreditNewList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<CreditNew>(
                mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first call opens the dialog. For example, page 1 shows it and page 2
                // does not, yet stopLoading is called on every result.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CreditNew response) {
                DebugUtils.i("==新信贷申请列表=结果==" + response.getMsg());
                // On success the entity list goes to the view as received. A failing code shows
                // the generic empty string, not the server's msg, which is only logged above.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCreditNewList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showCreditNewError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showCreditNewError(message);
            }
        }));
    }

    /**
     * 获取单据提交部门
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(
                mContext, false) {

            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // The department lookup opens no dialog, so none of its branches call
                    // stopLoading.
                    mView.showSendDept(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    /**
     * 提交申请单
     *
     * @param workId         流程实例ID
     * @param workflowDefKey 流程定义Key
     * @param clsName        流程实体包名
     * @param billsRecieve   提交部门
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve is the chosen department and is passed straight to the model. The submit
        // dialog appears on every call.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果==" + response.getMsg());
                // On both success and failure codes the dialog is closed first. The view then gets
                // a fixed result text rather than the server's msg.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.doApplyFail("提交失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }


    /**
     * 取回
     *
     * @param workId         流程实例ID
     * @param workflowDefKey 流程定义Key
     * @param clsName        流程实体包名
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Follows the same flow as doLock. Only the model call, the dialog string and the result
        // texts differ.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.doApplyFail("取回失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    /**
     * 删除申请单
     *
     * @param workId 流程实例ID
     */
    @Override
    public void deleteApply(int workId) {
        // Deletion needs only the workflow instance id. The delete dialog is shown on every call
        // and closed on both success and failure codes.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.doApplyFail("删除失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    /**
     * 用户登录
     */
    @Override
    public void login(String username, String password) {
        // Login skips the NOT_LOGIN check. Any non-success code, including that one, shows the
        // server's msg as the login error.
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
                // The raw error message is written to the debug log and then shown as the login
                // tip.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

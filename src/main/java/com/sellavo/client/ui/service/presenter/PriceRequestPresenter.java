/*
 * Drives the special-price request screen: it loads a paged request list and the department list,
 * and submits, retrieves or deletes a request. Each action subscribes to an mModel call, hands the
 * subscription to mRxManage and routes the response code to mView. AppConstant.SUCCESS shows data
 * or a success text, AppConstant.NOT_LOGIN goes to notLogin, and any other code or a reported
 * error becomes an error message. onStart also listens for two named events so that changes
 * reported elsewhere reach the view, and mHasInit is the only state kept between calls.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PriceRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class PriceRequestPresenter extends PriceRequestContract.Presenter {
    /**
     * Set by the first getPriceRequest subscription and never cleared, so only the first list load
     * of this presenter instance shows the loading dialog; later page or refresh loads run without
     * it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // 接收特价申请单操作成功事件
        mRxManage.on("SPECIAL_REQUEST_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload is ignored: any post under this name calls doApplySuccess with true
                // and an empty text, unlike doLock, doRetrieval and deleteApply, which pass false
                // and a fixed text.
                mView.doApplySuccess(true, "");
            }
        });
        // 接收特价申请单申请人信息事件
        mRxManage.on("PRICE_REQUEST_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isOK) {
                // isOK is unboxed here, so the event must carry a non-null Boolean; a false value
                // is dropped without calling the view.
                if (isOK) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 根据指定关键字和每页数量、当前页码获取特价申请单列表
     *
     * @param conditionParam 关键字（编号或标题）
     * @param pageNo         当前页码
     * @param pageSize       每页数量
     */
    @Override
    public void getPriceRequest(String conditionParam, int pageNo, int pageSize) {
        // Results reach the view only through _onNext or _onError below; the subscription itself
        // is kept by mRxManage alongside the presenter's other calls.
        mRxManage.add(mModel.getPriceRequest(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<SpecialRequest>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: the first call with pageNo 1 finds mHasInit false, sets it and shows
                // the dialog; a later call with pageNo 2 finds it true and shows nothing.
                if (!mHasInit) { // 只有第一次才弹出转圈
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(SpecialRequest requestInfo) {
                DebugUtils.i("==特价申请单列表=结果==" + requestInfo.getMsg());
                // Only SUCCESS passes the entities on, and the list is not checked for emptiness
                // here, so an empty page is shown as an empty list.
                if (requestInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showPriceRequest(requestInfo.getEntities());
                } else if (requestInfo.getRspCode() == AppConstant.NOT_LOGIN) {
                    // This branch calls notLogin alone; stopLoading is not called on it.
                    mView.notLogin();
                } else {
                    // Any other response code shows the generic empty text from resources, not the
                    // server message that was logged above.
                    mView.stopLoading();
                    mView.showPriceRequestError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Failures reported by RxSubscriber arrive as a message string, which is shown as
                // is after the dialog is hidden.
                mView.stopLoading();
                mView.showPriceRequestError(message);
            }
        }));
    }

    /**
     * 获取单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // The department list shows no loading dialog, so none of its branches call stopLoading.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(dataItem.getEntities());
                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A failed code maps to the generic empty text, while a reported error below
                    // shows its own message.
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
     * 提交分公司申请
     *
     * @param workId         工作id
     * @param workflowDefKey 客户端标识
     * @param clsName        申请类型
     * @param billsRecieve   申请单ID
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Each submit shows the submitting dialog regardless of mHasInit.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // False with a fixed text marks the result of a direct user operation; the
                    // listeners in onStart use true with an empty text instead.
                    mView.doApplySuccess(false, "提交成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * 取回分公司申请
     *
     * @param workId         工作id
     * @param workflowDefKey 客户端标识
     * @param clsName        申请类型
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Handles the response the same way as doLock, with the retrieving dialog and retrieval
        // texts; no bill id is sent.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * 删除分公司申请
     *
     * @param billsRecieve 申请单ID
     */
    @Override
    public void deleteApply(int billsRecieve) {
        // Only the bill id is sent; the response handling matches doLock, with the deleting dialog
        // and deletion texts.
        mRxManage.add(mModel.deleteApply(billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     */
    @Override
    public void login(String account, String password) {
        // Login shows no dialog and has no NOT_LOGIN branch: any code other than SUCCESS shows the
        // server's own message instead of a fixed text.
        mRxManage.add(mModel.login(account, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                // Errors are logged and then shown through the same tip as a rejected login.
                mView.showLoginErrorTip(message);
            }
        }));
    }

}

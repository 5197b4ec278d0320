/*
 * Drives the price settlement screen: it loads a paged settlement list and the department list,
 * and submits, retrieves or deletes a settlement. Each method subscribes to the matching mModel
 * call, registers the subscription with mRxManage and maps the response code onto view calls.
 * SUCCESS shows data or a fixed success text, NOT_LOGIN calls notLogin, and anything else shows an
 * error text. Two named events registered in onStart let other screens make the view react.
 * mHasInit limits the loading dialog to the first list load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PriceSettle;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PriceSettleContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class PriceSettlePresenter extends PriceSettleContract.Presenter {
    /**
     * Flipped to true inside the first list subscription's onStart and never reset, so repeated
     * getPriceSettle calls for paging or refresh show no dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // 接收结算单操作成功事件
        mRxManage.on("SETTLE_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Ignores the payload; every SETTLE_OPERATE_SUCCESS post leads to doApplySuccess
                // with true and an empty text, the form kept apart from direct operations, which
                // pass false.
                mView.doApplySuccess(true, "");
            }
        });
        // 接收结算单申请人信息事件
        mRxManage.on("PRICE_SETTLE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isOK) {
                // The Boolean payload is unboxed, so a null would throw; only true reaches the
                // view.
                if (isOK) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 根据条件获取结算单列表
     *
     * @param conditionParam 条件
     * @param pageNo         当前页码
     * @param pageSize       每页数量
     */
    @Override
    public void getPriceSettle(String conditionParam, int pageNo, int pageSize) {
        // The condition, page number and page size go to the model unchanged; no range check is
        // made here.
        mRxManage.add(mModel.getPriceSettle(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<PriceSettle>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: the first request (pageNo 1) shows the loading text and sets the flag;
                // a second request for pageNo 2 skips the dialog.
                if (!mHasInit) {
                    // 只有第一次加载才弹出转圈
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(PriceSettle priceSettle) {
                DebugUtils.i("==特价结算单列表=结果==" + priceSettle.getMsg());
                // On SUCCESS the entities go to showPriceSettleList as returned, with no emptiness
                // check.
                if (priceSettle.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showPriceSettleList(priceSettle.getEntities());
                } else if (priceSettle.getRspCode() == AppConstant.NOT_LOGIN) {
                    // stopLoading is not called before notLogin on this branch.
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // Other codes show the resource empty text, not the message in the response.
                    mView.showPriceSettleError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Hides the dialog first, then shows the error string supplied by RxSubscriber.
                mView.stopLoading();
                mView.showPriceSettleError(message);
            }
        }));
    }

    /**
     * 获取单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // No dialog is shown for the department list, so neither outcome calls stopLoading.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                    // The entities are passed to showSendDept as returned by the model.
                    mView.showSendDept(dataItem.getEntities());
                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * 提交分公司申请
     *
     * @param workId         工作id
     * @param workflowDefKey 客户端标识
     * @param clsName        申请类型
     * @param billsRecieve   申请单ID
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Always shows the submitting dialog, independent of mHasInit.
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
                    // A direct operation reports false plus a fixed text, separating it from the
                    // event-driven success calls in onStart.
                    mView.doApplySuccess(false, "提交成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A rejected code reports a fixed failure text; a reported error below passes
                    // its own message instead.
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
        // Same three-way response handling as doLock, with the retrieving dialog and retrieval
        // texts and no bill id.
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
        // Needs only the bill id; the outcome handling mirrors doLock with the deleting dialog and
        // deletion texts.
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
        // No dialog and no NOT_LOGIN branch: SUCCESS hands the LoginInfo to the view, and every
        // other code shows the server's message.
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
                // The error is logged before being shown through the same tip used for a rejected
                // login.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Drives the debt confirmation screen. It fetches the paged confirmation list and the department
 * list, sends lock, retrieval and delete actions, and runs a login, each through the contract
 * model. Every request's subscription is handed to mRxManage, and the reply goes to a view
 * callback chosen by its response code. Events registered in onStart let outside senders make the
 * view refresh through the same doApplySuccess callback that the actions use. mHasInit limits the
 * loading dialog to the first list fetch. Each action request shows its own dialog on every call.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtConfirmContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * mModel and mView come from the contract base presenter and are cast to the contract's Model and
 * View types wherever a screen-specific call such as getDebtConfirm or showDebtConfirmList is
 * needed.
 */
public class DebtConfirmPresenter extends DebtConfirmContract.Presenter {

    /**
     * Set by the first getDebtConfirm subscription and never cleared, so later page loads and
     * refreshes fetch without a loading dialog for as long as this presenter lives.
     */
    private boolean mHasInit = false;

    public DebtConfirmPresenter() {

    }

    @Override
    public void onStart() {
        // The base start runs before the listeners are registered, so the presenter's own setup
        // comes first.
        super.onStart();
        // Any payload on this event, including null, makes the view treat it as a successful
        // operation. The true flag and empty message differ from the false flag and fixed text
        // that the action requests pass.
        mRxManage.on("DEBT_CONF_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("DEBT_CONF_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Only a true payload triggers the refresh. A false payload is ignored, and a null
                // one would fail when it is unboxed here.
                if (aBoolean) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取 债务确认单 列表
     *
     * @param conditionParam
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getDebtConfirm(String conditionParam, int pageNo, int pageSize) {
        // The subscriber is built with mContext and false. Its _onNext and _onError hooks below
        // receive the parsed reply or an error message string.
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).getDebtConfirm(conditionParam, pageNo, pageSize)
                        .subscribe(new RxSubscriber<DebtConfirm>(mContext, false) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // On the first call only, mHasInit is flipped and the loading text
                                // is shown. On a second call, for example page 2, the flag is
                                // already true, so the list updates silently.
                                if (!mHasInit) {
                                    mHasInit = true;
                                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                                }
                            }

                            @Override
                            protected void _onNext(DebtConfirm debtConfirm) {
                                DebugUtils.i("==订单列表=结果==" + debtConfirm.getMsg());
                                // Replies are handled in three ways. SUCCESS closes the dialog and
                                // shows the entities. NOT_LOGIN goes to notLogin. Any other code
                                // closes the dialog and shows a fixed empty-list string.
                                if (debtConfirm.getRspCode() == AppConstant.SUCCESS) {
                                    mView.stopLoading();
                                    ((DebtConfirmContract.View) mView).showDebtConfirmList(debtConfirm.getEntities());
                                } else if (debtConfirm.getRspCode() == AppConstant.NOT_LOGIN) {
                                    mView.notLogin();
                                } else {
                                    mView.stopLoading();
                                    // For an unrecognised code, the reply's own message is only
                                    // logged above and never shown, so the user sees the generic
                                    // empty text instead of the server's wording.
                                    mView.showDebtConfirmError(MyApp.getAppContext().getString(R.string.empty));
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // Request failures close the dialog and pass the subscriber's
                                // message to the same list error callback, so the view shows one
                                // error state for both failures and bad codes.
                                mView.stopLoading();
                                mView.showDebtConfirmError(message);
                            }
                        })
        );
    }

    /**
     * 获取 单据提交部门 列表
     */
    @Override
    public void getSendDept() {
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).getSendDept()
                        .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                            @Override
                            protected void _onNext(DataItem dataItem) {
                                DebugUtils.i("==获取单据提交部门列表=结果==" + dataItem.getMsg());
                                // The dispatch matches the list fetch: entities on SUCCESS,
                                // notLogin on NOT_LOGIN, and the empty string resource for any
                                // other code.
                                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                                    ((DebtConfirmContract.View) mView).showSendDept(dataItem.getEntities());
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
                        })
        );
    }

    /**
     * 提交申请
     *
     * @param workId          订单id
     * @param workflowDefKey  流程人类
     * @param clsName         类名
     * @param billsRecieve    业务类型
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).doLock(workId, workflowDefKey, clsName, billsRecieve)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                            @Override
                            public void onStart() {
                                // Unlike the list fetch, there is no first-call guard, so every
                                // submit shows the submitting dialog.
                                super.onStart();
                                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                            }

                            @Override
                            protected void _onNext(SuccessMsg successMsg) {
                                DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                                // On SUCCESS the view gets false plus a fixed text literal. On
                                // failure it gets a fixed text literal or the subscriber's error
                                // message.
                                if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                                    mView.stopLoading();
                                    mView.doApplySuccess(false, "提交成功");
                                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
                                    // NOT_LOGIN goes to notLogin without a stopLoading call here.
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
                        })
        );
    }

    /**
     * 申请取回
     *
     * @param workId         订单id
     * @param workflowDefKey 流程人类
     * @param clsName        类名
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).doRetrieval(workId, workflowDefKey, clsName)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Follows doLock exactly, but with the retrieving dialog text and
                                // its own fixed success and failure literals.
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
                        })
        );
    }

    /**
     * 删除
     *
     * @param workId
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).deleteApply(workId)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Delete sends only the work id and uses the deleting dialog text.
                                // The outcome handling matches doLock and doRetrieval.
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
                        })
        );
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        // No loading dialog is shown for login, and the reply is split two ways instead of three.
        mRxManage.add(
                ((DebtConfirmContract.Model) mModel).login(username, password)
                        .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                            @Override
                            protected void _onNext(LoginInfo loginInfo) {
                                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                                // Only SUCCESS passes the whole LoginInfo to the view. Every other
                                // code, NOT_LOGIN included, shows the server's message as the
                                // login error.
                                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                                    mView.loginSuccess(loginInfo);
                                } else {
                                    mView.showLoginErrorTip(loginInfo.getMsg());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // The failure is logged before the view shows it, and the same
                                // text reaches both.
                                DebugUtils.i("===登录出错==" + message);
                                mView.showLoginErrorTip(message);
                            }
                        })
        );
    }

}

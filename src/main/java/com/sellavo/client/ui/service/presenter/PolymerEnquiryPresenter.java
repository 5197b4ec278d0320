/*
 * Presenter for a polymer-material enquiry screen that turns model calls into view callbacks. Each
 * request method subscribes to an observable from mModel, registers the subscription with
 * mRxManage, and branches on the response code: SUCCESS goes to a success callback, NOT_LOGIN to
 * notLogin, and any other code to an error callback, while transport errors arrive in _onError as
 * a message string. onStart adds two event listeners, and each can call doApplySuccess(true, "").
 * The mHasInit field is shared across list requests, so only the first list fetch shows a loading
 * dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PolymerEnquiry;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PolymerEnquiryContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * <p>
 * 高分子材料询价 业务功能 P层
 */
public class PolymerEnquiryPresenter extends PolymerEnquiryContract.Presenter {

    /**
     * Set to true when the first list subscription starts and never reset in this class, so later
     * page loads or refreshes run without a loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // 申请成功操作
        mRxManage.on("POLYMER_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                // The event payload is ignored. This path passes true with an empty message, while
                // submit, retrieve and delete pass false with a fixed text.
                mView.doApplySuccess(true, "");
            }
        });

        // 获取登录人信息提示
        mRxManage.on("POLYMER_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isEmployee) {
                // The view is notified only when the payload is true; a false payload does
                // nothing.
                if (isEmployee) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取高分子列表
     */
    @Override
    public void getPolymerList(String conditionParam, int page, int pageSize) {
        // The filter and paging values are forwarded unchanged, so the caller decides which page
        // to ask for and how large it is.
        mRxManage.add(mModel.getPolymerList(conditionParam, page, pageSize)
                .subscribe(new RxSubscriber<PolymerEnquiry>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // The check runs in the subscriber's onStart, before any result arrives,
                        // so the dialog appears at most once over the presenter's life.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(PolymerEnquiry response) {
                        DebugUtils.i("==高分子材料询价单列表=结果==" + response.getMsg());
                        // On success the loading indicator is stopped before the entities are
                        // handed to the view.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showPolymerList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // This branch calls notLogin without stopLoading, so any loading
                            // indicator shown for this request is left to the view.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Any code other than SUCCESS or NOT_LOGIN shows the generic
                            // empty-text resource, and the server's message is only logged.
                            mView.showPolymerError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or parsing failures also stop the indicator, then pass the
                        // subscriber's message text to the view.
                        mView.stopLoading();
                        mView.showPolymerError(message);
                    }
                }));
    }

    /**
     * 获取单据提交部门
     */
    @Override
    public void getSendDept() {
        // No onStart override here, so fetching departments never shows a loading indicator.
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Non-success codes, other than NOT_LOGIN, report the generic
                            // empty-text resource rather than the server message.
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
     * 提交单据
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // All four arguments go straight to the model. A submit dialog is shown on every call,
        // unlike the list fetch, which shows one only the first time.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // false marks a user-triggered action, and the fixed text is the
                            // message the view receives.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected submit gives the fixed failure text, while _onError
                            // passes the subscriber's own message instead.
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
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Follows the same flow as doLock, with retrieval texts and without the receive argument.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                            // On success the view gets false and the fixed retrieval text,
                            // matching the submit and delete paths.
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
     * 删除
     */
    @Override
    public void deleteApply(int workId) {
        // Deletion needs only the work id and follows the same dialog, success and failure flow as
        // submit and retrieve.
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                            // On success the view gets false and the fixed deletion text.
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
     * 重新登录
     */
    @Override
    public void login(String username, String password) {
        // Login has no NOT_LOGIN branch and no loading dialog, so every code except SUCCESS is
        // shown to the user as the server's own message.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The whole LoginInfo response is passed to the view on success.
                            mView.loginSuccess(response);
                        } else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message is logged before it is shown, so failed logins leave a trace
                        // in the debug log.
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

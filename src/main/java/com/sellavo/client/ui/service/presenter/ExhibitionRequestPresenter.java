/*
 * Drives an exhibition-request screen by turning model calls into view callbacks. Each public
 * method subscribes to an observable from mModel with an RxSubscriber and adds the subscription to
 * mRxManage. Each reply is routed by its response code: SUCCESS, NOT_LOGIN (sent to notLogin), or
 * any other code. The list, department and login methods fill view data. Submit, retrieve and
 * delete report through doApplySuccess(false, text) or doApplyFail. Two bus events registered in
 * onStart call doApplySuccess(true, "") instead, and the mHasInit flag is shared by every list
 * request this presenter makes.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ExhibitionRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ExhibitionRequestPresenter extends ExhibitionRequestContract.Presenter {

    /**
     * Set by the first list request's onStart and never reset in this class, so only the first
     * getExhibitionList call in the presenter's lifetime shows the loading dialog; later pages and
     * refreshes load without it.
     */
    private boolean mHasInit = false; //是否初始化过了

    @Override
    public void onStart() {
        super.onStart();
        //操作成功后刷新
        mRxManage.on("EXHIBITION_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object item) {
                mView.doApplySuccess(true, "");
            }
        });
        //为 true 时刷新
        mRxManage.on("EXHIBITION_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isResume) {
                if (isResume) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取推介会申请列表，首次加载时显示加载框
     *
     * @param conditionParam 查询条件
     * @param pageNo         页码
     * @param pageSize       每页条数
     */
    @Override
    public void getExhibitionList(String conditionParam, int pageNo, int pageSize) {
        // Passing false as the second RxSubscriber argument is done for every request in this
        // class, and registering with mRxManage ties the subscription to the presenter's managed
        // subscriptions.
        mRxManage.add(mModel.getExhibitionList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<ExhibitionRequest>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is flipped before showLoading, so a second request started while the
                // first is still loading does not open another dialog.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ExhibitionRequest response) {
                DebugUtils.i("==推介会申请列表=结果==" + response.getMsg());
                // For any other code, the view gets the R.string.empty text rather than the
                // server's message; that message is written only to the debug log above.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showExhibitionList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showExhibitionError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport or parsing failures end here with a message string, so the dialog is
                // closed before the error is shown.
                mView.stopLoading();
                mView.showExhibitionError(message);
            }
        }));
    }

    /**
     * 获取单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // Unlike the other requests, no loading dialog is shown, so neither branch calls
        // stopLoading.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A non-success code shows the R.string.empty text; the server's message goes
                    // only to the log.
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
     * 提交申请
     *
     * @param workId         申请ID
     * @param workflowDefKey 流程定义键
     * @param clsName        实体类名
     * @param billsRecieve   单据接收方
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // The submit dialog opens on every call, with no mHasInit check, so every reply path
        // except NOT_LOGIN closes it before reporting.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                    // The view gets a fixed success text, not response.getMsg(), so the server's
                    // wording is seen only in the debug log.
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
     * 取回申请
     *
     * @param workId         申请ID
     * @param workflowDefKey 流程定义键
     * @param clsName        实体类名
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // This follows the same pattern as doLock with the retrieving dialog text: open the dialog
        // in onStart, then close it and report a fixed success or failure text.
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
                    // false with a message marks a result of a direct operation, unlike the bus
                    // events in onStart, which pass true and an empty string.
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
     * 删除申请
     *
     * @param workId 申请ID
     */
    @Override
    public void deleteApply(int workId) {
        // Only the request ID is sent, and the deleting dialog opens on each call just as for
        // submit and retrieve.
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
                    // Any code other than SUCCESS and NOT_LOGIN gives the fixed failure text,
                    // whatever message the server sent.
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

    @Override
    public void login(String username, String password) {
        // Login shows no dialog and has no NOT_LOGIN branch. Any non-success code passes the
        // server's own message to showLoginErrorTip, unlike the other requests, which replace it
        // with fixed text.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
                        // Errors are logged before the tip is shown, so both server-side failures
                        // and call failures reach the same view method.
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}

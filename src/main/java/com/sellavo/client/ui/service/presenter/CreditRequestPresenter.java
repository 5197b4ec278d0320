/*
 * Drives the credit application list screen. It pages applications, loads the departments a bill
 * may be sent to, and submits, retrieves or deletes an application. Each operation subscribes to
 * one model request held by mRxManage and sorts the reply by rspCode: SUCCESS updates the view,
 * NOT_LOGIN calls notLogin, and other codes or request errors call the operation's failure
 * callback. In onStart the presenter also subscribes to two named events, and each one can end in
 * doApplySuccess(true, ""). mHasInit is kept across calls so that only the first list request
 * shows the loading dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 描述:信贷申请界面presenter
 */

public class CreditRequestPresenter extends CreditRequestContract.Presenter {
    /**
     * Starts false and becomes true on the first getCreditList call, and nothing sets it back.
     * Every later list request loads silently.
     */
    private boolean mHasInit = false;

    /**
     * 注册RxBus
     */
    @Override
    public void onStart() {
        // super.onStart runs before the listeners are added. The listeners are keyed by the
        // strings given here, so only events posted under exactly these names reach them.
        super.onStart();
        mRxManage.on("CREDIT_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                // The payload is ignored. Any event under this name reaches the view as
                // doApplySuccess(true, ""), unlike the false-with-message form used by the
                // operations below.
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("PROVINCE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // The event carries a Boolean. Only true is forwarded to the view, and false does
                // nothing.
                if (event){
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取信贷申请单列表
     *
     * @param conditionParam 搜索条件
     */
    @Override
    public void getCreditList(String conditionParam, int pageNo, int pageSize) {
        // The search condition and paging values are forwarded unchanged. The model call receives
        // whatever page the caller passes.
        mRxManage.add(mModel.getCreditList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<CreditRequest>(
                mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is tested and set in onStart, before any reply arrives. Two list calls
                // in a row therefore show the dialog once, not twice.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CreditRequest response) {
                DebugUtils.i("==信贷申请列表=结果==" + response.getMsg());
                // Success closes the dialog and passes the entity list along. Codes other than
                // SUCCESS and NOT_LOGIN show the generic empty string, and the server's msg is
                // only logged.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCreditList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showCreditError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showCreditError(message);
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
                // No loading dialog is involved. A success fills the department choices, and a
                // failure shows the generic empty string through showSendDeptError.
                if (response.getRspCode() == AppConstant.SUCCESS) {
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
        // The chosen department billsRecieve travels with the workflow id, definition key and
        // class name to the model. The submit dialog opens on every call.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果==" + response.getMsg());
                // For success and failure codes the dialog is closed before the result is
                // reported. The view receives fixed texts rather than the server's msg.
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
        // Same pattern as doLock. Only the model call, the dialog text and the result texts
        // differ.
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
        // Only the workflow instance id is sent. The delete dialog appears each time and is closed
        // for success, failure codes and errors.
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
    // Login shows no dialog and has no NOT_LOGIN branch. Any non-success code shows
    // response.getMsg(), and request errors are logged first and then shown.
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
            DebugUtils.i("===登录出错==" + message);
            mView.showLoginErrorTip(message);
        }
    }));
}

}

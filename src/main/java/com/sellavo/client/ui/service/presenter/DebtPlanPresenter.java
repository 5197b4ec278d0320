/*
 * Drives the debt plan list screen: it loads pages of plans and the departments a bill can be sent
 * to, runs the lock, retrieval and delete actions, and repeats a login. onStart subscribes to two
 * event-bus tags through mRxManage, so results posted under those tags reach the view as
 * doApplySuccess(true, ""). Each request pairs a model observable with an RxSubscriber whose
 * _onNext branches on the response code into success, notLogin or an error callback, and whose
 * _onError forwards the failure text. The three actions share one shape: a dialog opened in
 * onStart, closed with stopLoading in the success and failure branches, followed by
 * doApplySuccess(false, text) or doApplyFail.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtPlanContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class DebtPlanPresenter extends DebtPlanContract.Presenter {

    /**
     * Lets only the first list request of this presenter show the loading dialog; it is never
     * reset, so later pages and repeated requests load without a dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //注册rxbus
        mRxManage.on("DEBT_PLAN_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                mView.doApplySuccess(true,"");
            }
        });
        mRxManage.on("DEBT_PLAN_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isChange) {
                // Only a true payload reaches the view; a false one is dropped.
                if (isChange){
                    mView.doApplySuccess(true,"");
                }
            }
        });
    }

    @Override
    public void getDebtPlanList(String conditionParam, int pageNo, int pageSize) {
        // pageNo and pageSize go to the model unchanged; this presenter keeps no paging state of
        // its own.
        mRxManage.add(mModel.getDebtPlanList(conditionParam,pageNo,pageSize).subscribe(new RxSubscriber<DebtPlan>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(DebtPlan response) {
                DebugUtils.i("==预订单列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // The entity list is passed as it comes, so an empty or null page reaches
                    // showDebtPlanList and the view decides what it means.
                    mView.showDebtPlanList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A non-success code shows the generic empty text; the server's message is
                    // only logged above.
                    mView.showDebtPlanError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDebtPlanError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    // The department list is passed on without a null or empty check.
                    mView.showSendDept(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve goes to the model unchanged, together with the work id, workflow key and
        // class name.
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // The view gets a fixed text; the server's message is only logged.
                    mView.doApplySuccess(false,"提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same flow as lock, with the retrieval dialog text and its own fixed success and failure
        // texts.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void deleteApply(int workId) {
        // Delete needs only the work id, unlike lock and retrieval.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"删除成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                // Login has no NOT_LOGIN branch: any other code shows the server's message through
                // showLoginErrorTip.
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

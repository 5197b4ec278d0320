/*
 * Presenter for the list of contract review and assessment applications. It loads pages of
 * applications, fetches submission departments, runs submit, retrieve and delete requests, and
 * logs in. Each of these is one model request whose subscription is added to mRxManage. Reply
 * handlers use the same three-way code check as ContractAddPresenter, except login, which has no
 * NOT_LOGIN branch. onStart listens on two event topics so that matching events give the view
 * doApplySuccess(true, "").
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContractAssessContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * function:项目合同会审及评估申请
 */
public class ContractAssessPresenter extends ContractAssessContract.Presenter {

    /**
     * Limits the loading dialog to the first getContractAssess request. Later pages and refreshes
     * load without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Any payload, null included, triggers doApplySuccess with true and an empty message. The
        // payload itself is never read.
        mRxManage.on("CONTRACT_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true, "");
            }
        });
        // This is the counterpart of the handler in ContractAddPresenter; here only true is acted
        // on. The test unboxes the Boolean, so the payload must not be null.
        mRxManage.on("CONTRACT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean resultCount) {
                if (resultCount)
                    mView.doApplySuccess(true, "");
            }
        });
    }

    @Override
    public void getContractAssess(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the model unchanged. Each page's entities are
        // passed to showContractAssess as received, with no merging of earlier pages here.
        mRxManage.add(mModel.getContractAssess(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<ContractAssess>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: loading page 1 shows R.string.loading and sets mHasInit. Requesting
                // page 2 afterwards skips the dialog, yet stopLoading is still called when the
                // request completes.
                if (!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ContractAssess Assess) {
                DebugUtils.i("==项目合同会审及评估申请列表=结果==" + Assess.getMsg());
                // The NOT_LOGIN branch calls only notLogin. The success and failure branches call
                // stopLoading first.
                if (Assess.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showContractAssess(Assess.getEntities());
                }
                else if(Assess.getRspCode()==AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else {
                    mView.stopLoading();
                    mView.showContractAssessError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showContractAssessError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // Handled the same way as in ContractAddPresenter: no dialog, and a failure code shows the
        // R.string.empty text.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>
                (mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS)
                    mView.showSendDept(dataItem.getEntities());
                else if(dataItem.getRspCode()==AppConstant.NOT_LOGIN)
                    mView.notLogin();
                else
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submit, retrieve and delete each show a dialog in onStart. On a reply they call
        // doApplySuccess(false, ...) or doApplyFail with fixed text, while a stream error passes
        // its own message.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "提交成功");
                }else if(successMsg.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
        // Same pattern as doLock, using the retrieving dialog and the retrieval messages.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                }
                else if(successMsg.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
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
        // Deletes by workId alone, following the doLock pattern with the deletion messages.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>
                (mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果==" + successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                }
                else if(successMsg.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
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
        // Any code other than SUCCESS, NOT_LOGIN included, shows the server's message through
        // showLoginErrorTip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>
                (mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS)
                    mView.loginSuccess(loginInfo);
                else
                    mView.showLoginErrorTip(loginInfo.getMsg());
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }

}

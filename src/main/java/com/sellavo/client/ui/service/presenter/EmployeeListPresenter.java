/*
 * Loads the candidate handlers for a document and submits a lock-assist request, passing each
 * outcome to the view. Both request methods subscribe to a model observable, hand the subscription
 * to mRxManage, and split the response code into success, notLogin or failure callbacks. Login
 * reports through loginSuccess or showLoginErrorTip.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Employee;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.EmployeeListContract;
import com.sellavo.client.utils.DebugUtils;

public class EmployeeListPresenter extends EmployeeListContract.Presenter {
    // the loading dialog is only shown for the first list request
    private boolean mHasInit = false;

    @Override
    public void getEmployeeList(int bizId, String tabKey, String wftAssigneeCountyId, String wftAssigneeName) {
        // All four filter arguments go to the model unchanged. Because mHasInit is checked in
        // onStart, only the first list request of this presenter's life shows the loading dialog.
        mRxManage.add(mModel.getEmployeeList(bizId,tabKey,wftAssigneeCountyId,wftAssigneeName)
                .subscribe(new RxSubscriber<Employee>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(Employee employee) {
                        DebugUtils.i("==单据处理人列表=结果=="+employee.getMsg());
                        // On success the entities go straight to showEmployeeList with no null or
                        // emptiness check, so an empty list is shown as a normal result, not as an
                        // error.
                        if (employee.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showEmployeeList(employee.getEntities());
                        }else if (employee.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showEmployeeError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showEmployeeError(message);
                    }
                }));
    }

    @Override
    public void doLockAssist(int bizId, String tabKey, int wftLockAsstId, String wftAssigneeLockId, String processComment) {
        // All five arguments, including the free-text processComment, are forwarded to the model
        // as given.
        mRxManage.add(mModel
                .doLockAssist(bizId,tabKey,wftLockAsstId,wftAssigneeLockId,processComment)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // This subscriber does not consult mHasInit, so the submit dialog appears
                        // on every call.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg successMsg) {
                        DebugUtils.i("==提交申请=结果=="+successMsg.getMsg());
                        if (successMsg.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The server message is only logged: the view gets fixed success and
                            // failure texts, while _onError passes along its own message.
                            mView.doApplySuccess("提交成功");
                        }else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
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
    public void login(String username, String password) {
        // Login shows no dialog: a SUCCESS code passes the full LoginInfo on, and any other code
        // shows the server's message text.
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                        if (loginInfo.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(loginInfo);
                        }else {
                            mView.showLoginErrorTip(loginInfo.getMsg());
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

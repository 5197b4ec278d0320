/*
 * Drives the service-complaint screen by subscribing to calls on mModel, registering each
 * subscription with mRxManage, and routing every response to mView by its response code.
 * AppConstant.SUCCESS feeds data or a success message to the view, AppConstant.NOT_LOGIN hands off
 * to mView.notLogin(), and any other code or a stream error goes to the matching error method.
 * onStart also listens for two named events, so operations finished elsewhere reach the view
 * through the same doApplySuccess call. A loading dialog opened when a subscriber starts is closed
 * by stopLoading in the success, other-code and error branches.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceComplainContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ServiceComplainPresenter extends ServiceComplainContract.Presenter{
    /**
     * Set when the first complaint-list request starts and never cleared here, so only that first
     * request opens the loading dialog; later pages or refreshes on this presenter load without
     * it.
     */
    private boolean mHasInit = false;
    @Override
    public void onStart() {
        super.onStart();
        // Any object posted under this event name counts as a finished operation: the payload is
        // ignored, and the view gets true with an empty message, while the direct operations below
        // pass false and a fixed text.
        mRxManage.on("SERVICE_COMP_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true,"");
            }
        });
        mRxManage.on("SERVICE_COMP_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                // Only a true payload is forwarded; posting false under this name leaves the view
                // untouched.
                if(flag){
                    mView.doApplySuccess(true,"");
                }
            }
        });
    }

    /**
     * Fetches one page of complaints matching conditionParam, passing pageNo and pageSize to the
     * model unchanged.
     */
    @Override
    public void getComplainList(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(mModel.getComplainList(conditionParam,pageNo,pageSize).subscribe(new RxSubscriber<ComplainRequest>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // For example, the first call for page 1 shows the loading text and sets mHasInit,
                // and a later call for page 2 starts with no dialog; _onNext and _onError still
                // call stopLoading, so the view gets stopLoading without a matching showLoading.
                if(!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }


            @Override
            protected void _onNext(ComplainRequest complainRequest) {
                DebugUtils.i("==服务投诉列表=结果=="+complainRequest.getMsg());
                if(complainRequest.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showComplainList(complainRequest.getEntities());
                }else if(complainRequest.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showComplainError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showComplainError(message);
            }
        }));
    }

    /**
     * Loads the list of departments a document can be sent to; no loading dialog is opened, so
     * results and errors go straight to showSendDept or showSendDeptError.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {

            @Override
            protected void _onNext(DataItem dataItemRequest) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+dataItemRequest.getMsg());
                if(dataItemRequest.getRspCode() == AppConstant.SUCCESS){
                    mView.showSendDept(dataItemRequest.getEntities());
                }else if(dataItemRequest.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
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
     * Sends workId, the workflow key, the class name and billsRecieve to the model's doLock call.
     * The view sees a submitting dialog until the response arrives, then doApplySuccess(false,
     * ...) with a fixed text, doApplyFail with a fixed text, or doApplyFail with the stream's
     * error message.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"提交成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Asks the model to retrieve the work item; it follows the same dialog and branch order as
     * doLock, with retrieving texts in place of submitting ones.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Deletes the application with this workId, using the same success, not-logged-in and failure
     * branches as doLock, with a deleting dialog.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"删除成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Logs in with the given credentials and opens no loading dialog. Unlike the other requests
     * there is no not-logged-in branch, so any non-success code shows the server's own msg through
     * showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                if(loginInfo.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(loginInfo);
                }else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // A stream error reaches the same tip as a rejected login, carrying the error text
                // in place of the server msg.
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }

}

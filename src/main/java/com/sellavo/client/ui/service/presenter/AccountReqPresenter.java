/*
 * Drives the list of key-project dedicated account applications. It loads pages of applications
 * and the departments a bill can be sent to, and it submits, retrieves or deletes a single item.
 * Each of these is one request through mModel, and each subscription is kept in mRxManage.
 * Responses follow one pattern: SUCCESS passes data or a success text to mView, NOT_LOGIN calls
 * mView.notLogin, and any other code or a transport error reports failure. onStart also listens
 * for two named events, so operations finished elsewhere reach mView.doApplySuccess too. The
 * mHasInit flag is shared by all getAccountList calls and limits the loading dialog to the first
 * one.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AccountReqContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 描述：重点项目专用账号申请
 */

public class AccountReqPresenter extends AccountReqContract.Presenter{

    private boolean mHasInit = false;

    /**
     * Registers the event handlers when the presenter starts. super.onStart is called first so
     * that base-class setup is not skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Any payload on this event counts as success: the object is ignored, and success is
        // reported with true and an empty message.
        mRxManage.on("ACCOUNT_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.doApplySuccess(true, "");
            }
        });

        // This event carries a Boolean. A value of true is reported as success; false is ignored
        // and produces no view call.
        mRxManage.on("ACCOUNT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean data) {
                if (data){
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * Loads one page of applications filtered by conditionParam. pageNo and pageSize go to the
     * model unchanged, so paging is controlled by the caller.
     */
    @Override
    public void getAccountList(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(mModel.getAccountList(conditionParam, pageNo, pageSize)
                .subscribe(new RxSubscriber<OpenAccount>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first page load on this presenter shows the dialog. Refreshes
                        // and later pages load without it, because mHasInit is never reset.
                        if (!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(OpenAccount response) {
                        DebugUtils.i("==重点项目专用账号列表=结果=="+response.getMsg());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The page's entities are handed over as received; an empty list is
                            // not treated as an error here.
                            mView.showAccountList(response.getEntities());
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // Codes other than SUCCESS and NOT_LOGIN show the generic empty text,
                            // so a server-side failure and an empty result share the same text.
                            mView.showAccountError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showAccountError(message);
                    }
                })
        );
    }

    /**
     * Fetches the departments a bill can be submitted to. The request is independent of the list
     * request, and this subscriber adds no loading call of its own.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.showSendDept(response.getEntities());
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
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
     * Submits the work item. billsRecieve is forwarded to the model unchanged, together with the
     * workflow key and class name.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The submit dialog is shown on every call, regardless of mHasInit.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果=="+response.getMsg());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Submit, retrieve and delete all report success with
                            // doApplySuccess(false, fixed text), while the event handlers in
                            // onStart use true and an empty text.
                            mView.doApplySuccess(false, "提交成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            // The dialog opened in onStart is not closed on this path; notLogin is
                            // the only view call.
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
                })
        );
    }

    /**
     * Follows the same flow as doLock, minus billsRecieve: show the retrieving dialog, then report
     * success, notLogin or failure.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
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
                            mView.doApplySuccess(false, "取回成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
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
                })
        );
    }

    /**
     * Deletes the application with the given workId. Only the id is sent, and the outcome reaches
     * the view the same way as a submit or a retrieval.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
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
                            mView.doApplySuccess(false, "删除成功");
                        }else if (response.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // This fixed failure text replaces any message the server sent with
                            // the response.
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
     * There is no NOT_LOGIN case for login. Every non-success code shows response.getMsg, and
     * transport errors show their own message, both through showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());

                        if (response.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

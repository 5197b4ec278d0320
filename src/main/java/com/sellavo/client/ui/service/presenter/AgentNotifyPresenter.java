/*
 * Presenter for the new agent notice letter screen: it loads a paged list of notices and the list
 * of departments a document can be submitted to, and it runs lock (submit), retrieval and delete
 * actions on a work item, plus a login call. Each method subscribes to an observable from mModel,
 * adds that subscription to mRxManage, and in _onNext branches on the response code. SUCCESS goes
 * to the matching view callback, NOT_LOGIN goes to mView.notLogin(), and anything else goes to an
 * error callback. The only state shared between calls is mHasInit, which is read only by the list
 * request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AgentNotifyContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：新代理商告知函
 */
public class AgentNotifyPresenter extends AgentNotifyContract.Presenter {
    /**
     * Belongs to this presenter instance and never goes back to false, so only the first list
     * request in the presenter's life shows the loading dialog, while later refreshes and page
     * loads run quietly.
     */
    private boolean mHasInit = false;//避免静默刷新时重复调用showLoading()

    @Override
    public void getAgentNotifyList(String conditionParam, int pageNo, int pageSize) {
        // The query text, page number and page size go to the model unchanged. The subscription is
        // put into mRxManage rather than kept in a field.
        mRxManage.add(mModel.getAgentNotifyList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<AgentNotify>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // For example, the first call for page 1 sets the flag and shows R.string.loading,
                // and a later call for page 2 skips this block, so no dialog appears.
                if (!mHasInit) {//只在首次请求时显示加载框
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(AgentNotify response) {
                DebugUtils.i("==新代理商告知函列表=结果=="+response.getMsg());
                // Three outcomes: SUCCESS shows the entities, NOT_LOGIN hands off to the view's
                // login handling, and every other code counts as a failure.
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    // stopLoading is called on every success, including silent refreshes where no
                    // dialog was shown.
                    mView.stopLoading();
                    ((AgentNotifyContract.View)mView).showAgentNotifyList(response.getEntities());
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    // This branch leaves the loading indicator as it is and calls only notLogin.
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // On a non-success code the server's message is only logged above, and the
                    // view gets the R.string.empty text instead.
                    mView.showAgentNotifyError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // A transport-level failure passes the subscriber's message straight to the view.
                mView.stopLoading();
                mView.showAgentNotifyError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // There is no onStart override here, so fetching departments shows no loading dialog.
        // Results and failures go only to the department callbacks.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    ((AgentNotifyContract.View)mView).showSendDept(response.getEntities());
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    // As with the list, a non-success code falls back to the R.string.empty text
                    // rather than the server message.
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
    public void doLock(int workId,String workflowDefKey, String clsName, int billsRecieve) {
        // The lock request receives the work id, workflow key, class name and bills-receive value
        // unchanged.
        mRxManage.add(mModel.doLock(workId, workflowDefKey,clsName,billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the list request, this dialog is shown on every call, with no first-call
                // guard.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    // The false flag is passed unchanged. Retrieval and delete pass the same
                    // value, so the view tells them apart only by the message text.
                    mView.doApplySuccess(false,"提交成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // Failure shows a fixed text and ignores response.getMsg().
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
        // Same flow as doLock, but with the retrieving dialog text and the retrieval success and
        // failure texts.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
        // Only the work id is sent. The flow otherwise mirrors doLock, with the deleting dialog
        // text.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"删除成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
        // Login shows no dialog and has no NOT_LOGIN branch, so any code other than SUCCESS is
        // treated as a login error.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.loginSuccess(response);
                } else{
                    // Unlike the other calls, a failed login shows the server's own message to the
                    // user.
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

/*
 * Backs a list of order confirmations whose workflow has finished. It loads pages of them by a
 * filter string, loads the departments that submitted bills, and runs the lock, retrieval, delete
 * and login actions, sending each result to mView. Each request is subscribed through mModel with
 * an RxSubscriber that is added to mRxManage, and _onNext sorts responses into SUCCESS, NOT_LOGIN
 * and any other code. The three write actions each show their own loading message on every call,
 * stop it on success or failure, and report through the shared doApplySuccess and doApplyFail
 * callbacks.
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
import com.sellavo.client.ui.service.contract.DebtConfFinishContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Describe:已经结束流程的确认单
 */

public class DebtConfFinishPresenter extends DebtConfFinishContract.Presenter {

    /**
     * Set during the first getDebtConfFinish start, so only the first page load shows the loading
     * indicator; later calls, such as pageNo 2 while scrolling or a refresh with a new filter,
     * load without one.
     */
    private boolean mHasInit = false;

    /**
     * Fetches one page of finished confirmations using conditionParam, pageNo and pageSize as
     * given. On success the page's entities go to showDebtConfFinish; a failing code shows the
     * generic empty text and a transport error shows its message, both through
     * showDebtFinishError.
     */
    @Override
    public void getDebtConfFinish(String conditionParam,int pageNo, int pageSize) {
        mRxManage.add(mModel.getDebtConfFinish(conditionParam,pageNo,pageSize).subscribe(new RxSubscriber<DebtConfirm>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag stays true for the life of this presenter, so reloading from page one
                // later also skips the indicator.
                if(!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }
            @Override
            protected void _onNext(DebtConfirm response) {
                DebugUtils.i("==已经走完流程的订单列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showDebtConfFinish(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    mView.showDebtFinishError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDebtFinishError(message);
            }
        }));
    }

    /**
     * Loads the department list for the filter. It has no loading indicator, and on success the
     * entities are passed on as returned, with no empty check.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.showSendDept(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
     * Locks a work item, passing billsRecieve through to the model unchanged. It shows a submit
     * message while running and reports a fixed success or failure text; a transport error reports
     * its own message instead.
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
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // The false flag is passed in the same way by the retrieval and delete
                    // actions, so the view receives the same flag after each of them.
                    mView.doApplySuccess(false,"提交成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Retrieves a work item, following the same loading and reporting pattern as doLock but with
     * the retrieval message and texts.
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
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Deletes the item with the given workId. A failing code reports a fixed failure text, while a
     * transport error reports its message, so the view may see either kind of text through
     * doApplyFail.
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
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"删除成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Logs in again, for example after notLogin. Every code other than SUCCESS, including
     * NOT_LOGIN, shows the server's message as the login error tip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(response);
                }else{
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

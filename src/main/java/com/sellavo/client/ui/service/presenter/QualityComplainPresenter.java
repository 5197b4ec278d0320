/*
 * Connects the quality-complaint list view to its model through Rx subscriptions. Each request
 * method subscribes to a model observable, hands the subscription to mRxManage, and maps the
 * response code to view callbacks: SUCCESS shows data or a success result, NOT_LOGIN calls
 * notLogin, and anything else shows an error text. onStart also registers listeners for named
 * events that make the view refresh through doApplySuccess(true, ""). The submit, retrieve and
 * delete actions all share one pattern: show a dialog when the subscription starts, then report
 * doApplySuccess(false, text) or doApplyFail.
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
import com.sellavo.client.ui.service.contract.QualityComplainContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class QualityComplainPresenter extends QualityComplainContract.Presenter {
    /**
     * Flips to true on the first getComplainList subscription, so only the first list load of this
     * presenter shows the loading dialog. Later loads, such as another page or a refresh, fetch
     * without the dialog but still call stopLoading when they finish.
     */
    private boolean mHasInit=false;

    @Override
    public void onStart() {
        // The base onStart runs first. The listeners below are attached to mRxManage by event
        // name, so they only react to events once onStart has been called.
        super.onStart();
        // Any object posted under this name triggers the refresh callback, and its payload is
        // ignored. The true flag with empty text separates this path from the action results
        // below, which pass false and a message.
        mRxManage.on("QUALITY_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true,"");
            }
        });

        mRxManage.on("QUALITY_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // Only a true payload triggers the refresh; a false payload is ignored.
                if(event)
                    mView.doApplySuccess(true,"");
            }
        });
    }

    @Override
    public void getComplainList(String conditionParam,int pageNo,int pageSize) {
        // Each subscription is registered with mRxManage, like the event listeners registered in
        // onStart.
        mRxManage.add(mModel.getComplainList(conditionParam,pageNo,pageSize)
                .subscribe(new RxSubscriber<ComplainRequest>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // For example, the first call for page 1 sets the flag and shows the
                        // dialog. A following call for page 2 finds the flag set and skips the
                        // dialog.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ComplainRequest response) {
                        DebugUtils.i("==质量投诉列表=结果=="+response.getMsg());
                        // There are three outcomes. SUCCESS hands the entities to the list.
                        // NOT_LOGIN goes to the view's login handling without calling stopLoading.
                        // Any other code stops the dialog and shows an error.
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showComplainList(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // Any code that is neither success nor not-logged-in shows the generic
                            // empty text rather than the server's message.
                            mView.showComplainError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message string supplied to _onError is shown as it arrives, after
                        // the dialog is stopped.
                        mView.stopLoading();
                        mView.showComplainError(message);
                    }
                })
        );
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.showSendDept(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // An unexpected code shows the empty text, the same as the list call
                            // does.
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

    @Override
    public void doLock(int workId,String workflowDefKey,String clsName,int billsRecieve) {
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the list load, every submit shows the dialog, because this
                        // onStart has no mHasInit guard.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.stopLoading();
                            // false marks this as the result of a user action, as opposed to the
                            // true sent by the event listeners registered in onStart.
                            mView.doApplySuccess(false,"提交成功");
                        }else if(response.getRspCode()== AppConstant.NOT_LOGIN){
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
                })
        );
    }

    @Override
    public void doRetrieval(int workId,String workflowDefKey,String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode()== AppConstant.NOT_LOGIN){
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
                })
        );
    }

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
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        }else if(response.getRspCode()== AppConstant.NOT_LOGIN){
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
                })
        );
    }

    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if(response.getRspCode()== AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else{
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error is logged first, then passed unchanged to the view.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }

}

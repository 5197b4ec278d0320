/*
 * Drives the technical-service screen: each request method subscribes to a model call, adds that
 * subscription to mRxManage, and turns the response code into view calls. A SUCCESS response
 * passes data or a fixed message to the view, and a NOT_LOGIN response goes to notLogin. Any other
 * code, or a transport error, becomes an error or failure message. onStart also listens for two
 * named events, so operations finished elsewhere can report success through doApplySuccess. The
 * mHasInit flag is the only state kept between calls, and it limits the list loading dialog to the
 * first list request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.ui.service.contract.TechnicalServiceContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class TechnicalServicePresenter extends TechnicalServiceContract.Presenter{
    /**
     * Set by the first getTechnicalList subscription and never cleared in this class, so only the
     * first request shows the dialog; e.g. page 1 shows it and page 2 or a refresh does not.
     */
    private boolean mHasInit = false;
    @Override
    public void onStart() {
        super.onStart();
        // The event payload is ignored: any post under this name reports success with true and an
        // empty message. The direct operations below pass false and a fixed message instead.
        mRxManage.on("TECHNICAL_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("TECHNICAL_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Only a true payload reaches the view; a false payload is dropped.
                if (aBoolean){
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }
    @Override
    public void getTechnicalList(String conditionParam, int pageNo, int pageSize) {
        // Each request is added to mRxManage, the same manager that holds the event listeners
        // registered in onStart.
        mRxManage.add(mModel.getTechnicalList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<TechnicalService>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs for every list request, so the flag, not this callback, decides
                // whether the dialog appears.
                if (!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(TechnicalService technicalService) {
                DebugUtils.i("==重点项目专用账号列表=结果=="+technicalService.getMsg());
                // There are three outcomes. SUCCESS hides loading and passes the entities.
                // NOT_LOGIN calls notLogin without calling stopLoading. Any other code hides
                // loading and shows the empty-text string rather than the server message.
                if (technicalService.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showTechnicalList(technicalService.getEntities());
                }else if (technicalService.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    mView.showTechnicalError(MyApp.getAppContext().getString(R.string.empty));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showTechnicalError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // This request shows no loading dialog; its result only updates the department list or its
        // error text.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+dataItem.getMsg());
                if (dataItem.getRspCode()==AppConstant.SUCCESS){
                    mView.showSendDept(dataItem.getEntities());
                }else if (dataItem.getRspCode()==AppConstant.NOT_LOGIN){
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

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The submit dialog is shown on every call, because this onStart has no flag
                // check.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果=="+successMsg.getMsg());
                if (successMsg.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    // false marks the result of this presenter's own request, unlike the event
                    // handlers in onStart, which pass true; the message is fixed text, not the
                    // server's msg.
                    mView.doApplySuccess(false, "提交成功");
                }else if (successMsg.getRspCode()==AppConstant.NOT_LOGIN){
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
        // Uses the same three-way response handling as doLock, with its own dialog text and its
        // own fixed success and failure messages.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+successMsg.getMsg());
                if (successMsg.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                }else if (successMsg.getRspCode()==AppConstant.NOT_LOGIN){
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
        // Handles the response the same way as doLock and doRetrieval, but only workId is sent and
        // the deleting dialog text is shown.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果=="+successMsg.getMsg());
                if (successMsg.getRspCode()==AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                }else if (successMsg.getRspCode()==AppConstant.NOT_LOGIN){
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
        // Unlike the other requests, login shows no dialog and has no NOT_LOGIN branch; for any
        // non-SUCCESS code, the server's own msg is passed to showLoginErrorTip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                if (loginInfo.getRspCode()==AppConstant.SUCCESS){
                    mView.loginSuccess(loginInfo);
                }else{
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

/*
 * Drives the visit-request screen: each request method subscribes to the matching mModel
 * observable through an RxSubscriber and registers the subscription with mRxManage. The response's
 * rspCode then picks a view callback. SUCCESS leads to a success method. NOT_LOGIN is handed to
 * notLogin. Any other code, or an error, reports failure. onStart also listens for two named
 * events, so an operation finished elsewhere can trigger doApplySuccess(true, ""). The mHasInit
 * flag is shared across getVisitList calls, so only the first list load shows the loading dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.ui.service.contract.VisitRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Description  提交参观考察申请Presenter
 */
public class VisitRequestPresenter extends VisitRequestContract.Presenter {
    /**
     * Set to true by the first getVisitList subscription and never reset, so later loads such as
     * paging or refresh run without showing the loading dialog again.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Any payload on this event counts as success. The view gets true with an empty message,
        // unlike the user-driven operations below, which pass false and a text.
        mRxManage.on("VISIT_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object object) {
                mView.doApplySuccess(true, "");
            }
        });

        // Only a true payload triggers the success callback; a false payload is ignored.
        mRxManage.on("VISIT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean){
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }
    //获取单据列表
    @Override
    public void getVisitList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the model unchanged. For example, a second
        // page of 10 is requested as (conditionParam, 2, 10).
        mRxManage.add(mModel.getVisitList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<VisitRequest>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Check-then-set, so the first call shows "loading" and every later call skips the
                // dialog.
                if (!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }

            }

            @Override
            protected void _onNext(VisitRequest visitRequest) {
                DebugUtils.i("==代理商参观考察联络函列表=结果=="+ visitRequest.getMsg());
                // Three-way branch on rspCode. SUCCESS stops loading and shows the entities.
                // NOT_LOGIN defers to the view's login handling. Any other code stops loading and
                // shows the "empty" string resource as the list error.
                if (visitRequest.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showVisitList(visitRequest.getEntities());

                } else if (visitRequest.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showVisitError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            // Errors raised before any response arrive here as a message string, which is shown in
            // place of the list.
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showVisitError(message);
            }
        }));
    }

    /**
     * Fetches the departments a request can be sent to, without a loading dialog. Failure codes
     * and errors both end in showSendDeptError.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+ dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS){
                    mView.showSendDept(dataItem.getEntities());

                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN){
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
     * Submits the request identified by workId and workflow key with the "submit" dialog text. On
     * SUCCESS the view receives doApplySuccess(false, "提交成功"). Other non-login codes give
     * doApplyFail with a fixed text, and errors give doApplyFail with the error message.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果=="+ successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "提交成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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
    //取回单据
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+ successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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
     * Same flow again, keyed only by workId, with the "deleting" dialog text.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果=="+ successMsg.getMsg());
                if (successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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
     * Has no loading dialog and no NOT_LOGIN branch. Every non-SUCCESS code shows the server's own
     * msg through showLoginErrorTip, and errors show their message the same way.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+ loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+ message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Drives the cross-region project screen. Each request method asks mModel for one server call,
 * subscribes to it, and registers the subscription with mRxManage. It then routes the response
 * code to the view: SUCCESS, NOT_LOGIN and every other code each take their own path, and a
 * transport error is passed on as its message. The list, lock, retrieval and delete requests share
 * the view's loading dialog through showLoading and stopLoading. onStart also listens on two named
 * events that report success to the view. In doApplySuccess, true marks an event-driven success
 * with an empty message, and false marks the presenter's own call, which passes a message.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.contract.CrossRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CrossRequestPresenter extends CrossRequestContract.Presenter  {

    // the loading dialog is shown only for the first list request
    private boolean mHasInit=false;

    @Override
    public void onStart() {
        super.onStart();
        // Any payload on this event counts as success, so the object is never inspected; the view
        // receives true with an empty message.
        mRxManage.on("CROSS_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true,"");
            }
        });

        // Only a true payload reaches the view; a false payload leaves the view untouched.
        mRxManage.on("CROSS_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isCross) {
                if (isCross) {
                    mView.doApplySuccess(true,"");
                }
            }
        });
    }

    @Override
    public void getCrossList(String conditionParam,int pageNo, int pageSize,int type) {
        // The RxSubscriber is built with false here, as in every other request. Keeping the
        // subscription in mRxManage groups it with the event listeners registered in onStart.
        mRxManage.add(mModel.getCrossList( conditionParam, pageNo, pageSize,type).subscribe(new RxSubscriber<WaterproofProject>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // mHasInit is never reset, so only the first list request on this presenter shows
                // the dialog. For example, a request for page 1 shows it, while a later request
                // for page 2 or a refresh with a new conditionParam loads silently.
                if (!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(WaterproofProject response) {
                DebugUtils.i("==跨区项目报备列表=结果=="+response.getMsg());
                // The list is handed to showCrossList only on SUCCESS. Any unrecognised code shows
                // the R.string.empty text through showCrossError, and stopLoading runs first in
                // both cases so the first-load dialog closes.
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showCrossList(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    mView.showCrossError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showCrossError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // No loading dialog is used for the department list. An unrecognised response code shows
        // the R.string.empty text, and a transport failure shows the failure message; both go to
        // showSendDeptError.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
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

    @Override
    public void doLock(int workId,String workflowDefKey, String clsName, int billsRecieve) {
        // The dialog is opened in onStart, before any response arrives, with the submit text. The
        // SUCCESS and failure branches below call stopLoading before reporting to the view.
        mRxManage.add(mModel.doLock( workId,workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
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
                    // false tells the view that this success came from the presenter's own request
                    // rather than from an event, and the fixed message is passed for display.
                    mView.doApplySuccess(false,"提交成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // Server-side failure sends a fixed message, while _onError passes the
                    // transport's message, so the view can receive either kind through
                    // doApplyFail.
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
    public void doRetrieval(int workId,String workflowDefKey, String clsName) {
        // Follows the same flow as doLock, but uses the retrieval dialog text and its own fixed
        // success and failure messages, and takes no billsRecieve argument.
        mRxManage.add(mModel.doRetrieval( workId,workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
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

    @Override
    public void deleteApply(int workId) {
        // Follows the same flow as doLock, but the request is keyed only by workId and the dialog
        // shows the deleting text.
        mRxManage.add(mModel.deleteApply( workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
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


    @Override
    public void login(String username, String password) {
        // Unlike the other requests, login shows no dialog and checks only SUCCESS. Any other
        // code, NOT_LOGIN included, passes the server's own message to showLoginErrorTip.
        mRxManage.add(mModel.login( username, password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(response);
                }else{
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Both a server rejection and a transport failure end at showLoginErrorTip, so the
                // view shows a single kind of error tip for login.
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

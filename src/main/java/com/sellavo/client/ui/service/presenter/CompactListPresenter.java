/*
 * Loads the paged contract record list for a workflow type and refreshes it when completion events
 * arrive. onStart registers three event listeners on mRxManage that all call doApplySuccess.
 * getCompactRecord fetches records and passes them to mView. Workflow type 0 is the only type that
 * shows or stops the loading indicator. login reports success or the server's message.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CompactRecord;
import com.sellavo.client.ui.service.contract.CompactListContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CompactListPresenter extends CompactListContract.Presenter{
    /**
     * Only a workflowType 0 request sets this, so the indicator appears once, on the first type-0
     * load.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Each payload is cast to boolean, so it must be a non-null Boolean, and a false payload
        // is ignored. All three event names lead to the same doApplySuccess call.
        mRxManage.on("DO_SIGN_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if((boolean)o) {
                    mView.doApplySuccess();
                }
            }
        });
        mRxManage.on("DO_UNDO_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if((boolean)o) {
                    mView.doApplySuccess();
                }
            }
        });
        mRxManage.on("DO_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if((boolean)o){
                    mView.doApplySuccess();
                }
            }
        });
    }

    @Override
    public void getCompactRecord(String conditionParam, int pageNo, int pageSize,int workflowType) {
        mRxManage.add(mModel.getCompactRecord(conditionParam,pageNo,pageSize,workflowType).subscribe(new RxSubscriber<CompactRecord>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // For example, a first call with workflowType 1 shows nothing and leaves mHasInit
                // false, so a later call with 0 still shows the loading text.
                if (!mHasInit&&workflowType==0) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CompactRecord response) {
                DebugUtils.i("==合同备案待办、已办、办毕列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    if(workflowType==0){
                        mView.stopLoading();
                    }
                    // The entities go to the view as returned, with a flag that is true only for
                    // workflow type 0.
                    mView.showCompactRecord(response.getEntities(),workflowType==0);
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    if(workflowType==0){
                        mView.stopLoading();
                    }
                    mView.showCompactRecordError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Other workflow types never showed the indicator, so they skip stopLoading here
                // as well.
                if(workflowType==0){
                    mView.stopLoading();
                }
                mView.showCompactRecordError(message);
            }
        }));
    }


    @Override
    public void login(String username, String password) {
        // A non-SUCCESS code, NOT_LOGIN included, shows the response's message through
        // showLoginErrorTip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" +message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

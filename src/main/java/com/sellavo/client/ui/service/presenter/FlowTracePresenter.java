/*
 * Loads the trace nodes of a process instance, adjusts the list and hands it to the view; it also
 * runs a login request for the same screen. Each call subscribes through mRxManage. onStart shows
 * loading on the first request only, and _onNext branches on the response code to show the list,
 * an empty-result error or the view's notLogin callback. Transport failures end in _onError, which
 * stops loading and shows the message.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowTrace;
import com.sellavo.client.ui.service.contract.FlowTraceContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;

public class FlowTracePresenter extends FlowTraceContract.Presenter {
    /**
     * Becomes true at the first trace request's start, so refreshes from the same presenter skip
     * the loading message.
     */
    private boolean mHasInit = false;

    @Override
    public void getFlowTraceList(int processInstanceId, String processDefinitionId) {
        mRxManage.add(mModel.getFlowTraceList(processInstanceId, processDefinitionId).subscribe(new RxSubscriber<FlowTrace>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(FlowTrace flowTrace) {
                DebugUtils.i("==流程节点列表=结果==" + flowTrace.getMsg());

                // On success, loading is stopped before the content is checked, so both the list
                // case and the empty case end with loading cleared.
                if (flowTrace.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    if (!CollectionUtils.isNullOrEmpty(flowTrace.getEntities())) {
                        // Working on a copy keeps the replacement below out of the response bean's
                        // own list.
                        ArrayList<FlowTrace.EntitiesEntity> copyData = new ArrayList<>();//初始化复制数据
                        copyData.addAll(flowTrace.getEntities());
                        //整理数据
                        if (flowTrace.getEntities().size() > 1 && flowTrace.getEntities().get(flowTrace.getEntities().size() - 2) != null) {
                            copyData.set(flowTrace.getEntities().size() - 1, flowTrace.getEntities().get(flowTrace.getEntities().size() - 2));
                        }

                        mView.showFlowTraceList(copyData);
                    } else {
                        mView.showFlowTraceError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if(flowTrace.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showFlowTraceError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showFlowTraceError(message);
            }
        }));

    }

    @Override
    public void login(String user, String password) {
        mRxManage.add(mModel.login(user, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                // Only a code equal to AppConstant.SUCCESS reports success; otherwise the server's
                // message is shown as the login error.
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Failures are logged and then shown through the same tip used for a rejected
                // login.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));

    }

}

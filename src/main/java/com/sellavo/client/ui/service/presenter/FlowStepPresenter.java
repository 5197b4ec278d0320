/*
 * Loads the steps of a process instance, adjusts the list and hands it to the view; it also runs a
 * login request for the same screen. Each call subscribes through mRxManage. The response code
 * chooses between showing the list, an empty-result error and the view's notLogin callback, while
 * transport failures reach _onError with a message. There is no onStart override, so this request
 * shows no loading message of its own.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowStep;
import com.sellavo.client.ui.service.contract.FlowStepContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;

public class FlowStepPresenter extends FlowStepContract.Presenter {
    private boolean mHasInit = false;

    @Override
    public void getFlowStepList(int processInstanceId, String processDefinitionId) {
        mRxManage.add(mModel.getFlowStepList(processInstanceId, processDefinitionId).subscribe(new RxSubscriber<FlowStep>(mContext, false) {
            @Override
            protected void _onNext(FlowStep flowStep) {
                DebugUtils.i("==流程步骤列表=结果==" + flowStep.getMsg());

                // The success branch stops loading before the content is checked, so an empty list
                // still clears the loading state and then reports the empty string resource.
                if (flowStep.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    if (!CollectionUtils.isNullOrEmpty(flowStep.getEntities())) {
                        // The view receives a separate list, so the entry added below does not
                        // change the list held by the response bean.
                        ArrayList<FlowStep.EntitiesEntity> copyData = new ArrayList<>();//初始化复制数据
                        copyData.addAll(flowStep.getEntities());
                        //整理数据
                        if (flowStep.getEntities().get(flowStep.getEntities().size() - 1) != null) {
                            copyData.add(flowStep.getEntities().size(), flowStep.getEntities().get(flowStep.getEntities().size() - 1));
                        }

                        mView.showFlowStepList(copyData);
                    } else {
                        mView.showFlowStepError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if(flowStep.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showFlowStepError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showFlowStepError(message);
            }
        }));

    }

    @Override
    public void login(String user, String password) {
        mRxManage.add(mModel.login(user, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                // Only AppConstant.SUCCESS is treated as a login; any other code passes the
                // response message to showLoginErrorTip.
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport failures carry only a message string, which is logged and then shown
                // as the login error tip.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));

    }

}

/*
 * Loads the versions of a process definition and hands the entities to the view unchanged; it also
 * runs a login request for the same screen. Both requests subscribe through mRxManage. The
 * response code chooses between showing the list, an empty-result error and the view's notLogin
 * callback. There is no onStart override, so the version request shows no loading message of its
 * own.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowVersion;
import com.sellavo.client.ui.service.contract.FlowVersionContract;
import com.sellavo.client.utils.DebugUtils;

public class FlowVersionPresenter extends FlowVersionContract.Presenter {

    private boolean mHasInit = false;


    @Override
    public void getFlowVersionList(int processInstanceId, String processDefinitionId) {
        mRxManage.add(mModel.getFlowVersionList(processInstanceId, processDefinitionId).subscribe(new RxSubscriber<FlowVersion>(mContext, false) {
            @Override
            protected void _onNext(FlowVersion flowVersion) {
                DebugUtils.i("==流程版本列表=结果==" + flowVersion.getMsg());

                // On success, loading is stopped first, and then either the entities or the
                // empty-result message are shown.
                if (flowVersion.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A null or empty entity list counts as no data and reports the empty string
                    // resource.
                    if (!CollectionUtils.isNullOrEmpty(flowVersion.getEntities())) {
                        mView.showFlowVersionList(flowVersion.getEntities());
                    } else {
                        mView.showFlowVersionError(MyApp.getAppContext().getString(R.string.empty));
                    }
                }else if(flowVersion.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showFlowVersionError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            // Network or parsing failures arrive here as a message, which is shown in place of the
            // list.
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showFlowVersionError(message);
            }
        }));

    }

    @Override
    public void login(String user, String password) {
        mRxManage.add(mModel.login(user, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                // Only AppConstant.SUCCESS counts as a login; any other code shows the response
                // message as the error tip.
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));

    }

}

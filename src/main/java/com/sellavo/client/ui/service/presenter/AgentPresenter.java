/*
 * Presenter for the agent list screen: it fetches a filtered, paged list of agents and also offers
 * a login call. Each request subscribes to an observable from mModel, registers the subscription
 * with mRxManage, and routes the result by response code to showAgentList, notLogin or
 * showAgentError. The mHasInit flag makes sure the loading dialog appears only for the first list
 * request this presenter makes.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Agent;
import com.sellavo.client.ui.service.contract.AgentContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：代理商
 */
public class AgentPresenter extends AgentContract.Presenter {
    /**
     * Set on the first list request and never reset, so a later refresh or next-page load shows no
     * dialog.
     */
    private boolean mHasInit = false;//避免静默刷新时重复调用showLoading()

    @Override
    public void getAgentList(String conditionParam, int countyId, int pageNo, int pageSize,String projectType) {
        // The query text, county id, page values and project type all go to the model as given.
        mRxManage.add(mModel.getAgentList(conditionParam, countyId, pageNo, pageSize,projectType).subscribe(new RxSubscriber<Agent>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first request reaches showLoading. stopLoading below still runs on
                // every success or failure.
                if (!mHasInit) {//只在首次请求时显示加载框
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(Agent response) {
                DebugUtils.i("==代理商列表=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    ((AgentContract.View)mView).showAgentList(response.getEntities());
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // A non-success, non-NOT_LOGIN code shows the R.string.empty text, and the
                    // server message goes only to the log.
                    mView.showAgentError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showAgentError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // Any code other than SUCCESS shows response.getMsg() as the login error. No loading
        // dialog is used.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.loginSuccess(response);
                } else{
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

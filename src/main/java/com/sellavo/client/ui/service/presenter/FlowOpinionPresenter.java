/*
 * Loads the opinion templates for a workflow through mModel and hands the list or an error text to
 * the view, and offers a login call for when the server answers NOT_LOGIN. Both requests are
 * subscribed and registered with mRxManage.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.OpinionList;
import com.sellavo.client.ui.service.contract.FlowOpinionContract;
import com.sellavo.client.utils.DebugUtils;

public class FlowOpinionPresenter  extends  FlowOpinionContract.Presenter{
    private boolean mHasInit = false;
    @Override
    public void getFlowOpinionList(int pageNo, int pageSize, String workflowDefKey) {
        // No onStart override here, so this call never shows a loading message. It still calls
        // stopLoading, which clears any text the view showed earlier.
        mRxManage.add(mModel.getFlowOpinionList(pageNo, pageSize, workflowDefKey)
                .subscribe(new RxSubscriber<OpinionList>(mContext, false) {


                    @Override
                    protected void _onNext(OpinionList response) {
                        DebugUtils.i("==流程意见模版列表=结果=="+response.getMsg());

                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // A null or empty list gets the same fixed message as a non-success
                            // code. For example, SUCCESS with zero templates calls stopLoading and
                            // then showFlowOpinionError.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                mView.showFlowOpinionList(response.getEntities());
                            }else {
                                mView.showFlowOpinionError("暂无意见模板");
                            }

                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showFlowOpinionError("暂无意见模板");
                        }


                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showFlowOpinionError(message);
                    }
                }));
    }

    /**
     * This works the same as the login in the operate presenter: on success the LoginInfo goes to
     * loginSuccess, otherwise the server's message goes to showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else   {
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

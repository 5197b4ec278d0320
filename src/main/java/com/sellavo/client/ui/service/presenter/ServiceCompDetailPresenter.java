/*
 * Loads the read-only detail screen for a service complaint: the record, its attachment count and
 * its flow opinions, plus retrieval and re-login. Each method sends one model request, registers
 * it with mRxManage and branches on the response code. SUCCESS feeds the view, NOT_LOGIN calls
 * notLogin, and any other code or a stream error goes to a method-specific error callback. The
 * mHasInit flag limits the loading dialog to the first detail load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceComDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ServiceCompDetailPresenter extends ServiceComDetailContract.Presenter {

    /**
     * Flipped on the first detail subscription and never cleared, so a refresh of the detail runs
     * without showing the loading dialog again.
     */
    private boolean mHasInit = false;

    /**
     * Unlike the add screen, failures here go to showDetailError. A non-success code sends the
     * generic empty string, and an error sends its own message.
     */
    @Override
    public void getServiceCompDetail(int id) {
        mRxManage.add(mModel.getServiceCompDetail(id)
                .subscribe(new RxSubscriber<ComplainDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ComplainDetail response) {
                        DebugUtils.i("==服务投诉详情=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showServiceCompDetail(response.getEntity());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    /**
     * The view gets only the number of attachments, not the list itself.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // A null entity list counts as zero. For example, three entities give
                            // showAttachmentList(3), and null gives showAttachmentList(0).
                            int size = 0;
                            if(response.getEntities()!=null){
                                size = response.getEntities().size();
                            }
                            mView.showAttachmentList(size);
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            // A non-success code and a stream error both go to
                            // showAttachmentError, with the empty string or the error message
                            // respectively.
                            mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentError(message);
                    }
                })
        );
    }

    /**
     * Runs without a dialog. The empty_opinion string covers every non-success code except
     * NOT_LOGIN.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showFlowOpinion(response.getEntities());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);

                    }
                })
        );
    }

    /**
     * Shows the retrieving dialog, then reports through doApplySuccess(false, text) or
     * doApplyFail(text). The failure text is a fixed literal for a rejected code and the error
     * message for a stream failure.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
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
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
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

    /**
     * Any code other than SUCCESS, including NOT_LOGIN, is shown as the server's message through
     * showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        }else {
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

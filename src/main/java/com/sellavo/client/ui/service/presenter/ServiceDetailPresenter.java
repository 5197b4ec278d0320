/*
 * Loads one service request for its detail view: the request entity, the number of its attachments
 * and its workflow opinions, plus retrieval of the request and a re-login. Each method subscribes
 * to an mModel call, hands the subscription to mRxManage, and branches on the response code.
 * Success feeds the view, AppConstant.NOT_LOGIN calls notLogin, and other codes or stream errors
 * go to the matching error method. mHasInit limits the loading dialog to the first detail request,
 * and the attachment and opinion lookups run without one.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ServiceDetailPresenter extends ServiceDetailContract.Presenter{
    /**
     * Set when the first detail request starts and never cleared here, so a reload through the
     * same presenter fetches without a loading dialog.
     */
    private boolean mHasInit = false;
    public ServiceDetailPresenter(){}
    @Override
    public void getServiceReqDetail(int id) {
        mRxManage.add(mModel.getServiceDetail(id).subscribe(new RxSubscriber<ServiceDetail>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // Only the first request shows the loading text, but stopLoading runs on every
                // success, other-code or error result.
                if(!mHasInit){
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }


            @Override
            protected void _onNext(ServiceDetail serviceDetail) {
                // Only the response code is logged here, not the server msg.
                DebugUtils.i("==服务申请详情=结果=="+serviceDetail.getRspCode());
                if(serviceDetail.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showServiceDetail(serviceDetail.getEntity());
                }else if(serviceDetail.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // For any code other than success or not-logged-in, the view gets the generic
                    // empty text, not a server message.
                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDetailError(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {

            @Override
            protected void _onNext(Attachment attachment) {
                DebugUtils.i("==附件列表=结果=="+attachment.getRspCode());
                if(attachment.getRspCode() == AppConstant.SUCCESS){
                    // The view receives only the number of attachments, not the list itself, and a
                    // missing list counts as zero; for example, null entities gives 0 and three
                    // entries give 3.
                    int size = 0;
                    if(attachment.getEntities()!=null){
                        size = attachment.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                }else if(attachment.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showAttachmentError(message);
            }
        }));
    }

    /**
     * Loads the flow opinions for workId within flowModule, passing optionType to the model
     * unchanged; no loading dialog is shown.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {

            @Override
            protected void _onNext(FlowOption option) {
                DebugUtils.i("==流程意见=结果=="+option.getRspCode());
                if(option.getRspCode() == AppConstant.SUCCESS){
                    mView.showFlowOpinion(option.getEntities());
                }else if(option.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // Other codes use the dedicated empty-opinion text rather than the generic
                    // empty text used by the other lookups.
                    mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showFlowOpinionError(message);
            }
        }));
    }

    /**
     * Retrieves the work item with a retrieving dialog, then calls doApplySuccess(false, ...) with
     * a fixed success text, doApplyFail with a fixed failure text, or doApplyFail with the
     * stream's error message.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){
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
        }));
    }

    /**
     * Logs in without a loading dialog; any non-success code shows the server's msg through
     * showLoginErrorTip, since there is no separate not-logged-in branch.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                if(loginInfo.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(loginInfo);
                }else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // A stream error is logged and then shown through the same tip as a rejected
                // login.
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

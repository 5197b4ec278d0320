/*
 * Drives the add/edit screen for a service complaint. Each public method starts one model request,
 * registers the subscription with mRxManage and turns the response into view callbacks. Most
 * handlers branch three ways: AppConstant.SUCCESS hands the payload to the view,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code or a stream error reports failure.
 * onStart also registers two event handlers, so outside events can push an attachment URL or a
 * completion signal into the same view. The mHasInit flag is the only state kept between calls,
 * and login lets the view sign in again without leaving the screen.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceCompAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ServiceCompAddPresenter extends ServiceCompAddContract.Presenter {

    /**
     * Set to true by the first getServiceCompDetail subscription and never reset, so only the
     * first detail load for this presenter instance shows a loading dialog. Later reloads run
     * without one.
     */
    private boolean mHasInit = false;

    /**
     * Calls the base onStart before registering handlers on mRxManage, so these event keys are
     * only listened for once the presenter has started.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The payload is cast to String and handed to the view as the URL of the attachment that
        // was just handled. A null payload is ignored, and any non-String payload would throw
        // ClassCastException in the cast.
        mRxManage.on("SERVICE_COMP_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object url) {
                if (url != null) {
                    mView.doAttachmentSuccess((String) url);
                }
            }
        });

        // Only a false payload acts: it reports success with the same message that doLock uses, so
        // the view cannot tell which of the two finished. A true payload does nothing, and the
        // payload must not be null because the negation unboxes it.
        mRxManage.on("SERVICE_COMP_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean data) {
                if (!data) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    /**
     * The view receives the entity list on success, and null both for a non-success code and on
     * error. showAttachmentList must therefore treat null as "no list" rather than as an empty
     * result.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachment(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        // Any code other than SUCCESS or NOT_LOGIN takes the else branch, so for
                        // example a server error code ends up the same as a network failure.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(response.getEntities());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                })
        );
    }

    /**
     * Success shows the entity. Any other code except NOT_LOGIN reports the generic empty string
     * through operateServiceCompFail, while a stream error passes its own message to the same
     * callback.
     */
    @Override
    public void getServiceCompDetail(int id) {
        mRxManage.add(mModel.getServiceCompDetail(id)
                .subscribe(new RxSubscriber<ComplainDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The check and set happen before the request's first emission. For
                        // example, calling this method twice shows the loading dialog on the first
                        // call only.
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
                            mView.operateServiceCompFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceCompFail(message);
                    }
                })
        );
    }

    /**
     * Sends the new complaint with attachIds as a single string, shows the creating dialog, and
     * gives the created entity back to the view through addServiceCompSuccess.
     */
    @Override
    public void addServiceCompRequest(String attachIds, String complainContent, String telephone, String title) {
        mRxManage.add(mModel.addServiceCompRequest(attachIds,complainContent,telephone,title)
                .subscribe(new RxSubscriber<ComplainDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }
                    @Override
                    protected void _onNext(ComplainDetail response) {
                        DebugUtils.i("==服务投诉新建=结果=="+response.getRspCode());
                        // stopLoading runs before each success or failure callback, so the view
                        // sees the dialog closed before it reacts to the result.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.addServiceCompSuccess(response.getEntity());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateServiceCompFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceCompFail(message);
                    }
                })
        );
    }

    /**
     * Same flow as addServiceCompRequest, but the request carries an int id and no attachment ids.
     * It reports through updateServiceCompSuccess and falls back to the update_fail string for a
     * non-success code.
     */
    @Override
    public void updateServiceCompRequest(int wordId, String complainContent, String telephone, String title) {
        mRxManage.add(mModel.updateServiceCompRequest(wordId,complainContent,telephone,title)
                .subscribe(new RxSubscriber<ComplainDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }
                    @Override
                    protected void _onNext(ComplainDetail response) {
                        DebugUtils.i("==服务投诉修改=结果=="+response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateServiceCompSuccess(response.getEntity());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateServiceCompFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateServiceCompFail(message);
                    }
                })
        );
    }

    /**
     * No loading dialog is shown. A non-success code sends the generic empty string to
     * showSendDeptError, and an error sends its own message there.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        // Logs the server message text rather than the response code, unlike the
                        // attachment and detail handlers.
                        DebugUtils.i("==获取单据提交部门修改=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }

    /**
     * doLock, doRetrieval and deleteApply all report through doApplySuccess(false, text) or
     * doApplyFail(text). The literal message is the only thing that tells the view which operation
     * ran.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }
                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"提交成功");
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A non-success code shows this fixed literal instead of the server's
                            // message. Only the stream-error path passes a message through.
                            mView.doApplyFail("提交失败");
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
     * Pulls back a previously submitted item under the given workflow key and class name, and
     * reports the retrieval literal on success or failure.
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
     * Needs only the work id, and shows the deleting dialog while the request runs.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }
                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果=="+response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        }else if(response.getRspCode() ==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.doApplyFail("删除失败");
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
     * Does not touch the loading dialog. The entities go to showFlowOpinion, and any non-success
     * code other than NOT_LOGIN maps to the empty_opinion string.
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
     * There is no NOT_LOGIN branch here. Any code other than SUCCESS shows the server's own
     * message through showLoginErrorTip, and a stream error shows its message in the same place.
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

/*
 * Drives the add/edit screen for a service report: each public method starts one model request,
 * registers the subscription with mRxManage and maps the response code onto view callbacks. Every
 * handler follows the same pattern: AppConstant.SUCCESS delivers the payload,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code or a stream error reports a failure.
 * Creating, updating, submitting, retrieving and deleting open a loading dialog from the
 * subscriber's onStart and close it in the success and failure branches. onStart also listens on
 * two event names so that work done elsewhere can push attachment results and a submit outcome
 * into the same view.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceReportAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class ServiceReportAddPresenter extends ServiceReportAddContract.Presenter {
    /**
     * Set on the first getServiceDetail subscription so that only the first detail load shows the
     * loading dialog; later reloads from this presenter run without it but still call stopLoading
     * on success or failure.
     */
    private boolean mHasInit = false;

    /**
     * Calls the base onStart first, then subscribes to the two event names; the strings must match
     * the names the senders post under, or these handlers never fire.
     */
    @Override
    public void onStart() {
        super.onStart();
        //附件操作结果
        mRxManage.on("SERVICE_REPORT_ATTACHMENT_OPERATE", new Action1<String>() {
            @Override
            public void call(String o) {
                // A null payload is ignored; any non-null string is passed to doAttachmentSuccess
                // as it is.
                if (o != null) {
                    mView.doAttachmentSuccess(o);
                }
            }
        });
        //员工信息事件，为 false 时按提交成功处理
        mRxManage.on("SERVICE_REPORT_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                // Only false is acted on, and it is reported with the same arguments as doLock's
                // success branch, so the view handles both paths alike; true is ignored.
                if (!b) {
                    mView.doApplySuccess(false,"提交成功");
                }
            }
        });
    }

    /**
     * Loads attachments for one work item and module type without a dialog. Success passes the
     * entity list to showAttachmentList; other non-login codes and stream errors pass null, so the
     * view must treat null as an empty result.
     */
    @Override
    public void getAttachmentList(int work_id, String module_type) {
        mRxManage.add(mModel.getAttachment(work_id, module_type)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(response.getEntities());
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Other failure codes collapse to null, the same outcome as a stream
                            // error.
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                       mView.showAttachmentList(null);
                    }
                }));
    }

    /**
     * Fetches the report being edited and hands its entity to showServiceDetail. A failure code
     * shows the empty-data string through operateServiceFail, while a stream error passes the
     * subscriber's message instead.
     */
    @Override
    public void getServiceDetail(int serviceId) {
        mRxManage.add(mModel.getServiceDetail(serviceId)
                .subscribe(new RxSubscriber<ServiceReportDetail>(mContext, false) {

                    // Runs before the request is issued; mHasInit limits the dialog to the first
                    // detail load.
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ServiceReportDetail serviceReportDetail) {
                        DebugUtils.i("==申请报告详情=结果==" + serviceReportDetail.getRspCode());
                        if (serviceReportDetail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showServiceDetail(serviceReportDetail.getEntity());
                        } else if(serviceReportDetail.getRspCode()==AppConstant.NOT_LOGIN){
                            // On NOT_LOGIN only notLogin is called; stopLoading is not called in
                            // this branch.
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.operateServiceFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                       mView.stopLoading();
                        mView.operateServiceFail(message);
                    }
                }));
    }

    /**
     * Creates a new report. apply_dept_id is parsed as an int only to test for zero, and a null,
     * empty or non-numeric string throws NumberFormatException before any request is made. The
     * creating dialog opens in the subscriber's onStart, and success hands the returned entity to
     * addServiceSuccess.
     */
    @Override
    public void addServiceReport(String compose_details, String contacts, String signer, String tel, String topic, String apply_dept_id,
                                 List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> applyTypes)
    {
        // A zero id becomes an empty string; any other value is forwarded as the original text,
        // e.g. "0" or "00" send "", "12" sends "12" and "007" stays "007".
        String dept_id="";
        if(Integer.parseInt(apply_dept_id)==0){
            dept_id="";
        }else{
            dept_id=apply_dept_id;
        }
        mRxManage.add(mModel.addServiceReport(compose_details, contacts, signer, tel, topic, dept_id, applyTypes)
                .subscribe(new RxSubscriber<ServiceReportDetail>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(ServiceReportDetail serviceReportDetail) {
                        DebugUtils.i("==申请报告新建=结果==" + serviceReportDetail.getRspCode());
                        if (serviceReportDetail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.addServiceSuccess(serviceReportDetail.getEntity());
                        } else if(serviceReportDetail.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // Non-login failure codes show the fixed add-failed text, and the
                            // server's message is not shown.
                            mView.operateServiceFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    mView.stopLoading();
                     mView.operateServiceFail(message);
                    }
                }));
    }

    /**
     * Same flow as addServiceReport but for an existing work_id: identical department-id handling,
     * the updating dialog, updateServiceSuccess on success and the update-failed text on other
     * codes. compose_details is not part of this request.
     */
    @Override
    public void updateServiceReport(int work_id, String contacts, String signer,
                                    String tel, String topic, String apply_dept_id, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> applyTypes) {
        String dept_id="";
        if(Integer.parseInt(apply_dept_id)==0){
            dept_id="";
        }else{
            dept_id=apply_dept_id;
        }
        mRxManage.add(mModel.updateServiceReport(work_id, contacts, signer, tel, topic, dept_id, applyTypes)
                .subscribe(new RxSubscriber<ServiceReportDetail>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(ServiceReportDetail serviceReportDetail) {
                        DebugUtils.i("==申请报告修改=结果==" + serviceReportDetail.getRspCode());
                        if (serviceReportDetail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateServiceSuccess(serviceReportDetail.getEntity());
                        } else if(serviceReportDetail.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.operateServiceFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                         mView.operateServiceFail(message);
                    }
                }));
    }

    /**
     * Loads the department choices without a dialog; success passes the entity list to
     * showSendDept, while failures go to showSendDeptError with either the empty-data text or the
     * stream error message.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        // Logs the message rather than the code, unlike the other handlers.
                        DebugUtils.i("==获取单据提交部门修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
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

    /**
     * Submits the work item with the given workflow key, flow class and department id. Success
     * calls doApplySuccess with false and the submitted-successfully text, the same call the
     * SERVICE_REPORT_EMPLOYEE_INFO listener makes; other codes give a fixed submit-failed text
     * instead of the server message, and stream errors pass their own message.
     */
    @Override
    public void doLock(int work_id,String workflow_def_key,String suspended_flow_class,int dept_id) {
        mRxManage.add(mModel.doLock(work_id,workflow_def_key,suspended_flow_class,dept_id)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"提交成功");
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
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

    /**
     * Follows doLock's dialog and result pattern and differs only in the model call, the dialog
     * string and the retrieve success and failure texts.
     */
    @Override
    public void doRetrieval(int work_id,String workflow_def_key, String clazz_name) {
        mRxManage.add(mModel.doRetrieval(work_id,workflow_def_key,clazz_name)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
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

    /**
     * Deletes the work item by id. Success goes through doApplySuccess with false, as submit and
     * retrieve do, so the view can tell these three apart only by the message text.
     */
    @Override
    public void deleteApply(int work_id) {
        mRxManage.add(mModel.deleteApply(work_id)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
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

    /**
     * Loads workflow opinions with no dialog; option_deal is forwarded to the model unchanged. A
     * failure code shows the empty-opinion text, and a stream error shows its own message.
     */
    @Override
    public void getFlowOpinion(int work_id,String module_type, int option_deal) {
        mRxManage.add(mModel.getFlowOpinion(work_id,module_type,option_deal)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showFlowOpinion(response.getEntities());
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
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
     * Logs in with the given credentials, with no dialog. Unlike the other calls there is no
     * NOT_LOGIN branch: every non-success code shows the server's own message through
     * showLoginErrorTip.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            mView.showLoginErrorTip(response.getMsg());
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

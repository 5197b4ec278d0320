/*
 * Feeds the report detail screen: loads the report, its attachment count and its workflow
 * opinions, and offers retrieval and login. Each method issues one model request, registers it
 * with mRxManage and maps the result code: AppConstant.SUCCESS delivers data,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code or a stream error goes to the matching
 * error callback. Only getServiceReportDetail and doRetrieval show a loading dialog, and mHasInit
 * limits the detail dialog to the first load for each presenter.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceReportDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ServiceReportDetailPresenter extends ServiceReportDetailContract.Presenter {
    /**
     * Turns true on the first detail request, so reloads after that run without a loading dialog.
     */
    private boolean mHasInit = false;

    /**
     * Calls the model's getServiceDetail and sends failures to showDetailError: failure codes show
     * the empty-data text, and stream errors show the subscriber's message.
     */
    @Override
    public void getServiceReportDetail(int service_report_id) {
        mRxManage.add(mModel.getServiceDetail(service_report_id)
                .subscribe(new RxSubscriber<ServiceReportDetail>(mContext, false) {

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
                            // As on the add screen, this branch calls only notLogin and not
                            // stopLoading.
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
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

    /**
     * Only the number of attachments reaches the view, not the list itself.
     */
    @Override
    public void getAttachmentList(int work_id, String module_type) {
        mRxManage.add(mModel.getAttachmentList(work_id, module_type)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // A success with a null entity list counts as 0, so an absent list and
                            // an empty one look the same; three entities give
                            // showAttachmentList(3).
                            int count=0;
                            if(response.getEntities()!=null){
                                count=response.getEntities().size();
                            }
                            mView.showAttachmentList(count);
                        } else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Non-login failure codes show the empty-data text through
                            // showAttachmentError, not a count.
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
     * Loads workflow opinions without a dialog; a failure code shows the empty-opinion text, and a
     * stream error shows its own message.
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
     * Success calls doApplySuccess with false and the retrieved-success text; other codes give a
     * fixed retrieve-failed text, and stream errors pass their own message, with the dialog closed
     * in every branch except NOT_LOGIN.
     */
    @Override
    public void doRetrieval(int work_id,String workflow_def_key,String clazz_name) {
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
     * There is no NOT_LOGIN branch here: any non-success code shows the server's message as the
     * login error, and stream errors are logged before being shown.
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

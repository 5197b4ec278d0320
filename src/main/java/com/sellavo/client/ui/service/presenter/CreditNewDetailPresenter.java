/*
 * Loads one new-credit application and its related data for a detail screen, and lets the user
 * retrieve it or log in again. Each public method starts one model request, registers the
 * subscription with mRxManage and passes the reply to view callbacks. Every reply except login is
 * split three ways by rspCode: AppConstant.SUCCESS shows the data, AppConstant.NOT_LOGIN goes to
 * notLogin, and any other code goes to that method's own error callback. Request errors reach that
 * error callback too. The only state kept between calls is mHasInit, which limits the loading
 * dialog to the first detail request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditNewDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述:新信贷申请单详情界面presenter
 */

public class CreditNewDetailPresenter extends CreditNewDetailContract.Presenter {
    /**
     * Set by the first detail request and never cleared. Only the first getCreditNewDetail call of
     * this presenter shows the loading dialog. Later reloads update the screen without it, yet
     * still call stopLoading on the result.
     */
    private boolean mHasInit = false;

    /**
     * 获取新信贷申请单详情
     */
    @Override
    public void getCreditNewDetail(int id) {
        mRxManage.add(mModel.getCreditNewDetail(id).subscribe(new RxSubscriber<CreditNewDetail>(
                mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs before the request emits anything. Because of the check-then-set, a
                // second call such as a refresh skips showLoading.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CreditNewDetail response) {
                DebugUtils.i("==新信贷申请详情=结果==" + response.getRspCode());
                // On success the dialog is hidden and the entity goes to the view. Any code other
                // than SUCCESS or NOT_LOGIN counts as no data: it shows the generic empty string,
                // not the server's message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCreditNewDetail(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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
     * 查询附件列表
     *
     * @param workId     单据工作流id
     * @param moduleType 附件模块类型
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A successful reply with a null entity list counts as zero attachments, so
                    // the view gets 0 instead of an exception. With three entities it gets 3.
                    int count = 0;
                    if (response.getEntities() != null){
                        count = response.getEntities().size();
                    }
                    // moduleType is passed back with the count so the view can tell which module
                    // the number belongs to when more than one module is queried.
                    mView.showAttachmentList(count, moduleType);
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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
     * 查询流程意见
     *
     * @param workId     流程实例ID
     * @param flowModule 流程模块
     * @param optionType 意见类型
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // The entity list is handed over unchanged. Failure codes show the
                    // opinion-specific empty string instead of the generic one used elsewhere.
                    mView.showFlowOpinion(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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
     * 取回
     *
     * @param workId         流程实例ID
     * @param workflowDefKey 流程定义Key
     * @param clsName        流程实体包名
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Unlike the detail request, retrieval shows its dialog on every call, because this
        // onStart has no mHasInit guard.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                    // The boolean false marks a direct user operation with a fixed result text.
                    // Failure codes and request errors both go to doApplyFail, using either the
                    // fixed text or the error message.
                    mView.doApplySuccess(false, "取回成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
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
     * 用户登录
     */
    @Override
    public void login(String username, String password) {
        // Login has no NOT_LOGIN branch: any non-success code shows the server's msg as the login
        // error. Errors are logged before being shown, and no dialog is opened or closed here.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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

/*
 * Presents the contract review and assessment detail screen. Each public method starts one model
 * request, registers the subscription with mRxManage and routes the response to the view by rsp
 * code. SUCCESS shows the data, NOT_LOGIN hands off to notLogin, and any other code or a transport
 * error shows an error message. Requests that show a loading dialog stop it before reporting a
 * result. mHasInit, the only state, limits the loading dialog to the first detail request, and
 * login reports every non-success code as a login error.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContractDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ContractDetailPresenter extends ContractDetailContract.Presenter {

    /**
     * Set when the first getContractDetail subscription starts, so only that request shows the
     * loading dialog; it is never reset, so a second call on the same presenter loads without the
     * dialog but still calls stopLoading on its result.
     */
    private boolean mHasInit = false;

    /**
     * 获取项目合同会审及评估申请详情
     *
     * @param id
     */
    @Override
    public void getContractDetail(int id) {
        mRxManage.add(mModel.getContractDetail(id)
                .subscribe(new RxSubscriber<ContractDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ContractDetail response) {
                        DebugUtils.i("==项目合同会审及评估申请详情=结果==" + response.getRspCode());
                        // Codes are checked as SUCCESS, then NOT_LOGIN, then everything else; the
                        // NOT_LOGIN branch calls notLogin without calling stopLoading, unlike the
                        // other two branches.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showContractDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected code shows the generic empty string rather than any
                            // server text, while _onError passes the transport error message
                            // straight to the same showDetailError callback.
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

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Only a count reaches the view: a null entity list counts as 0, so
                            // SUCCESS with null entities looks the same as an empty list, and
                            // three entities give showAttachmentList(3); no loading dialog is
                            // involved in this request.
                            int size = 0;
                            if (response.getEntities() != null) {
                                size = response.getEntities().size();
                            }
                            mView.showAttachmentList(size);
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
                })
        );
    }

    /**
     * 获取流程意见
     *
     * @param workId
     * @param flowModule
     * @param optionType
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Entities are passed on as returned, null included; any rejected code
                            // shows the empty_opinion string instead.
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
                })
        );
    }

    /**
     * 取回
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown each time a retrieval starts, with no mHasInit check;
                        // the success, rejected and error branches all stop it before reporting.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Success and rejection report fixed texts saying retrieval succeeded
                            // or failed; the server message is only logged, not shown.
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
                })
        );
    }

    /**
     * 用户登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        // Any code other than SUCCESS, NOT_LOGIN included, shows the server's
                        // message through showLoginErrorTip; no loading dialog is shown or stopped
                        // for login.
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

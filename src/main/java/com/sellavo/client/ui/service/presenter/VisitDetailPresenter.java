/*
 * Backs the detail screen of a visit request. It loads the record, counts its attachments, fetches
 * workflow opinions, retrieves a submitted request and logs in again. Each method subscribes to
 * one model call through mRxManage and uses the dispatch of the add presenter above: SUCCESS feeds
 * the view, NOT_LOGIN calls notLogin, and any other code or a stream error reaches an error
 * callback. Only the detail load and the retrieval show a loading dialog, and the detail load
 * shows it just once per instance through mHasInit.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.contract.VisitDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class VisitDetailPresenter extends VisitDetailContract.Presenter{
    /**
     * Flipped to true on the first detail subscription and never cleared here. Later loads,
     * including a retry after a failed first load, run without a dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getVisitReqDetail(int id) {
        mRxManage.add(mModel.getVisitDetail(id)
                .subscribe(new RxSubscriber<VisitDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag changes as the subscription starts, before the result is known,
                        // so the dialog appears at most once per presenter instance.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }
                    @Override
                    protected void _onNext(VisitDetail response) {
                        DebugUtils.i("==代理商参观考察联络函详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showVisitDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected load shows the generic empty-state string, and a stream
                            // error shows its own message.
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
     * Reports only how many attachments exist, never the list itself.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // A successful response with null entities counts as zero, so 0 covers
                            // both an empty list and a missing one. For example, three entities
                            // give showAttachmentList(3).
                            int size = 0;
                            if (response.getEntities() != null) {
                                size = response.getEntities().size();
                            }
                            mView.showAttachmentList(size);
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Non-success codes and stream errors go to showAttachmentError, never
                            // to showAttachmentList.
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
     * Fetches workflow opinions without a dialog. Any code other than SUCCESS or NOT_LOGIN shows
     * the empty-opinion string, and a stream error shows its own message.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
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
     * Retrieves the submitted request. The dialog opens on subscription and closes on every
     * outcome except NOT_LOGIN. Success and a rejected response reuse doApplySuccess/doApplyFail
     * with fixed texts, while a stream error passes its own message to doApplyFail.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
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
     * Logs in again with the given credentials. Every non-success code, NOT_LOGIN included, is
     * shown as a login error with the server's message, and a stream error shows the subscriber's
     * message instead.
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

/*
 * Drives a detail screen. It asks the model for a record by id, that record's attachment count and
 * its flow opinions, runs a retrieval action on the workflow item, and logs in, reporting each
 * outcome to the view. Every method subscribes an RxSubscriber to a model observable and hands the
 * subscription to mRxManage. Replies are sorted by rsp code: AppConstant.SUCCESS goes to a show or
 * success callback, AppConstant.NOT_LOGIN goes to mView.notLogin(), and any other code or a
 * subscriber error goes to an error callback with a text. The only shared state is mHasInit, which
 * limits the loading indicator to the first detail request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.JoinDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class JoinDetailPresenter extends JoinDetailContract.Presenter {

    /**
     * Set once the first getJoinDetail subscription starts and never cleared, so every later
     * detail request on the same presenter runs without a loading indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void getJoinDetail(int id) {
        mRxManage.add(mModel.getJoinDetail(id).subscribe(
                new RxSubscriber<JoinDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag is set in onStart, before any reply arrives. If the first
                        // request fails, a retry made by calling getJoinDetail again still shows
                        // no indicator.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(JoinDetail response) {
                        DebugUtils.i("==加盟申请详情=结果==" + response.getRspCode());
                        // Only the response's properties reach the view. A code other than SUCCESS
                        // or NOT_LOGIN stops the indicator and shows the empty string resource as
                        // the error text.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showJoinDetail(response.getProperties());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reported by RxSubscriber arrive as a message string, which is
                        // shown as is once the indicator stops.
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(
                new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The view gets a count, not the entities. A null list counts as 0, so
                            // a reply with 3 entities shows 3 and a reply with null entities shows
                            // 0.
                            int attachmentNum = 0;
                            if (response.getEntities() != null) attachmentNum = response.getEntities().size();
                            mView.showAttachmentList(attachmentNum);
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(
                new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        // Opinions are passed through with no null or empty check. A non-success
                        // code shows the empty_opinion text instead.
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Unlike the detail request, this shows the loading indicator on every call, using the
        // dialog_retrievaling text.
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
                            // Success and a non-success code both report through the apply
                            // callbacks with fixed texts, not the server message. Only a
                            // subscriber error shows its own message.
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

    @Override
    public void login(String username, String password) {
        // Login shows no loading indicator and has no NOT_LOGIN branch. The whole LoginInfo goes
        // to the view on success, and any other code shows the server's msg as the error tip.
        mRxManage.add(mModel.login(username, password).subscribe(
                new RxSubscriber<LoginInfo>(mContext, false) {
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

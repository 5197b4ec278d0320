/*
 * Loads one bidding demand's detail, its attachment count and its flow opinions, and can retrieve
 * the item or log in again. Each method subscribes to a call on mModel, hands the subscription to
 * mRxManage, and maps the response code onto the view. A code of 200 shows the data, 530 calls
 * notLogin, and anything else shows an error text. mHasInit limits the loading dialog to the first
 * detail fetch. The attachment and opinion requests never show a dialog and never call
 * stopLoading.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.BiddingDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class BiddingDetailPresenter extends BiddingDetailContract.Presenter {
    /**
     * Flipped by the first getBiddingDetail subscription and never reset, so reloading the detail
     * on the same presenter skips the loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getBiddingDetail(int id) {
        mRxManage.add(mModel.getBiddingDetail(id)
                .subscribe(new RxSubscriber<BiddingDemandDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(BiddingDemandDetail detail) {
                        // Logs the response code rather than the message, unlike the list
                        // presenter's fetch.
                        DebugUtils.i("==招投标需求管理申请单详情=结果==" + detail.getRspCode());
                        switch (detail.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.showBiddingDetail(detail.getEntity());
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                                break;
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
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {

                    @Override
                    protected void _onNext(Attachment attachment) {
                        DebugUtils.i("==附件列表=结果==" + attachment.getRspCode());
                        switch (attachment.getRspCode()) {
                            case 200:
                                // A null entity list counts as 0, so a 200 with no list and a 200
                                // with an empty list both call showAttachmentList(0). A list of
                                // three entries calls it with 3.
                                int size = 0;
                                if (attachment.getEntities() != null) {
                                    size = attachment.getEntities().size();
                                }
                                mView.showAttachmentList(size);
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                // Non-200 codes other than 530 show the generic empty-state string
                                // rather than the server's message.
                                mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                                break;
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
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {

                    @Override
                    protected void _onNext(FlowOption option) {
                        DebugUtils.i("==流程意见=结果==" + option.getRspCode());
                        switch (option.getRspCode()) {
                            case 200:
                                mView.showFlowOpinion(option.getEntities());
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                                break;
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
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg demand) {
                        DebugUtils.i("==取回=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.doApplySuccess(false, "取回成功");
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.doApplyFail("取回失败");
                                break;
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
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

                    @Override
                    protected void _onNext(LoginInfo demand) {
                        DebugUtils.i("==登录=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.loginSuccess(demand);
                                break;
                            default:
                                mView.showLoginErrorTip(demand.getMsg());
                                break;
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

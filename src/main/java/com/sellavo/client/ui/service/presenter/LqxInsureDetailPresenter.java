/*
 * Presenter for the detail screen of a zero-defect project insurance application, built on the
 * same pattern as the add screen. Each method subscribes to one mModel call, registers the
 * subscription with mRxManage, and sends SUCCESS, NOT_LOGIN and other outcomes to mView. Only the
 * detail fetch and retrieval show a loading dialog, and the detail dialog appears just once per
 * presenter instance. Failures go to callbacks named for each section, such as showDetailError and
 * showAttachmentError, rather than to a null list.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LqxInsureDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * 零缺陷项目购买保险申请详情界面数据层
 */

public class LqxInsureDetailPresenter extends LqxInsureDetailContract.Presenter {
    /**
     * Becomes true when the first getLqxInsureDetail subscription starts and is never reset, so
     * only that first fetch shows the loading dialog; refreshes after, for example, a retrieval
     * run silently.
     */
    private boolean mHasInit = false;

    @Override
    public void getLqxInsureDetail(int id) {
        mRxManage.add(mModel.getLqxInsureDetail(id).subscribe(new RxSubscriber<LqxInsureDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(LqxInsureDetail lqxInsureDetail) {
                DebugUtils.i("==零缺陷项目购买保险申请详情=结果==" +lqxInsureDetail.getRspCode());
                if (lqxInsureDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showLqxInsureDetail(lqxInsureDetail.getEntity());
                } else if (lqxInsureDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A failure code shows the generic empty-data string; the server's message is
                    // not passed on.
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
        // Calls mModel.getAttachmentList, not getAttachment as on the add screen, and gives the
        // view only a count, not the list.
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment attachment) {
                DebugUtils.i("==附件列表=结果==" +attachment.getRspCode());
                if (attachment.getRspCode() == AppConstant.SUCCESS) {
                    // The count defaults to 0 when entities is null. For example, a null list
                    // gives 0 and a list of 3 gives 3, so the view never receives null.
                    int size = 0;
                    if (attachment.getEntities() != null) {
                        size = attachment.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                } else if (attachment.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // Failure codes show the empty-data string, while stream errors pass their
                    // message.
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
        // No loading dialog. A failure code shows the empty_opinion resource.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption flowOption) {
                DebugUtils.i("==流程意见=结果==" +flowOption.getRspCode());
                if (flowOption.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(flowOption.getEntities());
                } else if (flowOption.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // Retrieval is the only write action on this screen; success and failure use fixed
        // literals, not resources.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg msg) {
                DebugUtils.i("==取回=结果==" +msg.getMsg());
                if (msg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (msg.getRspCode() == AppConstant.NOT_LOGIN) {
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
        // No NOT_LOGIN branch: any non-success code shows the server's msg as the login error tip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" +message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

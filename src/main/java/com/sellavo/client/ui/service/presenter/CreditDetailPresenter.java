/*
 * Drives the credit-request detail screen: each public method starts one mModel request, registers
 * the subscription with mRxManage, and sends the outcome to an mView callback. Every handler
 * except the login one branches on the response code the same way: AppConstant.SUCCESS goes to the
 * matching show or success method, AppConstant.NOT_LOGIN goes to mView.notLogin, and any other
 * code or a subscriber error goes to an error callback. login instead splits only success from
 * everything else. The only state kept is mHasInit, which limits the loading indicator to the
 * first detail load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class CreditDetailPresenter extends CreditDetailContract.Presenter {
    /**
     * Set when the first detail request starts and never reset, so only the first
     * getCreditReqDetail call on this presenter shows the loading indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void getCreditReqDetail(int id) {
        mRxManage.add(mModel.getCreditReqDetail(id).subscribe(new RxSubscriber<CreditReqDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The first call flips the flag and shows the indicator; the second and later
                // calls start without one.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(CreditReqDetail response) {
                DebugUtils.i("==信贷申请详情=结果==" + response.getRspCode());
                // The NOT_LOGIN branch does not call stopLoading, so any indicator still showing
                // is left to the view's notLogin handling.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCreditDetail(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // Any other response code shows the generic empty text, not a server message.
                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors reported by RxSubscriber arrive as a message string, which is shown
                // directly as the detail error after the indicator is closed.
                mView.stopLoading();
                mView.showDetailError(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                // Only the attachment count reaches the view, and a null entity list counts as
                // zero: three entities give showAttachmentList(3), while an empty or null list
                // gives showAttachmentList(0).
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    int num = 0;
                    if (response.getEntities() != null) {
                        num = response.getEntities().size();
                    }
                    mView.showAttachmentList(num);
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
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                // The opinion entities are passed to the view unchanged; this request never shows
                // or closes a loading indicator.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A non-success code other than NOT_LOGIN shows the fixed empty_opinion text
                    // instead of an opinion list.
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
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the detail load, the retrieval shows its indicator on every call.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // On success the view gets false plus a fixed message; other failing codes get
                    // a fixed failure text rather than the server's message.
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
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                // The login response splits only SUCCESS from everything else, so a NOT_LOGIN code
                // here also goes to showLoginErrorTip with the server's message.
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

/*
 * Drives the read-only view of a polymer-material enquiry: detail, attachment count, flow
 * opinions, retrieval and login. Each method subscribes to one mModel request, adds the
 * subscription to mRxManage and sorts the reply by response code. SUCCESS passes data to mView,
 * NOT_LOGIN calls mView.notLogin(), and other codes or errors go to a matching error callback.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PolymerDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class PolymerDetailPresenter extends PolymerDetailContract.Presenter {

    /**
     * Limits the loading message to the first getPolymerDetail call of this presenter. It is never
     * reset.
     */
    private boolean mHasInit = false;

    @Override
    public void getPolymerDetail(int id) {
        // Uses mModel.getPolymerDetail, while the add screen's presenter reads through
        // getPolymerEnquiry. Failures go to showDetailError, not operatePolymerFail.
        mRxManage.add(mModel.getPolymerDetail(id).subscribe(new RxSubscriber<PolymerDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(PolymerDetail mDetail) {
                DebugUtils.i("==高分子材料询价单详情=结果==" + mDetail.getRspCode());
                if (mDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showPolymerDetail(mDetail.getEntity());
                } else if (mDetail.getRspCode() == AppConstant.NOT_LOGIN) {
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

    @Override
    public void getAttachmentList(int id, String mType) {
        // Only the number of attachments reaches the view. A null entity list counts as 0, and a
        // list of three gives 3. Non-success codes and errors go to showAttachmentError instead of
        // a count.
        mRxManage.add(mModel.getAttachmentList(id, mType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment mList) {
                DebugUtils.i("==附件列表=结果==" + mList.getRspCode());
                if (mList.getRspCode() == AppConstant.SUCCESS) {
                    mView.showAttachmentList(mList.getEntities() == null ? 0 : mList.getEntities().size());
                } else if (mList.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void getFlowOpinion(int id, String flag, int module) {
        // Identical reply handling to the add screen's getFlowOpinion, including the
        // "empty_opinion" text when the code is neither SUCCESS nor NOT_LOGIN.
        mRxManage.add(mModel.getFlowOpinion(id, flag, module).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption option) {
                DebugUtils.i("==流程意见=结果==" + option.getRspCode());
                if (option.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(option.getEntities());
                } else if (option.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void doRetrieval(int id, String defKey, String defName) {
        // The loading message is shown before the request. Success reports "取回成功" through
        // doApplySuccess(false, ...), and failure shows the fixed "取回失败" text or the stream error
        // message.
        mRxManage.add(mModel.doRetrieval(id, defKey, defName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg mMsg) {
                DebugUtils.i("==取回=结果==" + mMsg.getMsg());
                if (mMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (mMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void login(String name, String pwd) {
        // Any non-success code, including NOT_LOGIN, shows the server message through
        // showLoginErrorTip. A stream error is logged, then shown the same way.
        mRxManage.add(mModel.login(name, pwd).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

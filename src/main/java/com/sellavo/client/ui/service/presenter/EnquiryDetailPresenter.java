/*
 * Presenter for the enquiry detail screen. Each public method asks mModel for one piece of data
 * (detail, product lines, attachments, flow opinions) or runs a retrieval or a login. It
 * subscribes with an RxSubscriber added to mRxManage and routes the reply to mView. Data replies
 * are sorted the same way: AppConstant.SUCCESS shows the data, AppConstant.NOT_LOGIN calls
 * notLogin, and any other code shows a fixed error text. Failures reported to _onError pass their
 * message straight to the view. The detail and product requests share the mHasInit flag, so only
 * the first of them to start shows the loading message.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.EnquiryDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class EnquiryDetailPresenter extends EnquiryDetailContract.Presenter {

    /**
     * Set by whichever of getEnquiryDetail or getEnquiryProduct starts first, and never reset, so
     * every later call (for example a refresh) runs without a loading message.
     */
    private boolean mHasInit = false;

    @Override
    public void getEnquiryDetail(int workId) {
        mRxManage.add(mModel.getEnquiryDetail(workId).subscribe(new RxSubscriber<EnquiryDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Checked in onStart, before the request runs. If getEnquiryProduct already set
                // the flag, no loading message appears here, yet the success and error branches
                // below still call stopLoading.
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(EnquiryDetail enquiryDetail) {
                DebugUtils.i("==询价单详情=结果=="+enquiryDetail.getRspCode());
                if(enquiryDetail.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.stopLoading();
                    mView.showEnquiryDetail(enquiryDetail.getEntity());
                }else if(enquiryDetail.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    // The not-logged-in branch calls notLogin alone, without the stopLoading that
                    // the other two branches call first.
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // Any code other than SUCCESS or NOT_LOGIN shows the generic empty text rather
                    // than a message taken from the response.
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
    public void getEnquiryProduct(int workId) {
        // Mirrors getEnquiryDetail step for step and shares the same mHasInit flag, so when both
        // are called the loading message is shown once.
        mRxManage.add(mModel.getEnquiryProduct(workId).subscribe(new RxSubscriber<EnquiryProduct>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(EnquiryProduct enquiryProduct) {
                DebugUtils.i("==询价单产品信息=结果=="+enquiryProduct.getRspCode());
                if(enquiryProduct.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.stopLoading();
                    mView.showEnquiryProduct(enquiryProduct.getEntities());
                }else if(enquiryProduct.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showEnquiryProductError(MyApp.getAppContext().getString(R.string.empty));
                }

            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showEnquiryProductError(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String tableName) {
        // No onStart override, so this request never shows the loading message, and none of its
        // branches call stopLoading.
        mRxManage.add(mModel.getAttachmentList(workId,tableName).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment attachment) {
                DebugUtils.i("==附件列表=结果=="+attachment.getRspCode());
                if(attachment.getRspCode() == AppConstant.SUCCESS) {//成功
                    // Starting at 0 means a SUCCESS reply with null entities reports 0
                    // attachments. A reply with three entities reports 3. Only the count reaches
                    // the view, never the attachments themselves.
                    int size = 0;
                    if(attachment.getEntities() != null){
                        size = attachment.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                }else if(attachment.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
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
    public void getFlowOpinion(int serviceTypeKey, String tableName, int status) {
        // Like the attachment request, this runs without any loading message. A non-success code
        // shows the empty_opinion text instead of the generic empty text.
        mRxManage.add(mModel.getFlowOpinion(serviceTypeKey,tableName,status).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption flowOption) {
                DebugUtils.i("==流程意见=结果=="+flowOption.getRspCode());
                if(flowOption.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.showFlowOpinion(flowOption.getEntities());
                }else if(flowOption.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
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
    public void doRetrieval(int workId,String servceName, String tableName) {
        mRxManage.add(mModel.doRetrieval(workId,servceName, tableName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on every call, independent of mHasInit, so each retrieval gets its own
                // loading message.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS) {//取回成功
                    mView.stopLoading();
                    // A successful retrieval is reported through doApplySuccess with false and a
                    // fixed text. A failed one goes to doApplyFail with a fixed text, not the
                    // server's message.
                    mView.doApplySuccess(false,"取回成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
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
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                // Every code other than SUCCESS, NOT_LOGIN included, is shown through
                // showLoginErrorTip using the server's own msg. No loading message is involved.
                if(loginInfo.getRspCode() == AppConstant.SUCCESS) {//登录成功
                    mView.loginSuccess(loginInfo);
                }else{//登录失败
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Loads one work bill for a detail screen and runs actions on it: the detail, an attachment count,
 * flow opinions, a retrieval and a login each go through mModel, are subscribed with an
 * RxSubscriber and are registered with mRxManage. Every callback maps the response's rsp code to
 * view calls. AppConstant.SUCCESS shows data, AppConstant.NOT_LOGIN calls notLogin (except in
 * login itself), and any other code or a stream error shows an error text. The only state kept
 * between calls is mHasInit, which limits the loading indicator of getContactLetDetail to its
 * first request. The other requests keep no shared state and may complete in any order.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContactLetDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class ContactLetDetailPresenter extends ContactLetDetailContract.Presenter {
    /**
     * Set to true in the first getContactLetDetail onStart and never cleared, so a reload on the
     * same presenter skips showLoading while its result still calls stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void getContactLetDetail(int workBillsID) {
        mRxManage.add(mModel.getContactLetDetail(workBillsID)
                .subscribe(new RxSubscriber<ContactLetDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        //对于刚开始进来要显示加载转态的，只需要在第一次请求的时候显示加载中
                        if(!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(ContactLetDetail response) {
                        DebugUtils.i("==新代理商参观考察联络函详情=结果=="+response.getRspCode());
                        // Example: SUCCESS stops loading and passes getEntity() to the view, and
                        // NOT_LOGIN calls notLogin without calling stopLoading. Any other code
                        // stops loading and shows the generic empty string resource rather than a
                        // message from the server.
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showContactLetDetail(response.getEntity());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A stream failure arrives here only as a message string, which is shown
                        // as the detail error after the loading state is cleared.
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    @Override
    public void getAttachmentList(int workBillsID,String parentWorkBillsCode) {
        mRxManage.add(mModel.getAttachmentList(workBillsID,parentWorkBillsCode)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            // Only the size of the list reaches the view: three entities give
                            // showAttachmentList(3), and a null list gives 0 rather than an
                            // exception.
                            int sum=0;
                            if(response.getEntities()!=null){
                                sum=response.getEntities().size();
                            }
                            mView.showAttachmentList(sum);
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Failures are reported through showAttachmentError, separate from
                            // showDetailError, so this request and the detail request report their
                            // errors independently.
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

    @Override
    public void getFlowOpinion(int workBillsID, String clsName, int billsNumber) {
        mRxManage.add(mModel.getFlowOpinion(workBillsID, clsName,billsNumber)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {

                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            // The entities list is passed on as received, without the null check
                            // used for attachments, and this request shows no loading indicator.
                            mView.showFlowOpinion(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Non-success codes use the empty_opinion resource instead of the
                            // generic empty one.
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

    @Override
    public void doRetrieval(int WorkBillsID, String workflowDefKey,String clsName) {
        mRxManage.add(mModel.doRetrieval(WorkBillsID, workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the detail request, the retrieval shows its dialog on every call,
                        // because mHasInit is not consulted here.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The first argument is false here, while the event handlers in
                            // ContactLetterPresenter pass true with an empty message. The text is
                            // a fixed literal; response.getMsg() is only logged.
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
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
                })
        );
    }

    @Override
    public void login(String userName, String pwd) {
        mRxManage.add(mModel.login(userName,pwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        // Login has no NOT_LOGIN branch: any code other than SUCCESS, including
                        // NOT_LOGIN, shows the server's own message through showLoginErrorTip, and
                        // no loading indicator is shown.
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else{
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error is logged and then shown through the same tip used for a
                        // rejected login.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

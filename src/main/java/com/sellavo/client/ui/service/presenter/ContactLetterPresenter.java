/*
 * Drives a paged list screen of work bills and the actions on them. Requests for the list, the
 * list of submitting departments, lock, retrieval, delete and login go through mModel; each is
 * subscribed with an RxSubscriber and registered with mRxManage. Every callback maps the rsp code
 * the same way: SUCCESS shows data or a success text, NOT_LOGIN calls notLogin, and any other code
 * or a stream error shows an error. onStart also registers two named event handlers on mRxManage
 * that lead to doApplySuccess(true, ""). The mHasInit flag limits the list's loading indicator to
 * the first getContactLetter call on this presenter.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContactLetter;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContactLetterContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ContactLetterPresenter extends ContactLetterContract.Presenter {
    /**
     * Set to true in the first getContactLetter onStart and kept true, so later page loads or
     * refreshes show no loading indicator but still call stopLoading on a result.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // The payload is ignored, whatever its type or value; receiving the event alone calls
        // doApplySuccess(true, "").
        mRxManage.on("CONTACT_LETTER_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true,"");
            }
        });
        mRxManage.on("CONTACT_LETTER_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean check) {
                // The payload is unboxed from Boolean, so it must be non-null. A value of false
                // does nothing, and only true reaches doApplySuccess(true, "").
                if(check){
                    mView.doApplySuccess(true,"");
                }
            }
        });
    }
    @Override
    public void getContactLetter(String conditionParam,int pageNo, int pageSize) {
        // The presenter does no paging itself: conditionParam, pageNo and pageSize go to the model
        // unchanged, and each result's entities are simply handed to showContactLetter.
        mRxManage.add(mModel.getContactLetter(conditionParam,pageNo, pageSize)
                .subscribe(new RxSubscriber<ContactLetter>(mContext,false) {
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
                    protected void _onNext(ContactLetter response) {
                        DebugUtils.i("==新代理商参观考察联络函列表=结果=="+response.getMsg());
                        // Example: a SUCCESS response with five letters stops loading and passes
                        // its entity list to showContactLetter. A code other than SUCCESS or
                        // NOT_LOGIN shows the generic empty resource, not response.getMsg(), which
                        // is only logged.
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showContactLetter(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.showContactLetterError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showContactLetterError(message);
                    }
                })
        );
    }

    @Override
    public void getSendDept() {
        // This request shows no loading indicator, and its failures go to showSendDeptError rather
        // than to the list's error path, so a failed department load leaves the list untouched.
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {

                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.showSendDept(response.getEntities());
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }

    @Override
    public void doLock(int workBillsID, String workflowDefKey,String clsName, int billsNumber) {
        // All four arguments go to the model as given. On success the view gets
        // doApplySuccess(false, ...) with a fixed text, and a non-success code gives a fixed
        // failure text rather than the server message.
        mRxManage.add(mModel.doLock(workBillsID, workflowDefKey,clsName, billsNumber)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The submit dialog is shown on each call, not only the first, because
                        // mHasInit is not consulted here.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"提交成功");
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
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
    public void doRetrieval(int workBillsID, String workflowDefKey,String clsName) {
        // Follows the same flow as ContactLetDetailPresenter.doRetrieval, with the
        // dialog_retrievaling loading text and fixed success and failure texts.
        mRxManage.add(mModel.doRetrieval(workBillsID, workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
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
    public void deleteApply(int workBillsID) {
        // Deletion takes only the work bill id, and the dialog_deleting text is shown on every
        // call.
        mRxManage.add(mModel.deleteApply(workBillsID)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果=="+response.getMsg());
                        // Success and failure both stop loading before reporting, so the dialog is
                        // gone when doApplySuccess or doApplyFail runs. Only the NOT_LOGIN branch
                        // calls notLogin without stopLoading.
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.doApplyFail("删除失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A stream error passes its message straight to doApplyFail, so the view
                        // gets the error text instead of the fixed failure literal.
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    @Override
    public void login(String userName, String pwd) {
        // Login has no NOT_LOGIN branch and no loading indicator. Any non-success code shows
        // response.getMsg() through showLoginErrorTip, and a stream error is logged and then shown
        // the same way.
        mRxManage.add(mModel.login(userName,pwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if(response.getRspCode()==AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else{
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}

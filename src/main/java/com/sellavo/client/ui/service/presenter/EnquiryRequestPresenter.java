/*
 * Presenter for the enquiry request list. It loads a searched, paged list and a send-department
 * list, and runs lock, retrieval, delete and login requests. Each request goes through mModel with
 * an RxSubscriber added to mRxManage. Replies are sorted by response code throughout: SUCCESS goes
 * to the matching view method, NOT_LOGIN to notLogin, and any other code to an error or fail text.
 * The lock, retrieval and delete results all end in doApplySuccess(false, text) or doApplyFail.
 * onStart additionally registers two named event handlers that call doApplySuccess(true, "").
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.EnquiryRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class EnquiryRequestPresenter extends EnquiryRequestContract.Presenter {

    /**
     * Shared by getEnquiryList and deleteApply, set by whichever starts first, and never reset.
     * For example, once the list has loaded, a later delete runs without its deleting message,
     * though its branches still call stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Registered after super.onStart(). This handler ignores its payload and reports success
        // on every ENQUIRY_OPERATE_SUCCESS event.
        mRxManage.on("ENQUIRY_OPERATE_SUCCESS",new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.doApplySuccess(true,"");
            }
        });

        mRxManage.on("ENQUIRY_EMPLOYEE_INFO",new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                // Only a true payload triggers success; a false flag is ignored.
                if(flag) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    @Override
    public void getEnquiryList(String searchKey, int pageNo,int pageSize) {
        // searchKey, pageNo and pageSize are passed unchanged to the model; the paging itself
        // happens there, not here.
        mRxManage.add(mModel.getEnquiryList(searchKey,pageNo,pageSize).subscribe(new RxSubscriber<EnquiryRequest>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(EnquiryRequest enquiryRequest) {
                DebugUtils.i("==信贷申请列表=结果=="+enquiryRequest.getMsg());
                if(enquiryRequest.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.stopLoading();
                    mView.showEnquiryList(enquiryRequest.getEntities());
                }else if(enquiryRequest.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    // As in the other handlers, this branch calls notLogin without calling
                    // stopLoading.
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // A non-success, non-login code shows the generic empty text; the server's msg
                    // is only logged.
                    mView.showEnquiryError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showEnquiryError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // Runs without a loading message. Success hands the entities to showSendDept; any other
        // non-login code shows the empty text.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem notice) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+notice.getMsg());
                if(notice.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.showSendDept(notice.getEntities());
                }else if(notice.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    @Override
    public void doLock(int workId, String servceName,String tableName, int outWareType) {
        mRxManage.add(mModel.doLock(workId,servceName, tableName,outWareType).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on every call, independent of mHasInit. outWareType is only forwarded to
                // the model.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==提交申请=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS) {//提交成功
                    mView.stopLoading();
                    // Success reports false with a fixed text, and failure a fixed text. Only a
                    // failure reported to _onError carries the underlying message.
                    mView.doApplySuccess(false,"提交成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.doApplyFail("提交失败");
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
    public void doRetrieval(int workId,String servceName, String tableName) {
        mRxManage.add(mModel.doRetrieval(workId,servceName, tableName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Same flow as the retrieval in the detail presenter: the loading message is shown
                // on every call, then the reply is sorted by response code.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==取回=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS) {//取回成功
                    mView.stopLoading();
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
    public void deleteApply(int id) {
        mRxManage.add(mModel.deleteApply(id).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Because mHasInit is shared with getEnquiryList, this deleting message appears
                // only when no list request has started before the delete.
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading("正在删除...");
                }
            }

            @Override
            protected void _onNext(SuccessMsg successMsg) {
                DebugUtils.i("==删除=结果=="+successMsg.getMsg());
                if(successMsg.getRspCode() == AppConstant.SUCCESS) {//成功
                    mView.stopLoading();
                    // Delete results use the same doApplySuccess(false, text) and doApplyFail
                    // calls as lock and retrieval, so the view handles all three the same way.
                    mView.doApplySuccess(false,"删除成功");
                }else if(successMsg.getRspCode() == AppConstant.NOT_LOGIN){//未登录
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.doApplyFail("删除失败");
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
                // Every non-success code, NOT_LOGIN included, goes to showLoginErrorTip with the
                // server's msg. There is no loading message to stop.
                if(loginInfo.getRspCode() == AppConstant.SUCCESS) {//登录成功
                    mView.loginSuccess(loginInfo);
                }else{//登录失败
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                // Failures reported to _onError are logged and shown through the same tip as a
                // rejected login.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Drives the exhibition create/edit screen by turning the contract's model calls into view
 * updates. Each public method subscribes to one model observable, hands the subscription to
 * mRxManage, and sorts the reply by response code. A success goes to a success callback, NOT_LOGIN
 * to notLogin, and anything else to a failure callback carrying a fixed or server text. onStart
 * also listens on two mRxManage event names, so attachment operations and a false flag posted
 * elsewhere reach the same view callbacks as the direct requests. The only state shared across
 * calls is mHasInit, which lets just the first detail load show a loading dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ExhibitionAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ExhibitionAddPresenter extends ExhibitionAddContract.Presenter {
    /**
     * Set on the first getExhibitionDetail subscription start and never reset, so only the first
     * detail load on this presenter instance shows the loading dialog; later reloads refresh the
     * view without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Events under this name carry the attachment result as a String. The cast throws
        // ClassCastException if any other type is posted, and a null payload is ignored.
        mRxManage.on("EXHIBITION_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o != null){
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });
        // The payload is unboxed from Boolean, so posting null would throw NullPointerException.
        // Only false is acted on, reusing the same success callback and text that doLock sends;
        // true is ignored.
        mRxManage.on("EXHIBITION_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean clear) {
                if(!clear) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String clsName) {
        // A silent fetch with no loading dialog, so only the list callback reports the outcome.
        mRxManage.add(mModel.getAttachment(workId, clsName).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.showAttachmentList(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    // Any other code passes null instead of a list, and so does a transport error
                    // below.
                    mView.showAttachmentList(null);
                }
            }
            @Override
            protected void _onError(String message) {
                // A transport error is reported the same way as a rejected reply, with null, so
                // the view handles both alike.
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getExhibitionDetail(int wordId) {
        // Unlike the other loaders in this class, this one shows a loading dialog, but only while
        // mHasInit is still false.
        mRxManage.add(mModel.getExhibitionRequest(wordId).subscribe(new RxSubscriber<ExhibitionDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // First call: mHasInit is false, so it flips to true and the dialog appears. A
                // second call, for example after an update, skips this block and just refreshes
                // the detail.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }
            @Override
            protected void _onNext(ExhibitionDetail response) {
                DebugUtils.i("==推介会申请详情=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showExhibitionDetail(response.getEntity());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // A code that is neither success nor NOT_LOGIN shows the generic empty text
                    // rather than any server message.
                    mView.operateExhibitionFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                // Transport errors show their own message, unlike the fixed text used for an
                // unexpected code above.
                mView.operateExhibitionFail(message);
            }
        }));
    }

    @Override
    public void addExhibitionRequest(String attachId, String address, String assistMatters, String concact, int districtId,
                                     String endDate, String expenseBudget, String maxScale, String startDate, String telephone) {
        // The create call sends attachId where the update call sends the record id; all other
        // fields go through unchanged in the same order, with districtId as an int and dates and
        // amounts as strings.
        mRxManage.add(mModel.addExhibitiontRequest(attachId,address,assistMatters,concact,districtId,endDate,expenseBudget,maxScale,startDate,telephone)
                .subscribe(new RxSubscriber<ExhibitionDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // The creating dialog is shown on every call, with no mHasInit guard.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(ExhibitionDetail response) {
                DebugUtils.i("==推介会申请新建=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    // The view receives the entity from the reply, not the fields that were
                    // submitted.
                    mView.addExhibitionSuccess(response.getEntity());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    mView.operateExhibitionFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateExhibitionFail(message);
            }
        }));
    }

    @Override
    public void updateExhibitionRequest(int wordId, String address, String assistMatters, String concact, int districtId,
                                        String endDate, String expenseBudget, String maxScale, String startDate, String telephone) {
        // Same field order as addExhibitionRequest, but keyed by the existing record's wordId
        // instead of an attachment id.
        mRxManage.add(mModel.updateExhibitionRequest(wordId,address,assistMatters,concact,districtId,endDate,expenseBudget,maxScale,startDate,telephone)
                .subscribe(new RxSubscriber<ExhibitionDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(ExhibitionDetail response) {
                DebugUtils.i("==推介会申请修改=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.updateExhibitionSuccess(response.getEntity());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // The failure text here differs from the create path, so the user sees which
                    // operation failed.
                    mView.operateExhibitionFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }
            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateExhibitionFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // No loading dialog is shown; results and failures go to their own send-department
        // callbacks and leave the main dialog state untouched.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                // Logs the reply's message rather than its code, unlike the loaders above.
                DebugUtils.i("==获取单据提交部门修改=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.showSendDept(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
    public void doLock(int workId, String workKey, String clsName, int deptId) {
        // Submits the record for the chosen department. Success ends in doApplySuccess(false,
        // ...), the same call the EXHIBITION_EMPLOYEE_INFO listener makes, so the view cannot tell
        // the two sources apart.
        mRxManage.add(mModel.doLock(workId,workKey,clsName,deptId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }
            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"提交成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // A rejected reply shows a fixed failure text, while a transport error below
                    // shows the error's message instead.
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
    public void doRetrieval(int workId,String workKey,String clsName) {
        // Retrieval, submission and deletion share one shape: a dialog on start, then
        // doApplySuccess or doApplyFail with a fixed text for each action.
        mRxManage.add(mModel.doRetrieval(workId,workKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }
            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"取回成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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
        }));
    }

    @Override
    public void deleteApply(int wordId) {
        // Deletes by record id; the outcome goes through the same apply callbacks as submission
        // and retrieval.
        mRxManage.add(mModel.deleteApply(wordId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }
            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.doApplySuccess(false,"删除成功");
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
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
    public void getFlowOpinion(int workId, String workKey, final int isDraft) {
        // isDraft is forwarded to the model unchanged; the callbacks below never read it.
        mRxManage.add(mModel.getFlowOpinion(workId,workKey,isDraft).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS){
                    mView.showFlowOpinion(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    // Non-success codes show the empty-opinion text, which is distinct from the
                    // generic empty text used by the other loaders.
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
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     */
    @Override
    public void login(String account, String password) {
        // Login has no NOT_LOGIN branch: any code other than SUCCESS is shown using the reply's
        // own message.
        mRxManage.add(mModel.login(account, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo info) {
                        DebugUtils.i("==登录=结果=="+info.getMsg());
                        if (info.getRspCode() == AppConstant.SUCCESS) {//登录成功
                            mView.loginSuccess(info);
                        }else{//登录失败
                            mView.showLoginErrorTip(info.getMsg());
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        // Transport errors are logged and then shown through the same tip as a
                        // rejected login.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }

}

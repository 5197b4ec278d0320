/*
 * Bridges the complaint add/edit screen to its model: each public method subscribes to an
 * observable from mModel, hands the subscription to mRxManage, and turns the reply into view
 * callbacks. Replies are routed by response code: AppConstant.SUCCESS delivers data,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code or a stream error reports a failure
 * message. onStart also registers three mRxManage event listeners that forward attachment, product
 * and employee-info events straight to the view. The only state kept across calls is mHasInit,
 * which limits the loading dialog to the first detail fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.FleeingAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class FleeingAddPresenter extends FleeingAddContract.Presenter {
    /**
     * Set on the first getFleeingDetail subscription and never reset here, so only the first
     * detail load shows the loading dialog; later reloads refresh silently but still call
     * stopLoading on their result.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // Calls the base onStart before registering listeners, so the base setup is in place
        // before any event can reach the view.
        super.onStart();
        // Listener keyed by an event name; the payload is cast to String, so anything posting
        // under this key must send a String or the cast throws. A null payload is ignored.
        mRxManage.on("FLEEING_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o!=null){
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });
        // Product add/edit events are passed whole to the view; a null event is dropped.
        mRxManage.on("FLEEING_PRODUCT_OPERATE", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent o) {
                if (o!=null){
                    mView.operateProductSuccess(o);
                }
            }
        });
        // Only a false payload triggers doApplySuccess; a true value is ignored here.
        mRxManage.on("FLEEING_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (!o){
                    mView.doApplySuccess(false,"提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Every path ends in a view call: success passes the entity list as is, a failure code or
        // a stream error passes null, so the view must accept null as "no list".
        mRxManage.add(mModel.getAttachment(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment data) {
                // Logs the raw response code before it is checked.
                DebugUtils.i("==附件列表=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.showAttachmentList(data.getEntities());
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    // NOT_LOGIN is checked only after SUCCESS, so a login prompt replaces any list
                    // update for this reply.
                    mView.notLogin();
                }else {
                    mView.showAttachmentList(null);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getFleeingDetail(int id) {
        // Unlike most methods here, the loading dialog depends on mHasInit rather than being shown
        // on every call.
        mRxManage.add(mModel.getFleeingDetail(id).subscribe(new RxSubscriber<FleeingDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Test-and-set of the flag happens on subscription start, so two fetches started
                // back to back show the dialog once.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }
            @Override
            protected void _onNext(FleeingDetail data) {
                DebugUtils.i("==窜货投诉详情=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    // stopLoading runs before the entity check so the dialog closes whether or not
                    // the entity is present.
                    mView.stopLoading();
                    if (data.getEntity() != null){
                        mView.showFleeingDetail(data.getEntity());
                    }else {
                        // A SUCCESS reply with no entity is reported as the same failure as a
                        // non-success code, using the empty-data string resource.
                        mView.operateFleeingFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.operateFleeingFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                // Stream errors pass the subscriber's message text straight to the view instead of
                // a string resource.
                mView.operateFleeingFail(message);
            }
        }));
    }

    @Override
    public void getFleeingProduct(int projectId) {
        // Reads products by project id through the model's getProjectProduct call.
        mRxManage.add(mModel.getProjectProduct(projectId).subscribe(new RxSubscriber<FleeingProduct>(mContext, false) {

            @Override
            protected void _onNext(FleeingProduct data) {
                DebugUtils.i("==窜货投诉产品信息=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    // A SUCCESS reply with a null or empty entity list counts as failure, so
                    // showFleeingProduct is only ever given at least one item.
                    if (!CollectionUtils.isNullOrEmpty(data.getEntities())){
                        mView.showFleeingProduct(data.getEntities());
                    }else {
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showProductFail(message);
            }
        }));
    }

    @Override
    public void addFleeingRequest(String attachIds, String amountArr, String barcodeArr, String complainDescript, int memberId, String productIdArr, String projectAddress, String projectContacter, String projectName, String projectTelphone, String regionIdArr) {
        // All list-like values (amounts, barcodes, product ids, region ids) travel as single
        // strings and are forwarded unchanged, in the same order as the parameters.
        mRxManage.add(mModel.addFleeingRequest(attachIds,amountArr,barcodeArr,complainDescript,memberId,productIdArr,projectAddress,projectContacter,projectName,projectTelphone,regionIdArr)
                .subscribe(new RxSubscriber<FleeingDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The creating dialog opens on every call as soon as the subscription
                        // starts.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }
                    @Override
                    protected void _onNext(FleeingDetail data) {
                        // Logs the server message rather than the code for this request.
                        DebugUtils.i("==窜货投诉新建=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The created entity is passed as returned; it is not null-checked
                            // here.
                            mView.addFleeingSuccess(data.getEntity());
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // Any non-success, non-login code is shown with the add-failure string
                            // resource, not the server message.
                            mView.operateFleeingFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateFleeingFail(message);
                    }
                }));
    }

    @Override
    public void updateFleeingRequest(int id, String amountArr, String barcodeArr, String complainDescript, int memberId, String productIdArr, String projectAddress, String projectContacter, String projectName, String projectTelphone, String regionIdArr) {
        // Same argument flow as addFleeingRequest, except the record id replaces the attachment
        // ids.
        mRxManage.add(mModel.updateFleeingRequest(id,amountArr,barcodeArr,complainDescript,memberId,productIdArr,projectAddress,projectContacter,projectName,projectTelphone,regionIdArr)
                .subscribe(new RxSubscriber<FleeingDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }
                    @Override
                    protected void _onNext(FleeingDetail data) {
                        DebugUtils.i("==窜货投诉修改=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Returns the updated entity to the view without a null check.
                            mView.updateFleeingSuccess(data.getEntity());
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateFleeingFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateFleeingFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // On SUCCESS the entity list is passed unchecked, so it may be null or empty; other codes
        // show the empty-data string resource.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem data) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+data.getMsg());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.showSendDept(data.getEntities());
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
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
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the record for processing; billsRecieve is forwarded with the workflow key and
        // class name to the model.
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Opens the submit dialog before the request runs.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }
                    @Override
                    protected void _onNext(SuccessMsg data) {
                        DebugUtils.i("==提交申请=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Success and failure messages here are hard-coded literals, not
                            // string resources; the first argument to doApplySuccess is false in
                            // every call in this class.
                            mView.doApplySuccess(false,"提交成功");
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // Stream errors replace the fixed failure text with the subscriber's
                        // message.
                        mView.doApplyFail(message);
                    }
                }));
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Takes a submitted record back; replies follow the same success/failure mapping as doLock
        // with their own fixed texts.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }
                    @Override
                    protected void _onNext(SuccessMsg data) {
                        DebugUtils.i("==取回=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"取回成功");
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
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
    public void deleteApply(int workId) {
        // Deletes the record by workId and reports through the same doApplySuccess/doApplyFail
        // pair as submit and take-back.
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }
                    @Override
                    protected void _onNext(SuccessMsg data) {
                        DebugUtils.i("==删除=结果=="+data.getMsg());
                        if (data.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false,"删除成功");
                        }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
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
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Fetches flow opinions for a record, module and option type; no loading dialog is shown.
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption data) {
                DebugUtils.i("==流程意见=结果=="+data.getRspCode());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    // Entities are passed without an empty check, unlike the product fetch.
                    mView.showFlowOpinion(data.getEntities());
                }else if (data.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // Non-success codes are reported with the empty-opinion string resource.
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
    public void login(String username, String password) {
        // Has no NOT_LOGIN branch: every non-success code shows the server's own message as the
        // login error.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

            @Override
            protected void _onNext(LoginInfo data) {
                DebugUtils.i("==登录=结果=="+data.getMsg());
                if (data.getRspCode() == AppConstant.SUCCESS){
                    mView.loginSuccess(data);
                }else {
                    mView.showLoginErrorTip(data.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Logs the error text before showing it, so failed logins appear in the debug log.
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}

/*
 * Presenter for a screen that creates, edits and runs the workflow of a debt confirmation order,
 * turning each view request into one model call and each result back into view callbacks. Every
 * request subscribes to a model observable through mRxManage and branches on the response code:
 * SUCCESS feeds data to the view, NOT_LOGIN calls notLogin, and any other code or stream error
 * reports a failure message. onStart also listens on mRxManage for three tagged events, so results
 * can arrive from elsewhere in the app. The only state kept across calls is mHasInit, which limits
 * the loading dialog for the detail fetch to the first call.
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
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtConfAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Each public method matches one contract operation; none of them returns a value, so every
 * outcome reaches the screen only through mView callbacks.
 */
public class DebtConfAddPresenter extends DebtConfAddContract.Presenter{

    /**
     * Set on the first getDebtConfDetail subscription and never cleared, so later detail fetches
     * from this presenter run without a loading dialog.
     */
    private boolean mHasInit = false;

    /**
     * Registers listeners for three event tags in addition to the base start logic; each listener
     * forwards only non-null payloads or a false flag to the view.
     */
    @Override
    public void onStart() {
        // The base onStart runs first, so the listeners below are added after the presenter's own
        // setup.
        super.onStart();
        //附件操作监听
        mRxManage.on("DEBT_CONF_ATTACHMENT_OPERATE",new Action1<Object>(){
            @Override
            public void call(Object entity) {
                // Attachment events carry a String and are cast directly, so a non-null payload of
                // any other type would throw here.
                if(entity != null){
                    mView.doAttachmentSuccess((String)entity);
                }
            }
        });
        //更多产品操作监听
        mRxManage.on("DEBT_CONF_PRODUCT_OPERATE",new Action1<MoreProductEvent>(){
            @Override
            public void call(MoreProductEvent entity) {
                // The whole event object goes to the view, which decides how to add, change or
                // remove the product entry.
                if(entity != null){
                    mView.operateProductSuccess(entity);
                }
            }
        });
        //员工信息事件监听,为false时视为提交成功
        mRxManage.on("DEBT_CONF_EMPLOYEE_INFO",new Action1<Boolean>(){
            @Override
            public void call(Boolean isBack) {
                // Only false counts as a finished submission and gives the same success callback
                // and message as doLock; true is ignored.
                if(!isBack){
                    mView.doApplySuccess(false,"提交成功");
                }
            }
        });
    }

    /**
     * Loads the attachments of one work item for one module type, with no loading dialog.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachment(workId,moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment result) {
                        DebugUtils.i("==附件列表=结果=="+result.getRspCode());
                        // Success hands the entity list to the view as is, so an empty list is
                        // shown rather than reported as a failure.
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.showAttachmentList(result.getEntities());
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Every other failure clears the list by passing null instead of
                            // showing an error message.
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A stream error is treated like a failed response: the list gets null and
                        // the message is dropped.
                        mView.showAttachmentList(null);
                    }
                })
        );
    }

    /**
     * Loads the data dictionary entries for one ucode, such as choices for a picker on the form.
     */
    @Override
    public void getDataItem(String ucode) {
        mRxManage.add(mModel.getDataItem(ucode)
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem result) {
                        DebugUtils.i("==数据字典=结果=="+result.getRspCode());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            // An empty or null list on success counts as a failure, so
                            // showDataItem always gets at least one entry.
                            if(!CollectionUtils.isNullOrEmpty(result.getEntities())){
                                mView.showDataItem(result.getEntities());
                            }else{
                                mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            // Non-success codes other than NOT_LOGIN show the generic empty text,
                            // not the server message.
                            mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stream errors pass their own message on, unlike failed responses, which
                        // use the fixed string.
                        mView.operateDebtConfFail(message);
                    }
                })
        );
    }

    /**
     * Loads the factory list with the same rules as getDataItem: a success with no entries is
     * reported as a failure through operateDebtConfFail.
     */
    @Override
    public void getFactoryList() {
        mRxManage.add(mModel.getFactoryList()
                .subscribe(new RxSubscriber<Factory>(mContext,false) {
                    @Override
                    protected void _onNext(Factory result) {
                        DebugUtils.i("==工厂列表=结果=="+result.getRspCode());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            if(!CollectionUtils.isNullOrEmpty(result.getEntities())){
                                mView.showFactoryList(result.getEntities());
                            }else{
                                mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.operateDebtConfFail(message);
                    }
                })
        );
    }

    /**
     * Fetches one order by id to fill the form; only the first call shows a loading dialog.
     */
    @Override
    public void getDebtConfDetail(int id) {
        mRxManage.add(mModel.getDebtConfDetail(id)
                .subscribe(new RxSubscriber<DebtConfDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // With mHasInit, a second call (for example a refresh after editing) skips
                        // showLoading, while the stopLoading calls below still run.
                        if(!mHasInit){
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(DebtConfDetail result) {
                        DebugUtils.i("==订单详情=结果=="+result.getRspCode());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            // stopLoading is called on success and on the generic failure branch,
                            // while the NOT_LOGIN branch calls only notLogin.
                            mView.stopLoading();
                            // A success without an entity is reported as a failure, so
                            // showDebtConfDetail never gets null.
                            if(result.getEntity() != null){
                                mView.showDebtConfDetail(result.getEntity());
                            }else{
                                mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                            }
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateDebtConfFail(message);
                    }
                })
        );
    }

    /**
     * Loads the products of one project; failures go to showProductFail rather than
     * operateDebtConfFail, so only the product part of the screen reacts.
     */
    @Override
    public void getDebtConfProduct(int projectId) {
        mRxManage.add(mModel.getDebtConfProduct(projectId)
                .subscribe(new RxSubscriber<DebtConfProduct>(mContext,false) {
                    @Override
                    protected void _onNext(DebtConfProduct result) {
                        DebugUtils.i("==订单产品信息=结果=="+result.getRspCode());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            if(!CollectionUtils.isNullOrEmpty(result.getEntities())){
                                // Product lists are shown only when they have entries; an empty
                                // success uses the empty_product text.
                                mView.showDebtConfProduct(result.getEntities());
                            }else{
                                mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                            }
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                           mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showProductFail(message);
                    }
                })
        );
    }

    /**
     * Creates a new order from the form values; the Arr parameters are passed to the model
     * unchanged as single strings. Only ownerId is changed first: Integer.parseInt turns it into a
     * number and 0 becomes an empty string, so "0" and "00" are sent as "", while "12" or "007"
     * are sent unchanged because they parse to non-zero. A null or non-numeric ownerId throws
     * NumberFormatException before any request starts.
     */
    @Override
    public void addDebtConfirm(String attachIds, String buyCompanyName, String capitalSum, String consignee, String consigneeTelphone,
                               int currencyType, String deadDate, String debtAmount, String debtRemark, String deliveryAddress,
                               int deliveryLocationId, int freightType,String interest, String orderRemark,int payforWay,
                               String payforWayName,int settlementWay,String settlementWayName,int petitionerId,int postFactoryId,
                               String productIdArr,String debtProductInfoIdArr,String inTaxPriceArr,String orderQuantityArr,
                               String remarkArr,String requireSendDateArr,String productInfoTaxRate,String projectIdArr,int operationUnitId,
                               String operationUnit,boolean laborAndMaterials,String ownerId,String ownerName) {
        //负责人为0时不传
        String s = Integer.parseInt(ownerId) == 0 ? "" : ownerId;
        // The argument order must match the model signature exactly; many neighbors share the
        // String type, so swapping two of them would still compile.
        mRxManage.add(mModel.addDebtConfirm(attachIds,buyCompanyName,capitalSum,consignee,consigneeTelphone,currencyType,deadDate,
                debtAmount,debtRemark,deliveryAddress,deliveryLocationId,freightType,interest,orderRemark,
                payforWay,payforWayName,settlementWay,settlementWayName,petitionerId,postFactoryId,productIdArr,debtProductInfoIdArr,
                inTaxPriceArr,orderQuantityArr,remarkArr,requireSendDateArr,productInfoTaxRate,projectIdArr,operationUnitId,operationUnit,
                laborAndMaterials,s,ownerName)
                .subscribe(new RxSubscriber<DebtConfDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the detail fetch, creation shows its dialog on every call.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(DebtConfDetail result) {
                        DebugUtils.i("==订单新建=结果=="+result.getMsg());
                        // On success the view gets the server's entity, which may carry the id
                        // given to the new order.
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.addDebtConfSuccess(result.getEntity());
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // Any non-success, non-login code shows the fixed add_fail text; the
                            // server message is only logged above.
                            mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateDebtConfFail(message);
                    }
                })
        );
    }

    /**
     * Saves changes to an existing order by id; it takes the same fields as addDebtConfirm minus
     * attachIds and applies the same ownerId rule, with "0" sent as "".
     */
    @Override
    public void updateDebtConfirm(int id, String buyCompanyName, String capitalSum, String consignee,
                                  String consigneeTelphone, int currencyType, String deadDate, String debtAmount,
                                  String debtRemark, String deliveryAddress, int deliveryLocationId, int freightType,
                                  String interest, String orderRemark, int payforWay, String payforWayName,
                                  int settlementWay, String settlementWayName, int petitionerId, int postFactoryId,
                                  String productIdArr, String debtProductInfoIdArr, String inTaxPriceArr, String orderQuantityArr,
                                  String remarkArr, String requireSendDateArr, String productInfoTaxRate, String projectIdArr,
                                  int operationUnitId, String operationUnit, boolean laborAndMaterials, String ownerId,
                                  String ownerName) {
        //负责人为0时不传
        String s = Integer.parseInt(ownerId) == 0 ? "" : ownerId;
        // Uses the converted owner value s, not the raw ownerId, as in the add call.
        mRxManage.add(mModel.updateDebtConfirm(id,buyCompanyName,capitalSum,consignee,consigneeTelphone,currencyType,
                deadDate,debtAmount,debtRemark,deliveryAddress,deliveryLocationId,freightType,interest,orderRemark,
                payforWay,payforWayName,settlementWay,settlementWayName,petitionerId,postFactoryId,productIdArr,
                debtProductInfoIdArr,inTaxPriceArr,orderQuantityArr,remarkArr,requireSendDateArr,productInfoTaxRate,
                projectIdArr,operationUnitId,operationUnit,laborAndMaterials,s,ownerName)
                .subscribe(new RxSubscriber<DebtConfDetail>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(DebtConfDetail result) {
                        DebugUtils.i("==订单修改=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The saved entity goes to updateDebtConfSuccess so the view can show
                            // the stored state.
                            mView.updateDebtConfSuccess(result.getEntity());
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // A failed update uses the fixed update_fail text, matching how add
                            // reports its failure.
                            mView.operateDebtConfFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateDebtConfFail(message);
                    }
                })
        );
    }

    /**
     * Loads the departments a document can be submitted to; both kinds of error go to
     * showSendDeptError.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem result) {
                        DebugUtils.i("==获取单据提交部门列表=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            // Unlike getDataItem, an empty list on success is passed to the view,
                            // not treated as a failure.
                            mView.showSendDept(result.getEntities());
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Submits the work item into its workflow; billsRecieve is passed through to the model as
     * given.
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg result) {
                        DebugUtils.i("==提交申请=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The success callback gets false and a fixed text, the same pair the
                            // DEBT_CONF_EMPLOYEE_INFO listener sends when its flag is false.
                            mView.doApplySuccess(false,"提交成功");
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
                            mView.stopLoading();
                            // Failed responses use a fixed message, while stream errors below show
                            // their own text through the same doApplyFail.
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

    /**
     * Takes a submitted work item back from its workflow, using the same callbacks as doLock with
     * retrieval texts.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg result) {
                        DebugUtils.i("==取回=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Reuses doApplySuccess with false, so the view handles retrieval like
                            // a finished submission and only the text differs.
                            mView.doApplySuccess(false,"取回成功");
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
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

    /**
     * Deletes the work item by id, with the same loading and callback pattern as doLock and
     * doRetrieval.
     */
    @Override
    public void deleteApply(int workId) {
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg result) {
                        DebugUtils.i("==删除=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // Deletion also reports through doApplySuccess(false, ...), so the
                            // view reacts to it as it does after submit or retrieve.
                            mView.doApplySuccess(false,"删除成功");
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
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
                })
        );
    }

    /**
     * Loads the workflow opinions of one work item for the given module and opinion type, without
     * a loading dialog.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption result) {
                        DebugUtils.i("==流程意见=结果=="+result.getRspCode());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            // Success passes the entity list as is, even when empty; other codes
                            // show the empty_opinion text.
                            mView.showFlowOpinion(result.getEntities());
                        }else if(result.getRspCode() == AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else{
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

    /**
     * Logs in with the given credentials; this is the only request here without a NOT_LOGIN
     * branch, since any non-success code is a failed login.
     */
    @Override
    public void login(String username,String password) {
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo result) {
                        DebugUtils.i("==登录=结果=="+result.getMsg());
                        if(result.getRspCode() == AppConstant.SUCCESS){
                            // The full LoginInfo goes to the view, which owns what happens after a
                            // successful login.
                            mView.loginSuccess(result);
                        }else{
                            //登录失败
                            mView.showLoginErrorTip(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stream errors are logged and shown through the same tip as a rejected
                        // login, so the view does not tell the two apart.
                        DebugUtils.i("===登录出错=="+message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );

    }
}

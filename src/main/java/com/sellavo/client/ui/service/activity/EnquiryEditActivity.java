/*
 * Creates a new enquiry, or edits an existing one, and submits it for approval. initView runs
 * initData and then initEvent. In edit mode, initData asks the presenter for the detail, the
 * products and, when flowStatus is 0, the opinion; in create mode it prefills the supervisor. The
 * presenter answers through the show and success callbacks, which fill the fields along with the
 * geolocationId, factoryId, defProductIndex and productList state that addEnquiry validates and
 * sends. A successful save copies the server's flow state back and reruns initData. Submission
 * goes through a confirm dialog and doLock, and doApplySuccess then hands over to the detail
 * screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.EnquiryAddContract;
import com.sellavo.client.ui.service.model.EnquiryAddModel;
import com.sellavo.client.ui.service.presenter.EnquiryAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述：新建/编辑/修改询价
 */
public class EnquiryEditActivity extends BaseEditActivity<EnquiryAddPresenter,EnquiryAddModel,EnquiryDetail.EntityEntity> implements EnquiryAddContract.View {
    /**
     * This container for the bill number is shown only in edit mode; initData hides it when
     * creating.
     */
    @Bind(R.id.ll_billsNo) LinearLayout ll_billsNo;
    /**
     * This container for the creation date is also visible only in edit mode.
     */
    @Bind(R.id.ll_created) LinearLayout ll_created;
    @Bind(R.id.et_created)          EditText et_created;//日期
    @Bind(R.id.et_billsNo)          EditText et_billsNo;//单号
    @Bind(R.id.et_agentName)        EditText et_agentName;//申请人
    @Bind(R.id.et_supervisor)       EditText et_supervisor;//负责人
    @Bind(R.id.et_contact)          EditText et_contact;//联系人
    @Bind(R.id.et_title)            EditText et_title;//询价标题
    @Bind(R.id.et_projectName)      EditText et_projectName;//项目名称
    @Bind(R.id.et_region)           EditText et_region;//工程地点
    @Bind(R.id.et_locationAddress)  EditText et_locationAddress;//详细地址
    @Bind(R.id.et_contactTelphone)  EditText et_contactTelphone;//联系人电话
    @Bind(R.id.et_productName)      EditText et_productName;//产品
    @Bind(R.id.et_enquiryFactoryName) EditText et_enquiryFactoryName;//询价工厂
    @Bind(R.id.et_productDetail)      EditText et_productDetail;//产品详情

    @Bind(R.id.tv_productTitle)      TextView tv_productTitle;//产品详情标题

    /**
     * geolocationId is set from the province event or from the loaded detail, and factoryId from
     * the factory dialog or from the detail. Both are sent with the add or update request.
     */
    private int geolocationId,factoryId;
    /**
     * defProductIndex is a zero-based index into the productType array, so the server receives it
     * plus one. defFactoryIndex starts at -1 so the factory dialog opens with nothing preselected
     * until a match is found.
     */
    private int defProductIndex=0,defFactoryIndex=-1;
    /**
     * These parallel arrays are rebuilt each time the factory list arrives. mFactoryIds[i] belongs
     * to the name in mFactory[i].
     */
    private int[] mFactoryIds=null;
    private String[] mFactory=null,mProductType;
    /**
     * The list starts empty, so saving is refused until products arrive from the presenter or the
     * product event.
     */
    private List<EnquiryProduct.EntitiesEntity> productList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_enquiry_edit;
    }

    /**
     * This wires this activity in as the view and mEditModel as the model. The presenter calls in
     * initData rely on that wiring.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        // initData runs before initEvent, so the first presenter requests go out before the event
        // subscriptions are registered.
        super.initView();
        initData();
        initEvent();
    }

    /**
     * initData is also called again by operateEnquirySuccess. A save that turns the screen into
     * edit mode therefore refreshes the title, the buttons and the loaded data.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if(updateSign){//编辑询价
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            mEditPresenter.getEnquiryDetail(flowId);
            mEditPresenter.getEnquiryProduct(flowId);
            // The flow opinion is requested only for flowStatus 0.
            if(flowStatus==0)
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        }else{
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            // The supervisor is prefilled only when creating; in edit mode it comes from the
            // loaded detail.
            bindEditContent(false,false,et_supervisor,getUserSupervisor());
        }
       // The applicant name is filled in both modes, with both flags false.
       bindEditContent(false,false,et_agentName,getUserAgentName());
        // The attachment list is requested in both modes, keyed by flowId and flowDefKey.
        mEditPresenter.getAttachmentList(flowId,flowDefKey);
    }

    private void initEvent() {
        //接收询价地点事件
        mRxManager.on("PROVINCE_ENQUIRY_INFO",new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===工程地点=="+event);
                if(event!=null){
                    // The county id is stored for the request, and the event's text goes into the
                    // visible region field.
                    geolocationId=event.getCountyId();
                    et_region.setText(event.getContent());
                }
            }
        });
        //接收询价产品事件
        mRxManager.on("ENQUIRY_PRODUCT_INFO",new Action1<List<EnquiryProduct.EntitiesEntity>>() {
            @Override
            public void call(List<EnquiryProduct.EntitiesEntity> event) {
                DebugUtils.i("===产品信息=="+event);
                if(event!=null){
                    // The received list replaces productList as a reference and updates the count
                    // label; for example, three items show as 共(3)条.
                    productList=event;
                    et_productDetail.setText("共("+productList.size()+")条");
                }
            }
        });
    }

    //附件操作返回
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type="+type);
        // In edit mode an attachment change sets isSaveApply, which is the same flag a successful
        // save sets. The list is then reloaded.
        if(updateSign) isSaveApply=true;
        mEditPresenter.getAttachmentList(flowId,flowDefKey);//重新获取附件列表
    }


    @OnClick({R.id.et_region,R.id.et_enquiryFactoryName,R.id.et_productName,R.id.et_productDetail})
    @Override
    public void clickButton(View view){
        super.clickButton(view);
        switch (view.getId()){
            case R.id.et_region://工程地点
                Bundle bundle = new Bundle();
                // flowDefKey is passed as activity_type for the next screen.
                bundle.putString("activity_type", flowDefKey);//传值下一Activity的标识
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.et_enquiryFactoryName://询价工厂
                // The repeated-click guard stops duplicate factory requests. The choice dialog
                // itself is opened later, in showFactoryList, when the presenter responds.
                if (!AppUtil.isFastDoubleClick()) {
                    //获取工厂列表
                    mEditPresenter.getFactoryList();
                }
                break;
            case R.id.et_productName://产品
                // The product type names come from a resource array. Index 0 gets the 卷材 title,
                // and any other index gets the 涂料 title.
                mProductType = getResources().getStringArray(R.array.productType);
                if(!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择产品:", mProductType, defProductIndex,
                            "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    et_productName.setText(mProductType[which]);
                                    if(which==0){
                                        tv_productTitle.setText("卷材产品信息");
                                    }else{
                                        tv_productTitle.setText("涂料产品信息");
                                    }
                                    // Picking a different type discards the entered products and
                                    // resets the label to zero, while picking the same type keeps
                                    // them. For example, if defProductIndex is 0 and which is 1,
                                    // the list is cleared, the label shows 共(0)条, and
                                    // defProductIndex becomes 1.
                                    if(defProductIndex!=which){
                                        productList.clear();//清空原集合 选择不同产品
                                        showEnquiryProductError("");
                                    }else{
                                        showEnquiryProduct(productList);
                                    }
                                    // The stored index is updated only after the comparison above,
                                    // so that the comparison uses the previous choice.
                                    defProductIndex=which;
                                    return true;
                                }
                            });
                }
                break;
            case R.id.et_productDetail://产品详情
                // The product detail screen opens only after a product type has been chosen;
                // otherwise a popup prompts for one.
                if(!StringUtils.isBlank(et_productName.getText().toString())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("flow_Id", flowId);
                    // The index is passed one-based, so defProductIndex 0 is sent as 1.
                    bundle2.putInt("product_index", defProductIndex+1);
                    bundle2.putString("activity_title", tv_productTitle.getText().toString());//传值下一Activity的标题
                    bundle2.putSerializable("product_detail", (Serializable) productList);//传值下一Activity的产品集
                    bundle2.putString("activity_type", flowDefKey);//传值下一Activity的标识
                    bundle2.putBoolean("flow_update_sign", updateSign);
                    startActivity(EnquiryProAddActivity.class, bundle2);
                }else{
                    showBubblePopup(et_productName,"请先选择产品");
                }
                break;
            default:
                break;
        }
    }

    //保存
    @Override
    protected void saveApplyDialog() {
        // updateSign decides whether saving creates a new enquiry or updates the existing one.
        addEnquiry(updateSign);
    }
    //新增修改询价单
    private void addEnquiry(boolean isUpdate) {
        // The checks run in order and stop at the first failure, which shows a popup on that
        // field. No request is sent until every check passes, including the phone format check and
        // a non-empty productList.
        if(!NetWorkUtils.isNetConnected(this)){
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(et_agentName.getText().toString())){
            showBubblePopup(et_agentName,"申请人"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_supervisor.getText().toString())){
            showBubblePopup(et_supervisor,"负责人"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_contact.getText().toString())){
            showBubblePopup(et_contact,"联系人"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_contactTelphone.getText().toString())){
            showBubblePopup(et_contactTelphone,"联系人电话"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isHomeNumberValid(et_contactTelphone.getText().toString())){
            showBubblePopup(et_contactTelphone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if(StringUtils.isBlank(et_region.getText().toString())){
            showBubblePopup(et_region,"工程地点"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_locationAddress.getText().toString())){
            showBubblePopup(et_locationAddress,"详细地址"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_projectName.getText().toString())){
            showBubblePopup(et_projectName,"项目名称"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_title.getText().toString())){
            showBubblePopup(et_title,"询价标题"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_productName.getText().toString())){
            showBubblePopup(et_productName,"请选择产品");
        }else if(StringUtils.isBlank(et_enquiryFactoryName.getText().toString())){
            showBubblePopup(et_enquiryFactoryName,"询价工厂"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(productList.isEmpty()){
            showBubblePopup(et_productDetail,"产品信息"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else{
            // A new enquiry sends attachIds, while an update sends flowId in that position
            // instead. Both send the one-based product type.
            if(!isUpdate) {//新增
                mEditPresenter.addEnquiryRequest(attachIds,et_title.getText().toString(),
                        et_contact.getText().toString(), et_locationAddress.getText().toString(), geolocationId, defProductIndex + 1,
                        et_contactTelphone.getText().toString(), factoryId, et_projectName.getText().toString(), productList);
            } else {//修改
                mEditPresenter.updateEnquiryRequest(flowId,et_title.getText().toString(),
                        et_contact.getText().toString(), et_locationAddress.getText().toString(), geolocationId, defProductIndex + 1,
                        et_contactTelphone.getText().toString(), factoryId, et_projectName.getText().toString(), productList);
            }
        }
    }

    //确认后提交审核
    @Override
    protected void getSendDept() {
        // Submission needs a confirmation first. The lock call passes 0 as the last argument,
        // whereas doLockApply passes a chosen entry from mSendIds.
        if(!AppUtil.isFastDoubleClick()){
            DialogUtils.showSweetWarnDialog(this,"温馨提示:","确定提交审核?","取消","确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        }else{
            showShortToast(R.string.fast_double_click);
        }
    }

    //执行审核锁的操作
    @Override
    protected void doLockApply(int which) {
        // which must be a valid index into mSendIds.
        mEditPresenter.doLock(flowId,flowDefKey,getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // The isLogin flag limits this to a single automatic login attempt, using the account and
        // password stored under the SPUtils keys.
        if(!isLogin){
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));//自动登录
        }
    }

    @Override
    public void showEnquiryDetail(EnquiryDetail.EntityEntity data) {
        DebugUtils.i("==询价单详情=="+data);
        // A null detail is reported through the failure path, using the empty-data string.
        if(data!=null){
            initDetail(data);
            // The opinion area's visibility depends on the request's status and its first-task
            // flag.
            bindOpinionVisiable(data.getEnquiryRequest().getStatus(),data.getEnquiryRequest().isFirstTaskFlag());
        }else{
            operateEnquiryFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addEnquirySuccess(EnquiryDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateEnquirySuccess(EnquiryDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * The flow id, status, update flag and flow state are copied from the server's response.
     * initData then reruns with them, and the success event is posted so that other listeners can
     * refresh.
     */
    private void operateEnquirySuccess(EnquiryDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getEnquiryRequest().getId();
        flowStatus = data.getEnquiryRequest().getStatus();
        updateSign = data.getEnquiryRequest().isUpdateSign();
        wftFlowState=data.getEnquiryRequest().getWftFlowState();
        initData();
        mRxManager.post("ENQUIRY_OPERATE_SUCCESS",true);
    }

    @Override
    public void operateEnquiryFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showEnquiryProduct(List<EnquiryProduct.EntitiesEntity> data) {
        DebugUtils.i("=产品列表=="+data);
        // The presenter's list replaces the local one, so later edits and saves use this exact
        // list.
        productList=data;
        et_productDetail.setText("共("+productList.size()+")条");
    }

    @Override
    public void showEnquiryProductError(@NonNull String errorMsg) {
        // Only the label changes; productList is left untouched here.
        et_productDetail.setText("共(0)条");
    }

    @Override
    public void showFactoryList(List<Factory.EntitiesEntity> data) {
        // This loop builds the id and name arrays and preselects the entry whose id equals
        // factoryId. For example, with factoryId 7 and ids [3,7,9], defFactoryIndex becomes 1. If
        // nothing matches, the previous index is kept.
        mFactoryIds = new int[data.size()];
        mFactory = new String[data.size()];
        for(int i=0;i<data.size();i++){
            mFactoryIds[i]=data.get(i).getFactory().getId();
            mFactory[i]=data.get(i).getFactory().getName();
            if(factoryId==mFactoryIds[i])
                defFactoryIndex=i;
        }
        DialogUtils.createSingleDialog(this,"请选择发货工厂",mFactory,defFactoryIndex, "确定",
                new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A negative index means nothing was selected, and returning false leaves
                        // the dialog choice unconfirmed.
                        if(which>=0){
                            defFactoryIndex=which;
                            et_enquiryFactoryName.setText(mFactory[which]);
                            factoryId=mFactoryIds[which];
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent suppresses the success message. The status is still set to 1, the event is
        // posted, and the screen forwards to the detail activity and closes.
        if(!isEvent)
            showLongSuccess(msg);
        flowStatus=1;
        mRxManager.post("ENQUIRY_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title,flowDefKey,false,flowId,flowStatus,wftFlowState,EnquiryDetailActivity.class);
        finish();
    }

    private void initDetail(EnquiryDetail.EntityEntity data) {
        // The server's product type is one-based, so type 2 becomes index 1 and selects 涂料. Any
        // value other than 1 falls into the 涂料 branch.
        geolocationId=data.getEnquiryRequest().getProjectLocationId();
        factoryId=data.getEnquiryRequest().getEnquiryFactoryId();
        defProductIndex=data.getEnquiryRequest().getProductType()-1;
        //基本资料
        bindEditContent(false, false, et_created, data.getEnquiryRequest().getCreated());
        bindEditContent(false, false, et_billsNo, data.getEnquiryRequest().getBillsNo());
        bindEditContent(false, false, et_supervisor, data.getEnquiryRequest().getSupervisor());
        bindEditContent(isEdit, false, et_contact, data.getEnquiryRequest().getConcact());
        bindEditContent(isEdit, false, et_title, data.getEnquiryRequest().getTitle());
        bindEditContent(isEdit, false, et_projectName, data.getEnquiryRequest().getProjectName());
        bindEditContent(isEdit, true, et_region, data.getEnquiryRequest().getRegion());
        bindEditContent(isEdit, false, et_locationAddress, data.getEnquiryRequest().getLocationAddress());
        bindEditContent(isEdit, false, et_contactTelphone, data.getEnquiryRequest().getContactTelphone());
        bindEditContent(isEdit, true, et_enquiryFactoryName, data.getEnquiryRequest().getEnquiryFactoryName());
        if(defProductIndex==0) {
            tv_productTitle.setText("卷材产品信息");
            bindEditContent(isEdit, true, et_productName, "卷材");
        }else{
            tv_productTitle.setText("涂料产品信息");
            bindEditContent(isEdit, true, et_productName, "涂料");
        }
    }
}

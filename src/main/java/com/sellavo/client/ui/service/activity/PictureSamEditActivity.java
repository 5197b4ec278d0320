/*
 * Creates or edits a picture-sample demand request form and submits it for review. initView runs
 * initData, which picks add or update mode from updateSign; in update mode it asks the presenter
 * for the saved form, its material rows and, when the status is 0, the flow opinion. Results come
 * back through the show and success callbacks. Rx events from child editor screens update the
 * other-opinion text and the material list. Saving validates the fields and then adds or updates
 * the form. A successful save adopts the server's id and status and reruns initData. Submitting
 * confirms, locks the flow, then opens the detail screen and closes this one.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.PictureSamAddContract;
import com.sellavo.client.ui.service.model.PictureSamAddModel;
import com.sellavo.client.ui.service.presenter.PictureSamAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 类描述：画册样品需求申请单编辑
 */
public class PictureSamEditActivity extends BaseEditActivity<PictureSamAddPresenter,PictureSamAddModel,PictureSamDetail.EntityEntity> implements PictureSamAddContract.View{

    /**
     * These rows show the bill number and creation time. They are visible only in update mode.
     */
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_agentName)
    LinearLayout ll_agentName;
    @Bind(R.id.ll_supervisor)
    LinearLayout ll_supervisor;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;

    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_mailSendMethod)
    EditText et_mailSendMethod;
    @Bind(R.id.et_receiptAddress)
    EditText et_receiptAddress;
    @Bind(R.id.et_totalAmount)
    EditText et_totalAmount;
    @Bind(R.id.et_otherOpinion)
    EditText et_otherOpinion;
    @Bind(R.id.et_materialInfo)
    EditText et_materialInfo;

    /**
     * Position in the mail-method chooser to preselect. It stays -1 until a dictionary entry
     * matches mailSendMethod.
     */
    private int defMailSendIndex=-1;
    /**
     * Index sent to the text editor and matched back in the EDIT_PICTURE_SAMPLE_INFO event. It is
     * also passed to getFlowOpinion.
     */
    private static final int OTHER_OPINION=0;
    /**
     * Dictionary id of the chosen mail method, which is what gets saved. et_mailSendMethod shows
     * only the display name.
     */
    private int mailSendMethod;
    private String otherOpinion="";
    /**
     * Replaced as a whole by the presenter result and by the material screen's event. It feeds the
     * row count, the total and the save check, and an empty list blocks saving.
     */
    private List<PictureSamMaterial.EntitiesEntity> mMaterialList=new ArrayList<>();

    /**
     * Parallel arrays built in showDataItem: the same index gives an entry's id and its display
     * name.
     */
    private int[] mDataItemIds;
    private String[] mDataItem;



    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_sam_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects this view and the model to the presenter so its results arrive through the
        // callbacks below.
        mEditPresenter.setVM(this,mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Data setup runs before event registration.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // Update mode shows the bill number and created rows and loads the saved form and its
        // materials. Add mode hides those rows and prefills the supervisor from the current user.
        if (updateSign){
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);

            mEditPresenter.getPictureSamDetail(flowId);
            mEditPresenter.getPictureMaterial(flowId);

            // The flow opinion is fetched only while flowStatus is 0.
            if (flowStatus==0){
                mEditPresenter.getFlowOpinion(flowId,flowDefKey, OTHER_OPINION);
            }
        }else {
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            bindEditContent(false,false,et_supervisor,getUserSupervisor());
        }
        // In both modes the agent name is filled read-only from the current user, and the
        // attachment list is loaded.
        bindEditContent(false,false,et_agentName,getUserAgentName());
        mEditPresenter.getAttachmentList(flowId,flowDefKey);
    }

    private void initEvent() {
        // The text editor posts its result with an index; only OTHER_OPINION is handled, and other
        // indices are ignored.
        mRxManager.on("EDIT_PICTURE_SAMPLE_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===画册样品需求申请单编辑=="+event);
                if (event!=null){
                    switch (event.getIndex()){
                        case OTHER_OPINION://其他说明
                            otherOpinion=event.getContent();
                            bindEditEvent(otherOpinion,et_otherOpinion);
                            break;
                    }
                }
            }
        });
        // The material screen posts the edited list. It replaces mMaterialList and refreshes both
        // the row count and the total.
        mRxManager.on("PICTURE_SAMPLE_MATERIAL_INFO", new Action1<List<PictureSamMaterial.EntitiesEntity>>() {
            @Override
            public void call(List<PictureSamMaterial.EntitiesEntity> event) {
                DebugUtils.i("===物资需求编辑=="+event);
                if (event!=null){
                    mMaterialList=event;
                    et_materialInfo.setText("共("+event.size()+")条");
                    et_totalAmount.setText(getTotalAmount());
                }
            }
        });
    }

    /**
     * 计算总数
     * @return
     */
    private String getTotalAmount() {
        // Sums each row's amount, and each amount must be numeric text because Double.parseDouble
        // throws otherwise. For example, amounts "12.5" and "7.5" give 20.0, which
        // StringUtils.convert then formats. An empty list gives 0.0.
        double amount=0.00;
        for (int i=0;i<mMaterialList.size();i++){
            amount+=Double.parseDouble(mMaterialList.get(i).getPictureSampleMaterialDemand().getAmount());
        }
        return StringUtils.convert(""+amount);
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作="+"type="+type);
        // In update mode an attachment change marks the form as saved. The attachment list is
        // reloaded in either mode.
        if (updateSign){
            isSaveApply=true;
        }
        mEditPresenter.getAttachmentList(flowId,flowDefKey);
    }

    @Override
    @OnClick({
            R.id.et_otherOpinion,
            R.id.et_mailSendMethod,
            R.id.et_materialInfo
    })
    public void clickButton(View view) {
        // The base class handles its shared views first; the switch below handles this screen's
        // three click fields.
        super.clickButton(view);
        switch (view.getId()){
            case R.id.et_otherOpinion://其他说明
                // Opens the text editor capped at 255 characters. The edited text returns through
                // the EDIT_PICTURE_SAMPLE_INFO event.
                forwardEditActivity(OTHER_OPINION, "特别需求及其他说明", otherOpinion, 255,false);
                break;
            case R.id.et_mailSendMethod://邮寄方式
                // The fast-click guard avoids duplicate dictionary requests. The result arrives in
                // showDataItem.
                if (!AppUtil.isFastDoubleClick()){
                    mEditPresenter.getDataItem(DataItemType.MAIL_SEND_METHOD.toString());
                }
                break;
            case R.id.et_materialInfo://物资需求明细
                // Passes the current rows, flowId, flow key and mode to the material screen. That
                // screen sends its list back through the PICTURE_SAMPLE_MATERIAL_INFO event.
                Bundle bundle=new Bundle();
                bundle.putInt("flow_Id",flowId);
                bundle.putString("activity_title","物资需求");
                bundle.putSerializable("product_detail", (Serializable) mMaterialList);
                bundle.putString("activity_type",flowDefKey);
                bundle.putBoolean("flow_update_sign",updateSign);
                startActivity(PictureMaterialAddActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // Saving always goes through addServiceReport, in add or update mode according to
        // updateSign.
        addServiceReport(updateSign);
    }

    /**
     * 添加或更新画册样品需求申请单
     * @param isUpdate 是否是更新操作
     */
    private void addServiceReport(boolean isUpdate) {
        // Checks run in order: network first, then each required field. The first failure shows a
        // popup on that field and stops. The phone number must be non-blank and pass
        // isHomeNumberValid, and at least one material row must exist.
        if (!NetWorkUtils.isNetConnected(this)){
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(et_title.getText().toString())){
            showBubblePopup(et_title, "文件标题"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_mailSendMethod.getText().toString())){
            showBubblePopup(et_mailSendMethod, "邮寄方式"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_concact.getText().toString())){
            showBubblePopup(et_concact, "联系人"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_telephone.getText().toString())){
            showBubblePopup(et_telephone, "联系人电话"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isHomeNumberValid(et_telephone.getText().toString())){
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if(StringUtils.isBlank(et_receiptAddress.getText().toString())){
            showBubblePopup(et_receiptAddress, "收货地址"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(mMaterialList.isEmpty()){
            showBubblePopup(et_materialInfo, "请填写物资需求信息");
        }else {
            // An add sends the collected attachIds. An update sends flowId in their place.
            if (!isUpdate){//添加申请单
                mEditPresenter.addPictureSample(attachIds,et_concact.getText().toString(),mailSendMethod,otherOpinion,
                        et_projectName.getText().toString(),et_receiptAddress.getText().toString(),et_telephone.getText().toString(),
                        et_title.getText().toString(),mMaterialList);
            }else {//更新申请单之保存
                mEditPresenter.updatePictureSample(flowId,et_concact.getText().toString(),mailSendMethod,otherOpinion,
                        et_projectName.getText().toString(),et_receiptAddress.getText().toString(),et_telephone.getText().toString(),
                        et_title.getText().toString(),mMaterialList);
            }
        }

    }

    @Override
    protected void getSendDept() {
        // After the fast-click guard and a confirmation dialog, the presenter locks the flow with
        // 0 as the last argument. doLockApply passes mSendIds[index] instead.
        if (!AppUtil.isFastDoubleClick()){
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId,flowDefKey,getClassName(),0);
                }
            }).show();
        }else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int index) {
        mEditPresenter.doLock(flowId,flowDefKey,getClassName(),mSendIds[index]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent suppresses the success toast. The method then marks the status as 1, broadcasts
        // success, opens the detail screen and finishes this one.
        if (!isEvent){
            showLongSuccess(msg);
        }
        flowStatus=1;
        mRxManager.post("PICTURE_SAMPLE_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title,flowDefKey,false, flowId,
                flowStatus,wftFlowState,PictureSamDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // The isLogin flag limits re-login to one attempt. The attempt uses the account and
        // password saved in SPUtils.
        if (!isLogin){
            isLogin=true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showPictureSamDetail(PictureSamDetail.EntityEntity data) {
        DebugUtils.i("==画册样品需求申请单详情=="+data);
        // Null data is reported through the failure path with the empty-data message.
        if (data!=null){
            initDetail(data);
            bindOpinionVisiable(data.getPictureSampleDemandRequestDTO().getStatus(),
                    data.getPictureSampleDemandRequestDTO().isFirstTaskFlag());
        }else {
            operatePictureSamFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addPictureSamSuccess(PictureSamDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updatePictureSamSuccess(PictureSamDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Adopts the server's id, status, update flag and workflow state, then reruns initData. After
     * the first add, the screen therefore reloads in whatever mode the server returned, and
     * listeners are told after the reload starts.
     */
    private void operateEnquirySuccess(PictureSamDetail.EntityEntity data) {
        isSaveApply=true;
        flowId=data.getPictureSampleDemandRequestDTO().getId();
        flowStatus=data.getPictureSampleDemandRequestDTO().getStatus();
        updateSign=data.getPictureSampleDemandRequestDTO().isUpdateSign();
        wftFlowState=data.getPictureSampleDemandRequestDTO().getWftFlowState();
        initData();
        mRxManager.post("PICTURE_SAMPLE_OPERATE_SUCCESS",true);
    }

    @Override
    public void operatePictureSamFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showPictureMaterial(List<PictureSamMaterial.EntitiesEntity> data) {
        // The list and count are replaced, but the total is not recomputed here; it comes from the
        // saved form in initDetail.
        mMaterialList=data;
        et_materialInfo.setText("共("+data.size()+")条");
    }

    @Override
    public void showPictureMaterialError(@NonNull String msg) {
        // On error the count shows zero, while the previous mMaterialList is kept.
        et_materialInfo.setText("共(0)条");
    }

    /**
     * 加载数据字典，需进行索引转换
     * @param data
     */
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> data) {
        // Rebuilds both arrays from the dictionary and records the matching index. For example,
        // ids [3,5,8] with mailSendMethod 5 set defMailSendIndex to 1, so the second entry is
        // preselected. With no match, the previous value stays.
        mDataItemIds=new int[data.size()];
        mDataItem=new String[data.size()];
        for (int i=0;i<data.size();i++){
            mDataItemIds[i]=data.get(i).getDataItem().getId();
            mDataItem[i]=data.get(i).getDataItem().getName();
            //如果当前邮寄方式与id相等则记录其索引
            if (mailSendMethod==mDataItemIds[i]){
                defMailSendIndex=i;
            }
        }
        DialogUtils.createSingleDialog(this, "请选择邮寄方式", mDataItem, defMailSendIndex, "确定",
                new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        boolean res = false;
                        // A negative which means nothing was chosen. The callback returns true
                        // only when an entry was picked, and then stores both its name and its id.
                        if (which >= 0) {
                            defMailSendIndex = which;
                            et_mailSendMethod.setText(mDataItem[which]);
                            mailSendMethod =mDataItemIds[which];
                            res = true;
                        }
                        return res;
                    }
                });
    }

    private void initDetail(PictureSamDetail.EntityEntity data) {
        // These two values are kept in fields because saving and the chooser read them later.
        otherOpinion=data.getPictureSampleDemandRequestDTO().getOtherOpinion();
        mailSendMethod=data.getPictureSampleDemandRequestDTO().getMailSendMethod();

        // The bill number, creation time and supervisor are always read-only. The user-entered
        // fields below follow isEdit.
        bindEditContent(false,false,et_billsNo,data.getPictureSampleDemandRequestDTO().getBillsNo());
        bindEditContent(false,false,et_created,data.getPictureSampleDemandRequestDTO().getCreated());
        bindEditContent(false,false,et_supervisor,data.getPictureSampleDemandRequestDTO().getSupervisor());

        bindEditContent(isEdit,false,et_title,data.getPictureSampleDemandRequestDTO().getTitle());
        bindEditContent(isEdit,false,et_concact,data.getPictureSampleDemandRequestDTO().getConcact());
        bindEditContent(isEdit,false,et_telephone,data.getPictureSampleDemandRequestDTO().getTelephone());
        bindEditContent(isEdit,false,et_projectName,data.getPictureSampleDemandRequestDTO().getProjectName());
        // The two click-driven fields pass true as the second flag, unlike the typed fields.
        bindEditContent(isEdit,true,et_mailSendMethod,data.getPictureSampleDemandRequestDTO().getMailSendMethodName());
        bindEditContent(isEdit,false,et_receiptAddress,data.getPictureSampleDemandRequestDTO().getReceiptAddress());
        // The total shown is the stored total from the saved form, formatted with
        // StringUtils.convert. It is not recomputed from the rows.
        bindEditContent(false,false,et_totalAmount,StringUtils.convert(data.getPictureSampleDemandRequestDTO().getTotalAmount()));

        bindEditContent(isEdit,true,et_otherOpinion,otherOpinion);
    }
}

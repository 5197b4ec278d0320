/*
 * Drives the form for creating or updating a special-price request. It fills the fields from the
 * server in update mode, collects choices through single-choice dialogs and child screens,
 * validates everything in a fixed order and hands the values to the presenter. initView runs
 * initData, which in update mode asks the presenter for the detail, the products and possibly an
 * opinion, and then registers two Rx event handlers. Presenter callbacks such as
 * showPriceReqDetail, showAttachmentList and showPriceReqProduct write their results into shared
 * fields. Those fields are the def*Index choice positions, the 1/0 has* flags, the attachment
 * counts and ids, reason, projectId and materialList, and addLeaseRequest checks and sends them.
 * After a successful add or update, operateEnquirySuccess reloads the ids and state from the
 * response and reruns initData.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.activity.LocalFinishActivity;
import com.sellavo.client.ui.service.activity.PriceReqDetailActivity;
import com.sellavo.client.ui.service.contract.PriceReqAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.PriceReqAddModel;
import com.sellavo.client.ui.service.presenter.PriceReqAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * flowId, flowStatus, flowDefKey, updateSign, isEdit, wftFlowState, mEditPresenter, mRxManager and
 * the btn_/tv_ views are inherited and used here as shared state.
 */
public class PriceRequestFragment extends BaseEditFragment<PriceReqAddPresenter,PriceReqAddModel,SpecialReqDetail.EntityEntity> implements PriceReqAddContract.View {
    //原因下标
    private static final int REASON= 0;
    /**
     * Each ll_ field is a row container that is shown or hidden as a whole, while the matching et_
     * field holds the row's value.
     */
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_groupProject)
    LinearLayout ll_groupProject;
    @Bind(R.id.ll_groupChildProject)
    LinearLayout ll_groupChildProject;

    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_title)
    EditText et_title;

    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_totalWaterproofArea)
    EditText et_totalWaterproofArea;

    @Bind(R.id.et_projectNature)
    EditText et_projectNature;
    @Bind(R.id.et_groupProject)
    EditText et_groupProject;
    @Bind(R.id.et_groupChildProject)
    EditText et_groupChildProject;

    @Bind(R.id.et_hasTender)
    EditText et_hasTender;//中标书
    @Bind(R.id.et_hasQuotation)
    EditText et_hasQuotation;//报价单
    @Bind(R.id.et_signedContract)
    EditText et_signedContract;//签订合同

    @Bind(R.id.et_reason)
    EditText et_reason;

    /**
     * mChooseResource backs the three yes/no dialogs, where position 0 means yes. mProjectNature
     * is reloaded from resources on every nature click.
     */
    private String[] mProjectNature,mChooseResource;
    /**
     * -1 means no preselected item in the dialog. defNatureIndex 0 to 3 is both the dialog
     * position and the selector for which one of the four project-type booleans is true on submit.
     */
    private int defNatureIndex=-1,defTenderIndex=-1,defQuotationIndex=-1,defContractIndex=-1;
    /**
     * The has* and signedContract fields are 1/0 flags sent to the server. The *Size fields are
     * attachment counts, set by showAttachmentList and reset when "no" is chosen.
     */
    private int projectId,hasTender,hasQuotation,signedContract,hasTenderSize,hasQuotationSize,signedContractSize;
    /**
     * Each *AttachIds value is the id string delivered by showAttachmentList for one attachment
     * type; getAttachIds joins the non-blank ones.
     */
    private String reason="",tenderAttachIds="",quotationAttachIds="",contractAttachIds="";
    /**
     * Replaced wholesale by operateProductSuccess or showPriceReqProduct, never appended to;
     * isEmptyProduct checks it before submit.
     */
    private List<SpecialMaterial.EntitiesEntity> materialList=new ArrayList<>();

    /**
     * The type is stored under the key fragment_type in the arguments bundle.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", type);
        Fragment fragment = new PriceRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_req_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Attached after super.initPresenter, so the base setup is done before this fragment
        // registers itself as the presenter's view.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Also rerun by operateEnquirySuccess, so after the first add succeeds with updateSign
        // true, the screen switches into update mode and refetches its data.
        btn_save.setVisibility(View.VISIBLE);
        if(updateSign){
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);

            // Detail and product lists load asynchronously and come back through
            // showPriceReqDetail and showPriceReqProduct.
            mEditPresenter.getPriceReqDetail(flowId);
            mEditPresenter.getPriceReqProduct(flowId);

            // The opinion is requested only for flowStatus 0, using REASON as the target index.
            if(flowStatus==0){
                mEditPresenter.getFlowOpinion(flowId,flowDefKey,REASON);
            }
        }else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            // In add mode the supervisor comes from the user profile; in update mode initDetail
            // overwrites it from the saved request.
            bindEditContent(false,false,et_supervisor, getUserSupervisor());
        }

        bindEditContent(false,false,et_agentName, getUserAgentName());
        // Loaded during initView, so it is set before any of the yes/no dialogs can be opened.
        mChooseResource=getResources().getStringArray(R.array.choose);
    }

    private void initEvent()
    {
        //当前类型事件
        mRxManager.on("EDIT_SPECIAL_REQUEST_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===特价申请单编辑=="+event);
                if (event != null) {
                    switch(event.getIndex()){
                        case REASON:
                            reason=event.getContent();
                            bindEditEvent(reason,et_reason);
                            break;
                        }
                }
            }
        });

        //完成单事件
        mRxManager.on("SPECIAL_REQUEST_FINISH_INFO", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent event) {
                if (event != null) {
                    projectId=event.getId();
                    et_projectName.setText(event.getName());
                    et_projectAddress.setText(event.getRegion());
                }
            }
        });
    }

    @OnClick({R.id.et_projectName,R.id.et_promise,R.id.et_projectNature,R.id.et_hasTender,R.id.et_hasQuotation,
            R.id.et_signedContract,R.id.et_reason})
    @Override
    public void clickButton(View view) {
        // Base handling runs first, then this switch handles the form's own ids; ids not listed
        // here fall through untouched.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_projectName:
                Bundle bundle = new Bundle();
                bundle.putInt("flow_Id", flowId);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title","已走完流程的项目报备");
                // This screen returns nothing directly; the selection arrives through
                // SPECIAL_REQUEST_FINISH_INFO.
                startActivity(LocalFinishActivity.class, bundle);
                break;
            case R.id.et_promise:
                DialogUtils.createCustomDialog(getActivity(),R.string.hint_about_price_request);
                break;
            case R.id.et_projectNature:
                mProjectNature=getResources().getStringArray(R.array.projectNature2);
                // The array is refreshed before the double-click guard, so a suppressed click
                // still reloads it but opens no dialog.
                if(AppUtil.isFastDoubleClick()){return;}
                DialogUtils.createSingleDialog(getActivity(),"请选择项目性质:",mProjectNature,defNatureIndex,"确定", new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence)
                    {

                        // A negative position means nothing is checked; returning false tells
                        // MaterialDialog not to accept the choice, so the current state stays
                        // unchanged.
                        if(which >= 0)
                        {
                            defNatureIndex=which;
                            // Positions 0 and 1 each show one group row and clear the other row's
                            // text. Both group texts are always submitted, so this keeps a hidden,
                            // stale value from being sent.
                            if(which==0)
                            {//集团采购
                                et_groupChildProject.setText("");
                                ll_groupChildProject.setVisibility(View.GONE);
                                ll_groupProject.setVisibility(View.VISIBLE);
                            }
                            else if(which==1)
                            {//集团采购子项目
                                et_groupProject.setText("");
                                ll_groupProject.setVisibility(View.GONE);
                                ll_groupChildProject.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                et_groupProject.setText("");
                                et_groupChildProject.setText("");
                                ll_groupProject.setVisibility(View.GONE);
                                ll_groupChildProject.setVisibility(View.GONE);
                            }
                            // The label comes from the same array position that becomes
                            // defNatureIndex, keeping text and index in step.
                            et_projectNature.setText(mProjectNature[which]);

                        }
                        else
                        {
                            return false;
                        }
                        return true;
                    }
                });
                break;
            case R.id.et_hasTender://是否有中标书提示信息
                DialogUtils.createSingleDialog(getActivity(),"请选择是否有中标书",mChooseResource,defTenderIndex,"确定", new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence)
                    {
                        if(which >= 0)
                        {
                            defTenderIndex=which;
                            // Maps position to the server flag, so position 0 gives hasTender 1
                            // and position 1 gives 0. initDetail applies the inverse.
                            hasTender=which==0?1:0;
                            if(which==0) {
                                // The count shown is whatever the last attachment fetch set. After
                                // uploads, doAttachmentSuccess refetches and showAttachmentList
                                // rewrites this label with the new size.
                                et_hasTender.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes) + "(" + hasTenderSize + ")");
                                forwardAttachmentAty("是否有中标书", "specialPriceRequest_catagory_tender");
                            }else {
                                // Choosing no discards the ids and count, so getAttachIds omits
                                // them and the upload check in addLeaseRequest no longer applies.
                                tenderAttachIds="";
                                hasTenderSize=0;
                                et_hasTender.setText("否");
                            }
                        }
                        else
                        {
                            return false;
                        }
                        return true;
                    }
                });
                break;
            case R.id.et_hasQuotation://是否有报价单提示信息
                DialogUtils.createSingleDialog(getActivity(),"请选择是否有报价单",mChooseResource,defQuotationIndex,"确定", new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence)
                    {

                        if(which >= 0)
                        {
                            defQuotationIndex=which;
                            // Same position-to-flag mapping as for the tender: 0 becomes 1.
                            hasQuotation=which==0?1:0;
                            if(which==0){
                                et_hasQuotation.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes)+"("+hasQuotationSize+")");
                                forwardAttachmentAty("是否有报价单", "specialPriceRequest_category_quotation");
                            }else {
                                // Clearing the ids and count here exempts the quotation from the
                                // upload check.
                                quotationAttachIds="";
                                hasQuotationSize=0;
                                et_hasQuotation.setText("否");
                            }
                        }
                        else
                        {
                            return false;
                        }
                        return true;
                    }
                });
                break;
            case R.id.et_signedContract:
                DialogUtils.createSingleDialog(getActivity(),"请选择是否签订合同",mChooseResource,defContractIndex,"确定", new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence)
                    {

                        if(which >= 0)
                        {
                            defContractIndex=which;
                            // Position 0 sets signedContract to 1 and opens the contract
                            // attachment screen.
                            signedContract=which==0?1:0;
                            if(which==0) {
                                et_signedContract.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes) + "(" + signedContractSize + ")");
                                forwardAttachmentAty("是否签订合同", "specialPriceRequest_category_signedContract");
                            }
                            else {
                                // Clearing the ids and count here exempts the contract from the
                                // upload check.
                                contractAttachIds="";
                                signedContractSize=0;
                                et_signedContract.setText("否");
                            }
                        }
                        else
                        {
                            return false;
                        }
                        return true;
                    }
                });
                break;
            case R.id.et_reason:
                // The edited text comes back through EDIT_SPECIAL_REQUEST_INFO with index REASON,
                // which updates reason and et_reason.
                forwardEditActivity(REASON,"申请原因",reason,300,false);
                break;
        }
    }

    //附件操作
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type="+type);
        // Refetches the list for the changed type so the count, the ids and the label all reflect
        // the upload.
        getAttachment(type);
    }

    //产品变化
    @Override
    public void operateProductSuccess(List<SpecialMaterial.EntitiesEntity> event) {
        DebugUtils.i("==产品变化=="+event);
        materialList=event;
    }

    @Override
    protected void saveApplyDialog() {
        // updateSign chooses between add and update; it changes after a successful add, via
        // operateEnquirySuccess.
        addLeaseRequest(updateSign);
    }

    //特价申请单
    private void addLeaseRequest(boolean isUpdate){
        // Checks run in order and stop at the first failure, showing one message: network,
        // contact, phone presence and format, title, project fields, the three yes/no choices,
        // each required upload, then products.
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(et_concact.getText().toString())){
            showBubblePopup(et_concact,"联系人"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_telephone.getText().toString())){
            showBubblePopup(et_telephone,"联系人电话"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isHomeNumberValid(et_telephone.getText().toString())){
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if(StringUtils.isBlank(et_title.getText().toString())){
            showBubblePopup(et_title,"文件标题"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_projectName.getText().toString())){
            showBubblePopup(et_projectName,"项目名称"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_totalWaterproofArea.getText().toString())){
            showBubblePopup(et_totalWaterproofArea,"总防水面积"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_projectAddress.getText().toString())){
            showBubblePopup(et_projectAddress,"项目所在地"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_projectNature.getText().toString())){
            showBubblePopup(et_projectNature,"项目性质"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_hasTender.getText().toString())){
            showBubblePopup(et_hasTender,"请选择是否有中标书");
        }else if(defTenderIndex==0&&hasTenderSize==0){
            showBubblePopup(et_hasTender,"请上传中标书附件");
        }else if(StringUtils.isBlank(et_hasQuotation.getText().toString())){
            showBubblePopup(et_hasQuotation,"请选择是否有报价单");
        }else if(defQuotationIndex==0&&hasQuotationSize==0){
            showBubblePopup(et_hasQuotation,"请上传报价单附件");
        }else if(StringUtils.isBlank(et_signedContract.getText().toString())){
            showBubblePopup(et_signedContract,"请选择是否签订合同");
        }else if(defContractIndex==0&&signedContractSize==0){
            showBubblePopup(et_signedContract,"请上传签订合同附件");
        }else if(isEmptyProduct()) {
            showLongWarn("产品信息不能为空");
        }else {
            if(!isUpdate){
                // The nature booleans are derived from one index. For example, defNatureIndex 1
                // makes only the last-but-one boolean true, and -1 would make all four false.
                // Attachment ids are sent only on add.
                mEditPresenter.addPriceRequest(getAttachIds(),projectId,et_totalWaterproofArea.getText().toString(),
                        et_title.getText().toString(),hasQuotation,defNatureIndex==2,defNatureIndex==3,hasTender,
                        signedContract,et_groupProject.getText().toString(),et_groupChildProject.getText().toString()
                        ,reason,et_telephone.getText().toString(),et_concact.getText().toString(),
                        defNatureIndex==0,defNatureIndex==1,materialList);
            }else {
                // Update sends flowId where add sends the joined attachment ids; everything else
                // is passed in the same order.
                mEditPresenter.updatePriceRequest(flowId,projectId,et_totalWaterproofArea.getText().toString(),
                        et_title.getText().toString(),hasQuotation,defNatureIndex==2,defNatureIndex==3,hasTender,
                        signedContract,et_groupProject.getText().toString(),et_groupChildProject.getText().toString()
                        ,reason,et_telephone.getText().toString(),et_concact.getText().toString(),
                        defNatureIndex==0,defNatureIndex==1,materialList);
            }

        }
    }

    //产品信息不能为空
    private boolean isEmptyProduct(){
        // Returns true for a null or empty list, or when any item has a blank name, year usage,
        // agent price, special price or project usage. Later items cannot reset it to false.
        boolean isEmpty=false;
        if(!CollectionUtils.isNullOrEmpty(materialList)){
            for (int i=0; i<materialList.size(); i++){
                if(StringUtils.isBlank(materialList.get(i).getMaterialSpecialPriceInfo().getMaterialName())||StringUtils.isBlank(materialList.get(i).getMaterialSpecialPriceInfo().getYearUsage())||
                        StringUtils.isBlank(materialList.get(i).getMaterialSpecialPriceInfo().getAgentPrice()) ||StringUtils.isBlank(materialList.get(i).getMaterialSpecialPriceInfo().getSpecialPrice())||
                        StringUtils.isBlank(materialList.get(i).getMaterialSpecialPriceInfo().getProjectUsage())){
                    isEmpty=true;
                }
            }
        }else {
            isEmpty=true;
        }
        return isEmpty;
    }

    //拼接附件id
    private String getAttachIds(){
        // Example: tender "3,4", quotation blank and contract "9" build "3,4,9,", and the trailing
        // comma is cut to give "3,4,9". Three blanks give "".
        StringBuilder sb=new StringBuilder();
        if(!StringUtils.isBlank(tenderAttachIds)){
            sb.append(tenderAttachIds);
            sb.append(",");
        }
        if(!StringUtils.isBlank(quotationAttachIds)){
            sb.append(quotationAttachIds);
            sb.append(",");
        }
        if(!StringUtils.isBlank(contractAttachIds)){
            sb.append(contractAttachIds);
            sb.append(",");
        }

        return !StringUtils.isBlank(sb.toString())?sb.toString().substring(0,sb.toString().length()-1):"";
    }

    @Override
    protected void getSendDept() {
        // Asks for confirmation and then locks the flow with 0 as the last argument. doLockApply
        // passes a chosen entry of mSendIds in its place.
        if(!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(),"温馨提示:","确定提交审核?",
                    "取消","确定",new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog ddialog) {
                            ddialog.dismiss();
                            mEditPresenter.doLock(flowId,flowDefKey,getClassName(),0);
                        }
                    }).show();
        }else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int which) {
        // which must be a valid position in the inherited mSendIds array.
        mEditPresenter.doLock(flowId,flowDefKey,getClassName(),mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent,@NonNull String msg) {
        // Event-driven calls skip the message. Status 1 is set before posting and forwarding, so
        // the detail screen opens with the new status before this activity closes.
        if(!isEvent){showLongSuccess(msg);}
        flowStatus=1;
        mRxManager.post("SPECIAL_REQUEST_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title,flowDefKey,false,flowId,flowStatus,wftFlowState,PriceReqDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void notLogin() {
        // The flag keeps repeated notLogin calls from starting more than one login while it stays
        // set; the credentials come from saved preferences.
        if(!isLogin){
            isLogin=true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showPriceReqDetail(SpecialReqDetail.EntityEntity data) {
        DebugUtils.i("==详情=="+data);
        initDetail(data);
        // Opinion visibility depends on the saved status and on whether this is the flow's first
        // task.
        bindOpinionVisiable(data.getSpecialPriceRequestDTO().getStatus(),data.getSpecialPriceRequestDTO().isFirstTaskFlag());
    }

    @Override
    public void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> data) {
        materialList=data;
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        DebugUtils.i("==errorMsg=="+errorMsg);
        showLongError(errorMsg);
    }

    @Override
    public void addPriceReqSuccess(SpecialReqDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        // operateEnquirySuccess replaces flowId from the response first, so the add event carries
        // the new request's id.
        operateEnquirySuccess(data);
        mRxManager.post("SPECIAL_REQUEST_ADD_SUCCESS",flowId);
    }

    @Override
    public void updatePriceReqSuccess(SpecialReqDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(SpecialReqDetail.EntityEntity data){
        // Copies the server's id and state, then reruns initData. If updateSign comes back true,
        // this refetches detail and products for the saved id.
        flowId=data.getSpecialPriceRequestDTO().getId();
        flowStatus=data.getSpecialPriceRequestDTO().getStatus();
        updateSign=data.getSpecialPriceRequestDTO().isUpdateSign();
        wftFlowState=data.getSpecialPriceRequestDTO().getWftFlowState();
        initData();
        mRxManager.post("SPECIAL_REQUEST_OPERATE_SUCCESS",true);
    }

    @Override
    public void operatePriceReqFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(SpecialReqDetail.EntityEntity data){
        // reason and the three has* flags are stored before the labels and attachment calls below
        // that depend on them.
        projectId=data.getSpecialPriceRequestDTO().getWaterproofProjectId();
        reason=data.getSpecialPriceRequestDTO().getReason();

        hasTender=data.getSpecialPriceRequestDTO().getHasTender();
        hasQuotation=data.getSpecialPriceRequestDTO().getHasQuotation();
        signedContract=data.getSpecialPriceRequestDTO().getSignedContract();

        // The first flag is isEdit only for fields the user may change; created, billsNo,
        // supervisor and projectAddress always get false. The second flag is true only for fields
        // edited through a click.
        bindEditContent(false,false,et_created,data.getSpecialPriceRequestDTO().getCreated());
        bindEditContent(false,false,et_billsNo,data.getSpecialPriceRequestDTO().getBillsNo());
        bindEditContent(false,false,et_supervisor,data.getSpecialPriceRequestDTO().getSupervisor());
        bindEditContent(isEdit,false,et_concact,data.getSpecialPriceRequestDTO().getConcact());
        bindEditContent(isEdit,false,et_telephone,data.getSpecialPriceRequestDTO().getTelephone());
        bindEditContent(isEdit,false,et_title,data.getSpecialPriceRequestDTO().getTitle());
        bindEditContent(isEdit,true,et_projectName,data.getSpecialPriceRequestDTO().getProjectName());
        bindEditContent(false,false,et_projectAddress,data.getSpecialPriceRequestDTO().getProjectAddress());
        bindEditContent(isEdit,false,et_totalWaterproofArea,StringUtils.convert(data.getSpecialPriceRequestDTO().getTotalWaterproofArea()));
        bindEditContent(isEdit,true,et_reason,reason);

        // The four type flags are tested in sequence, so if more than one is true the last one
        // wins for both defNatureIndex and the label.
        if(data.getSpecialPriceRequestDTO().isGroupProject()){
            //集团采购
            defNatureIndex=0;
            bindEditContent(isEdit,true,et_projectNature,"集团采购");
            ll_groupChildProject.setVisibility(View.GONE);
            ll_groupProject.setVisibility(View.VISIBLE);
            bindEditContent(isEdit,false,et_groupProject,data.getSpecialPriceRequestDTO().getGroupProjectName());
        }
        if(data.getSpecialPriceRequestDTO().isGroupChildProject()){
            //集团采购子项目
            defNatureIndex=1;
            bindEditContent(isEdit,true,et_projectNature,"集团采购子项目");
            ll_groupChildProject.setVisibility(View.VISIBLE);
            ll_groupProject.setVisibility(View.GONE);
            bindEditContent(isEdit,false,et_groupChildProject,data.getSpecialPriceRequestDTO().getGroupChildProjectName());
        }
        if(data.getSpecialPriceRequestDTO().isImportantProject()){
            //重点项目
            defNatureIndex=2;
            bindEditContent(isEdit,true,et_projectNature,"重点项目");
        }
        if(data.getSpecialPriceRequestDTO().isOtherProject()){
            //其他项目
            defNatureIndex=3;
            bindEditContent(isEdit,true,et_projectNature,"其他项目");
        }
        // Inverse of the dialog mapping: hasTender 1 gives position 0, any other value gives
        // position 1. Each fetch uses the current flowId, and its result arrives in
        // showAttachmentList.
        defTenderIndex=hasTender==1?0:1;
        getAttachment("specialPriceRequest_catagory_tender");
        defQuotationIndex=hasQuotation==1?0:1;
        getAttachment("specialPriceRequest_category_quotation");
        defContractIndex=signedContract==1?0:1;
        getAttachment("specialPriceRequest_category_signedContract");

    }

    private void getAttachment(String moduleType){
        mEditPresenter.getAttachmentList(flowId,moduleType);
    }

    @Override
    public void showAttachmentList(int size,String moduleType,String attachId) {
        DebugUtils.i("==附件列表ids=="+attachId);
        // The type strings must match exactly those passed to getAttachment and
        // forwardAttachmentAty; unknown types are ignored.
        if(moduleType.equals("specialPriceRequest_catagory_tender")){
            tenderAttachIds=attachId;
            hasTenderSize=size;
            if(hasTender==1){
                // The label reflects the has* flag set by initDetail or the dialog. Example:
                // hasTender 1 with size 2 shows msg_uploaded_yes followed by "(2)".
                et_hasTender.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes)+"("+size+")");
            }else {
                et_hasTender.setText("否");
            }

        }else if(moduleType.equals("specialPriceRequest_category_quotation")){
            // Ids and count are stored even when the flag is 0, but the label then reads as no.
            quotationAttachIds=attachId;
            hasQuotationSize=size;
            if(hasQuotation==1){
                et_hasQuotation.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes)+"("+size+")");
            }else {
                et_hasQuotation.setText("否");
            }
        }else if(moduleType.equals("specialPriceRequest_category_signedContract")){
            // Same pattern for the contract: store ids and count, then label by the signedContract
            // flag.
            contractAttachIds=attachId;
            signedContractSize=size;
            if(signedContract==1){
                et_signedContract.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_yes)+"("+size+")");
            }else {
                et_signedContract.setText("否");
            }
        }
    }
}

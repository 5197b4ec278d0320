/*
 * Edit screen for a cross-area waterproof project filing. It creates a new record or, when
 * updateSign is set, loads an existing one, then checks the form and sends it through
 * CrossAddPresenter. Presenter callbacks (detail, products, material dictionary, add or update
 * success) fill the visible fields and the ids kept beside them. RxBus handlers for region, agent,
 * unticked type and description text update geolocationId, agentId, the type radios and
 * projectSituation. Saving reads those ids with the field text and radio states. Submitting for
 * review goes through doLock, and doApplySuccess opens the detail screen and closes this one.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.CrossAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.CrossAddModel;
import com.sellavo.client.ui.service.presenter.CrossAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class CrossEdit2Activity extends BaseEditActivity<CrossAddPresenter, CrossAddModel, WaterproofDetail.EntityEntity> implements CrossAddContract.View {

    /**
     * Codes for the three project types. They are sent as text in projectType to the agent list
     * and compared with the AGENT_CROSS_UN_CHECK payload; for example, ticking the important row
     * sends "2".
     */
    private static final int PROJECT_TYPE_IMPORTANT = 2;
    private static final int PROJECT_TYPE_FOREIGN = 1;
    private static final int PROJECT_TYPE_SINGLE_ROOF = 3;
    /**
     * Index handed to forwardEditActivity and matched in the EDIT_CROSS_INFO switch, so the edited
     * text comes back into projectSituation.
     */
    private static final int PROJECT_SITUATION = 0;
    /**
     * Stays 0 until a region event or a loaded detail sets it; it is sent to the server as text
     * through geolocationId+"".
     */
    private int geolocationId;//地区id
    /**
     * Set from the agent event's index or from the loaded record; the field beside it shows only
     * the agent's name.
     */
    private int agentId;//项目所在地代理商id
    /**
     * Empty when no type radio is ticked, otherwise exactly one of the codes above in text form.
     */
    private String projectType = "";//项目类型
    /**
     * Comma-joined ids whose order matches productNumberArr. For example, ids "3,7" go with
     * quantities "10,5".
     */
    private String productIdArr="";//总量产品信息ids
    private String productNumberArr="";//总量产品信息量
    private String projectSituation = "";//登记描述

    @Bind(R.id.et_billsNo)
    EditText et_billsNo;//单据号
    @Bind(R.id.et_projectName)
    EditText et_projectName;//项目名称
    @Bind(R.id.et_developers)
    EditText et_developers;//开发商
    @Bind(R.id.et_contacter)
    EditText et_contacter;//项目联系人
    @Bind(R.id.et_telephone)
    EditText et_telephone;//联系人电话
    @Bind(R.id.et_locality)
    EditText et_locality;//项目所在地区
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;//项目地址
    @Bind(R.id.et_prefectureAgent)
    EditText et_prefectureAgent;//项目所在地代理商

    @Bind(R.id.et_waterproofArea)
    EditText et_waterproofArea;//防水面积

    @Bind(R.id.et_useMaterialsText)
    EditText et_useMaterialsText;//防水用材

    @Bind(R.id.et_otherWaterproofMaterial)
    EditText et_otherWaterproofMaterial;//其他使用材料

    @Bind(R.id.ll_otherWaterproofMaterial)
    LinearLayout ll_otherWaterproofMaterial;//其他使用材料布局
    @Bind(R.id.et_projectSituation)
    EditText et_projectSituation;//登记描述

    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;

    @Bind(R.id.rb_importantProject)
    RadioButton rb_importantProject;//重点
    @Bind(R.id.rb_foreignProject)
    RadioButton rb_foreignProject;//境外
    @Bind(R.id.rb_singleRoofProject)
    RadioButton rb_singleRoofProject;//屋顶
    @Bind(R.id.rb_direct)
    RadioButton rb_direct;//是否直销

    @Bind(R.id.rb_centerDirectProject)
    RadioButton rb_centerDirectProject;//中心直销
    /**
     * Parallel arrays filled by showDataItem: position i holds a dictionary entry's name and its
     * id.
     */
    private String[] mDataItem;
    private int[] mDataItemIds;
    /**
     * Ids of the chosen materials as strings. It starts empty, so the first dialog preselects
     * nothing; initDetail and the dialog callback replace it.
     */
    private String[] useMaterialsList={};
    /**
     * One slot per entry in useMaterialsList, each holding that entry's position in mDataItem so
     * the dialog can pre-tick it.
     */
    private Integer[] defMaterialsIndexs;
    private StringBuilder sb_useMaterials;
    private boolean hasOtherMaterials =false;
    /**
     * Comma-joined material ids sent on save, for example "4,9"; the text field shows the names
     * instead.
     */
    private String useMaterials="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_edit2;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and to mEditModel. Every mEditPresenter call in this
        // class reports back through that link.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData is kept separate from initEvent so operateEnquirySuccess can rerun it after a
        // first save without registering the RxBus handlers a second time.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // The save button is shown in both modes; the branch below only switches the extra parts
        // of update mode.
        btn_save.setVisibility(View.VISIBLE);
        // Update mode shows the bill-number row and the submit button, hides retrieval, and asks
        // for both the record and its product list by flowId.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            //一旦修改按钮可见
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getCrossDetail(flowId);//根据id获取详情
            mEditPresenter.getProjectProduct(flowId);
            // Review opinions are requested only when flowStatus is 0.
            if (flowStatus == 0)
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
        }

        // Attachments are listed in both modes, so a new record asks with whatever flowId it holds
        // at that point.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);

    }

    /**
     * 注册RXbus
     */
    private void initEvent() {
        //项目所在地区
        mRxManager.on("PROVINCE_CROSS_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    geolocationId = event.getCountyId();
                    et_locality.setText(event.getContent());
                    DebugUtils.i("===项目所在地区==" + event.getCountyId() + "=城市id==" + event.getCityId() );
                }
            }
        });
        //项目所在地代理商
        mRxManager.on("AGENT_CROSS_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                if (event != null) {
                    agentId = event.getIndex();
                    et_prefectureAgent.setText(event.getContent());
                    DebugUtils.i("===项目所在地代理商==" + event.getIndex());
                }
            }
        });

        //代理商返回一级地区
        mRxManager.on("AGENT_CROSS_UN_CHECK", new Action1<String>() {
            @Override
            public void call(String event) {
                // The payload is a type code in text form; blank when the picker was opened from
                // the agent field itself with no type ticked.
                if (!StringUtils.isBlank(event)) {
                    // Only codes 1, 2 and 3 untick a radio; any other number leaves all three as
                    // they are. projectType is not touched here.
                    if (Integer.parseInt(event) == PROJECT_TYPE_FOREIGN) {
                        bindRadioView(rb_foreignProject, false);//设置未选择
                    } else if (Integer.parseInt(event) == PROJECT_TYPE_IMPORTANT) {
                        bindRadioView(rb_importantProject, false);//设置未选择
                    } else if (Integer.parseInt(event) == PROJECT_TYPE_SINGLE_ROOF) {
                        bindRadioView(rb_singleRoofProject, false);//设置未选择
                    }
                }
            }
        });

        //登记描述
        mRxManager.on("EDIT_CROSS_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                if (event != null) {
                    switch (event.getIndex()) {
                        case PROJECT_SITUATION:
                            projectSituation = event.getContent();
                            bindEditEvent(projectSituation, et_projectSituation);
                            DebugUtils.i("===跨区项目报备编辑==" + event);
                            break;
                    }
                }
            }
        });
    }


    @Override
    @OnClick({R.id.et_locality, R.id.et_prefectureAgent,  R.id.ll_importantProject, R.id.ll_foreignProject, R.id.ll_singleRoofProject, R.id.ll_direct,
            R.id.ll_centerDirectProject,R.id.et_useMaterialsText,  R.id.et_projectSituation})
    public void clickButton(View view) {
        // The base class gets the view first, so ids it handles itself still work. The switch
        // below only covers this screen's ids.
        super.clickButton(view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.et_locality:
                bundle = new Bundle();
                // The region picker receives flowDefKey as activity_type, which appears to select
                // which screen its reply goes to.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.et_prefectureAgent://项目所在地代理商
                // null tells forwordAgentListAty that no type radio started this, so a blank
                // region leaves the radios as they are.
                forwordAgentListAty(null);
                break;
            case R.id.ll_importantProject://重点
                // Arguments are the type code, the row's own radio, then the two radios it must
                // clear. The three type radios therefore act as a group in which at most one is
                // ticked.
                checkForwardAgentlist(PROJECT_TYPE_IMPORTANT,rb_importantProject,rb_foreignProject,rb_singleRoofProject);
                break;
            case R.id.ll_foreignProject://境外
                checkForwardAgentlist(PROJECT_TYPE_FOREIGN,rb_foreignProject,rb_importantProject,rb_singleRoofProject);
                break;
            case R.id.ll_singleRoofProject://屋顶
                checkForwardAgentlist(PROJECT_TYPE_SINGLE_ROOF,rb_singleRoofProject,rb_importantProject,rb_foreignProject);
                break;
            // The direct-sale and centre-direct radios toggle on their own and are not tied to the
            // type group.
            case R.id.ll_direct://是否直销
                bindClickRadio(rb_direct);
                break;
            case R.id.ll_centerDirectProject://中心直销
                bindClickRadio(rb_centerDirectProject);
                break;
            case R.id.et_useMaterialsText://防水材料
                // Only the dictionary request happens here. The choice dialog opens later from
                // showDataItem, when the presenter returns the list.
                if (!AppUtil.isFastDoubleClick()) {
                    mEditPresenter.getDataItem(DataItemType.WATERPROOF_USE_MATERIAL.toString());//获取防水用材数据字典
                } else {
                    showShortToast(MyApp.getAppContext().getString(R.string.tip_fast_click));
                }
                break;
            case R.id.et_projectSituation: //登记描述
                forwardEditActivity(PROJECT_SITUATION, "登记描述", projectSituation, 1000, true);
                break;
        }
    }

    /**
     * If the tapped type was unticked, it is ticked, the other two are unticked, its code is
     * stored and the agent list opens filtered by it. If it was already ticked, it is unticked,
     * and both projectType and the shown agent name are cleared. For example, tapping the foreign
     * row while unticked sets projectType to "1".
     */
    private void checkForwardAgentlist(int type,RadioButton checkBox ,RadioButton checkBox1,RadioButton checkBox2){
        if (!checkBox.isChecked()) {
            bindRadioView(checkBox, true);//设置选择
            bindRadioView(checkBox1, false);//设置未选择
            bindRadioView(checkBox2, false);//设置未选择
            projectType = "" + type;
            forwordAgentListAty(checkBox);
        } else {
            projectType = "";
            et_prefectureAgent.setText("");//置空
            bindRadioView(checkBox, false);//设置未选择
        }
    }
    /**
     * A region must be chosen first. With et_locality blank nothing opens, the radio that
     * triggered the call (if any) is unticked with projectType cleared, and a bubble points at the
     * region field. Otherwise flowDefKey, projectType (possibly empty) and geolocationId go to
     * AgentListActivity.
     */
    private void forwordAgentListAty(RadioButton button) {
        if(!StringUtils.isBlank(et_locality.getText().toString())) {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("activity_type", flowDefKey);
            bundle.putString("project_type", projectType);
            bundle.putInt("geolocation_id", geolocationId);
            bundle.putString("activity_title", "项目所在地代理商");
            startActivity(AgentListActivity.class, bundle);
        }else{
            if (button!=null) {
                projectType = "";
                bindRadioView(button, false);//设置未选择
            }
            showBubblePopup(et_locality, "请先选择项目所在地区");
        }
    }
    @Override
    public void doAttachmentSuccess(String flowKey) {

        DebugUtils.i("=附件操作=flowDefKey=" + flowKey);
        // After any attachment change the list is fetched again, so the shown attachments follow
        // the server.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    public void operateProductSuccess(ProductEvent event) {
        DebugUtils.i("==产品总数变化==" +event.getIdsArr());
        // The product event replaces both strings at once, keeping ids and quantities in the same
        // order.
        productIdArr=event.getIdsArr();
        productNumberArr=event.getFirstAddr();
    }

    @Override
    protected void saveApplyDialog() {
        // Saving needs no confirmation; updateSign picks create or update.
        addCreditRequest(updateSign);
    }

    /**
     * Checks run top to bottom and stop at the first failure, with a bubble on the field
     * concerned; the network is checked before any field. Only when every check passes is a
     * request sent. Without updateSign, addCrossRequest gets attachIds; with it,
     * updateCrossRequest gets flowId. All other arguments are the same.
     */
    private void addCreditRequest(final boolean updateSign) {
        if (!NetWorkUtils.isNetConnected(this))
            showLongWarn(R.string.check_net);
        else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_developers.getText().toString())) {
            showBubblePopup(et_developers, " 开发商" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_contacter.getText().toString())) {
            showBubblePopup(et_contacter, "项目联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_locality.getText().toString())) {
            showBubblePopup(et_locality, "项目所在地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
            showBubblePopup(et_projectAddress, "项目地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_prefectureAgent.getText().toString())) {
            showBubblePopup(et_prefectureAgent, "项目所在地代理商" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_waterproofArea.getText().toString())) {
            showBubblePopup(et_waterproofArea, "防水面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }
        else if (StringUtils.isBlank(et_useMaterialsText.getText().toString())) {
            showBubblePopup(et_useMaterialsText, "防水用材" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if (StringUtils.isBlank(et_projectSituation.getText().toString())) {
            showBubblePopup(et_projectSituation, "登记描述" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (et_projectSituation.getText().toString().length() <20) {
            showBubblePopup(et_projectSituation, MyApp.getAppContext().getString(R.string.tip_content_length) + "20");
        }else if (!updateSign) {

            // Ids come from the hidden fields (geolocationId, agentId, productIdArr,
            // useMaterials), not from the shown text, which holds names.
            mEditPresenter.addCrossRequest(attachIds,et_contacter.getText().toString(),
                    et_developers.getText().toString(),rb_direct.isChecked() ,rb_foreignProject.isChecked(),
                    rb_importantProject.isChecked(),geolocationId+"",agentId,productIdArr,
                    productNumberArr,et_projectAddress.getText().toString(),et_projectName.getText().toString(),
                    projectSituation,rb_singleRoofProject.isChecked(),et_telephone.getText().toString(),
                    et_waterproofArea.getText().toString(),useMaterials,et_otherWaterproofMaterial.getText().toString(),
                    rb_centerDirectProject.isChecked());

        } else {
            mEditPresenter.updateCrossRequest(flowId,et_contacter.getText().toString(),
                    et_developers.getText().toString(),rb_direct.isChecked() ,rb_foreignProject.isChecked(),
                    rb_importantProject.isChecked(),geolocationId+"",agentId,productIdArr,
                    productNumberArr,et_projectAddress.getText().toString(),et_projectName.getText().toString(),
                    projectSituation,rb_singleRoofProject.isChecked(),et_telephone.getText().toString(),
                    et_waterproofArea.getText().toString(),useMaterials,et_otherWaterproofMaterial.getText().toString(),
                    rb_centerDirectProject.isChecked());
        }
    }


    @Override
    protected void getSendDept() {

        // A second tap that comes too fast shows a toast instead of opening another confirmation.
        if (!AppUtil.isFastDoubleClick())
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // The first submission step always locks with 0 as the last argument. Later
                    // steps go through doLockApply with an id from mSendIds.
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);//第一步单独处理
                }
            }).show();
        else
            showShortToast(R.string.fast_double_click);
    }


    @Override
    protected void doLockApply(int sendId) {
        // sendId indexes mSendIds, so it must be within that array's bounds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[sendId]);
    }

    @Override
    public void doApplySuccess(boolean isRecall, @NonNull String data) {
        // A recall skips the success toast; the other steps run in both cases.
        if (!isRecall)
            showLongSuccess(data);
        // flowStatus is set before it is passed to the detail screen, so that screen opens with
        // status 1.
        flowStatus = 1;//修改全局标记
        // The event is posted before finish so listeners can refresh while this screen closes.
        mRxManager.post("CROSS_OPERATE_SUCCESS",  true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId,flowStatus,wftFlowState,CrossDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // Only a call made while isLogin is false logs in again with the saved account and
        // password. The flag is set before the request, so a second notLogin during that login
        // does not start another.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showCrossDetail(WaterproofDetail.EntityEntity message) {
        DebugUtils.i("==跨区项目报备详情==" + message);
        // Fields are filled first, then the opinion section is shown or hidden from the record's
        // status and first-task flag.
        initDetail(message);
        bindOpinionVisiable(message.getWaterproofProject().getStatus(), message.getWaterproofProject().isFirstTaskFlag());
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getProjectProductDTO().getProductId());//id列表
            sb1.append(StringUtils.convert(data.get(i).getProjectProductDTO().getQuantity()));//数量列表
            if (i < data.size() - 1) {
                sb.append(",");
                sb1.append(",");
            }
        }
        if (!StringUtils.isBlank(sb.toString()))
            productIdArr = sb.toString();//保存ids
        if (!StringUtils.isBlank(sb1.toString()))
            productNumberArr = sb1.toString();//保存不同产品数量
        DebugUtils.i("==产品信息ids===" +  productIdArr);
    }

    @Override
    public void showProductFail(@NonNull String error) {
        // On failure both strings are cleared, so a later save sends no products unless a product
        // event refills them.
        productIdArr = "";
        productNumberArr="";
    }

    @Override
    public void addCrossSuccess(WaterproofDetail.EntityEntity message) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(message);
        // flowId here is already the new record's id, because operateEnquirySuccess replaced it
        // just before.
        mRxManager.post("CROSS_ADD_SUCCESS", flowId);
    }

    @Override
    public void updateCrossSuccess(WaterproofDetail.EntityEntity message) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(message);
    }

    //添加或更新成功，设置相关参数
    private void operateEnquirySuccess(WaterproofDetail.EntityEntity message) {

        isSaveApply = true;
        //设置参数
        flowId = message.getWaterproofProject().getId();
        flowStatus = message.getWaterproofProject().getStatus();
        updateSign = message.getWaterproofProject().isUpdateSign();
        wftFlowState = message.getWaterproofProject().getWftFlowState();
        initData();
        mRxManager.post("CROSS_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateCrossFail(@NonNull String error) {
        showLongError(error);
    }


    /**
     * Rebuilds the name and id arrays, then maps each chosen id to its dictionary position:
     * defMaterialsIndexs[j] becomes the i whose id equals useMaterialsList[j]. For example, ids
     * [4,7,9] with chosen ["9","4"] give [2,0]. A chosen id missing from the list leaves its slot
     * null.
     */
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> data) {
        DebugUtils.i("==数据字典列表==" + data);
        mDataItemIds = new int[data.size()];
        mDataItem = new String[data.size()];
        defMaterialsIndexs = new Integer[useMaterialsList.length];
        for (int i = 0; i < data.size(); i++) {
            mDataItemIds[i] = data.get(i).getDataItem().getId();
            mDataItem[i] = data.get(i).getDataItem().getName();
            for (int j = 0; j < useMaterialsList.length; j++) {
                if(mDataItemIds[i]==Integer.parseInt(useMaterialsList[j])){
                    defMaterialsIndexs[j]=i;
                }
            }
        }
        showDataItemDialog();
    }

    private void showDataItemDialog() {
        DialogUtils.createMultiChoiceLimited(this, "请选择防水用材:", mDataItem, defMaterialsIndexs, "确定",
                new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] indexs,
                                               CharSequence[] text) {
                        // The flag, chosen ids and display text are reset on every confirm, so the
                        // new selection fully replaces the old one.
                        hasOtherMaterials =false;
                        useMaterialsList = new String[]{};
                        sb_useMaterials = new StringBuilder();
                        if (indexs.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            // Display text joins the selected names with spaces, while the stored
                            // ids below are joined with commas.
                            for (int i = 0; i < text.length; i++) {
                                sb_useMaterials.append(text[i]);
                                if (i < text.length-1) {
                                    sb_useMaterials.append(" ");
                                }
                            }
                            useMaterialsList=new String[indexs.length];
                            for (int i = 0; i < indexs.length; i++) {
                                useMaterialsList[i]=mDataItemIds[indexs[i]]+"";
                                sb.append(mDataItemIds[indexs[i]]);
                                if (i < indexs.length - 1) {
                                    sb.append(",");
                                }

                                // The last dictionary entry acts as the other-material option. If
                                // the last selected index equals mDataItem.length-1, the extra row
                                // is shown. For example, with 5 entries, a selection of [1,4]
                                // shows it.
                                if(indexs[indexs.length-1] == mDataItem.length-1){
                                    hasOtherMaterials = true;
                                }
                            }
                            useMaterials = sb.toString();

                            if(hasOtherMaterials) {
                                ll_otherWaterproofMaterial.setVisibility(View.VISIBLE);
                            }else {
                                // When the other option is not chosen, the row is hidden and its
                                // text cleared, so nothing stale is sent.
                                ll_otherWaterproofMaterial.setVisibility(View.GONE);
                                et_otherWaterproofMaterial.setText("");
                            }

                            et_useMaterialsText.setText(sb_useMaterials.toString());

                        } else {//全部清除，则置空
                            useMaterials = "";
                            et_useMaterialsText.setText("");
                            et_otherWaterproofMaterial.setText("");
                            return false;
                        }
                        return true;
                    }
                });
    }
    /**
     * Restores the ids kept beside the fields before the visible text. Stored useMaterials is
     * split on commas so the next materials dialog can pre-tick those entries. The bill number is
     * always passed false for editing, and the other fields follow isEdit. The second argument is
     * true only for the four fields that open a picker or editor on click.
     */
    private void initDetail(WaterproofDetail.EntityEntity message) {
        geolocationId = message.getWaterproofProject().getLocalityId();
        agentId=message.getWaterproofProject().getPrefectureAgentId();
        projectSituation=message.getWaterproofProject().getProjectSituation();
        useMaterials=message.getWaterproofProject().getUseMaterials();
        if(!StringUtils.isBlank(useMaterials)){
            useMaterialsList = useMaterials.split(",");
        }
        //绑定编辑固定内容
        bindEditContent(false, false, et_billsNo, message.getWaterproofProject().getBillsNo());
        bindEditContent(isEdit, false, et_projectName, message.getWaterproofProject().getProjectName());
        bindEditContent(isEdit, false, et_developers, message.getWaterproofProject().getDevelopers());
        bindEditContent(isEdit, false, et_contacter, message.getWaterproofProject().getContacter());
        bindEditContent(isEdit, false, et_telephone, message.getWaterproofProject().getTelephone());
        bindEditContent(isEdit, true, et_locality, message.getWaterproofProject().getArea());
        bindEditContent(isEdit, false, et_projectAddress, message.getWaterproofProject().getProjectAddress());
        bindEditContent(isEdit, true, et_prefectureAgent, message.getWaterproofProject().getPrefectureAgentName());
        bindEditContent(isEdit, false, et_waterproofArea, message.getWaterproofProject().getWaterproofArea());
        bindEditContent(isEdit, true, et_useMaterialsText, message.getWaterproofProject().getUseMaterialsText());
        bindEditContent(isEdit, false, et_otherWaterproofMaterial, message.getWaterproofProject().getOtherWaterproofMaterial());
        bindEditContent(isEdit, true, et_projectSituation, projectSituation);

        //绑定可编辑状态的radioview
        bindRadioView(rb_importantProject, message.getWaterproofProject().isImportantProject());
        bindRadioView(rb_foreignProject, message.getWaterproofProject().isForeignProject());
        bindRadioView(rb_singleRoofProject, message.getWaterproofProject().isSingleRoofIntegratSystemProject());
        bindRadioView(rb_direct, message.getWaterproofProject().isDirect());
        bindRadioView(rb_centerDirectProject,message.getWaterproofProject().isCenterDirectProject());

        // The other-material row is shown only when the record already has that text, and its text
        // is bound again here.
        if(!StringUtils.isBlank(message.getWaterproofProject().getOtherWaterproofMaterial())){
            ll_otherWaterproofMaterial.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_otherWaterproofMaterial, message.getWaterproofProject().getOtherWaterproofMaterial());
        }else{
            ll_otherWaterproofMaterial.setVisibility(View.GONE);
        }

    }


}

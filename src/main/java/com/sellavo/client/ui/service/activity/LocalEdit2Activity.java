/*
 * Runs a local project report form that can be filled in to add a record or reloaded to update it,
 * collecting project, party, area, material, location and child-project data and sending it
 * through LocalAddPresenter. initData chooses the mode from updateSign. In update mode it asks the
 * presenter for the stored detail, child projects and products, and the view callbacks below write
 * these into the form and into shared comma-joined ID strings. In add mode it starts from a fresh
 * entity. Picker dialogs and RxManager events write into the same fields, and addLocalRequest
 * checks the form in a fixed order before sending an add or an update. A successful save copies
 * the returned IDs and status and reruns initData, which moves the screen into update mode.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.adapter.ProjectChildEditAdapter;
import com.sellavo.client.ui.service.contract.LocalAddContract;
import com.sellavo.client.ui.service.event.ChildProductEvent;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.LocalAddModel;
import com.sellavo.client.ui.service.presenter.LocalAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class LocalEdit2Activity extends BaseEditActivity<LocalAddPresenter,LocalAddModel,LocalDetail.EntityEntity>
        implements LocalAddContract.View {

    @Bind(R.id.et_area)
    EditText et_area;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_contacter)
    EditText et_contacter;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_developers)
    EditText et_developers;
    @Bind(R.id.et_coveredArea)
    EditText et_coveredArea;
    @Bind(R.id.et_waterproofArea)
    EditText et_waterproofArea;
    @Bind(R.id.et_waterproofMaterial)
    EditText et_waterproofMaterial;
    @Bind(R.id.et_basement)
    EditText et_basement;
    @Bind(R.id.et_otherLocation)
    EditText et_otherLocation;
    @Bind(R.id.et_projectSituation)
    EditText et_projectSituation;
    /**
     * Each ll_ row wraps one optional party field. bindLinearVisible shows or hides the row from
     * mDetailEntity, and hiding a row also empties its EditText.
     */
    @Bind(R.id.ll_developersContacter)
    LinearLayout ll_developersContacter;
    @Bind(R.id.ll_developersPhone)
    LinearLayout ll_developersPhone;
    @Bind(R.id.ll_otherWaterproofMaterial)
    LinearLayout ll_otherWaterproofMaterial;
    @Bind(R.id.ll_designInstitute)
    LinearLayout ll_designInstitute;
    @Bind(R.id.ll_designInstituteContacter)
    LinearLayout ll_designInstituteContacter;
    @Bind(R.id.ll_designInstitutePhone)
    LinearLayout ll_designInstitutePhone;
    @Bind(R.id.ll_controler)
    LinearLayout ll_controler;
    @Bind(R.id.ll_supervisorContacter)
    LinearLayout ll_supervisorContacter;
    @Bind(R.id.ll_supervisorPhone)
    LinearLayout ll_supervisorPhone;
    @Bind(R.id.ll_contractor)
    LinearLayout ll_contractor;
    @Bind(R.id.ll_contractorContacter)
    LinearLayout ll_contractorContacter;
    @Bind(R.id.ll_contractorPhone)
    LinearLayout ll_contractorPhone;
    @Bind(R.id.ll_subcontractor)
    LinearLayout ll_subcontractor;
    @Bind(R.id.ll_subcontractorContacter)
    LinearLayout ll_subcontractorContacter;
    @Bind(R.id.ll_subcontractorPhone)
    LinearLayout ll_subcontractorPhone;
    /**
     * The bill number row is shown in update mode and hidden in add mode. initDetail fills
     * et_billsNo with false passed where the other fields pass isEdit.
     */
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_developersContacter)
    EditText et_developersContacter;
    @Bind(R.id.et_developersPhone)
    EditText et_developersPhone;
    @Bind(R.id.et_designInstitute)
    EditText et_designInstitute;
    @Bind(R.id.et_designInstituteContacter)
    EditText et_designInstituteContacter;
    @Bind(R.id.et_designInstitutePhone)
    EditText et_designInstitutePhone;
    @Bind(R.id.et_controler)
    EditText et_controler;
    @Bind(R.id.et_supervisorContacter)
    EditText et_supervisorContacter;
    @Bind(R.id.et_supervisorPhone)
    EditText et_supervisorPhone;
    @Bind(R.id.et_contractor)
    EditText et_contractor;
    @Bind(R.id.et_contractorContacter)
    EditText et_contractorContacter;
    @Bind(R.id.et_contractorPhone)
    EditText et_contractorPhone;
    @Bind(R.id.et_subcontractor)
    EditText et_subcontractor;
    @Bind(R.id.et_subcontractorContacter)
    EditText et_subcontractorContacter;
    @Bind(R.id.et_subcontractorPhone)
    EditText et_subcontractorPhone;
    @Bind(R.id.et_otherWaterproofMaterial)
    EditText et_otherWaterproofMaterial;
    /**
     * tv_addMore is visible only in add mode. It opens LocalItemActivity, which is given
     * mDetailEntity.
     */
    @Bind(R.id.tv_addMore)
    TextView tv_addMore;
    /**
     * These radio buttons are toggled through their ll_ parent rows. Their checked states are sent
     * as booleans, and rb_important also decides whether the child project section is shown and
     * required.
     */
    @Bind(R.id.rb_important)
    RadioButton rb_important;
    @Bind(R.id.rb_direct)
    RadioButton rb_direct;
    @Bind(R.id.rb_centerDirectProject)
    RadioButton rb_centerDirectProject;
    @Bind(R.id.ll_childProduct)
    LinearLayout ll_childProduct;
    @Bind(R.id.et_childProduct)
    EditText et_childProduct;

    /**
     * Decides which optional rows are shown: a non-blank getter value shows the row. In add mode
     * it is a fresh entity; otherwise it stays null until a LOCAL_ITEM_ADD__INFO event replaces
     * it.
     */
    private LocalDetail.EntityEntity.WaterproofProjectEntity mDetailEntity;
    /*施工部位选项*/
    private String[] basement;
    /**
     * County ID of the chosen area, taken from the province event or from getLocalityId in the
     * detail. It is sent as the location with each request and stays 0 until one of those runs.
     */
    private int geolocationId;
    /*屋面*/
    private int roof = 0;
    /*外墙*/
    private int outerWall = 0;
    /*厨卫间*/
    private int kitchenToilet = 0;
    /*地下室顶板*/
    private int basementCeiling = 0;
    /*地下室底板*/
    private int basementFloor = 0;
    /*地下室侧墙*/
    private int basementFlank = 0;
    /*产品ID与数量:拼接逗号分隔*/
    private String productIdArr = "";
    /**
     * Uses the same position order as productIdArr, so the Nth quantity belongs to the Nth product
     * ID; for example, IDs "3,8" go with quantities "10,2".
     */
    private String productNumberArr = "";
    /*子项目信息*/
    private String childProjectLocationIdArr = "";
    /**
     * Comma-joined child project names, in the same order as childProjectLocationIdArr. A blank ID
     * string while rb_important is checked blocks saving.
     */
    private String childProjectNameArr = "";
    /*项目情况*/
    private String projectSituation = "";
    /*使用材料*/
    private String useMaterials = "";

    /**
     * Holds the display names of the material dictionary, index-aligned with mDataItemIds so that
     * a dialog index maps straight to an ID.
     */
    private String[] mDataItem ;
    private int[] mDataItemIds; /*用于存放数据字典ID*/
    private StringBuilder sb_useMaterials; /*用于拼接防水用材*/
    private boolean hasOtherMaterials = false; /*是否有其他项*/
    /**
     * Its length matches useMaterialsList. Slot j holds the dialog index of the jth saved material
     * ID, and the slot stays null when that ID is not in the dictionary.
     */
    private Integer[] defMaterialsIndexs ; /*存放指定的下标*/
    /**
     * Starts empty so the first location dialog has nothing preselected. initBasement rebuilds it
     * from the flags, and each dialog selection replaces it.
     */
    private Integer[] defBasementIndexs = new Integer[0]; /*已选施工部位的下标*/
    /**
     * Saved material IDs as strings. showDataItem parses them back with Integer.parseInt, so each
     * entry must be numeric.
     */
    private String[] useMaterialsList = new String[0];/*用于存放防水用材ID*/
    /**
     * These are the EditInfoEvent index values that choose which field the EDIT_LOCAL_INFO
     * listener updates. PROJECT_SITUATION is also passed to forwardEditActivity.
     */
    private static final int PROJECT_SITUATION =0x00;
    private static final int OTHER_POSITION = 0x01;
    private ProjectChildEditAdapter mChildAdapter;
    /**
     * Child project list passed to ChildProjectActivity. The child event and showChildProduct
     * replace it, and bindClickImportant clears it in place.
     */
    private List<ChildProduct.EntitiesEntity> mChildProduct = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_local_edit2;
    }

    /**
     * The base setup runs first, then the presenter is attached to this view and the model; every
     * mEditPresenter call in this class uses that attachment.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    /**
     * initData runs after the base view setup and before the RxManager listeners are registered.
     */
    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * Runs when the screen starts and again after each successful add or update, so each branch
     * sets every visibility it depends on. In update mode it requests the detail, child projects
     * and products for flowId.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            tv_addMore.setVisibility(View.GONE);
            /*获取本地项目报备编辑信息*/
            mEditPresenter.getLocalDetail(flowId);
            mEditPresenter.getChildProduct(flowId);
            mEditPresenter.getProjectProduct(flowId);
            // A flow opinion is requested only while flowStatus is 0; any other status skips it.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            tv_addMore.setVisibility(View.VISIBLE);
            // The fresh entity's developer contact and phone values are the non-blank "true", so
            // initItemVisible shows those two rows. The other optional rows depend on getters left
            // unset.
            mDetailEntity = new LocalDetail.EntityEntity.WaterproofProjectEntity();
            mDetailEntity.setDevelopers("true");
            mDetailEntity.setDevelopersContacter("true");
            mDetailEntity.setDevelopersPhone("true");
            /*保存退回修改申请可选输入项目默认显示*/
            initItemVisible();
        }
        // Requested in both modes, so the attachment list reloads after every initData call.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /*保存退回修改申请可选输入项目默认显示*/
    private void initItemVisible() {
        // Each call pairs an optional row with its input and the entity's value. A row hidden here
        // loses its typed text, so turning a row off discards what was entered in it.
        bindLinearVisible(ll_developersContacter,et_developersContacter,mDetailEntity.getDevelopersContacter());
        bindLinearVisible(ll_developersPhone,et_developersPhone,mDetailEntity.getDevelopersPhone());
        bindLinearVisible(ll_designInstitute,et_designInstitute,mDetailEntity.getDesignInstitute());
        bindLinearVisible(ll_designInstituteContacter,et_designInstituteContacter,mDetailEntity.getDesignInstituteContacter());
        bindLinearVisible(ll_designInstitutePhone,et_designInstitutePhone,mDetailEntity.getDesignInstitutePhone());
        bindLinearVisible(ll_controler,et_controler,mDetailEntity.getControler());
        bindLinearVisible(ll_supervisorContacter,et_supervisorContacter,mDetailEntity.getSupervisorContacter());
        bindLinearVisible(ll_supervisorPhone,et_supervisorPhone,mDetailEntity.getSupervisorPhone());
        bindLinearVisible(ll_contractor,et_contractor,mDetailEntity.getContractor());
        bindLinearVisible(ll_contractorContacter,et_contractorContacter,mDetailEntity.getContractorContacter());
        bindLinearVisible(ll_contractorPhone,et_contractorPhone,mDetailEntity.getContractorPhone());
        bindLinearVisible(ll_subcontractor,et_subcontractor,mDetailEntity.getSubcontractor());
        bindLinearVisible(ll_subcontractorContacter,et_subcontractorContacter,mDetailEntity.getSubcontractorContacter());
        bindLinearVisible(ll_subcontractorPhone,et_subcontractorPhone,mDetailEntity.getSubcontractorPhone());
    }

    /**
     * Non-blank content shows the row. Blank content hides the row and empties the input, so a
     * hidden field is sent as an empty string rather than as stale text.
     */
    private void bindLinearVisible(LinearLayout linearLayout, EditText editText, String content) {
        if (!StringUtils.isBlank(content)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            editText.setText("");
        }
    }

    /**
     * Registers RxManager listeners by string tag, and each tag must match the one the posting
     * screen uses. Each listener writes into this screen's fields, so later saves send the event
     * data.
     */
    private void initEvent() {
        mRxManager.on("PROVINCE_LOCAL_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    /*保存级联地址.*/
                    geolocationId = event.getCountyId();
                    // Only the county ID is sent with the request; this text serves the non-blank
                    // area check in addLocalRequest and the display.
                    et_area.setText(event.getContent());
                    DebugUtils.i("===所属地区==" + event.getCountyId());
                }
            }
        });

        mRxManager.on("LOCAL_CHILD_PRODUCT_OPERATE", new Action1<ChildProductEvent>() {
            @Override
            public void call(ChildProductEvent event) {
                if (event != null) {
                    /*保存子项目信息.*/
                    mChildProduct = event.getmProduct();
                    // showChildProduct rebuilds the comma-joined name and ID strings and the count
                    // label from the new list.
                    showChildProduct(mChildProduct);
                    DebugUtils.i("===子项目信息==" + event.getProductSize());
                }
            }
        });

        mRxManager.on("EDIT_LOCAL_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===本地项目报备编辑==" + event);
                if (event != null) {
                    // Index 0 stores the text in projectSituation, which the request sends. Index
                    // 1 only writes et_basement's text and leaves the six location flags
                    // unchanged. Other indexes are ignored.
                    switch (event.getIndex()) {
                        case PROJECT_SITUATION:
                            /*项目情况*/
                            projectSituation = event.getContent();
                            bindEditEvent(projectSituation, et_projectSituation);
                            break;
                        case OTHER_POSITION:
                            /*其他位置*/
                            et_basement.setText(event.getContent());
                            break;
                    }
                }
            }
        });

        mRxManager.on("LOCAL_ITEM_ADD__INFO", new Action1<Object>() {
            @Override
            public void call(Object event) {
                DebugUtils.i("===本地项目报备非必填项==" + event);
                if (event != null) {
                    // The cast expects a WaterproofProjectEntity; any other posted type throws
                    // ClassCastException here.
                    mDetailEntity = (LocalDetail.EntityEntity.WaterproofProjectEntity) event;
                    /*保存退回修改申请可选输入项目默认显示*/
                    initItemVisible();
                }
            }
        });
    }

    /**
     * The IDs listed here are the nine views whose clicks the binder forwards. super.clickButton
     * runs first, so the base class handles its own views before this switch.
     */
    @OnClick({R.id.et_area, R.id.et_projectSituation,
            R.id.et_basement, R.id.et_waterproofMaterial, R.id.tv_addMore, R.id.ll_direct,
            R.id.ll_important,R.id.ll_centerDirectProject,R.id.et_childProduct})
    @Override
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_addMore:
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "选择添加输入项");
                // Carries the current optional-row choices to LocalItemActivity. tv_addMore is
                // visible only in add mode, where initData has already created this entity.
                bundle.putSerializable("local_detail_entity", mDetailEntity);
                startActivity(LocalItemActivity.class, bundle);
                break;
            case R.id.ll_direct:
                bindClickRadio(rb_direct);
                break;
            case R.id.ll_centerDirectProject:
                bindClickRadio(rb_centerDirectProject);
                break;
            case R.id.et_projectSituation:
                // The current projectSituation is passed as the starting text. The EDIT_LOCAL_INFO
                // listener stores edited text that arrives with index PROJECT_SITUATION.
                forwardEditActivity(PROJECT_SITUATION, "工程概况", projectSituation, 1000, true);
                break;
            case R.id.et_area:
                Bundle provinceBundle = new Bundle();
                provinceBundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, provinceBundle);
                break;
            case R.id.ll_important:
                bindClickImportant();
                break;
            case R.id.et_childProduct:
                Bundle productBundle = new Bundle();
                productBundle.putInt("flow_Id", flowId);
                productBundle.putString("activity_title", "子项目信息");
                // The cast relies on mChildProduct being Serializable, as the initial ArrayList
                // is.
                productBundle.putSerializable("product_detail", (Serializable) mChildProduct);
                productBundle.putString("activity_type","local_child_product");
                startActivity(ChildProjectActivity.class,productBundle);
                break;
            case R.id.et_basement:
                bindBasementClick();
                break;
            case R.id.et_waterproofMaterial:
                // isFastDoubleClick gates the dictionary request. The dialog opens later, from
                // showDataItem, once the list arrives.
                if (!AppUtil.isFastDoubleClick()){
                    mEditPresenter.getDataItem(DataItemType.WATERPROOF_USE_MATERIAL.toString());
                } else {
                    showShortToast(MyApp.getAppContext().getString(R.string.tip_fast_click));
                }
                break;
        }
    }

    /**
     * Checking needs no confirmation. Unchecking goes through a warning dialog whose listener
     * clears the list in place and resets the child strings through showChildProductFail, so a
     * later save sends no child projects.
     */
    private void bindClickImportant() {
        if (rb_important.isChecked()) {
            DialogUtils.showSweetWarnDialog(LocalEdit2Activity.this, "温馨提示:", "是否删除所有子项目信息？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    rb_important.setChecked(false);
                    rb_important.setButtonDrawable(R.mipmap.icon_no);
                    ll_childProduct.setVisibility(View.GONE);
                    mChildProduct.clear();
                    showChildProductFail("");
                }
            }).show();
        } else {
            rb_important.setChecked(true);
            rb_important.setButtonDrawable(R.mipmap.icon_yes);
            ll_childProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The labels come from R.array.basement and defBasementIndexs preselects the current choice.
     * The order of that array must match the 0 to 5 mapping in setBasementItem.
     */
    private void bindBasementClick() {
        basement = getResources().getStringArray(R.array.basement);
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.createMultiChoiceLimited(LocalEdit2Activity.this, "请选择施工部位:",
                    basement, defBasementIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {

                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            boolean result = false;
                            defBasementIndexs = which;
                            // All six flags reset before mapping, so any position left unselected
                            // returns to 0. With an empty selection they all stay 0 and the text
                            // is cleared.
                            roof = outerWall = kitchenToilet = basementCeiling = basementFloor = basementFlank = 0;
                            if (which.length > 0) {
                                result = true;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < text.length; i++) {
                                    // Each label gets two trailing spaces, the same format
                                    // initDetail builds; for example, picks labelled A and B give
                                    // "A  B  ".
                                    sb.append(text[i] + "  ");
                                }
                                et_basement.setText(sb.toString());
                                setBasementItem(which);
                            } else {
                                et_basement.setText("");
                            }
                            return result;
                        }
                    });
        }
    }

    /**
     * Maps each dialog index to one flag: 0 roof, 1 outerWall, 2 kitchenToilet, 3 basementCeiling,
     * 4 basementFloor, 5 basementFlank, and other indexes are ignored. For which = {1, 4},
     * outerWall and basementFloor become 1. Flags are only set here, so the caller resets them
     * first.
     */
    private void setBasementItem(Integer[] which) {
        for (int j = 0; j < which.length; j++) {
            if (which[j] == 0x00) {
                roof = 1;
            } else if (which[j] == 0x01) {
                outerWall = 1;
            } else if (which[j] == 0x02) {
                kitchenToilet = 1;
            } else if (which[j] == 0x03) {
                basementCeiling = 1;
            } else if (which[j] == 0x04) {
                basementFloor = 1;
            } else if (which[j] == 0x05) {
                basementFlank = 1;
            }
        }
    }

    /**
     * After an attachment change, the list is fetched again with the screen's own flowId and
     * flowDefKey; the type argument is only logged.
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=flowDefKey=" + type);
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * Replaces both product strings: getIdsArr gives the IDs and getFirstAddr gives the quantity
     * list stored beside them.
     */
    @Override
    public void operateProductSuccess(ProductEvent productEvent) {
        DebugUtils.i("==产品总数变化==" + productEvent.getIdsArr());
        productIdArr = productEvent.getIdsArr();
        productNumberArr = productEvent.getFirstAddr();
    }

    /**
     * Passes updateSign, so the same checks lead to an add before the first save and to an update
     * after it.
     */
    @Override
    protected void saveApplyDialog() {
        addLocalRequest(updateSign);
    }

    /**
     * The checks run top to bottom, and the first failure shows its message and stops, so each
     * attempt shows at most one message. Optional phone fields are checked only when non-blank.
     * For example, an empty et_telephone fails the blank check, while a non-blank number that
     * isHomeNumberValid rejects fails the next branch.
     */
    private void addLocalRequest(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            /*项目名称*/
            showBubblePopup(et_projectName, "项目名称"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (rb_important.isChecked() && StringUtils.isBlank(childProjectLocationIdArr)) {
            /*子项目信息*/
            showBubblePopup(et_childProduct, "请填写子项目信息");
        } else if (StringUtils.isBlank(et_area.getText().toString())) {
            /*所属区域*/
            showBubblePopup(et_area, "所属地区"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }  else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
            showBubblePopup(et_projectAddress, "详细地址"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }  else if (StringUtils.isBlank(et_contacter.getText().toString())) {
            showBubblePopup(et_contacter, "联系人"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_developers.getText().toString())) {
            /*开发商*/
            showBubblePopup(et_developers, "开发商"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isBlank(et_developersPhone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_developersPhone.getText().toString())) {
            showBubblePopup(et_developersPhone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!StringUtils.isBlank(et_designInstitutePhone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_designInstitutePhone.getText().toString())) {
            showBubblePopup(et_designInstitutePhone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!StringUtils.isBlank(et_supervisorPhone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_supervisorPhone.getText().toString())) {
            showBubblePopup(et_supervisorPhone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!StringUtils.isBlank(et_contractorPhone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_contractorPhone.getText().toString())) {
            showBubblePopup(et_contractorPhone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!StringUtils.isBlank(et_subcontractorPhone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_subcontractorPhone.getText().toString())) {
            showBubblePopup(et_subcontractorPhone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!hasOneFullItem()) {
            // The warning's listener only dismisses the dialog, so no request is sent until at
            // least one party group is complete.
            DialogUtils.showSweetWarnDialog(LocalEdit2Activity.this, "温馨提示:", MyApp.getAppContext().getString(R.string.tip_local_full), "取消",
                    "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        } else if (StringUtils.isBlank(et_coveredArea.getText().toString())) {
            /*建筑面积*/
            showBubblePopup(et_coveredArea, "建筑面积"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_coveredArea.getText().toString())) {
            /*建筑面积*/
            showBubblePopup(et_coveredArea, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        } else if (StringUtils.isBlank(et_waterproofArea.getText().toString())) {
            /*防水面积*/
            showBubblePopup(et_waterproofArea, "防水面积"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_waterproofArea.getText().toString())) {
            /*防水面积*/
            showBubblePopup(et_waterproofArea, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        } else if (StringUtils.isBlank(et_waterproofMaterial.getText().toString())) {
            /*防水用材*/
            showBubblePopup(et_waterproofMaterial, "防水用材"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_basement.getText().toString()) &&
                StringUtils.isBlank(et_otherLocation.getText().toString())) {
            /*建筑防水位置*/
            showBubblePopup(et_basement, "请选择建筑防水位置");
        } else if (StringUtils.isBlank(et_projectSituation.getText().toString())) {
            /*项目概况*/
            showBubblePopup(et_projectSituation, "工程概况"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (et_projectSituation.getText().toString().length() < 20) {
            // The length counted is the text shown in et_projectSituation: 19 characters fail and
            // 20 pass. The request sends projectSituation, which is set from the edit event or the
            // loaded detail rather than read from this field.
            showBubblePopup(et_projectSituation, MyApp.getAppContext().getString(R.string.tip_content_length) + "20");
        } else {
            /*添加本地项目报备*/
            if (!isUpdate) {
                // roof is sent as a string while the other five flags go as ints. The add call
                // takes attachIds in first position, where the update call takes flowId.
                mEditPresenter.addLocalRequest(attachIds,basementCeiling, basementFlank, basementFloor,
                        childProjectLocationIdArr, childProjectNameArr, et_contacter.getText().toString(), et_contractor.getText().toString(),
                        et_contractorContacter.getText().toString(), et_contractorPhone.getText().toString(), et_controler.getText().toString(),
                        et_coveredArea.getText().toString(), et_designInstitute.getText().toString(), et_designInstituteContacter.getText().toString(),
                        et_designInstitutePhone.getText().toString(), et_developers.getText().toString(), et_developersContacter.getText().toString(),
                        et_developersPhone.getText().toString(), rb_direct.isChecked(), rb_important.isChecked(), kitchenToilet,
                        geolocationId, et_otherLocation.getText().toString(), outerWall, productIdArr, productNumberArr, et_projectAddress.getText().toString(),
                        et_projectName.getText().toString(), projectSituation, "" + roof, et_subcontractor.getText().toString(), et_subcontractorContacter.getText().toString(),
                        et_subcontractorPhone.getText().toString(), et_supervisorContacter.getText().toString(), et_supervisorPhone.getText().toString(),
                        et_telephone.getText().toString(), et_waterproofArea.getText().toString(), useMaterials, et_otherWaterproofMaterial.getText().toString(),rb_centerDirectProject.isChecked());
            } else {
                /*更新或保存本地项目报备*/
                mEditPresenter.updateLocalRequest(flowId,basementCeiling, basementFlank, basementFloor, childProjectLocationIdArr, childProjectNameArr,
                        et_contacter.getText().toString(), et_contractor.getText().toString(), et_contractorContacter.getText().toString(), et_contractorPhone.getText().toString(),
                        et_controler.getText().toString(), et_coveredArea.getText().toString(), et_designInstitute.getText().toString(), et_designInstituteContacter.getText().toString(),
                        et_designInstitutePhone.getText().toString(), et_developers.getText().toString(), et_developersContacter.getText().toString(),
                        et_developersPhone.getText().toString(), rb_direct.isChecked(), rb_important.isChecked(), kitchenToilet, geolocationId,
                        et_otherLocation.getText().toString(), outerWall, productIdArr, productNumberArr, et_projectAddress.getText().toString(), et_projectName.getText().toString(),
                        projectSituation, "" + roof, et_subcontractor.getText().toString(), et_subcontractorContacter.getText().toString(),
                        et_subcontractorPhone.getText().toString(), et_supervisorContacter.getText().toString(), et_supervisorPhone.getText().toString(),
                        et_telephone.getText().toString(), et_waterproofArea.getText().toString(), useMaterials, et_otherWaterproofMaterial.getText().toString(),
                        rb_centerDirectProject.isChecked());
            }
        }
    }

    /**
     * Returns true when at least one of three groups (developer, design institute, contractor) has
     * its name, contact and phone all non-blank; supervisor and subcontractor fields do not count.
     * For example, a developer with a blank phone and a fully filled design institute give true.
     */
    private boolean hasOneFullItem() {
        boolean result ;
        boolean developers = false;
        boolean design = false;
        boolean contract = false;
        if (!StringUtils.isBlank(et_developers.getText().toString())
                && !StringUtils.isBlank(et_developersContacter.getText().toString())
                && !StringUtils.isBlank(et_developersPhone.getText().toString())) {
            developers = true;
        }
        if (!StringUtils.isBlank(et_designInstitute.getText().toString())
                && !StringUtils.isBlank(et_designInstituteContacter.getText().toString())
                && !StringUtils.isBlank(et_designInstitutePhone.getText().toString())) {
            design = true;
        }
        if (!StringUtils.isBlank(et_contractor.getText().toString())
                && !StringUtils.isBlank(et_contractorContacter.getText().toString())
                && !StringUtils.isBlank(et_contractorPhone.getText().toString())) {
            contract = true;
        }
        result = developers || design || contract ;
        return result ;
    }

    /**
     * Submitting asks for confirmation and then locks the flow with 0 as the last argument.
     * doLockApply passes a chosen entry of mSendIds in that position.
     */
    @Override
    protected void getSendDept() {
        if (!AppUtil.isFastDoubleClick()){
            DialogUtils.showSweetWarnDialog(LocalEdit2Activity.this, "温馨提示:", "确定提交审核?", "取消",
                    "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * index must lie within mSendIds, which this class reads but does not fill.
     */
    @Override
    protected void doLockApply(int index) {
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[index]);
    }

    /**
     * When isEvent is true, the success message is skipped. flowStatus is set to 1 before the post
     * and before LocalDetailActivity is opened, so both see the new status, and finish then closes
     * this editor.
     */
    @Override
    public void doApplySuccess(boolean isEvent,@NonNull String msg) {
        if(!isEvent) showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("LOCAL_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus,
                wftFlowState, LocalDetailActivity.class);
        finish();
    }

    /**
     * isLogin is set before the call, so another notLogin arriving during the attempt does
     * nothing. The account and password stored in SPUtils are sent.
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * initDetail fills the form before the opinion visibility is set. Both steps read
     * getWaterproofProject, which must be non-null.
     */
    @Override
    public void showLocalDetail(LocalDetail.EntityEntity data) {
        DebugUtils.i("==本地项目报备详情==" + data);
        initDetail(data);
        bindOpinionVisiable(data.getWaterproofProject().getStatus(),data.getWaterproofProject().isFirstTaskFlag());
    }

    @Override
    public void showChildProduct(List<ChildProduct.EntitiesEntity> data) {
        DebugUtils.i("==子项目信息==" + data);
        mChildProduct = data;
        // The count label is rebuilt from the list size, e.g. a list of 3 shows the count 3.
        bindEditContent(isEdit,true,et_childProduct,"共("+data.size()+")条");

        StringBuilder sb = new StringBuilder();
        StringBuilder locationSb = new StringBuilder();
        // Names and location IDs are joined with commas and no trailing comma. For example,
        // entries named P and Q with IDs 7 and 9 give "P,Q" and "7,9", and an empty list gives two
        // empty strings.
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getChildProjectReportDTO().getProjectName());
            locationSb.append(data.get(i).getChildProjectReportDTO().getLocationId());
            if (i < data.size() - 1) {
                sb.append(",");
                locationSb.append(",");
            }
        }
        /*获取子项目名称*/
        childProjectNameArr = sb.toString();
        /*获取子项目ID*/
        childProjectLocationIdArr = locationSb.toString();
        DebugUtils.i("==子项目信息ids===" + locationSb.toString());
    }

    /**
     * bindClickImportant also calls this to reset after removal. errorMsg is ignored, and the
     * label shows a count of 0.
     */
    @Override
    public void showChildProductFail(@NonNull String errorMsg) {
        childProjectNameArr = "";
        childProjectLocationIdArr = "";
        bindEditContent(isEdit,true,et_childProduct,"共(0)条");
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        StringBuilder sb = new StringBuilder();
        StringBuilder quantitySb = new StringBuilder();

        // Product IDs and converted quantities are joined in the same order, e.g. IDs 3 and 8 give
        // "3,8". The fields are assigned inside the loop, so an empty list leaves the previous
        // productIdArr and productNumberArr unchanged.
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getProjectProductDTO().getProductId());
            quantitySb.append(StringUtils.convert(data.get(i).getProjectProductDTO().getQuantity()));
            if (i < data.size() - 1) {
                sb.append(",");
                quantitySb.append(",");
            }
            if (!StringUtils.isBlank(sb.toString())) {
                productIdArr = sb.toString();
            }
            if (!StringUtils.isBlank(quantitySb.toString())) {
                productNumberArr = quantitySb.toString();
            }
        }
        DebugUtils.i("==产品信息ids===" + productIdArr);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // Both product strings are emptied, so a save after a failed load sends no products unless
        // operateProductSuccess supplies them.
        productIdArr = "";
        productNumberArr = "";
    }

    /**
     * operateEnquirySuccess updates flowId from the response first, so LOCAL_ADD_SUCCESS carries
     * the new record's ID.
     */
    @Override
    public void addLocalSuccess(LocalDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
        mRxManager.post("LOCAL_ADD_SUCCESS", flowId);
    }

    @Override
    public void updateLocalSuccess(LocalDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Copies the returned ID, status, update sign and flow state, then reruns initData. With
     * updateSign true, that reloads the detail for the new flowId and switches the buttons to
     * update mode.
     */
    private void operateEnquirySuccess(LocalDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getWaterproofProject().getId();
        flowStatus = data.getWaterproofProject().getStatus();
        updateSign = data.getWaterproofProject().isUpdateSign();
        wftFlowState = data.getWaterproofProject().getWftFlowState();
        initData();
        mRxManager.post("LOCAL_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateLocalFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * Unlike operateLocalFail, this shows the server message in a dialog that must be dismissed.
     */
    @Override
    public void addOrUpdateFail(@NonNull String errorMsg) {
            DialogUtils.showSweetWarnDialog(LocalEdit2Activity.this, "温馨提示:", errorMsg,
                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
    }

    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> data) {
        DebugUtils.i("==数据字典列表==" + data);
        // Builds parallel ID and name arrays from the dictionary. For each saved ID it records the
        // dictionary position; for example, saved ["12","30"] with IDs {5, 12, 30} give
        // defMaterialsIndexs {1, 2}.
        mDataItemIds = new int[data.size()];
        mDataItem = new String[data.size()];
        defMaterialsIndexs = new Integer[useMaterialsList.length];
        for (int i = 0; i < data.size(); i++) {
            mDataItemIds[i] = data.get(i).getDataItem().getId();
            mDataItem[i] = data.get(i).getDataItem().getName();

            /*获取选中的描述的下标*/
            for (int j = 0; j < useMaterialsList.length; j++) {
                if (mDataItemIds[i] == Integer.parseInt(useMaterialsList[j])) {
                    defMaterialsIndexs[j] = i;
                }
            }
        }
        showDataItemDialog();
    }

    private void showDataItemDialog() {
        DialogUtils.createMultiChoiceLimited(LocalEdit2Activity.this, "请选择防水用材:",
                mDataItem, defMaterialsIndexs,"确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] indexes, CharSequence[] text) {
                        boolean result = false;
                        // State is reset before the selection is read, so an emptied selection
                        // leaves no saved IDs for the next preselection.
                        hasOtherMaterials = false;
                        useMaterialsList = new String[0];
                        sb_useMaterials = new StringBuilder();
                        if (indexes.length > 0) {
                            result = true;
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < text.length; i++) {
                                sb_useMaterials.append(text[i]);
                                if (i < text.length - 1) {
                                    sb_useMaterials.append(" ");
                                }
                            }
                            useMaterialsList = new String[indexes.length];
                            // Each selected dialog index is mapped to its dictionary ID; for
                            // example, indexes {0, 2} with IDs {5, 12, 30} give useMaterials
                            // "5,30". hasOtherMaterials becomes true when the last selected index
                            // is the last dictionary entry, and that shows the free-text material
                            // row.
                            for (int j = 0; j < indexes.length; j++) {
                                useMaterialsList[j] = "" + mDataItemIds[indexes[j]];
                                sb.append(mDataItemIds[indexes[j]]);
                                if (j < indexes.length - 1) {
                                    sb.append(",");
                                }
                                /*判断是否选择了其他项*/
                                if(indexes[indexes.length-1] == mDataItem.length-1){
                                    hasOtherMaterials = true;
                                }
                            }
                            useMaterials = sb.toString();
                            if (hasOtherMaterials) {
                                ll_otherWaterproofMaterial.setVisibility(View.VISIBLE);
                            } else {
                                ll_otherWaterproofMaterial.setVisibility(View.GONE);
                                et_otherWaterproofMaterial.setText("");
                            }
                            // Display names are joined with single spaces, while the IDs in
                            // useMaterials are joined with commas.
                            et_waterproofMaterial.setText(sb_useMaterials.toString());
                        } else {
                            // An empty selection clears the material IDs and both texts but leaves
                            // the extra row's visibility as it was.
                            useMaterials = "";
                            et_waterproofMaterial.setText("");
                            et_otherWaterproofMaterial.setText("");
                        }
                        return result;
                    }
                });
    }

    /**
     * Loads the flags, IDs and texts from the stored record. useMaterialsList is replaced only
     * when the material string is non-blank, so a blank value keeps the earlier list.
     */
    private void initDetail(LocalDetail.EntityEntity data) {
        geolocationId = data.getWaterproofProject().getLocalityId();
        roof = data.getWaterproofProject().getRoof();
        outerWall = data.getWaterproofProject().getOuterWall();
        kitchenToilet = data.getWaterproofProject().getKitchenToilet();
        basementCeiling = data.getWaterproofProject().getBasementCeiling();
        basementFloor = data.getWaterproofProject().getBasementFloor();
        basementFlank = data.getWaterproofProject().getBasementFlank();
        projectSituation = data.getWaterproofProject().getProjectSituation();
        useMaterials = data.getWaterproofProject().getUseMaterials();
        if(!StringUtils.isBlank(useMaterials)){
            useMaterialsList = useMaterials.split(",");
        }
        bindEditContent(false,false,et_billsNo,data.getWaterproofProject().getBillsNo());
        bindEditContent(isEdit, false, et_projectName, data.getWaterproofProject().getProjectName());
        bindEditContent(isEdit, true, et_area, data.getWaterproofProject().getArea());
        bindEditContent(isEdit, false, et_projectAddress, data.getWaterproofProject().getProjectAddress());
        bindEditContent(isEdit, false, et_contacter, data.getWaterproofProject().getContacter());
        bindEditContent(isEdit, false, et_telephone, data.getWaterproofProject().getTelephone());
        bindEditContent(isEdit, false, et_developers, data.getWaterproofProject().getDevelopers());
        bindEditContent(isEdit, false, et_coveredArea, data.getWaterproofProject().getCoveredArea());
        bindEditContent(isEdit, false, et_waterproofArea, data.getWaterproofProject().getWaterproofArea());
        // The material field shows getUseMaterialsText, while useMaterials above holds the
        // comma-joined IDs that the request sends.
        bindEditContent(isEdit, true, et_waterproofMaterial, data.getWaterproofProject().getUseMaterialsText());
        bindEditContent(isEdit, true, et_projectSituation, projectSituation);
        bindEditContent(isEdit, false, et_developersContacter, data.getWaterproofProject().getDevelopersContacter());
        bindEditContent(isEdit, false, et_developersPhone, data.getWaterproofProject().getDevelopersPhone());
        bindEditContent(isEdit, false, et_designInstitute, data.getWaterproofProject().getDesignInstitute());
        bindEditContent(isEdit, false, et_designInstituteContacter, data.getWaterproofProject().getDesignInstituteContacter());
        bindEditContent(isEdit, false, et_designInstitutePhone, data.getWaterproofProject().getDesignInstitutePhone());
        bindEditContent(isEdit, false, et_controler, data.getWaterproofProject().getControler());
        bindEditContent(isEdit, false, et_supervisorContacter, data.getWaterproofProject().getSupervisorContacter());
        bindEditContent(isEdit, false, et_supervisorPhone, data.getWaterproofProject().getSupervisorPhone());
        bindEditContent(isEdit, false, et_contractor, data.getWaterproofProject().getContractor());
        bindEditContent(isEdit, false, et_contractorContacter, data.getWaterproofProject().getContractorContacter());
        bindEditContent(isEdit, false, et_contractorPhone, data.getWaterproofProject().getContractorPhone());
        bindEditContent(isEdit, false, et_subcontractor, data.getWaterproofProject().getSubcontractor());
        bindEditContent(isEdit, false, et_subcontractorContacter, data.getWaterproofProject().getSubcontractorContacter());
        bindEditContent(isEdit, false, et_subcontractorPhone, data.getWaterproofProject().getSubcontractorPhone());
        bindEditContent(isEdit, false, et_otherLocation, data.getWaterproofProject().getOtherLocation());
        // The center direct radio is set through bindRadioView, while rb_important and rb_direct
        // below are set directly along with their icons.
        bindRadioView(rb_centerDirectProject,data.getWaterproofProject().isCenterDirectProject());
        // The extra material row is shown only when the stored text is non-blank, matching the
        // dialog's rule for the last dictionary entry.
        if (!StringUtils.isBlank(data.getWaterproofProject().getOtherWaterproofMaterial())) {
            ll_otherWaterproofMaterial.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_otherWaterproofMaterial, data.getWaterproofProject().getOtherWaterproofMaterial());
        } else {
            ll_otherWaterproofMaterial.setVisibility(View.GONE);
        }

        // The important flag also shows or hides the child project section, the same as
        // bindClickImportant does.
        rb_important.setChecked(data.getWaterproofProject().isImportant());
        if (data.getWaterproofProject().isImportant()) {
            rb_important.setButtonDrawable(R.mipmap.icon_yes);
            ll_childProduct.setVisibility(View.VISIBLE);
        } else {
            ll_childProduct.setVisibility(View.GONE);
            rb_important.setButtonDrawable(R.mipmap.icon_no);
        }

        rb_direct.setChecked(data.getWaterproofProject().isDirect());
        if (data.getWaterproofProject().isDirect()) {
            rb_direct.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            rb_direct.setButtonDrawable(R.mipmap.icon_no);
        }

        // Builds the location text in the fixed flag order with two spaces after each label, the
        // same format as the dialog; for example, roof and basementFloor set give those two labels
        // in that order.
        StringBuilder sb = new StringBuilder();
        if (roof == 1) {
            sb.append("屋面  ");
        }

        if (outerWall == 1) {
            sb.append("外墙  ");
        }

        if (kitchenToilet == 1) {
            sb.append("厨卫间  ");
        }

        if (basementCeiling == 1) {
            sb.append("地下室顶板  ");
        }

        if (basementFloor == 1) {
            sb.append("地下室底板  ");
        }

        if (basementFlank == 1) {
            sb.append("地下室侧墙  ");
        }
        bindEditContent(isEdit, true, et_basement, sb.toString());
        // initBasement must follow the flag loads above so the location dialog preselects the
        // stored positions.
        initBasement();
    }

    /**
     * Makes two passes over the six flags: the first counts those equal to 1 to size the array,
     * and the second fills it with their dialog indexes in 0 to 5 order, mirroring
     * setBasementItem. For example, roof = 1 and basementFloor = 1 give count 2 and {0, 4}. A flag
     * with any other value is skipped in both passes, so the size still matches.
     */
    private void initBasement() {
        int count = 0;
        int current = 0;
        if (roof == 1) {
            count = count + 1;
        }
        if (outerWall == 1) {
            count = count + 1;
        }
        if (kitchenToilet == 1) {
            count = count + 1;
        }
        if (basementCeiling == 1) {
            count = count + 1;
        }
        if (basementFloor == 1) {
            count = count + 1;
        }
        if (basementFlank == 1) {
            count = count + 1;
        }

        /*数组长度*/
        defBasementIndexs = new Integer[count];
        if (roof == 1) {
            defBasementIndexs[current] = 0x00;
            current = current + 1;
        }
        if (outerWall == 1) {
            defBasementIndexs[current] = 0x01;
            current = current + 1;
        }
        if (kitchenToilet == 1) {
            defBasementIndexs[current] = 0x02;
            current = current + 1;
        }
        if (basementCeiling == 1) {
            defBasementIndexs[current] = 0x03;
            current = current + 1;
        }
        if (basementFloor == 1) {
            defBasementIndexs[current] = 0x04;
            current = current + 1;
        }
        if (basementFlank == 1) {
            defBasementIndexs[current] = 0x05;
        }
    }
}

/*
 * Drives the add-or-update form for a local waterproofing project filing, working with
 * LocalAddPresenter through the LocalAddContract.View callbacks. The inherited updateSign picks
 * the mode. In update mode, initData asks the presenter for the record, its child projects and its
 * products, and the show* callbacks copy them into widgets and into the flag, id-list and text
 * fields that the request reads. Picker screens and dialogs feed values back through mRxManager
 * subscriptions registered in initEvent, or through dialog callbacks. Saving runs addLocalRequest,
 * which checks fields in a fixed order and sends one add or update call. On success,
 * operateEnquirySuccess stores the server's id and state and reruns initData, so the form reloads
 * in whatever mode the response's updateSign gives.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.sellavo.client.ui.service.activity.ChildProjectActivity;
import com.sellavo.client.ui.service.activity.LocalDetailActivity;
import com.sellavo.client.ui.service.activity.LocalItemActivity;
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

/**
 * 本地项目备案申请
 */

public class LocalRequestFragment extends BaseEditFragment<LocalAddPresenter, LocalAddModel, LocalDetail.EntityEntity> implements LocalAddContract.View {

    /**
     * Assigned by the companion view binder and nulled again on unbind. The methods below read
     * them only while the view exists.
     */
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_area)
    EditText et_area;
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
     * Row containers for optional fields. initItemVisible shows or hides them, and clears the
     * inner EditText whenever a row is hidden.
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
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;

    /**
     * Filled from the record's bills number in initDetail and never made editable. Its row is
     * visible only in update mode.
     */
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
     * Opens the optional-item screen. It is shown only in add mode.
     */
    @Bind(R.id.tv_addMore)
    TextView tv_addMore;

    /**
     * rb_important, rb_direct and rb_centerDirectProject hold yes/no answers that addLocalRequest
     * reads with isChecked. When this class sets rb_important or rb_direct, it also swaps the
     * button icon between icon_yes and icon_no.
     */
    @Bind(R.id.rb_important)
    RadioButton rb_important;

    @Bind(R.id.rb_direct)
    RadioButton rb_direct;

    @Bind(R.id.rb_centerDirectProject)
    RadioButton rb_centerDirectProject;

    /**
     * Child-project row, visible only while rb_important is checked.
     */
    @Bind(R.id.ll_childProduct)
    LinearLayout ll_childProduct;
    @Bind(R.id.et_childProduct)
    EditText et_childProduct;

    /**
     * Index values carried by EditInfoEvent. PROJECT_SITUATION is also the index passed to
     * forwardEditActivity, which lets the returned event be matched in the EDIT_LOCAL_INFO
     * subscription.
     */
    private static final int PROJECT_SITUATION = 0;
    private static final int OTHER_POSITION = 1;

    /**
     * County id of the chosen area. It is set from ProvinceInfoEvent or from the loaded record's
     * locality id, and is sent as the location in both requests.
     */
    private int geolocationId;
    /**
     * Six 0/1 flags for the building waterproof positions, one per entry of R.array.basement in
     * index order 0 to 5. setBasementItem, initDetail and initBasement all depend on that order.
     */
    private int roof = 0;
    private int outerWall = 0;
    private int kitchenToilet = 0;
    private int basementCeiling = 0;
    private int basementFloor = 0;
    private int basementFlank = 0;

    /**
     * Comma-joined product ids and their quantities, aligned by position. A blank productIdArr
     * blocks saving.
     */
    private String productIdArr = "";
    private String productNumberArr = "";
    /**
     * Comma-joined child-project location ids and names, built by showChildProduct. The ids must
     * be non-blank to save while rb_important is checked.
     */
    private String childProjectLocationIdArr = "";
    private String childProjectNameArr = "";
    /**
     * Situation text that is actually submitted. It comes from the edit-screen event or the loaded
     * record, not from reading et_projectSituation.
     */
    private String projectSituation = "";
    /**
     * Comma-joined dictionary ids of the chosen waterproof materials, in the form sent to the
     * server.
     */
    private String useMaterials = "";
    /**
     * True when the last dictionary entry is among the chosen materials. It decides whether the
     * extra material row is shown.
     */
    private boolean hasOtherMaterials = false;
    //选择建筑防水位置
    private String[] basement;
    //用户回显建筑防水位置
    private Integer[] defBasementIndexs = new Integer[]{};
    //页面信息回退
    private LocalDetail.EntityEntity.WaterproofProjectEntity mDetailEntity;
    /**
     * Current child projects. It is replaced wholesale by events and by showChildProduct, cleared
     * when the important flag is turned off, and handed to ChildProjectActivity.
     */
    private List<ChildProduct.EntitiesEntity> mChildProduct = new ArrayList<>();

    //添加编辑子项目适配器
    private ProjectChildEditAdapter mChildAdapter;
    /*********************选择防水用材*********************/
    private int[] mDataItemIds;
    /**
     * Parallel to mDataItemIds: position i gives the display name of the item whose id is at
     * position i. Both arrays are rebuilt from each dictionary response.
     */
    private String[] mDataItem;

    /**
     * Dictionary positions to preselect. Slot j holds the position of the j-th saved id in
     * useMaterialsList.
     */
    private Integer[] defMaterialsIndexs;
    /**
     * Saved material ids as strings, one per selection. It feeds the preselection in showDataItem
     * and is rewritten each time the dialog is confirmed.
     */
    private String[] useMaterialsList = new String[]{};
    /**
     * Display text of the chosen materials, joined by single spaces.
     */
    private StringBuilder sb_useMaterials;

    /**
     * Passes the flow type into the new fragment's arguments under the key fragment_type.
     */
    public static Fragment newInstance(String flowType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", flowType);
        Fragment fragment = new LocalRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_local_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this fragment as its view and the model from the base class.
        // Callbacks such as showLocalDetail depend on this link.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData starts the loads before initEvent registers the event subscriptions.
        initData();
        initEvent();
    }

    /**
     * Runs on first show and again from operateEnquirySuccess, so every step must tolerate a
     * second run. On the second run, the server's flowId and updateSign drive the result.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // Update mode shows the bills number row and submit button, hides the add-more link, and
        // requests the record, its child projects and its products. The results arrive in
        // showLocalDetail, showChildProduct and showProjectProduct.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            tv_addMore.setVisibility(View.GONE);
            mEditPresenter.getLocalDetail(flowId);
            mEditPresenter.getChildProduct(flowId);
            mEditPresenter.getProjectProduct(flowId);
            // Review opinions are requested only when flowStatus is 0.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            tv_addMore.setVisibility(View.VISIBLE);
            // A fresh entity holds the optional-item choices. The three developer fields get
            // non-blank text so that initItemVisible shows the developer contact and phone rows
            // from the start.
            mDetailEntity = new LocalDetail.EntityEntity.WaterproofProjectEntity();
            mDetailEntity.setDevelopers("true");
            mDetailEntity.setDevelopersContacter("true");
            mDetailEntity.setDevelopersPhone("true");

            initItemVisible();
        }
        //获取附件列表
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * Maps each optional field of mDetailEntity to its row. A non-blank value only marks the row
     * as chosen; its text is not copied into the EditText.
     */
    private void initItemVisible() {
        bindLinearVisible(ll_developersContacter, et_developersContacter, mDetailEntity.getDevelopersContacter());

        bindLinearVisible(ll_developersPhone, et_developersPhone, mDetailEntity.getDevelopersPhone());

        bindLinearVisible(ll_designInstitute, et_designInstitute, mDetailEntity.getDesignInstitute());

        bindLinearVisible(ll_designInstituteContacter, et_designInstituteContacter, mDetailEntity.getDesignInstituteContacter());

        bindLinearVisible(ll_designInstitutePhone, et_designInstitutePhone, mDetailEntity.getDesignInstitutePhone());

        bindLinearVisible(ll_controler, et_controler, mDetailEntity.getControler());

        bindLinearVisible(ll_supervisorContacter, et_supervisorContacter, mDetailEntity.getSupervisorContacter());

        bindLinearVisible(ll_supervisorPhone, et_supervisorPhone, mDetailEntity.getSupervisorPhone());

        bindLinearVisible(ll_contractor, et_contractor, mDetailEntity.getContractor());

        bindLinearVisible(ll_contractorContacter, et_contractorContacter, mDetailEntity.getContractorContacter());

        bindLinearVisible(ll_contractorPhone, et_contractorPhone, mDetailEntity.getContractorPhone());

        bindLinearVisible(ll_subcontractor, et_subcontractor, mDetailEntity.getSubcontractor());

        bindLinearVisible(ll_subcontractorContacter, et_subcontractorContacter, mDetailEntity.getSubcontractorContacter());

        bindLinearVisible(ll_subcontractorPhone, et_subcontractorPhone, mDetailEntity.getSubcontractorPhone());
    }

    /**
     * Shows the row for non-blank content; otherwise it hides the row and empties the EditText.
     * The clearing matters because addLocalRequest reads and phone-checks every EditText
     * regardless of visibility, so text left in a hidden row would still be sent.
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
     * Subscriptions are keyed by tag strings, and each must match the tag its sender posts with. A
     * null event is ignored in every handler.
     */
    private void initEvent() {
        //接收所属地区信息
        mRxManager.on("PROVINCE_LOCAL_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    // The county id is what the request sends; et_area only displays the text.
                    geolocationId = event.getCountyId();
                    et_area.setText(event.getContent());
                    DebugUtils.i("===所属地区==" + event.getCountyId());
                }
            }
        });
        //子项目信息操作通知
        mRxManager.on("LOCAL_CHILD_PRODUCT_OPERATE", new Action1<ChildProductEvent>() {
            @Override
            public void call(ChildProductEvent event) {
                if (event != null) {
                    // The event's list replaces mChildProduct, and showChildProduct rebuilds the
                    // id and name strings from it, so the save check sees the new child projects.
                    mChildProduct = event.getmProduct();
                    showChildProduct(mChildProduct);
                    DebugUtils.i("===子项目信息==" + event.getProductSize());
                }
            }
        });
        //编辑属性接收
        mRxManager.on("EDIT_LOCAL_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===本地项目报备编辑==" + event);
                if (event != null) {
                    // Index 0 stores the text in projectSituation before showing it. Index 1
                    // writes straight into et_basement. Any other index is ignored.
                    switch (event.getIndex()) {
                        case PROJECT_SITUATION:
                            projectSituation = event.getContent();
                            bindEditEvent(projectSituation, et_projectSituation);
                            break;
                        case OTHER_POSITION:
                            et_basement.setText(event.getContent());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //辅助输入回退
        mRxManager.on("LOCAL_ITEM_ADD__INFO", new Action1<Object>() {
            @Override
            public void call(Object event) {
                DebugUtils.i("===本地项目报备非必填项==" + event);
                if (event != null) {
                    // The posted object must be a WaterproofProjectEntity; any other type makes
                    // this cast throw ClassCastException. It replaces mDetailEntity and then row
                    // visibility is applied again.
                    mDetailEntity = (LocalDetail.EntityEntity.WaterproofProjectEntity) event;
                    initItemVisible();
                }
            }
        });

    }

    @Override
    @OnClick({R.id.tv_addMore, R.id.ll_direct, R.id.ll_centerDirectProject, R.id.et_projectSituation, R.id.et_area, R.id.ll_important, R.id.et_childProduct, R.id.et_basement, R.id.et_waterproofMaterial})
    public void clickButton(final View view) {
        // The base handler runs first for its own ids, then this switch handles the form's ids.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_projectSituation:
                // Opens the text editor with the current projectSituation. The edited text returns
                // through EDIT_LOCAL_INFO with index 0.
                forwardEditActivity(PROJECT_SITUATION, "工程概况", projectSituation, 1000, true);
                break;
            case R.id.et_area:
                // The chosen region comes back through the PROVINCE_LOCAL_INFO subscription, which
                // sets both geolocationId and et_area.
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.ll_important:
                // Turning the flag off asks for confirmation because it discards child projects;
                // turning it on does not.
                bindClickImportant();
                break;
            case R.id.et_childProduct:
                Bundle childBundle = new Bundle();
                childBundle.putInt("flow_Id", flowId);
                childBundle.putString("activity_title", "子项目信息");
                // The list is cast to Serializable so it can travel in the Bundle.
                childBundle.putSerializable("product_detail", (Serializable) mChildProduct);
                childBundle.putString("activity_type", "local_child_product");
                startActivity(ChildProjectActivity.class, childBundle);
                break;
            case R.id.et_basement:
                bindBasementClick();
                break;
            case R.id.et_waterproofMaterial:
                // A second guard on top of the binder's debouncing: a fast repeat shows a toast
                // instead of sending another dictionary request. The dialog itself opens later, in
                // showDataItem, once the data arrives.
                if (!AppUtil.isFastDoubleClick()) {
                    //获取数据字典项防水用材
                    mEditPresenter.getDataItem(DataItemType.WATERPROOF_USE_MATERIAL.toString());
                } else {
                    showShortToast(MyApp.getAppContext().getString(R.string.tip_fast_click));
                }
                break;
            case R.id.tv_addMore:
                //跳转到非必填项
                Bundle itemBundle = new Bundle();
                // The current mDetailEntity goes along so the item screen starts from the present
                // choices. The reply arrives through LOCAL_ITEM_ADD__INFO.
                itemBundle.putString("activity_type", flowDefKey);
                itemBundle.putString("activity_title", "选择添加输入项");
                itemBundle.putSerializable("local_detail_entity", mDetailEntity);
                startActivity(LocalItemActivity.class, itemBundle);
                break;
            // A tap on the row, not on the radio itself, hands rb_direct to bindClickRadio. The
            // next case does the same for rb_centerDirectProject.
            case R.id.ll_direct:
                //是否直供
                bindClickRadio(rb_direct);
                break;
            case R.id.ll_centerDirectProject:
                //是否中心直供项目
                bindClickRadio(rb_centerDirectProject);
                break;
            default:
                break;
        }
    }

    private void bindClickImportant() {
        if (rb_important.isChecked()) {
            DialogUtils.showSweetWarnDialog(getActivity(),
                    "温馨提示:",
                    "是否删除所有子项目信息？"
                    , "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // On confirm, this unchecks the flag, hides the row and empties the
                            // list. showChildProductFail then resets the id and name strings and
                            // the count text, so neither the save check nor the request keeps the
                            // old child projects. Cancelling changes nothing.
                            sweetAlertDialog.dismiss();
                            rb_important.setChecked(false);
                            rb_important.setButtonDrawable(R.mipmap.icon_no);
                            ll_childProduct.setVisibility(View.GONE);
                            mChildProduct.clear();
                            showChildProductFail("");
                        }
                    }).show();
        } else {
            // Checking needs no dialog. The child row appears, and child projects must then be
            // filled in before saving.
            rb_important.setChecked(true);
            rb_important.setButtonDrawable(R.mipmap.icon_yes);
            ll_childProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击建筑防水位置
     */
    private void bindBasementClick() {
        // The labels are reloaded on every click. Their order must match the index mapping in
        // setBasementItem.
        basement = getResources().getStringArray(R.array.basement);
        // A fast repeat click does nothing here and shows no toast, unlike the material picker.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.createMultiChoiceLimited(getActivity(), "请选择施工部位:", basement, defBasementIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                    boolean flag = false;
                    // The chosen indices become the preselection the next time the dialog opens.
                    defBasementIndexs = which;
                    // All six flags are reset before the new selection is applied, so any item the
                    // user unticked goes back to 0.
                    roof = outerWall = kitchenToilet = basementCeiling = basementFloor = basementFlank = 0;
                    if (which.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < text.length; i++) {
                            // Each label is followed by two spaces, so the text ends with trailing
                            // spaces. initDetail builds the same format.
                            sb.append(text[i] + "  ");
                        }
                        flag = true;
                        et_basement.setText(sb.toString());
                        setBasementItem(which);
                    } else {
                        et_basement.setText("");
                    }
                    // Returns true when at least one item was chosen and false for an empty
                    // choice. An empty choice also clears et_basement.
                    return flag;
                }
            });
        }
    }

    /**
     * Maps dialog indices to flags: 0 roof, 1 outerWall, 2 kitchenToilet, 3 basementCeiling, 4
     * basementFloor, 5 basementFlank; any other index is ignored. For which = {1, 4}, only
     * outerWall and basementFloor become 1.
     */
    private void setBasementItem(Integer[] which) {
        for (int j = 0; j < which.length; j++) {
            if (which[j] == 0) {
                roof = 1;
            } else if (which[j] == 1) {
                outerWall = 1;
            } else if (which[j] == 2) {
                kitchenToilet = 1;
            } else if (which[j] == 3) {
                basementCeiling = 1;
            } else if (which[j] == 4) {
                basementFloor = 1;
            } else if (which[j] == 5) {
                basementFlank = 1;
            }
        }
    }

    @Override
    public void doAttachmentSuccess(String type) {
        // The type argument is only logged. The reload uses the fragment's own flowDefKey.
        DebugUtils.i("=附件操作=flowDefKey=" + type);
        //刷新已添加的附件
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    public void operateProductSuccess(ProductEvent event) {
        DebugUtils.i("==产品总数变化==" + event.getIdsArr());
        // The event's id string and its getFirstAddr string replace both product fields. The
        // latest product change therefore wins over the values loaded by showProjectProduct.
        productIdArr = event.getIdsArr();
        productNumberArr = event.getFirstAddr();
    }

    @Override
    protected void saveApplyDialog() {
        // Passes the current updateSign, so the same checks lead to either an add or an update.
        addLocalRequest(updateSign);
    }

    /**
     * Checks run top to bottom and stop at the first failure, which is reported by a bubble, toast
     * or dialog; a request is sent only when every check passes. The parameter shadows the field
     * of the same name. If both name and area are empty, only the name is reported.
     */
    private void addLocalRequest(boolean updateSign) {
        // Without a network connection, nothing else is checked.
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        } else {
            if (StringUtils.isBlank(et_projectName.getText().toString())) {
                showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (rb_important.isChecked() && StringUtils.isBlank(childProjectLocationIdArr)) {
                // Child projects are required only while rb_important is checked. The check reads
                // childProjectLocationIdArr, which stays empty until showChildProduct builds it.
                showBubblePopup(et_childProduct, "请填写子项目信息");
            } else if (StringUtils.isBlank(et_area.getText().toString())) {
                showBubblePopup(et_area, "所属地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
                showBubblePopup(et_projectAddress, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (StringUtils.isBlank(et_contacter.getText().toString())) {
                showBubblePopup(et_contacter, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
                showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
                // The main contact phone must be present and pass isHomeNumberValid. The optional
                // phones below are validated only when non-empty.
                showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
            } else if (StringUtils.isBlank(et_developers.getText().toString())) {
                showBubblePopup(et_developers, "开发商" + MyApp.getAppContext().getString(R.string.tip_no_empty));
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
                // Requires at least one complete developer, design institute or contractor group.
                // The dialog only closes and changes no state.
                DialogUtils.showSweetWarnDialog(getActivity(),
                        "温馨提示:",
                        MyApp.getAppContext().getString(R.string.tip_local_full)
                        , "取消", "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            } else if (StringUtils.isBlank(et_coveredArea.getText().toString())) {
                showBubblePopup(et_coveredArea, "建筑面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (!StringUtils.isDecimalInteger(et_coveredArea.getText().toString())) {
                // Covered area and waterproof area must each pass isDecimalInteger after their
                // blank checks.
                showBubblePopup(et_coveredArea, MyApp.getAppContext().getString(R.string.tip_no_decimal));
            } else if (StringUtils.isBlank(et_waterproofArea.getText().toString())) {
                showBubblePopup(et_waterproofArea, "防水面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (!StringUtils.isDecimalInteger(et_waterproofArea.getText().toString())) {
                showBubblePopup(et_waterproofArea, MyApp.getAppContext().getString(R.string.tip_no_decimal));
            } else if (StringUtils.isBlank(et_waterproofMaterial.getText().toString())) {
                showBubblePopup(et_waterproofMaterial, "防水用材" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (StringUtils.isBlank(et_basement.getText().toString()) && StringUtils.isBlank(et_otherLocation.getText().toString())) {
                // Either a chosen position or free text in et_otherLocation satisfies this check.
                showBubblePopup(et_basement, "请选择建筑防水位置");
            } else if (StringUtils.isBlank(et_projectSituation.getText().toString())) {
                showBubblePopup(et_projectSituation, "工程概况" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            } else if (et_projectSituation.getText().toString().length() < 20) {
                // The situation must be at least 20 characters as counted by String.length: 19
                // fails and 20 passes.
                showBubblePopup(et_projectSituation, MyApp.getAppContext().getString(R.string.tip_content_length) + "20");
            } else if (StringUtils.isBlank(productIdArr)) {
                // Products are checked last, through productIdArr. showProductFail empties that
                // field and so blocks saving.
                showLongWarn("请填写产品信息");
            } else if (!updateSign) {
                // The add call sends attachIds first; the update call below sends flowId in that
                // place, and all remaining arguments match. A new field has to go into both calls
                // at the same position. roof is passed as a string while the other five flags go
                // as ints, and projectSituation comes from the field rather than the EditText.
                mEditPresenter.addLocalRequest(
                        attachIds,
                        basementCeiling,
                        basementFlank,
                        basementFloor,
                        childProjectLocationIdArr,
                        childProjectNameArr,
                        et_contacter.getText().toString(),
                        et_contractor.getText().toString(),
                        et_contractorContacter.getText().toString(),
                        et_contractorPhone.getText().toString(),
                        et_controler.getText().toString(),
                        et_coveredArea.getText().toString(),
                        et_designInstitute.getText().toString(),
                        et_designInstituteContacter.getText().toString(),
                        et_designInstitutePhone.getText().toString(),
                        et_developers.getText().toString(),
                        et_developersContacter.getText().toString(),
                        et_developersPhone.getText().toString(),
                        rb_direct.isChecked(),
                        rb_important.isChecked(),
                        kitchenToilet,
                        geolocationId,
                        et_otherLocation.getText().toString(),
                        outerWall,
                        productIdArr,
                        productNumberArr,
                        et_projectAddress.getText().toString(),
                        et_projectName.getText().toString(),
                        projectSituation,
                        roof + "",
                        et_subcontractor.getText().toString(),
                        et_subcontractorContacter.getText().toString(),
                        et_subcontractorPhone.getText().toString(),
                        et_supervisorContacter.getText().toString(),
                        et_supervisorPhone.getText().toString(),
                        et_telephone.getText().toString(),
                        et_waterproofArea.getText().toString(),
                        useMaterials,
                        et_otherWaterproofMaterial.getText().toString(),
                        rb_centerDirectProject.isChecked()
                );
            } else {
                // flowId names the record to update. It comes from the base class or from the last
                // response stored by operateEnquirySuccess.
                mEditPresenter.updateLocalRequest(
                        flowId,
                        basementCeiling,
                        basementFlank,
                        basementFloor,
                        childProjectLocationIdArr,
                        childProjectNameArr,
                        et_contacter.getText().toString(),
                        et_contractor.getText().toString(),
                        et_contractorContacter.getText().toString(),
                        et_contractorPhone.getText().toString(),
                        et_controler.getText().toString(),
                        et_coveredArea.getText().toString(),
                        et_designInstitute.getText().toString(),
                        et_designInstituteContacter.getText().toString(),
                        et_designInstitutePhone.getText().toString(),
                        et_developers.getText().toString(),
                        et_developersContacter.getText().toString(),
                        et_developersPhone.getText().toString(),
                        rb_direct.isChecked(),
                        rb_important.isChecked(),
                        kitchenToilet,
                        geolocationId,
                        et_otherLocation.getText().toString(),
                        outerWall,
                        productIdArr,
                        productNumberArr,
                        et_projectAddress.getText().toString(),
                        et_projectName.getText().toString(),
                        projectSituation,
                        roof + "",
                        et_subcontractor.getText().toString(),
                        et_subcontractorContacter.getText().toString(),
                        et_subcontractorPhone.getText().toString(),
                        et_supervisorContacter.getText().toString(),
                        et_supervisorPhone.getText().toString(),
                        et_telephone.getText().toString(),
                        et_waterproofArea.getText().toString(),
                        useMaterials,
                        et_otherWaterproofMaterial.getText().toString(),
                        rb_centerDirectProject.isChecked()
                );
            }
        }
    }

    /**
     * 至少完整填写开发商、设计院、总包单位中的一项
     */
    private boolean hasOneFullItem() {

        // A group counts only when all three of its fields are non-blank. With developer name and
        // contact filled but phone empty, developers stays false; a fully filled design institute
        // group still makes the result true.
        boolean developers = false;
        boolean design = false;
        boolean contract = false;
        if (!StringUtils.isBlank(et_developers.getText().toString()) && !StringUtils.isBlank(et_developersContacter.getText().toString())
                && !StringUtils.isBlank(et_developersPhone.getText().toString())) {
            developers = true;
        }
        if (!StringUtils.isBlank(et_designInstitute.getText().toString()) && !StringUtils.isBlank(et_designInstituteContacter.getText().toString())
                && !StringUtils.isBlank(et_designInstitutePhone.getText().toString())) {
            design = true;
        }
        if (!StringUtils.isBlank(et_contractor.getText().toString()) && !StringUtils.isBlank(et_contractorContacter.getText().toString())
                && !StringUtils.isBlank(et_contractorPhone.getText().toString())) {
            contract = true;
        }
        return developers || design || contract;
    }

    @Override
    protected void getSendDept() {
        // Asks for confirmation, then locks the flow with send id 0. A fast repeat click shows a
        // toast instead.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(),
                    "温馨提示:",
                    "确定提交审核?"
                    , "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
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

    @Override
    protected void doLockApply(int which) {
        // which is a position in the inherited mSendIds array and must be within its bounds. The
        // id stored at that position goes to doLock.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }


    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success toast is suppressed; everything after it runs either
        // way.
        if(!isEvent){
            showLongSuccess(msg);
        }
        // Marks the flow as submitted, notifies LOCAL_OPERATE_SUCCESS listeners, opens the detail
        // screen and finishes the host activity.
        flowStatus = 1;
        mRxManager.post("LOCAL_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, LocalDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void notLogin() {
        // isLogin is set before the call and never reset here, so this fragment makes one
        // automatic login with the stored account and password, however many notLogin callbacks
        // arrive.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showLocalDetail(LocalDetail.EntityEntity data) {
        DebugUtils.i("==本地项目报备详情==" + data);
        // initDetail fills the form first; the opinion area's visibility then follows the record's
        // status and first-task flag.
        initDetail(data);
        bindOpinionVisiable(data.getWaterproofProject().getStatus(), data.getWaterproofProject().isFirstTaskFlag());
    }

    /**
     * Builds two comma-joined strings in the same order, with no trailing comma. Children A at
     * location 11 and B at location 12 give names "A,B" and ids "11,12". An empty list yields
     * empty strings and a count of 0.
     */
    @Override
    public void showChildProduct(List<ChildProduct.EntitiesEntity> data) {
        DebugUtils.i("==子项目信息==" + data);
        mChildProduct = data;
        bindEditContent(isEdit, true, et_childProduct, "共(" + data.size() + ")条");

        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getChildProjectReportDTO().getProjectName());
            sb2.append(data.get(i).getChildProjectReportDTO().getLocationId());
            if (i < data.size() - 1) {
                sb.append(",");
                sb2.append(",");
            }
        }
        childProjectNameArr = sb.toString();
        childProjectLocationIdArr = sb2.toString();
        DebugUtils.i("==子项目信息ids===" + sb2.toString());
    }

    /**
     * Clears both child strings and shows a count of 0. bindClickImportant also calls this, with
     * an empty message, to reset after removing the children.
     */
    @Override
    public void showChildProductFail(@NonNull String errorMsg) {
        childProjectLocationIdArr = childProjectNameArr = "";
        bindEditContent(isEdit, true, et_childProduct, "共(0)条");
    }

    /**
     * Builds comma-joined product ids and quantities in the same order, with each quantity passed
     * through StringUtils.convert. The fields are written inside the loop, so an empty list leaves
     * the previous productIdArr and productNumberArr in place.
     */
    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getProjectProductDTO().getProductId());
            sb2.append(StringUtils.convert(data.get(i).getProjectProductDTO().getQuantity()));
            if (i < data.size() - 1) {
                sb.append(",");
                sb2.append(",");
            }
            if (!StringUtils.isBlank(sb.toString())) {
                productIdArr = sb.toString();
            }
            if (!StringUtils.isBlank(sb2.toString())) {
                productNumberArr = sb2.toString();
            }
        }
        DebugUtils.i("==产品信息ids===" + productIdArr);
    }

    /**
     * Clearing productIdArr makes the save check report missing products.
     */
    @Override
    public void showProductFail(@NonNull String errorMsg) {
        productIdArr = productNumberArr = "";
    }

    @Override
    public void addLocalSuccess(LocalDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
        // Posted after operateEnquirySuccess, so the event carries the flowId from the server's
        // response.
        mRxManager.post("LOCAL_ADD_SUCCESS", flowId);
    }

    @Override
    public void updateLocalSuccess(LocalDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Copies id, status, update flag and flow state from the response before rerunning initData.
     * When the response's updateSign is true, the form switches to update mode and reloads the
     * record.
     */
    private void operateEnquirySuccess(LocalDetail.EntityEntity data) {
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
     * Shows the message in a warning dialog whose buttons only close it; no state changes.
     */
    @Override
    public void addOrUpdateFail(@NonNull String errorMsg) {
        DialogUtils.showSweetWarnDialog(getActivity(),
                "温馨提示:",
                errorMsg,
                "取消",
                "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Rebuilds the parallel id and name arrays and the preselection, then opens the dialog. With
     * dictionary ids 3, 8 and 12 and saved "12,3", useMaterialsList is {"12","3"} and
     * defMaterialsIndexs becomes {2, 0}. Integer.parseInt throws NumberFormatException on a
     * non-numeric saved entry, and a saved id missing from the dictionary leaves its slot null.
     */
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> data) {
        DebugUtils.i("==数据字典列表==" + data);
        mDataItemIds = new int[data.size()];
        mDataItem = new String[data.size()];
        //用户设置防水用材回显
        defMaterialsIndexs = new Integer[useMaterialsList.length];
        for (int i = 0; i < data.size(); i++) {
            mDataItemIds[i] = data.get(i).getDataItem().getId();
            mDataItem[i] = data.get(i).getDataItem().getName();
            for (int j = 0; j < useMaterialsList.length; j++) {
                if (mDataItemIds[i] == Integer.parseInt(useMaterialsList[j])) {
                    defMaterialsIndexs[j] = i;
                }
            }
        }
        showDataItemDialog();
    }

    private void showDataItemDialog() {

        DialogUtils.createMultiChoiceLimited(getActivity(), "请选择防水用材:", mDataItem, defMaterialsIndexs,
                "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        boolean flag = true;
                        // State is reset first so that an unticked material does not survive from
                        // the previous choice.
                        hasOtherMaterials = false;
                        useMaterialsList = new String[]{};
                        sb_useMaterials = new StringBuilder();
                        if (which.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < text.length; i++) {
                                sb_useMaterials.append(text[i]);
                                if (i < text.length - 1) {
                                    sb_useMaterials.append(" ");
                                }
                            }
                            // useMaterialsList keeps the chosen ids so the next showDataItem
                            // preselects them. useMaterials joins the same ids with commas:
                            // positions {0, 2} over ids 3, 8 and 12 give "3,12".
                            useMaterialsList = new String[which.length];
                            for (int j = 0; j < which.length; j++) {
                                useMaterialsList[j] = mDataItemIds[which[j]] + "";
                                sb.append(mDataItemIds[which[j]]);

                                if (j < which.length - 1) {
                                    sb.append(",");
                                }

                                // Compares the last entry of which with the last dictionary
                                // position; the condition does not depend on j. With 5 items,
                                // which = {1, 4} sets hasOtherMaterials, and the extra row
                                // appears. When the flag stays off, the extra text is cleared.
                                if (which[which.length - 1] == mDataItem.length - 1) {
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
                            et_waterproofMaterial.setText(sb_useMaterials.toString());
                        } else {
                            // An empty choice clears the ids and both texts but leaves the extra
                            // row's visibility as it was.
                            flag = false;
                            useMaterials = "";
                            et_waterproofMaterial.setText("");
                            et_otherWaterproofMaterial.setText("");
                        }
                        return flag;
                    }
                });
    }


    private void initDetail(LocalDetail.EntityEntity data) {

        // Copies the record's location, the six position flags, the situation and the material ids
        // into fields first, so a later save sends them even if the user edits nothing.
        geolocationId = data.getWaterproofProject().getLocalityId();
        roof = data.getWaterproofProject().getRoof();
        outerWall = data.getWaterproofProject().getOuterWall();
        kitchenToilet = data.getWaterproofProject().getKitchenToilet();
        basementCeiling = data.getWaterproofProject().getBasementCeiling();
        basementFloor = data.getWaterproofProject().getBasementFloor();
        basementFlank = data.getWaterproofProject().getBasementFlank();
        projectSituation = data.getWaterproofProject().getProjectSituation();
        useMaterials = data.getWaterproofProject().getUseMaterials();
        // The saved id list is replaced only when the record has materials; otherwise the previous
        // list stays.
        if (!StringUtils.isBlank(useMaterials)) {
            useMaterialsList = useMaterials.split(",");
        }
        // The bills number is always filled as non-editable, so false is passed where the other
        // fields pass isEdit. The second argument is true only for the click-picked fields: area,
        // material, situation, position and child count.
        bindEditContent(false, false, et_billsNo, data.getWaterproofProject().getBillsNo());//单据编号

        bindEditContent(isEdit, false, et_projectName, data.getWaterproofProject().getProjectName());
        bindEditContent(isEdit, true, et_area, data.getWaterproofProject().getArea());
        bindEditContent(isEdit, false, et_projectAddress, data.getWaterproofProject().getProjectAddress());
        bindEditContent(isEdit, false, et_contacter, data.getWaterproofProject().getContacter());
        bindEditContent(isEdit, false, et_telephone, data.getWaterproofProject().getTelephone());
        bindEditContent(isEdit, false, et_developers, data.getWaterproofProject().getDevelopers());
        bindEditContent(isEdit, false, et_coveredArea, data.getWaterproofProject().getCoveredArea());
        bindEditContent(isEdit, false, et_waterproofArea, data.getWaterproofProject().getWaterproofArea());
        bindEditContent(isEdit, true, et_waterproofMaterial, data.getWaterproofProject().getUseMaterialsText());
        bindEditContent(isEdit, true, et_projectSituation, projectSituation);

        //非必填项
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
        bindRadioView(rb_centerDirectProject, data.getWaterproofProject().isCenterDirectProject());

        // The extra material row is shown, and filled, only when the record has text for it.
        if (!StringUtils.isBlank(data.getWaterproofProject().getOtherWaterproofMaterial())) {
            ll_otherWaterproofMaterial.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_otherWaterproofMaterial, data.getWaterproofProject().getOtherWaterproofMaterial());
        } else {
            ll_otherWaterproofMaterial.setVisibility(View.GONE);
        }
        //是否是重要项目
        rb_important.setChecked(data.getWaterproofProject().isImportant());
        // The checked state and the icon are set together, matching what bindClickImportant does
        // on a tap. The child row follows the flag.
        if (data.getWaterproofProject().isImportant()) {
            rb_important.setButtonDrawable(R.mipmap.icon_yes);
            ll_childProduct.setVisibility(View.VISIBLE);
        } else {
            ll_childProduct.setVisibility(View.GONE);
            rb_important.setButtonDrawable(R.mipmap.icon_no);
        }
        //是否直供项目
        rb_direct.setChecked(data.getWaterproofProject().isDirect());
        if (data.getWaterproofProject().isDirect()) {
            rb_direct.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            rb_direct.setButtonDrawable(R.mipmap.icon_no);
        }

        // Labels are appended in index order, each followed by two spaces, which is the same
        // format the position dialog writes. initBasement then rebuilds the matching preselection.
        StringBuilder sb = new StringBuilder();
        if (roof == 1) {
            sb.append("屋面" + "  ");
        }
        if (outerWall == 1) {
            sb.append("外墙" + "  ");
        }
        if (kitchenToilet == 1) {
            sb.append("厨卫间" + "  ");
        }
        if (basementCeiling == 1) {
            sb.append("地下室顶板" + "  ");
        }
        if (basementFloor == 1) {
            sb.append("地下室底板" + "  ");
        }
        if (basementFlank == 1) {
            sb.append("地下室侧墙" + "  ");
        }
        bindEditContent(isEdit, true, et_basement, sb.toString());
        initBasement();
    }

    private void initBasement() {

        // Makes two passes over the flags: the first counts the set ones to size the array, the
        // second fills it with their indices in ascending order. With roof and basementFloor set,
        // the count is 2 and the result is {0, 4}, the indices setBasementItem decodes.
        int count = 0;
        int current = 0;
        //顺序不能够乱
        if (roof == 1) {
            count++;
        }
        if (outerWall == 1) {
            count++;
        }
        if (kitchenToilet == 1) {
            count++;
        }
        if (basementCeiling == 1) {
            count++;
        }
        if (basementFloor == 1) {
            count++;
        }
        if (basementFlank == 1) {
            count++;
        }
        defBasementIndexs = new Integer[count];
        if (roof == 1) {
            defBasementIndexs[current] = 0;
            current++;
        }
        if (outerWall == 1) {
            defBasementIndexs[current] = 1;
            current++;
        }
        if (kitchenToilet == 1) {
            defBasementIndexs[current] = 2;
            current++;
        }
        if (basementCeiling == 1) {
            defBasementIndexs[current] = 3;
            current++;
        }
        if (basementFloor == 1) {
            defBasementIndexs[current] = 4;
            current++;
        }
        // The last branch needs no increment because nothing follows it.
        if (basementFlank == 1) {
            defBasementIndexs[current] = 5;
        }
    }

}

/*
 * Runs a form that creates or updates a project request: it validates the bound inputs and hands
 * them to CrossAddPresenter, which answers through the CrossAddContract.View callbacks. initView
 * runs initData, which in update mode asks for the stored detail and products (and, at status 0,
 * the flow opinion); in both modes it asks for attachments. clickButton opens picker and editor
 * screens whose results come back as the bus messages registered in initEvent, filling
 * geolocationId, agentId and projectSituation. After a successful add or update, the returned
 * record replaces flowId, flowStatus, updateSign and wftFlowState and initData runs again, so the
 * screen switches to update mode.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.CrossDetailActivity;
import com.sellavo.client.ui.service.contract.CrossAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.CrossAddModel;
import com.sellavo.client.ui.service.presenter.CrossAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Besides its own fields, the fragment reads and writes state from the base edit fragment, such as
 * updateSign, flowId, flowStatus, flowDefKey, isEdit and mRxManager.
 */
public class CrossRequestFragment extends BaseEditFragment<CrossAddPresenter, CrossAddModel, WaterproofDetail.EntityEntity> implements CrossAddContract.View {
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_developers)
    EditText et_developers;
    @Bind(R.id.et_contacter)
    EditText et_contacter;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_locality)
    EditText et_locality;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_prefectureAgent)
    EditText et_prefectureAgent;
    @Bind(R.id.et_waterproofArea)
    EditText et_waterproofArea;
    @Bind(R.id.et_projectSituation)
    EditText et_projectSituation;
    @Bind(R.id.rb_importantProject)
    RadioButton rb_importantProject;
    @Bind(R.id.rb_foreignProject)
    RadioButton rb_foreignProject;
    @Bind(R.id.rb_singleRoofProject)
    RadioButton rb_singleRoofProject;
    @Bind(R.id.rb_direct)
    RadioButton rb_direct;
    @Bind(R.id.rb_centerDirectProject)
    RadioButton rb_centerDirectProject;
    /**
     * County id from the location event or a loaded detail; it is 0 until one of those sets it,
     * and it is sent as text on add and update.
     */
    private int geolocationId;
    /**
     * Holds the checked exclusive type code as text ("1", "2" or "3"), or empty when none of the
     * three is checked; it is put into the agent list bundle.
     */
    private String projectType = "";
    /**
     * Comma-joined product ids, for example "12,15"; submission is refused while this is blank.
     */
    private String productIdArr = "";
    /**
     * Comma-joined quantities in the same order as productIdArr.
     */
    private String productNumberArr = "";
    /**
     * Agent id taken from the agent event's index or from a loaded detail.
     */
    private int agentId;
    /**
     * The description text as returned by the editor. This value, not the EditText content, is
     * what gets submitted, while validation checks the EditText.
     */
    private String projectSituation = "";
    /**
     * Index sent to the editor screen and matched in the EDIT_CROSS_INFO handler.
     */
    private static final int PROJECT_SITUATION = 0;
    /**
     * Type codes shared by projectType, the agent list bundle and the AGENT_CROSS_UN_CHECK
     * message.
     */
    private static final int PROJECT_TYPE_FOREIGN = 1;
    private static final int PROJECT_TYPE_IMPORTANT = 2;
    private static final int PROJECT_TYPE_SINGLE_ROOF = 3;

    public static Fragment newInstance(String fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentType);
        Fragment fragment = new CrossRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cross_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and the model; the presenter calls made in initData
        // depend on this link.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Data requests only start here and their results arrive later through callbacks; the bus
        // handlers that picker screens reply to are registered just after.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Save is visible in both modes; submit is shown only when an existing record is being
        // updated.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            // In update mode the detail and product requests go out, and their results land in
            // showCrossDetail and showProjectProduct or showProductFail.
            mEditPresenter.getCrossDetail(flowId);
            mEditPresenter.getProjectProduct(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // Runs in both modes, and runs again from doAttachmentSuccess after each attachment
        // change.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * 注册事件监听
     */
    private void initEvent() {
        // Location result: stores the county id that forwordAgentListAty and submission use, and
        // shows the event's text. A null event is ignored.
        mRxManager.on("PROVINCE_CROSS_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent provinceInfoEvent) {
                if (provinceInfoEvent != null) {
                    geolocationId = provinceInfoEvent.getCountyId();
                    et_locality.setText(provinceInfoEvent.getContent());
                    DebugUtils.i("===项目所在地区==" + provinceInfoEvent.getCountyId() + "=城市id==" + provinceInfoEvent.getCityId());
                }
            }
        });
        // Agent result: the event's index carries the agent id and its content is shown in the
        // agent field.
        mRxManager.on("AGENT_CROSS_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent agentListEvent) {
                if (agentListEvent != null) {
                    agentId = agentListEvent.getIndex();
                    et_prefectureAgent.setText(agentListEvent.getContent());
                    DebugUtils.i("===项目所在地代理商==" + agentListEvent.getIndex());
                }
            }
        });
        // Unchecks the type whose code arrives as text; for example "2" clears
        // rb_importantProject. A number outside 1–3 does nothing, and non-numeric text makes
        // parseInt throw. projectType is left unchanged here.
        mRxManager.on("AGENT_CROSS_UN_CHECK", new Action1<String>() {
            @Override
            public void call(String data) {
                if (data != null) {
                    if (Integer.parseInt(data) == PROJECT_TYPE_FOREIGN) {
                        bindRadioView(rb_foreignProject, false);
                    } else if (Integer.parseInt(data) == PROJECT_TYPE_IMPORTANT) {
                        bindRadioView(rb_importantProject, false);
                    } else if (Integer.parseInt(data) == PROJECT_TYPE_SINGLE_ROOF) {
                        bindRadioView(rb_singleRoofProject, false);
                    }
                }
            }
        });
        // Editor result: only index 0, the description, is handled. The text is kept in
        // projectSituation so submission sends it, and it is shown in the field.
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
    @OnClick({R.id.et_locality, R.id.et_prefectureAgent, R.id.ll_importantProject, R.id.ll_foreignProject
            , R.id.ll_singleRoofProject, R.id.ll_direct, R.id.ll_centerDirectProject, R.id.et_projectSituation})
    public void clickButton(View view) {
        // The base handler sees every click first; this switch then handles the form's own ids,
        // and any other id falls to default.
        super.clickButton(view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.et_locality:
                bundle = new Bundle();
                // The flow key is passed under activity_type; the chosen location comes back
                // through the PROVINCE_CROSS_INFO handler.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.et_prefectureAgent:
                // null means no type button is rolled back if the location is still blank.
                forwordAgentListAty(null);
                break;
            case R.id.ll_importantProject:
                // The three type rows form a mutually exclusive group: the tapped button is passed
                // first and the other two after it, to be cleared.
                checkForwardAgentlist(PROJECT_TYPE_IMPORTANT, rb_importantProject, rb_foreignProject, rb_singleRoofProject);
                break;
            case R.id.ll_foreignProject:
                checkForwardAgentlist(PROJECT_TYPE_FOREIGN, rb_foreignProject, rb_importantProject, rb_singleRoofProject);
                break;
            case R.id.ll_singleRoofProject:
                checkForwardAgentlist(PROJECT_TYPE_SINGLE_ROOF, rb_singleRoofProject, rb_importantProject, rb_foreignProject);
                break;
            case R.id.ll_direct:
                // Direct and center-direct are toggled one at a time through bindClickRadio,
                // outside the exclusive group.
                bindClickRadio(rb_direct);
                break;
            case R.id.ll_centerDirectProject:
                bindClickRadio(rb_centerDirectProject);
                break;
            case R.id.et_projectSituation:
                // Opens the editor with the current description and index 0, so the reply reaches
                // the PROJECT_SITUATION case.
                forwardEditActivity(PROJECT_SITUATION, "登记描述", projectSituation, 1000, true);
                break;
            default:
                break;
        }
    }

    /**
     * 判断单选转发
     */
    private void checkForwardAgentlist(int projectTypeCode, RadioButton radioButton, RadioButton radioButton1, RadioButton radioButton2) {
        // Tapping an unchecked type checks it, clears the other two, stores its code and opens the
        // agent list. Tapping the checked type clears it, the code and the agent text. Example:
        // tapping ll_foreignProject while important is checked leaves only rb_foreignProject
        // checked and sets projectType to "1".
        if (!radioButton.isChecked()) {
            bindRadioView(radioButton, true);
            bindRadioView(radioButton1, false);
            bindRadioView(radioButton2, false);
            // Set before forwordAgentListAty so the new code goes into the bundle.
            projectType = projectTypeCode + "";
            forwordAgentListAty(radioButton);
        } else {
            projectType = "";
            et_prefectureAgent.setText("");
            bindRadioView(radioButton, false);
        }
    }

    /**
     * 转发代理商页面
     */
    private void forwordAgentListAty(RadioButton radioButton) {
        // The agent list needs a location first. With none chosen, a type that was just checked is
        // unchecked again and projectType is cleared, then a bubble points at the location field.
        if (!StringUtils.isBlank(et_locality.getText().toString())) {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("activity_type", flowDefKey);
            // Sends the type code, empty when no type is set, together with the location id and
            // flow key.
            bundle.putString("project_type", projectType);
            bundle.putInt("geolocation_id", geolocationId);
            bundle.putString("activity_title", "项目所在地代理商");
            startActivity(AgentListActivity.class, bundle);
        } else {
            if (radioButton != null) {
                projectType = "";
                bindRadioView(radioButton, false);
            }
            showBubblePopup(et_locality, "请先选择项目所在地区");
        }
    }

    /**
     * 附件操作成功
     */
    @Override
    public void doAttachmentSuccess(String doType) {
        DebugUtils.i("=附件操作=flowDefKey=" + doType);
        // Reloads the attachment list after any attachment change; doType is only logged.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * 操作产品数量变化
     */
    @Override
    public void operateProductSuccess(ProductEvent productEvent) {
        DebugUtils.i("==产品总数变化==" + productEvent.getIdsArr());
        // Both strings are replaced from the product event, with productNumberArr taking the
        // event's getFirstAddr value.
        productIdArr = productEvent.getIdsArr();
        productNumberArr = productEvent.getFirstAddr();
    }


    @Override
    protected void saveApplyDialog() {
        // The current mode is passed so one path serves both add and update.
        addCreditRequest(updateSign);
    }

    /**
     * 提交申请操作
     */
    private void addCreditRequest(boolean updateSign) {
        // The checks run in order and stop at the first failure, which is shown beside its field.
        // The network check comes first, so nothing else is checked while offline.
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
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
        } else if (StringUtils.isBlank(et_projectSituation.getText().toString())) {
            showBubblePopup(et_projectSituation, "登记描述" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (et_projectSituation.getText().toString().length() < 20) {
            showBubblePopup(et_projectSituation, MyApp.getAppContext().getString(R.string.tip_content_length) + "20");
        } else if (StringUtils.isBlank(productIdArr)) {
            showLongWarn("请填写产品信息");
        } else {
            if (!updateSign) {
                // Add sends attachIds while update sends flowId in that place. geolocationId goes
                // as text (0 becomes "0"), the description is taken from projectSituation, and the
                // two empty strings are passed as they are.
                mEditPresenter.addCrossRequest(attachIds, et_contacter.getText().toString(), et_developers.getText().toString(), rb_direct.isChecked(), rb_foreignProject.isChecked(), rb_importantProject.isChecked(), geolocationId + "", agentId, productIdArr, productNumberArr, et_projectAddress.getText().toString(), et_projectName.getText().toString(), projectSituation, rb_singleRoofProject.isChecked(), et_telephone.getText().toString(), et_waterproofArea.getText().toString(), "", "", rb_centerDirectProject.isChecked());
            } else {
                mEditPresenter.updateCrossRequest(flowId, et_contacter.getText().toString(), et_developers.getText().toString(), rb_direct.isChecked(), rb_foreignProject.isChecked(), rb_importantProject.isChecked(), geolocationId + "", agentId, productIdArr, productNumberArr, et_projectAddress.getText().toString(), et_projectName.getText().toString(), projectSituation, rb_singleRoofProject.isChecked(), et_telephone.getText().toString(), et_waterproofArea.getText().toString(), "", "", rb_centerDirectProject.isChecked());
            }
        }
    }

    /**
     * 确认提交审核
     */
    @Override
    protected void getSendDept() {
        // A rapid second tap only shows a toast. Otherwise the user confirms, and doLock runs with
        // a last argument of 0, where doLockApply passes an entry of mSendIds.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The dialog is dismissed before the lock request is sent.
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * 提交流程操作
     */
    @Override
    protected void doLockApply(int pathId) {
        // pathId indexes mSendIds, so it must be within that array's bounds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[pathId]);
    }

    /**
     * 流程操作成功
     */
    @Override
    public void doApplySuccess(boolean showDialog, @NonNull String successMsg) {
        // When showDialog is true, no success message is shown here.
        if (!showDialog) {
            showLongSuccess(successMsg);
        }
        // flowStatus is set to 1 before it is passed to the detail screen. This fragment's
        // activity then finishes, so the user lands on the detail view.
        flowStatus = 1;
        mRxManager.post("CROSS_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, CrossDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            // isLogin lets only the first notLogin callback start a login with the stored account
            // and password; later callbacks do nothing while the flag stays true.
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * 获取跨区项报备详情成功
     */
    @Override
    public void showCrossDetail(final WaterproofDetail.EntityEntity crossDetail) {
        DebugUtils.i("==跨区项目报备详情==" + crossDetail);
        // Fills the form, then shows or hides the opinion area from the record's status and
        // first-task flag.
        initDetail(crossDetail);
        bindOpinionVisiable(crossDetail.getWaterproofProject().getStatus(), crossDetail.getWaterproofProject().isFirstTaskFlag());
    }

    /**
     * 产品信息
     */
    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> productList) {
        // Joins ids and quantities in list order with commas only between items; for example ids 3
        // and 7 with quantities 2 and 5 give "3,7" and "2,5". An empty list builds blank strings,
        // which are not stored, so earlier values remain.
        StringBuilder sb = new StringBuilder();
        StringBuilder sbNumber = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            sb.append(productList.get(i).getProjectProductDTO().getProductId());
            sbNumber.append(StringUtils.convert(productList.get(i).getProjectProductDTO().getQuantity()));
            if (i < (productList.size() - 1)) {
                sb.append(",");
                sbNumber.append(",");
            }
        }
        if (!StringUtils.isBlank(sb.toString())) {
            productIdArr = sb.toString();
        }
        if (!StringUtils.isBlank(sbNumber.toString())) {
            productNumberArr = sbNumber.toString();
        }
        DebugUtils.i("==产品信息ids===" + productIdArr);
    }

    /**
     * 产品信息获取失败
     */
    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // Clearing both blocks submission until products are set again.
        productIdArr = "";
        productNumberArr = "";
    }

    /**
     * 跨区请求新增
     */
    @Override
    public void addCrossSuccess(WaterproofDetail.EntityEntity crossDetail) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        // Shared with update: it takes over the saved record's id and state and runs initData
        // again.
        operateEnquirySuccess(crossDetail);
        // flowId here is the id that operateEnquirySuccess has just copied from the record.
        mRxManager.post("CROSS_ADD_SUCCESS", flowId);
    }

    /**
     * 修改请求成功
     */
    @Override
    public void updateCrossSuccess(WaterproofDetail.EntityEntity crossDetail) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(crossDetail);
    }

    /**
     * 数据字典
     */
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> dataItemList) {
    }

    /**
     * 操作成功
     */
    private void operateEnquirySuccess(WaterproofDetail.EntityEntity crossDetail) {
        // These fields are replaced before initData so that it reloads with the new id and, with
        // updateSign from the record, shows the matching title and buttons.
        flowId = crossDetail.getWaterproofProject().getId();
        flowStatus = crossDetail.getWaterproofProject().getStatus();
        updateSign = crossDetail.getWaterproofProject().isUpdateSign();
        wftFlowState = crossDetail.getWaterproofProject().getWftFlowState();
        initData();
        // Sends the same notice as doApplySuccess, so listeners learn of both saves and
        // submissions.
        mRxManager.post("CROSS_OPERATE_SUCCESS", true);
    }

    /**
     * 跨区请求失败
     */
    @Override
    public void operateCrossFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * 初始化详情
     */
    private void initDetail(WaterproofDetail.EntityEntity crossDetail) {
        geolocationId = crossDetail.getWaterproofProject().getLocalityId();
        agentId = crossDetail.getWaterproofProject().getPrefectureAgentId();
        // Stored before binding so that a resubmission without opening the editor still sends the
        // loaded description.
        projectSituation=crossDetail.getWaterproofProject().getProjectSituation();
        // isEdit decides editability; the second argument is true only for the three fields that
        // open another screen on click.
        bindEditContent(isEdit, false, et_projectName, crossDetail.getWaterproofProject().getProjectName());
        bindEditContent(isEdit, false, et_developers, crossDetail.getWaterproofProject().getDevelopers());
        bindEditContent(isEdit, false, et_contacter, crossDetail.getWaterproofProject().getContacter());
        bindEditContent(isEdit, false, et_telephone, crossDetail.getWaterproofProject().getTelephone());
        bindEditContent(isEdit, true, et_locality, crossDetail.getWaterproofProject().getArea());
        bindEditContent(isEdit, false, et_projectAddress, crossDetail.getWaterproofProject().getProjectAddress());
        bindEditContent(isEdit, true, et_prefectureAgent, crossDetail.getWaterproofProject().getPrefectureAgentName());
        bindEditContent(isEdit, false, et_waterproofArea, crossDetail.getWaterproofProject().getWaterproofArea());
        bindEditContent(isEdit, true, et_projectSituation,projectSituation);
        // Radio states come straight from the record, so the exclusive-group logic of
        // checkForwardAgentlist does not apply here.
        bindRadioView(rb_importantProject, crossDetail.getWaterproofProject().isImportantProject());
        bindRadioView(rb_foreignProject, crossDetail.getWaterproofProject().isForeignProject());
        bindRadioView(rb_singleRoofProject, crossDetail.getWaterproofProject().isSingleRoofIntegratSystemProject());
        bindRadioView(rb_direct, crossDetail.getWaterproofProject().isDirect());
        bindRadioView(rb_centerDirectProject, crossDetail.getWaterproofProject().isCenterDirectProject());
    }
}

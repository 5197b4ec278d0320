/*
 * A fragment that edits one fleeing-goods complaint, creating or updating it through
 * FleeingAddPresenter and reacting to the presenter's callbacks. initView sets the header; in
 * update mode it also requests the detail and the products (and the flow opinion when flowStatus
 * is 0), and showFleeingDetail and showFleeingProduct fill the fields and four comma-joined
 * product strings. The member and complaint description arrive through RxManager events posted by
 * other screens, and operateProductSuccess replaces the product strings. Saving checks the fields
 * in order and sends add or update. On success the returned id, status and update flag are stored
 * and initData runs again, so later calls work on the saved record.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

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
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.FleeingDetailActivity;
import com.sellavo.client.ui.service.contract.FleeingAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.FleeingAddModel;
import com.sellavo.client.ui.service.presenter.FleeingAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class FleeingGoodsFragment extends BaseEditFragment<FleeingAddPresenter, FleeingAddModel, FleeingDetail
        .EntityEntity> implements FleeingAddContract
        .View {
    /**
     * Index handed to forwardEditActivity and matched back in the EDIT_FLEEING_INFO handler, so
     * the edited text is routed to the complaint description; another editable field would need
     * its own distinct index.
     */
    private static final int COMPLAIN_DESCRIPT = 0x00;

    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_member)
    EditText et_member;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_projectContacter)
    EditText et_projectContacter;
    @Bind(R.id.et_projectTelphone)
    EditText et_projectTelphone;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_complainDescript)
    EditText et_complainDescript;

    /**
     * memberId is set either from the agent picker event or from the loaded detail, and it is sent
     * with every add or update; geolocationId is only passed on to the agent list.
     */
    private int memberId, geolocationId;
    private String projectType = "";
    /**
     * The four product strings are parallel comma-separated lists, with one entry per product in
     * the same order. They start empty, so a complaint saved before any products load is sent with
     * empty strings.
     */
    private String productIdArr = "";
    private String productNumberArr = "";
    private String productBarcodeArr = "";
    private String productRegionIdArr = "";
    private String complainDescript = "";

    /**
     * The type string goes into the arguments Bundle rather than a field because Android restores
     * arguments when it recreates the fragment.
     */
    public static Fragment newInstance(String mStrParams) {
        Bundle mBundle = new Bundle();
        mBundle.putString("fragment_type", mStrParams);
        Fragment mFragment = new FleeingGoodsFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_fleeing_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and to the model; every presenter request in
        // initData and the save path relies on this wiring.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * initData also runs again from operateEnquirySuccess after each successful save, so it must
     * cope with repeated calls; each run reissues the loads for the current flowId.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getFleeingDetail(flowId);
            mEditPresenter.getFleeingProduct(flowId);
            // The flow opinion is fetched only while flowStatus is 0; doApplySuccess sets it to 1
            // after submission, so a submitted record skips this request.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // Attachments are loaded in both modes and reloaded by doAttachmentSuccess after every
        // attachment operation.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    private void initEvent() {
        // An agent choice arrives here: the event's index becomes memberId, its content the member
        // name and its otherContent the supervisor name.
        mRxManager.on("AGENT_FLEEING_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent editInfoEvent) {
                if (editInfoEvent != null) {
                    memberId = editInfoEvent.getIndex();
                    et_member.setText(editInfoEvent.getContent());
                    et_supervisor.setText(editInfoEvent.getOtherContent());
                    DebugUtils.i("===窜货人==" + editInfoEvent.getIndex());
                }
            }
        });

        // The text editor's result comes back here. Only the COMPLAIN_DESCRIPT index is handled,
        // so results for any other index are ignored.
        mRxManager.on("EDIT_FLEEING_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent editInfoEvent) {
                DebugUtils.i("===窜货投诉编辑==" + editInfoEvent);
                if (editInfoEvent != null) {
                    switch (editInfoEvent.getIndex()) {
                        case COMPLAIN_DESCRIPT:
                            // The text is kept in complainDescript as well as shown, because that
                            // field, not the EditText text, is what gets submitted and what the
                            // editor receives on the next click.
                            complainDescript = editInfoEvent.getContent();
                            bindEditEvent(complainDescript, et_complainDescript);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The two fields are edited in other screens rather than typed into. super.clickButton runs
     * first, so the base class still handles its own ids.
     */
    @Override
    @OnClick({R.id.et_member, R.id.et_complainDescript})
    public void clickButton(View v) {
        super.clickButton(v);
        switch (v.getId()) {
            case R.id.et_member:
                forwordAgentListAty();
                break;
            case R.id.et_complainDescript:
                // The editor receives the current description, so editing continues from the last
                // value; the result returns through EDIT_FLEEING_INFO with index
                // COMPLAIN_DESCRIPT.
                forwardEditActivity(COMPLAIN_DESCRIPT, "投诉描述", complainDescript, 1000, false);
                break;
        }
    }

    /**
     * The agent list receives the flow type, the project type and the geolocation id; the
     * AGENT_FLEEING_INFO handler in initEvent fills the member fields from an EditInfoEvent.
     */
    private void forwordAgentListAty() {
        Bundle mBundle = new Bundle();
        mBundle.putString("activity_type", flowDefKey);
        mBundle.putString("project_type", projectType);
        mBundle.putInt("geolocation_id", geolocationId);
        mBundle.putString("activity_title", "项目所在地代理商");
        startActivity(AgentListActivity.class, mBundle);
    }

    @Override
    public void doAttachmentSuccess(String response) {
        DebugUtils.i("=附件操作=type=" + response);
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    public void operateProductSuccess(ProductEvent productEvent) {
        DebugUtils.i("==产品总数变化==" + productEvent.getThirdArr());
        productIdArr = productEvent.getIdsArr();
        productNumberArr = productEvent.getFirstAddr();
        productBarcodeArr = productEvent.getSecondArr();
        productRegionIdArr = productEvent.getThirdArr();
    }

    @Override
    protected void saveApplyDialog() {
        addFleeingRequest(updateSign);
    }

    /**
     * Checks run in order (network, project name, member, contact, phone, address). Only the first
     * failure shows a message and sends nothing. The phone may be blank, but if filled it must
     * pass isHomeNumberValid; the supervisor and description are not checked.
     */
    private void addFleeingRequest(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "使用项目" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_member.getText().toString())) {
            showBubblePopup(et_member, " 窜货人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectContacter.getText().toString())) {
            showBubblePopup(et_projectContacter, "项目联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isBlank(et_projectTelphone.getText().toString()) &&
                   !StringUtils.isHomeNumberValid(et_projectTelphone.getText().toString())) {
            showBubblePopup(et_projectTelphone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
            showBubblePopup(et_projectAddress, "项目地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            // Add sends attachIds and has no flow id yet; update sends flowId in that position.
            // Otherwise both calls take their arguments in the same order.
            if (!isUpdate) {
                mEditPresenter.addFleeingRequest(attachIds, productNumberArr, productBarcodeArr,
                        complainDescript, memberId, productIdArr,
                        et_projectAddress.getText().toString(), et_projectContacter.getText().toString(),
                        et_projectName.getText().toString(), et_projectTelphone.getText().toString(),
                        productRegionIdArr);
            } else {
                mEditPresenter.updateFleeingRequest(flowId, productNumberArr, productBarcodeArr, complainDescript, memberId,
                        productIdArr,
                        et_projectAddress.getText().toString(),
                        et_projectContacter.getText().toString(), et_projectName.getText().toString(),
                        et_projectTelphone.getText().toString(),
                        productRegionIdArr);
            }
        }
    }

    @Override
    protected void getSendDept() {
        // The double-click guard stops a quick second tap from stacking two confirmation dialogs.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "确定提交审核?", "取消", "确定", new
                    SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Submitting from this dialog passes 0 as the last argument, whereas
                            // doLockApply passes an entry from mSendIds.
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int position) {
        // position indexes mSendIds, so it must lie within that array.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[position]);
    }

    @Override
    public void doApplySuccess(boolean isTempor, @NonNull String successInfo) {
        if (!isTempor) {
            showLongSuccess(successInfo);
        }
        flowStatus = 1;
        mRxManager.post("FLEEING_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState,
                FleeingDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showFleeingDetail(FleeingDetail.EntityEntity detailEntity) {
        DebugUtils.i("==窜货投诉详情==" + detailEntity);
        initDetail(detailEntity);
        bindOpinionVisiable(detailEntity.getFleeingGoodsComplain().getStatus(), detailEntity
                .getFleeingGoodsComplain().isFirstTaskFlag());
    }

    @Override
    public void showFleeingProduct(List<FleeingProduct.EntitiesEntity> datas) {
        //使用“，”分割不同产品信息
        StringBuilder mStringProIds = new StringBuilder();
        StringBuilder mStringNumbers = new StringBuilder();
        StringBuilder mStringBarcodes = new StringBuilder();
        StringBuilder mStringProRegionIds = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            mStringProIds.append(datas.get(i).getFleeingGoodsProduct().getProductId());
            // Amounts go through StringUtils.convert before joining, unlike the other three
            // values.
            mStringNumbers.append(StringUtils.convert(datas.get(i).getFleeingGoodsProduct().getAmount()));
            mStringBarcodes.append(datas.get(i).getFleeingGoodsProduct().getBarcode());
            mStringProRegionIds.append(datas.get(i).getFleeingGoodsProduct().getRegionId());
            if (i < datas.size() - 1) {
                mStringProIds.append(",");
                mStringNumbers.append(",");
                mStringBarcodes.append(",");
                mStringProRegionIds.append(",");
            }
        }
        productIdArr = mStringProIds.toString();
        productNumberArr = mStringNumbers.toString();
        productBarcodeArr = mStringBarcodes.toString();
        productRegionIdArr = mStringProRegionIds.toString();
        DebugUtils.i("==产品信息Numbers==="+productNumberArr);
    }

    @Override
    public void showProductFail(@NonNull String errorInfo) {
        // Clearing makes a failed product load submit empty lists instead of lists left over from
        // earlier.
        productIdArr = "";
        productNumberArr = "";
        productBarcodeArr = "";
        productRegionIdArr = "";
    }

    @Override
    public void addFleeingSuccess(FleeingDetail.EntityEntity addFleeingRequest) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(addFleeingRequest);
        // This event is posted after operateEnquirySuccess has stored the new record's id, so the
        // flowId it carries is that id; FleeingProductFragment takes it as its own flowId.
        mRxManager.post("FLEEING_ADD_SUCCESS", flowId);
    }

    @Override
    public void updateFleeingSuccess(FleeingDetail.EntityEntity updateFleeingRequest) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(updateFleeingRequest);
    }

    private void operateEnquirySuccess(FleeingDetail.EntityEntity enquiryEntity) {
        // The returned record's id, status, update flag and flow state replace the current ones.
        // initData then reloads for the new id when the update flag is set.
        flowId = enquiryEntity.getFleeingGoodsComplain().getId();
        flowStatus = enquiryEntity.getFleeingGoodsComplain().getStatus();
        updateSign = enquiryEntity.getFleeingGoodsComplain().isUpdateSign();
        wftFlowState = enquiryEntity.getFleeingGoodsComplain().getWftFlowState();
        initData();
        mRxManager.post("FLEEING_OPERATE_SUCCESS", true);
    }


    @Override
    public void operateFleeingFail(@NonNull String errorInfo) {
        showLongError(errorInfo);
    }

    /**
     * memberId and complainDescript are restored into fields because the save path submits them
     * from fields, not from the EditTexts. The supervisor is always bound with false for the first
     * flag. The two click-to-edit fields get true for the second flag.
     */
    private void initDetail(FleeingDetail.EntityEntity detailEntity) {
        memberId = detailEntity.getFleeingGoodsComplain().getMemberId();
        complainDescript = detailEntity.getFleeingGoodsComplain().getComplainDescript();
        bindEditContent(isEdit, false, et_projectName, detailEntity.getFleeingGoodsComplain()
                .getProjectName());
        bindEditContent(isEdit, true, et_member, detailEntity.getFleeingGoodsComplain().getFleeingGoodsAgent());
        bindEditContent(false, false, et_supervisor, detailEntity.getFleeingGoodsComplain().getFleeingGoodsAgentSupervisor());
        bindEditContent(isEdit, false, et_projectContacter, detailEntity.getFleeingGoodsComplain()
                .getProjectContacter());
        bindEditContent(isEdit, false, et_projectTelphone, detailEntity.getFleeingGoodsComplain()
                .getProjectTelphone());
        bindEditContent(isEdit, false, et_projectAddress, detailEntity.getFleeingGoodsComplain()
                .getProjectAddress());
        bindEditContent(isEdit, true, et_complainDescript, complainDescript);
    }
}

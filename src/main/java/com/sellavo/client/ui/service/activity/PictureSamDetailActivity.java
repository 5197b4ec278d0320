/*
 * Shows one PictureSamDetail request of an approval flow together with its material list, and lets
 * the user withdraw it. initView prepares the material RecyclerView and calls initData. initData
 * asks the presenter for the request, its attachments and its materials, and for the opinions when
 * the flow is in one of two states. The presenter answers through showPictureSamDetail for the
 * text fields. It answers through showPictureMaterial or showPictureMaterialFail for the list, and
 * these switch between the RecyclerView and a tip text. doApplySuccess broadcasts an event,
 * forwards to the edit screen and closes this one.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.ui.service.adapter.PictureDetailAdapter;
import com.sellavo.client.ui.service.contract.PictureSamDetailContract;
import com.sellavo.client.ui.service.model.PictureSamDetailModel;
import com.sellavo.client.ui.service.presenter.PictureSamDetailPresenter;

import java.util.List;

public class PictureSamDetailActivity extends BaseDetailActivity<PictureSamDetailPresenter, PictureSamDetailModel,
        PictureSamDetail.EntityEntity> implements PictureSamDetailContract.View{

    @Bind(R.id.tv_created)
    TextView tv_created;

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;

    @Bind(R.id.tv_agentName)
    TextView tv_agentName;

    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;

    @Bind(R.id.tv_concact)
    TextView tv_concact;

    @Bind(R.id.tv_telephone)
    TextView tv_telephone;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_projectName)
    TextView tv_projectName;

    @Bind(R.id.tv_mailSendMethod)
    TextView tv_mailSendMethod;

    @Bind(R.id.tv_receiptAddress)
    TextView tv_receiptAddress;

    @Bind(R.id.tv_totalAmount)
    TextView tv_totalAmount;

    @Bind(R.id.tv_otherOpinion)
    TextView tv_otherOpinion;

    @Bind(R.id.tv_materialTip)
    TextView tv_materialTip;

    /**
     * This list is visible when materials load. On failure it is hidden and tv_materialTip takes
     * its place.
     */
    @Bind(R.id.rv_material)
    RecyclerView rv_material;


    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_sam_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and the model so that its callbacks reach the show
        // methods below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The list is prepared before initData issues its requests, so it is set up by the time
        // materials arrive.
        initRecycle(rv_material);
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getPictureSamDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        mDetailPresenter.getPictureMaterial(flowId);
        // Opinions are fetched only when flowStatus is 2 or 3.
        if (flowStatus == 2 || flowStatus == 3)
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        // The retrieval button is shown only when updateSign is false, flowStatus is 1 and
        // wftFlowState is 0 or lower, or exactly 1.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1)
            btn_retreival.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the flow-step screen with the flow id, title and definition key, and with
        // has_flow_step set to true.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }

    /**
     * 撤回申请
     **/
    @Override
    protected void doRetreivalApply() {
        // Withdraws through the presenter, using this flow's id, its definition key and the class
        // name.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showPictureSamDetail(PictureSamDetail.EntityEntity data) {
        // Null shows the empty-state error. Otherwise the fields are filled and the request status
        // is passed to bindOpinionVisiable.
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getPictureSampleDemandRequestDTO().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(PictureSamDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getPictureSampleDemandRequestDTO().getBillsNo());
        // Only the created value is cut to ten characters, so it must have at least ten or
        // substring throws. The other fields are shown as received.
        bindTextView(tv_created, data.getPictureSampleDemandRequestDTO().getCreated().substring(0, 10));
        bindTextView(tv_agentName, data.getPictureSampleDemandRequestDTO().getAgentName());
        bindTextView(tv_supervisor, data.getPictureSampleDemandRequestDTO().getSupervisor());
        bindTextView(tv_title, data.getPictureSampleDemandRequestDTO().getTitle());
        bindTextView(tv_concact, data.getPictureSampleDemandRequestDTO().getConcact());
        bindTextView(tv_telephone, data.getPictureSampleDemandRequestDTO().getTelephone());
        bindTextView(tv_projectName, data.getPictureSampleDemandRequestDTO().getProjectName());
        bindTextView(tv_mailSendMethod, data.getPictureSampleDemandRequestDTO().getMailSendMethodName());
        bindTextView(tv_receiptAddress, data.getPictureSampleDemandRequestDTO().getReceiptAddress());
        // The total amount is converted but gets no unit suffix.
        bindTextView(tv_totalAmount, StringUtils.convert(data.getPictureSampleDemandRequestDTO().getTotalAmount()));
        bindTextView(tv_otherOpinion, data.getPictureSampleDemandRequestDTO().getOtherOpinion());
    }

    @Override
    public void showPictureMaterial(List<PictureSamMaterial.EntitiesEntity> data) {
        // Each successful load shows the list, hides the tip and installs a new adapter over the
        // new data, replacing any earlier one. The false flag is passed unchanged to
        // PictureDetailAdapter.
        rv_material.setVisibility(View.VISIBLE);
        tv_materialTip.setVisibility(View.GONE);
        PictureDetailAdapter mTypeAdapter = new PictureDetailAdapter(this, data, false);
        rv_material.setAdapter(mTypeAdapter);
    }

    @Override
    public void showPictureMaterialFail(@NonNull String errorMsg) {
        // Swaps the list for the tip and puts the presenter's error text in it.
        tv_materialTip.setVisibility(View.VISIBLE);
        rv_material.setVisibility(View.GONE);
        tv_materialTip.setText(errorMsg);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) showLongSuccess(msg);
        // flowStatus is reset before forwarding, so the next screen gets 0.
        flowStatus = 0;
        // Posts true under this tag through mRxManager for any subscribers.
        mRxManager.post("PICTURE_SAMPLE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, PictureSamEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // The guard means only the first not-logged-in callback logs in again with the stored
        // account and password. isLogin is not cleared in this class.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

}

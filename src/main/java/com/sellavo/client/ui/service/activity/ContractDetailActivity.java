/*
 * Shows one contract review flow item. On start it asks the presenter for the contract detail and
 * its attachments, and for flow opinions when the status is 2 or 3. The presenter answers through
 * ContractDetailContract.View callbacks such as showContractDetail, which fills the bound
 * TextViews from the contract review assessment. The toolbar image opens the flow step screen, and
 * retrieval goes back through the presenter. A successful apply forwards to the edit screen and
 * closes this one, and an expired session starts one silent re-login.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.ui.service.contract.ContractDetailContract;
import com.sellavo.client.ui.service.model.ContractDetailModel;
import com.sellavo.client.ui.service.presenter.ContractDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class ContractDetailActivity extends BaseDetailActivity<ContractDetailPresenter,
                                    ContractDetailModel,ContractDetail.EntityEntity> implements ContractDetailContract.View {

    @Bind(R.id.tv_created)
    TextView tv_created;

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;

    @Bind(R.id.tv_agentName)
    TextView tv_agentName;

    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;

    @Bind(R.id.tv_projectLeader)
    TextView tv_projectLeader;

    @Bind(R.id.tv_telephone)
    TextView tv_telephone;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_projectName)
    TextView tv_projectName;

    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;

    @Bind(R.id.tv_contractFullName)
    TextView tv_contractFullName;

    @Bind(R.id.tv_engineeringTelephone)
    TextView tv_engineeringTelephone;

    @Bind(R.id.tv_projectNature)
    TextView tv_projectNature;

    @Bind(R.id.tv_cycle)
    TextView tv_cycle;

    @Bind(R.id.tv_contractPaymentType)
    TextView tv_contractPaymentType;

    @Bind(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Date parts used in the tv_cycle text. When an incoming date is blank, the value stays empty,
     * or keeps the one from an earlier load.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives this view and the inherited model to the presenter, so its results come back
        // through the callbacks below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // Loading starts from initView, so every presenter request goes out after the views exist.
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getContractDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId,flowDefKey);
        if(flowStatus == 2 || flowStatus==3){
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey,1);
        }
        // The retrieval button shows only when updateSign is false, flowStatus is exactly 1 and
        // wftFlowState is 1 or lower. For example, flowStatus 1 with wftFlowState 2 keeps it
        // hidden.
        if(!updateSign&&flowStatus==1&&wftFlowState<=1){
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightImgClick() {
        // The flow step screen receives these four keys; has_flow_step is always true from here.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id",flowId);
        bundle.putString("activity_title",title);
        bundle.putString("activity_type",flowDefKey);
        bundle.putBoolean("has_flow_step",true);
        startActivity(FlowProjectActivity.class,bundle);
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey,getClassName());
    }

    @Override
    @OnClick({R.id.tv_promise})
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()){
            case R.id.tv_promise:
                // Only tv_promise is handled here; other ids rely on super.clickButton.
                DialogUtils.createCustomDialog(this, R.string.hint_about_contract);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void showContractDetail(ContractDetail.EntityEntity data) {
        DebugUtils.i("==详情=="+data);
        if(data!=null){
            initDetail(data);
            // The assessment's status decides whether the opinion section is visible.
            bindOpinionVisiable(data.getContractReviewAssessment().getStatus(),false);
        }else {
            showDetailError(MyApp.getAppContext()
                    .getString(R.string.empty));
        }
    }

    private void initDetail(ContractDetail.EntityEntity data) {
        // A non-blank date must have at least ten characters, because substring keeps the first
        // ten. A value in yyyy-MM-dd HH:mm:ss form becomes its yyyy-MM-dd part.
        if(!StringUtils.isBlank(data.getContractReviewAssessment().getBeginDate())){
            beginDate = data.getContractReviewAssessment()
                    .getBeginDate().substring(0,10);
        }
        if(!StringUtils.isBlank(data.getContractReviewAssessment().getEndDate())){
            endDate = data.getContractReviewAssessment()
                    .getEndDate().substring(0,10);
        }
        bindTextView(tv_billsNo,data.getContractReviewAssessment().getBillsNo());
        bindTextView(tv_created,data.getContractReviewAssessment().getCreated());
        bindTextView(tv_agentName,data.getContractReviewAssessment().getAgentName());
        bindTextView(tv_supervisor,data.getContractReviewAssessment().getSupervisor());
        bindTextView(tv_projectLeader,data.getContractReviewAssessment().getProjectLeader());
        bindTextView(tv_telephone,data.getContractReviewAssessment().getTelephone());
        bindTextView(tv_title,data.getContractReviewAssessment().getTitle());
        bindTextView(tv_projectName,data.getContractReviewAssessment().getProject().getProjectName());
        // Area and address are joined with a double dash; a null part appears as the text null
        // through string concatenation.
        bindTextView(tv_projectAddress,data.getContractReviewAssessment()
                .getProject().getArea()+"--"+data.getContractReviewAssessment()
                .getProject().getProjectAddress());
        bindTextView(tv_contractFullName,data.getContractReviewAssessment().getContractFullName());
        bindTextView(tv_engineeringTelephone,data.getContractReviewAssessment().getEngineeringPersonAndTelephone());
        bindTextView(tv_contractPaymentType,data.getContractReviewAssessment().getContractPaymentType());
        bindTextView(tv_remark,data.getContractReviewAssessment().getRemark());
        // Codes 0, 1 and 2 each pick one of three fixed labels; any other code leaves
        // tv_projectNature unchanged.
        switch (data.getContractReviewAssessment().getProjectNature()){
            case 0:
                bindTextView(tv_projectNature,"单项项目");
                break;
            case 1:
                bindTextView(tv_projectNature,"集团采购子项目");
                break;
            case 2:
                bindTextView(tv_projectNature,"集团采购战略合作协议");
                break;
            default:
                break;
        }
        // A cycle contract shows its begin and end dates in one label; otherwise a fixed label is
        // shown and the dates go unused.
        if(data.getContractReviewAssessment().isCycle()){
            bindTextView(tv_cycle,"具体时间："+beginDate+"至"+endDate);
        }else {
            bindTextView(tv_cycle,"不确定");
        }
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if(!isLogin){
            isLogin = true;
            // The credentials are the account and password saved by SPUtils under these two keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success message is skipped, but the screen still forwards and
        // finishes.
        if(!isEvent){
            showLongSuccess(msg);
        }
        // The status is reset to 0 before forwarding, so the next screen receives 0 rather than
        // the old status.
        flowStatus = 0;
        // Tells subscribers to CONTRACT_OPERATE_SUCCESS on the RxManager that the operation
        // succeeded.
        mRxManager.post("CONTRACT_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title,flowDefKey,true,flowId,flowStatus,
                wftFlowState,ContractEditActivity.class);
        finish();
    }
}

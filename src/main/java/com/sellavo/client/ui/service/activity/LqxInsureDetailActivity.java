/*
 * Displays one LQX insurance record of an approval flow and lets the user withdraw it. initView
 * adds the toolbar icon and calls initData. initData asks the presenter for the record and its
 * attachments, and for the approval opinions when the flow is in one of two states. The presenter
 * answers through showLqxInsureDetail, which fills the text views via initDetail. The flow fields
 * flowId, flowDefKey, flowStatus and wftFlowState come from BaseDetailActivity and are shared by
 * all the presenter calls. When an apply action succeeds, doApplySuccess broadcasts an event,
 * opens the edit screen and closes this one.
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
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.ui.service.contract.LqxInsureDetailContract;
import com.sellavo.client.ui.service.model.LqxInsureDetailModel;
import com.sellavo.client.ui.service.presenter.LqxInsureDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * Typed with the presenter, model and entity classes that mDetailPresenter, mDetailModel and
 * showLqxInsureDetail work with.
 */
public class LqxInsureDetailActivity extends BaseDetailActivity<LqxInsureDetailPresenter, LqxInsureDetailModel,
        LqxInsureDetail.EntityEntity> implements LqxInsureDetailContract.View {

    /**
     * Each field is filled by the matching bind line in the ViewBinder and cleared in its unbind,
     * so the two classes must list the same fields.
     */
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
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
    @Bind(R.id.tv_beginDate)
    TextView tv_beginDate;
    @Bind(R.id.tv_endDate)
    TextView tv_endDate;
    @Bind(R.id.tv_contractAmount)
    TextView tv_contractAmount;
    @Bind(R.id.tv_contractArea)
    TextView tv_contractArea;
    @Bind(R.id.tv_coilQuantity)
    TextView tv_coilQuantity;
    @Bind(R.id.tv_coatingQuantity)
    TextView tv_coatingQuantity;
    @Bind(R.id.tv_constructiontArea)
    TextView tv_constructiontArea;
    @Bind(R.id.tv_beneficiary)
    TextView tv_beneficiary;
    /**
     * Hold the first ten characters of the record's start and end dates. They start empty and keep
     * their last value when an incoming date is blank.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lqx_insure_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this view and the model to the presenter so that its results come back through the
        // show and success methods below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getLqxInsureDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        // Opinions are fetched only when flowStatus is 2 or 3. Any other state makes no opinion
        // request here.
        if (flowStatus == 2 || flowStatus == 3)
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        // The retrieval button is shown only when updateSign is false, flowStatus is exactly 1 and
        // wftFlowState is at most 1. For example, flowStatus 1 with wftFlowState 2 keeps the
        // button hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1)
            btn_retreival.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightImgClick() {
        // Sends the flow id, title and definition key to FlowProjectActivity, with has_flow_step
        // set to true.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @OnClick({R.id.tv_promise})
    @Override
    public void clickButton(View view) {
        // The base handler sees every click first. This switch adds only tv_promise, which shows
        // the insurance hint dialog.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_lqx_insurance);
                break;
        }
    }

    /**
     * 撤回申请
     **/
    @Override
    protected void doRetreivalApply() {
        // Asks the presenter to withdraw this flow, identified by its id and definition key, and
        // passes this activity's class name along.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showLqxInsureDetail(LqxInsureDetail.EntityEntity data) {
        DebugUtils.i("==详情==" + data);
        // A null entity shows the empty-state error instead of filling the views. Otherwise the
        // record's status and false go to bindOpinionVisiable after the fields are filled.
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getLqxInsurance().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(LqxInsureDetail.EntityEntity data) {
        // substring(0, 10) needs at least ten characters, and a longer value is cut to its first
        // ten. For example, a 19-character date-time keeps only its leading 10 characters.
        if (!StringUtils.isBlank(data.getLqxInsurance().getBeginDate()))
            beginDate = (data.getLqxInsurance().getBeginDate()).substring(0, 10);
        if (!StringUtils.isBlank(data.getLqxInsurance().getEndDate()))
            endDate = (data.getLqxInsurance().getEndDate()).substring(0, 10);

        bindTextView(tv_billsNo, data.getLqxInsurance().getBillsNo());
        bindTextView(tv_created, data.getLqxInsurance().getCreated());
        bindTextView(tv_agentName, data.getLqxInsurance().getAgentName());
        bindTextView(tv_supervisor, data.getLqxInsurance().getSupervisor());
        bindTextView(tv_projectLeader, data.getLqxInsurance().getProjectLeader());
        bindTextView(tv_telephone, data.getLqxInsurance().getTelephone());
        bindTextView(tv_title, data.getLqxInsurance().getTitle());
        bindTextView(tv_projectName, data.getLqxInsurance().getProject().getProjectName());
        // The area and the address are joined with a double hyphen into one line.
        bindTextView(tv_projectAddress, data.getLqxInsurance().getProject().getArea() + "--" + data.getLqxInsurance().getProject().getProjectAddress());
        bindTextView(tv_beginDate, beginDate);
        bindTextView(tv_endDate, endDate);
        // Numeric values pass through StringUtils.convert and get a unit suffix: 元 for the amount,
        // 平米 for the contract area, ㎡ for the coil quantity and construction area, and kg for the
        // coating quantity.
        bindTextView(tv_contractAmount, StringUtils.convert(data.getLqxInsurance().getContractAmount()) + "元");
        bindTextView(tv_contractArea, StringUtils.convert(data.getLqxInsurance().getContractArea()) + "平米");
        bindTextView(tv_coilQuantity, StringUtils.convert(data.getLqxInsurance().getCoilQuantity()) + "㎡");
        bindTextView(tv_coatingQuantity, StringUtils.convert(data.getLqxInsurance().getCoatingQuantity()) + "kg");
        bindTextView(tv_constructiontArea, StringUtils.convert(data.getLqxInsurance().getConstructiontArea()) + "㎡");
        bindTextView(tv_beneficiary, data.getLqxInsurance().getBeneficiary());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The success message appears only when the call did not come from an event.
        if (!isEvent) showLongSuccess(msg);
        // flowStatus is reset before the forward call, so the next screen receives 0 instead of
        // the old state.
        flowStatus = 0;
        // Posts true under this tag through mRxManager for any subscribers.
        mRxManager.post("LQX_INSURANCE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, LqxInsureEditActivity.class);
        // Finishing after the forward leaves the screen chosen by forwardDetailOrEditAty in place
        // of this one.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin makes repeated not-logged-in callbacks start only one login, using the stored
        // account and password. This class does not reset the flag.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

}

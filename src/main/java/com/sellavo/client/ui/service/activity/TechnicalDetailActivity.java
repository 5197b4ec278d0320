/*
 * Shows one technical-service request read-only. initData asks the presenter for the detail, its
 * attachments and, for finished flows, the review opinions. showTechnicalDetail fills the text
 * views and yes/no icons from the DTO and keeps the linked project's id, type, status and flow
 * state for the project-detail row. The flow id, key, status and state come from the base detail
 * activity and are shared by every request here. On a reported apply success the screen posts an
 * event, reopens the request in the edit screen and closes itself. An expired session triggers one
 * silent re-login per expiry.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.contract.TechnicalDetailContract;
import com.sellavo.client.ui.service.model.TechnicalDetailModel;
import com.sellavo.client.ui.service.presenter.TechnicalDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：技术服务需求申请详情
 */

public class TechnicalDetailActivity extends BaseDetailActivity<TechnicalDetailPresenter, TechnicalDetailModel, TechnicalDetail.EntityEntity>
        implements TechnicalDetailContract.View {

    /**
     * These fields are package-visible because the generated binder assigns them directly; they
     * are null after unbind.
     */
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.img_price)
    ImageView img_price;
    @Bind(R.id.img_projectTender)
    ImageView img_projectTender;
    @Bind(R.id.img_materialTender)
    ImageView img_materialTender;
    @Bind(R.id.img_budget)
    ImageView img_budget;
    @Bind(R.id.img_settle)
    ImageView img_settle;
    @Bind(R.id.img_constructionPlan)
    ImageView img_constructionPlan;
    @Bind(R.id.img_optimizePlan)
    ImageView img_optimizePlan;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_payWay)
    TextView tv_payWay;
    @Bind(R.id.tv_amounts)
    TextView tv_amounts;
    @Bind(R.id.tv_requestTime)
    TextView tv_requestTime;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_projectDetail)
    TextView tv_projectDetail;

    /**
     * These are set only in initDetail and read only by clickButton. Before the detail arrives
     * they are 0, so a tap on the project row then opens the local-project branch.
     */
    private int projectId;
    private int projectType;
    private int projectStatus;//项目报备申请状态
    private int projectFlowState;//项目报备流程流转状态
    /**
     * Defaults to empty so a blank request time from the server shows as empty text.
     */
    private String requestTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_technical_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links this view and the model to the presenter, so its results come back through
        // showTechnicalDetail and the other view callbacks.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The requests start from initView, after the parent has set up the screen.
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getTechnicalDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        //1审核中 2审核通过 3审核拒绝
        if (flowStatus == 2 || flowStatus == 3) {
            // Opinions are requested only for approved (2) or rejected (3) flows; a flow under
            // review (1) has none to fetch.
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // The retrieve button appears only when the request is not in edit mode, is under review
        // and its flow state is at most 1. For example, flowStatus 1 with wftFlowState 2 leaves it
        // hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightImgClick() {//查看审核步骤
        Bundle bundle = new Bundle();
        // The flow-step screen gets this request's id, title and key, with has_flow_step marking
        // that flow data exists.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);//标示有流程信息
        startActivity(FlowProjectActivity.class, bundle);
    }

    @Override
    @OnClick({R.id.ll_projectDetail})
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.ll_projectDetail:
                // A projectType of 0 opens the linked project as a local report; any other value
                // opens it as a cross-region report. Both open read-only (false) with the
                // project's own status and flow state.
                if (projectType == 0) {
                    forwardDetailOrEditAty("本地项目报备", "LocalWaterproofProject", false,
                            projectId, projectStatus, projectFlowState, LocalDetailActivity.class);
                } else {
                    forwardDetailOrEditAty("跨区项目报备", "CrossWaterproofProject", false,
                            projectId, projectStatus, projectFlowState, CrossDetailActivity.class);
                }
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        // The class name is passed to the presenter together with the flow identifiers.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showTechnicalDetail(TechnicalDetail.EntityEntity data) {
        DebugUtils.i("==技术服务需求详情==" + data);
        // A null entity shows the empty-text message. Otherwise the fields are filled and opinion
        // visibility follows the DTO's status.
        if (data != null) {//详情接口
            initDetail(data);
            bindOpinionVisiable(data.getTechnicalServicesDTO().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(TechnicalDetail.EntityEntity data) {
        // substring keeps the first ten characters, for example "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd". A non-blank value shorter than ten characters throws here.
        if (!StringUtils.isBlank(data.getTechnicalServicesDTO().getRequestTime())) {
            requestTime = data.getTechnicalServicesDTO().getRequestTime().substring(0, 10);
        }

        // These are kept for the project-detail click.
        projectId = data.getTechnicalServicesDTO().getWaterproofProjectId();
        projectType = data.getTechnicalServicesDTO().getProjectType();
        projectStatus = data.getTechnicalServicesDTO().getWaterproofProjectStatus();
        projectFlowState = data.getTechnicalServicesDTO().getWaterproofProjectWftFlowState();

        bindTextView(tv_billsNo, data.getTechnicalServicesDTO().getBillsNo());
        bindTextView(tv_other, data.getTechnicalServicesDTO().getOther());
        // payWay 1 shows the cash label; any other value, 0 included, shows the transfer label.
        if (data.getTechnicalServicesDTO().getPayWay() == 1) {
            bindTextView(tv_payWay, "现金");
        } else {
            bindTextView(tv_payWay, "转账");
        }
        // Appending "" turns the amount into its plain string form for the text view.
        bindTextView(tv_amounts, data.getTechnicalServicesDTO().getAmounts() + "");
        bindTextView(tv_requestTime, requestTime);
        bindTextView(tv_concact, data.getTechnicalServicesDTO().getConcact());
        bindTextView(tv_telephone, data.getTechnicalServicesDTO().getTelephone());
        bindTextView(tv_projectDetail, data.getTechnicalServicesDTO().getWaterproofProjectBillsNo());

        // Each flag below follows the same rule: 1 shows icon_yes and any other value shows
        // icon_no. For example, price 0 gives icon_no.
        if (data.getTechnicalServicesDTO().getPrice() == 1) {
            img_price.setImageResource(R.mipmap.icon_yes);
        } else {
            img_price.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getProjectTender() == 1) {
            img_projectTender.setImageResource(R.mipmap.icon_yes);
        } else {
            img_projectTender.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getMaterialTender() == 1) {
            img_materialTender.setImageResource(R.mipmap.icon_yes);
        } else {
            img_materialTender.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getBudget() == 1) {
            img_budget.setImageResource(R.mipmap.icon_yes);
        } else {
            img_budget.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getSettle() == 1) {
            img_settle.setImageResource(R.mipmap.icon_yes);
        } else {
            img_settle.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getConstructionPlan() == 1) {
            img_constructionPlan.setImageResource(R.mipmap.icon_yes);
        } else {
            img_constructionPlan.setImageResource(R.mipmap.icon_no);
        }

        if (data.getTechnicalServicesDTO().getOptimizePlan() == 1) {
            img_optimizePlan.setImageResource(R.mipmap.icon_yes);
        } else {
            img_optimizePlan.setImageResource(R.mipmap.icon_no);
        }
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The toast is skipped when isEvent is true; the rest of the steps run either way.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // flowStatus is reset to 0 before it is passed to the edit screen, so that screen opens
        // with status 0 rather than the old one.
        flowStatus = 0;
        // Subscribers to this key on the Rx manager learn that the operation succeeded.
        mRxManager.post("TECHNICAL_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, TechnicalEditActivity.class);
        // Finishing removes this read-only screen, so going back does not return to it.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The re-login reuses the account and password kept under the shared-preference keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

/*
 * Shows one service report application and lets its user retrieve it or open its flow steps. On
 * start it asks the presenter for the detail and attachments, and for opinions when the flow
 * status allows, and the presenter answers through showServiceDetail, which fills the fields, the
 * project row and the apply-type list. It reads and writes state inherited from
 * BaseDetailActivity, such as flowId, flowDefKey, flowStatus and wftFlowState. After a successful
 * apply it posts a bus event, opens the edit screen and closes itself.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.ui.service.adapter.ReportDetailTypeAdapter;
import com.sellavo.client.ui.service.contract.ServiceReportDetailContract;
import com.sellavo.client.ui.service.model.ServiceReportDetailModel;
import com.sellavo.client.ui.service.presenter.ServiceReportDetailPresenter;

/*********************
 * 报停申请明细
 *
 */
public class ServiceReportDetailActivity extends BaseDetailActivity
        <ServiceReportDetailPresenter, ServiceReportDetailModel, ServiceReportDetail.EntityEntity> implements
        ServiceReportDetailContract.View {


    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_agentName)
    TextView tv_agentName;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;

    @Bind(R.id.tv_applyTypeTip)
    TextView tv_applyTypeTip;
    @Bind(R.id.rv_applyType)
    RecyclerView rv_applyType;

    @Bind(R.id.img_project)
    ImageView img_project;
    @Bind(R.id.ll_projectName)
    LinearLayout ll_projectName;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;

    private ReportDetailTypeAdapter mTypeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_report_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Both mDetailPresenter and mDetailModel are dereferenced here, so this must stay after
        // super.initPresenter.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The list is prepared before initData starts the requests whose reply can reach
        // initDetail and attach the adapter.
        initRecycle(rv_applyType);
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getServiceReportDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        // Opinions are fetched only for status 2 or 3; for example, status 1 skips this request.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // Retrieval is offered only when updateSign is false, flowStatus is 1 and wftFlowState is
        // at most 1; flowStatus 1 with wftFlowState 2 keeps the button hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightImgClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        // Along with flowId and flowDefKey, this flag tells FlowProjectActivity to show the flow
        // steps.
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @Override
    @OnClick({R.id.tv_promise})
    public void clickButton(View view) {
        super.clickButton(view);
        // The parent's handling has already run, so only tv_promise needs a case here.
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_service_report);
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showServiceDetail(ServiceReportDetail.EntityEntity data) {
        if (data != null) {
            initDetail(data);
            // The report's own status, not flowStatus, decides whether the opinion section is
            // shown.
            bindOpinionVisiable(data.getApplicationReport().getStatus(), true);
        } else {
            // Null data is reported through the error view with the empty-text string.
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(ServiceReportDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getApplicationReport().getBillsNo());
        // Keeps only the first ten characters, so "yyyy-MM-ddTHH:mm" shows as "yyyy-MM-dd"; a null
        // or shorter value throws here.
        bindTextView(tv_created, data.getApplicationReport().getCreated().substring(0, 10));
        bindTextView(tv_agentName, data.getApplicationReport().getAgentName());
        bindTextView(tv_supervisor, data.getApplicationReport().getSupervisor());
        bindTextView(tv_title, data.getApplicationReport().getTitle());
        bindTextView(tv_concact, data.getApplicationReport().getConcact());
        bindTextView(tv_telephone, data.getApplicationReport().getTelephone());

        // A null project shows the no icon and hides the name row, so tv_projectName is left
        // unset.
        if (data.getApplicationReport().getProject() != null) {
            img_project.setImageResource(R.mipmap.icon_yes);
            ll_projectName.setVisibility(View.VISIBLE);
            bindTextView(tv_projectName, data.getApplicationReport().getProject().getProjectName());
        } else {
            img_project.setImageResource(R.mipmap.icon_no);
            ll_projectName.setVisibility(View.GONE);
        }

        // A null or empty type list hides the RecyclerView and shows the tip holding the
        // empty-text string.
        if (!CollectionUtils.isNullOrEmpty(data.getApplicationReport().getApplyType())) {
            rv_applyType.setVisibility(View.VISIBLE);
            tv_applyTypeTip.setVisibility(View.GONE);
            // A new adapter is built on every call, replacing any set by an earlier reply.
            mTypeAdapter = new ReportDetailTypeAdapter(this, data.getApplicationReport().getApplyType(), false);
            rv_applyType.setAdapter(mTypeAdapter);
        } else {
            rv_applyType.setVisibility(View.GONE);
            tv_applyTypeTip.setVisibility(View.VISIBLE);
            tv_applyTypeTip.setText(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Reset before the forward call so the reopened screen receives status 0.
        flowStatus = 0;

        //通知“启停申请信息或状态改变”
        mRxManager.post("SERVICE_REPORT_OPERATE_SUCCESS", true);

        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState,
                ServiceReportEditActivity.class);
        // Closes this detail so it does not stay behind the screen just opened.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Re-login uses the account and password stored under these preference keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

}

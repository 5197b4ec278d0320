/*
 * Shows one debt plan and the actions allowed on it. initView prepares the product list, then
 * initData uses the flow flags held by the base class to decide which buttons to show. It also
 * asks the presenter for the plan, its attachments, its products and, for some statuses, the
 * approval opinions. The presenter answers through the show, fail, success and login callbacks
 * here, which fill the text fields, switch between the product list and its tip text, or move on
 * to the edit screen. Tapping a product or the create button passes flow fields in a Bundle to
 * another activity.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.adapter.DebtPlanDetailProAdapter;
import com.sellavo.client.ui.service.contract.DebtPlanDetailContract;
import com.sellavo.client.ui.service.model.DebtPlanDetailModel;
import com.sellavo.client.ui.service.presenter.DebtPlanDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class DebtPlanDetailActivity
        extends BaseDetailActivity<DebtPlanDetailPresenter, DebtPlanDetailModel, DebtPlanDetail.EntityEntity>
        implements DebtPlanDetailContract.View, OnItemClickListener {

    @Bind(R.id.tv_billsNo) TextView tv_billsNo;
    @Bind(R.id.tv_created) TextView tv_created;
    @Bind(R.id.tv_agentName) TextView tv_agentName;
    @Bind(R.id.tv_supervisor) TextView tv_supervisor;
    @Bind(R.id.tv_concact) TextView tv_concact;
    @Bind(R.id.tv_telephone) TextView tv_telephone;

    @Bind(R.id.btn_create) BootstrapButton btn_create;
    @Bind(R.id.ll_product) LinearLayout ll_product;
    @Bind(R.id.tv_productTip) TextView tv_productTip;
    @Bind(R.id.rv_product) RecyclerView rv_product;
    private DebtPlanDetailProAdapter mProductAdapter;//产品信息适配器

    @Override public int getLayoutId() {
        return R.layout.activity_debt_detail;
    }

    @Override public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model, so its results arrive in the show and fail
        // methods below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override public void initView() {
        super.initView();
        // The list must be set up before initData starts the product request whose result sets the
        // adapter.
        initRecycle(rv_product);
        initData();
    }

    @Override protected void initData() {
        // Retrieval is offered only outside update mode, with flowStatus 1 and wftFlowState at
        // most 1. For example, flowStatus 1 with wftFlowState 2 leaves the button hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
        if (!updateSign && flowStatus == 2) {
            btn_create.setVisibility(View.VISIBLE);
        }
        //加载预定单详情
        mDetailPresenter.getDebtPlanDetail(flowId);
        //加载附件列表
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        //加载产品信息
        mDetailPresenter.getDebtPlanProduct(flowId);
        //仅流程状态为2或3时加载审批意见
        if (flowStatus == 2 || flowStatus == 3) mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
    }

    @OnClick({ R.id.btn_create }) @Override
    public void clickButton(View view) {
        // The base class handles its own buttons first; the switch below reacts only to
        // btn_create.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.btn_create://生成销售合同及欠款确认书
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", "生成销售合同及欠款确认书");
                bundle.putString("activity_type", flowDefKey);
                // The id is sent as a string, so flowId 12 becomes "12".
                bundle.putString("debt_plan_ids", "" + flowId);
                bundle.putBoolean("flow_update_sign", true);
                startActivity(DebtUseProductActivity.class, bundle);
                break;
        }
    }

    @Override protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override public void showDebtPlanDetail(DebtPlanDetail.EntityEntity data) {
        DebugUtils.i("==预订单详情==" + data);
        initDetail(data);
        // The opinion area's visibility follows the plan's own status taken from the returned
        // data.
        bindOpinionVisiable(data.getDebtPlanDTO().getStatus(), false);
    }

    @Override public void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // Each result builds a new adapter, replacing any earlier list rather than adding to it.
        mProductAdapter = new DebtPlanDetailProAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        // Registering here means onItemClick can only fire once this adapter exists, and positions
        // refer to its data.
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override public void showProductFail(@NonNull String errorMsg) {
        // A failed load hides the list and shows the error text in its place.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    private void initDetail(DebtPlanDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getDebtPlanDTO().getBillsNo());
        bindTextView(tv_created, data.getDebtPlanDTO().getCreated());
        bindTextView(tv_agentName, data.getDebtPlanDTO().getAgentName());
        bindTextView(tv_supervisor, data.getDebtPlanDTO().getSupervisor());
        bindTextView(tv_concact, data.getDebtPlanDTO().getConcact());
        bindTextView(tv_telephone, data.getDebtPlanDTO().getTelephone());
    }

    @Override public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) showLongSuccess(msg);
        flowStatus = 0;//操作成功后将状态置为未启动，再跳转到编辑页
        mRxManager.post("DEBT_PLAN_OPERATE_SUCCESS", true);//欠款计划操作成功的通知
        // The edit screen is opened with the status just reset to 0, and finish then closes this
        // detail screen so it is not left showing the old state.
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus,
                wftFlowState, DebtPlanEditActivity.class);
        finish();
    }

    @Override public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {//自动登录
            isLogin = true;
            mDetailPresenter.login(
                    SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override public void onItemClick(View view, int position) {
        //查看产品详情
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        // Unlike the create action, the id is passed here as an int, and the current updateSign is
        // forwarded as is.
        bundle.putInt("flow_Id", flowId);
        bundle.putBoolean("flow_update_sign", updateSign);
        bundle.putSerializable("product_detail",
                mProductAdapter.getData().get(position).getDebtPlanProductDTO());
        startActivity(DebtPlanProductActivity.class, bundle);
    }
}

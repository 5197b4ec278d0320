/*
 * Shows one debt confirmation record read-only: its header fields, flag icons, a product list with
 * computed totals, attachments and, for some statuses, flow opinions. initView prepares the
 * product list and calls initData, which asks the presenter for the detail, attachments and
 * products. The presenter answers through showDebtConfDetail, showDebtProduct or showProductFail.
 * isDebtPlan is set when the detail arrives and is carried into the edit and product screens.
 * mProductAdapter exists only once products have arrived, which is also when item clicks become
 * possible.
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

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.DebtDetailProAdapter;
import com.sellavo.client.ui.service.contract.DebtConfDetailContract;
import com.sellavo.client.ui.service.model.DebtConfDetailModel;
import com.sellavo.client.ui.service.presenter.DebtConfDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * @description 债权确认详情
 */

public class DebtConfDetailActivity extends BaseDetailActivity<DebtConfDetailPresenter, DebtConfDetailModel, DebtConfDetail.EntityEntity>
        implements DebtConfDetailContract.View, OnItemClickListener {
    /**
     * These fields are assigned directly by the generated ViewBinder, so they must stay
     * non-private. Their ids must exist in the layout, or binding throws.
     */
    @Bind(R.id.tv_billsNo) TextView tv_billsNo;
    @Bind(R.id.img_isTranscationERP) ImageView img_isTranscationERP;
    @Bind(R.id.img_isTermination) ImageView img_isTermination;
    @Bind(R.id.img_debtPlan) ImageView img_debtPlan;
    @Bind(R.id.img_laborAndMaterials) ImageView img_laborAndMaterials;
    @Bind(R.id.tv_created) TextView tv_created;
    @Bind(R.id.tv_compactId) TextView tv_compactId;
    @Bind(R.id.tv_eRPOrderId) TextView tv_eRPOrderId;
    @Bind(R.id.tv_buyCompanyName) TextView tv_buyCompanyName;
    @Bind(R.id.tv_supervisor) TextView tv_supervisor;
    @Bind(R.id.tv_currencyTypeName) TextView tv_currencyTypeName;
    @Bind(R.id.tv_payforWayName) TextView tv_payforWayName;
    @Bind(R.id.tv_settlementWayName) TextView tv_settlementWayName;
    @Bind(R.id.tv_freightTypeName) TextView tv_freightTypeName;
    @Bind(R.id.tv_consignee) TextView tv_consignee;
    @Bind(R.id.tv_consigneeTelphone) TextView tv_consigneeTelphone;
    @Bind(R.id.tv_deliveryRegion) TextView tv_deliveryRegion;
    @Bind(R.id.tv_deadDate) TextView tv_deadDate;
    @Bind(R.id.tv_capitalSum) TextView tv_capitalSum;
    @Bind(R.id.tv_postFactory) TextView tv_postFactory;
    @Bind(R.id.tv_interest) TextView tv_interest;
    @Bind(R.id.tv_debtAmount) TextView tv_debtAmount;
    @Bind(R.id.tv_debtRemark) TextView tv_debtRemark;
    @Bind(R.id.tv_orderRemark) TextView tv_orderRemark;
    @Bind(R.id.tv_totalUnitPrice) TextView tv_totalUnitPrice;
    @Bind(R.id.tv_taxAmount) TextView tv_taxAmount;
    @Bind(R.id.tv_operationUnit) TextView tv_operationUnit;
    @Bind(R.id.tv_wftAssigne) TextView tv_wftAssigne;
    @Bind(R.id.tv_ownerName) TextView tv_ownerName;
    //产品信息列表
    @Bind(R.id.ll_product) LinearLayout ll_product;
    /**
     * tv_productTip and rv_product are shown one at a time. A product list hides the tip, and a
     * product failure hides the list and puts the error text in the tip.
     */
    @Bind(R.id.tv_productTip) TextView tv_productTip;
    @Bind(R.id.rv_product) RecyclerView rv_product;

    /**
     * Recreated on every showDebtProduct call. onItemClick reads product rows from it, which works
     * because the item listener is only registered on an adapter that already exists.
     */
    private DebtDetailProAdapter mProductAdapter;
    /**
     * Stays false until showDebtConfDetail has run. After that it mirrors the record's debt-plan
     * flag and is passed to the edit screen and the product detail screen.
     */
    private boolean isDebtPlan = false;//是否录入债权计划;


    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_conf_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this activity as the view and mDetailModel as the model to the presenter, after
        // the base class's own presenter setup has run.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The list is prepared before initData starts the requests, so showDebtProduct only has to
        // attach an adapter.
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected void initData() {
        // The retrieve button appears only outside update mode, with flowStatus 1 and wftFlowState
        // at most 1. For example, updateSign false, flowStatus 1 and wftFlowState 0 show it, while
        // wftFlowState 2 keeps it hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }

        // The three requests are started together and answered independently, so detail,
        // attachments and products may fill in in any order.
        mDetailPresenter.getDebtConfDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        mDetailPresenter.getDebtProduct(flowId);

        // Flow opinions are requested only for flowStatus 2 or 3; every other status skips the
        // request.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
    }

    @Override
    @OnClick({R.id.tv_promise})
    public void clickButton(View view) {
        // The base handler runs first for its own buttons. This switch only adds the promise hint,
        // which opens a dialog showing hint_about_debt_conf.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_debt_conf);
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        // The retrieval request carries this activity's class name along with the flow id and key.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }



    @Override
    public void showDebtConfDetail(DebtConfDetail.EntityEntity data) {
        DebugUtils.i("==订单详情==" + data);
        // Fields and flags are filled first, and then the opinion section is toggled by the
        // record's status.
        initDetail(data);

        //显示流程意见
        bindOpinionVisiable(data.getDebtConfirmation().getStatus(), false);
    }

    @Override
    public void showDebtProduct(List<DebtConfProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        // A successful load switches from the tip to the list, undoing any earlier
        // showProductFail.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // 设置adapter
        mProductAdapter = new DebtDetailProAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);

        // Totals are summed from the product rows, not taken from the detail record. Each amount
        // is a string parsed with Double.parseDouble, so a non-numeric value throws
        // NumberFormatException. Example: rows with inTaxAmount 100.5 and 20 give 120.5, shown as
        // StringUtils.convert("120.5") followed by 元. An empty list gives 0.0 for both totals.
        double inTaxAmounts = 0;
        double taxAmount = 0;
        for (int i = 0; i < data.size(); i++) {
            inTaxAmounts = inTaxAmounts + Double.parseDouble(data.get(i).getDebtConfirmationProduct().getInTaxAmount());
            taxAmount = taxAmount + Double.parseDouble(data.get(i).getDebtConfirmationProduct().getTaxAmount());
        }
        tv_totalUnitPrice.setText(StringUtils.convert("" + inTaxAmounts) + "元");
        tv_taxAmount.setText(StringUtils.convert("" + taxAmount) + "元");
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        // The failure message replaces the list, and the total views keep whatever they showed
        // before.
        tv_productTip.setText(errorMsg);
    }

    private void initDetail(DebtConfDetail.EntityEntity data) {
        // isTranscationERP and isTermination are numeric: only 1 shows the yes icon, and any other
        // value shows the no icon. The debt-plan and labor-and-materials flags below are booleans.
        if (data.getDebtConfirmation().getIsTranscationERP() == 1) {
            img_isTranscationERP.setImageResource(R.mipmap.icon_yes);
        } else {
            img_isTranscationERP.setImageResource(R.mipmap.icon_no);
        }
        if (data.getDebtConfirmation().getIsTermination() == 1) {
            img_isTermination.setImageResource(R.mipmap.icon_yes);
        } else {
            img_isTermination.setImageResource(R.mipmap.icon_no);
        }
        // Kept in the field, not just shown, because doApplySuccess and onItemClick forward it to
        // other screens.
        isDebtPlan = data.getDebtConfirmation().isDebtPlan();
        if (isDebtPlan) {
            img_debtPlan.setImageResource(R.mipmap.icon_yes);
        } else {
            img_debtPlan.setImageResource(R.mipmap.icon_no);
        }
        if (data.getDebtConfirmation().isLaborAndMaterials()) {
            img_laborAndMaterials.setImageResource(R.mipmap.icon_yes);
        } else {
            img_laborAndMaterials.setImageResource(R.mipmap.icon_no);
        }

        bindTextView(tv_billsNo, data.getDebtConfirmation().getBillsNo());
        bindTextView(tv_created, data.getDebtConfirmation().getCreated());
        bindTextView(tv_compactId, data.getDebtConfirmation().getCompactId());
        bindTextView(tv_eRPOrderId, data.getDebtConfirmation().geteRPOrderId());
        bindTextView(tv_buyCompanyName, data.getDebtConfirmation().getBuyCompanyName());
        bindTextView(tv_supervisor, data.getDebtConfirmation().getSupervisor());
        bindTextView(tv_currencyTypeName, data.getDebtConfirmation().getCurrencyTypeName());
        bindTextView(tv_payforWayName, data.getDebtConfirmation().getPayforWayName());
        bindTextView(tv_settlementWayName, data.getDebtConfirmation().getSettlementWayName());
        bindTextView(tv_freightTypeName, data.getDebtConfirmation().getFreightTypeName());
        bindTextView(tv_consignee, data.getDebtConfirmation().getConsignee());
        bindTextView(tv_consigneeTelphone, data.getDebtConfirmation().getConsigneeTelphone());
        // Region and address are joined with a hyphen into one line. For example, region A and
        // address B show as A-B.
        bindTextView(tv_deliveryRegion, data.getDebtConfirmation().getDeliveryRegion() + "-" + data.getDebtConfirmation().getDeliveryAddress());
        bindTextView(tv_postFactory, data.getDebtConfirmation().getPostFactoryName());
        bindTextView(tv_deadDate, data.getDebtConfirmation().getDeadDate());
        // Money amounts go through StringUtils.convert before display, the same helper used for
        // the product totals.
        bindTextView(tv_capitalSum, StringUtils.convert(data.getDebtConfirmation().getCapitalSum()));
        bindTextView(tv_interest, StringUtils.convert(data.getDebtConfirmation().getInterest()));
        bindTextView(tv_debtAmount, StringUtils.convert(data.getDebtConfirmation().getDebtAmount()));
        bindTextView(tv_debtRemark, data.getDebtConfirmation().getDebtRemark());
        bindTextView(tv_orderRemark, data.getDebtConfirmation().getOrderRemark());
        bindTextView(tv_operationUnit, data.getDebtConfirmation().getOperationUnit());
        bindTextView(tv_wftAssigne, data.getDebtConfirmation().getWftAssigne());
        bindTextView(tv_ownerName, data.getDebtConfirmation().getOwnerName());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent true suppresses the success message; the remaining steps run either way.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // flowStatus is reset to 0 before forwardEditAty reads it. The edit screen therefore opens
        // with status 0, not the status this screen was opened with.
        flowStatus = 0;
        // Posts true on the DEBT_CONF_OPERATE_SUCCESS channel for other subscribers, then opens
        // the edit screen in update mode and closes this one.
        mRxManager.post("DEBT_CONF_OPERATE_SUCCESS", true);
        forwardEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, isDebtPlan, DebtConfEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin limits this to one login attempt. It is set before the request and not reset
        // here, so later notLogin calls do nothing. The account and password are read through
        // SPUtils under fixed keys.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the caller supplies each value. The
     * bundle keys for title, type, id, update sign and debt plan are the same ones onItemClick
     * uses.
     */
    private void forwardEditAty(String title, String flowDefKey, boolean isUpdate, int id, int status, int wftFlowState, boolean debtPlan, Class<? extends BaseCompatActivity> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", id);
        bundle.putInt("flow_status", status);
        bundle.putInt("wft_Flow_State", wftFlowState);
        bundle.putBoolean("is_debt_plan", debtPlan);
        bundle.putBoolean("flow_update_sign", isUpdate);
        startActivity(cls, bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putBoolean("flow_update_sign", updateSign);
        bundle.putBoolean("is_debt_plan", isDebtPlan);
        // position indexes the adapter's current data list. Only that row's
        // DebtConfirmationProduct is passed, as a Serializable extra, alongside the fixed title
        // and this screen's flow id, update sign and debt-plan flag.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getDebtConfirmationProduct());
        startActivity(DebtConfProductActivity.class, bundle);
    }
}

/*
 * Shows one quality complaint and lets the user retrieve a submitted request back into editing.
 * The screen holds the complaint's header fields, its attachments, the complained products and,
 * for some statuses, the approval opinions. initView calls initData, which sends several
 * independent presenter requests keyed by flowId, and each result fills its own part of the layout
 * through its own show method. A successful retrieval resets flowStatus to 0, posts
 * QUALITY_OPERATE_SUCCESS, opens the edit screen and closes this one. Tapping a product row opens
 * that product's detail page, passing the row's data in a serializable extra.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.ui.service.adapter.QualityDetailProAdapter;
import com.sellavo.client.ui.service.contract.QualityDetailContract;
import com.sellavo.client.ui.service.model.QualityDetailModel;
import com.sellavo.client.ui.service.presenter.QualityDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * @desc : 质量投诉详情页
 */
public class QualityDetailActivity extends BaseDetailActivity<
        QualityDetailPresenter, QualityDetailModel, ComplainDetail.EntityEntity>
        implements QualityDetailContract.View, OnItemClickListener {
    private QualityDetailProAdapter mProductAdapter;//产品列表适配器
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_complainContent)
    TextView tv_complainContent;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Prepares the product list before initData requests it, so showQualityProduct only has to
        // attach an adapter.
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected void initData() {
        // The retrieve button appears only for a read-only request with status 1 and a flow state
        // of 0 or 1. For example, status 1 with wftFlowState 2 keeps it hidden.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
        mDetailPresenter.getQualityDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        mDetailPresenter.getQualityProduct(flowId);
        // Opinions are fetched only for status 2 or 3.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showQualityDetail(ComplainDetail.EntityEntity data) {
        DebugUtils.i("==质量投诉详情==" + data);
        initDetail(data);
        // Requires a non-null complain request; its status decides whether the opinion views show.
        bindOpinionVisiable(data.getComplainRequest().getStatus(), false);
    }

    @Override
    public void showQualityProduct(List<ComplainProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // Each result builds a new adapter and registers the click listener again, so onItemClick
        // always indexes the latest list.
        mProductAdapter = new QualityDetailProAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // On failure the list is hidden and the message shows in its place.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    private void initDetail(ComplainDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getComplainRequest().getBillsNo());
        bindTextView(tv_created, data.getComplainRequest().getCreated());
        bindTextView(tv_title, data.getComplainRequest().getTitle());
        bindTextView(tv_telephone, data.getComplainRequest().getTelephone());
        bindTextView(tv_complainContent, data.getComplainRequest().getComplainContent());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When the retrieval came from an event, the success message is not shown.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        flowStatus = 0;//===完成取回申请操作,将状态置为0，表示未提交审核
        // Lets any subscriber to this event type react before this screen opens the editor and
        // closes.
        mRxManager.post("QUALITY_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, QualityEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putBoolean("flow_update_sign", updateSign);
        // The position indexes the current adapter's data.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getComplainProduct());
        startActivity(QualityProductActivity.class, bundle);
    }
}

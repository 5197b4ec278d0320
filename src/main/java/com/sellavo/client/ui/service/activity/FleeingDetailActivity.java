/*
 * Shows one goods-diversion complaint in read-only form, with its header fields, attachments,
 * product list and review opinions, and offers retrieval where the flow allows it. initView sets
 * up the product list and then calls initData, which fires separate presenter requests. Each
 * result comes back through its own callback (showFleeingDetail, showFleeingProduct,
 * showProductFail and the base opinion/attachment handlers). The fields flowId, flowDefKey,
 * flowStatus, wftFlowState and updateSign come from the base class and drive which requests and
 * buttons are used.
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
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.adapter.FleeingDetailProAdapter;
import com.sellavo.client.ui.service.contract.FleeingDetailContract;
import com.sellavo.client.ui.service.model.FleeingDetailModel;
import com.sellavo.client.ui.service.presenter.FleeingDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 窜货投诉详情
 */

public class FleeingDetailActivity
        extends BaseDetailActivity<FleeingDetailPresenter, FleeingDetailModel, FleeingDetail.EntityEntity>
        implements FleeingDetailContract.View, OnItemClickListener {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_member)
    TextView tv_member;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_projectContacter)
    TextView tv_projectContacter;
    @Bind(R.id.tv_projectTelphone)
    TextView tv_projectTelphone;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_complainDescript)
    TextView tv_complainDescript;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    /**
     * Set only when a product list arrives, and used afterwards to read a tapped product.
     */
    private FleeingDetailProAdapter mProductAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleeing_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The product list is prepared before initData starts the requests whose results fill it.
        initRecycle(rv_product);
        initData();
    }

    /**
     * 窜货投诉详情
     */
    @Override
    protected void initData() {
        //可取回
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }

        //初始化单据信息
        mDetailPresenter.getFleeingDetail(flowId);

        //初始化附件
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);

        //初始化产品信息
        mDetailPresenter.getFleeingProduct(flowId);

        //审核意见
        if (flowStatus == 2 || flowStatus == 3) {
            // Review opinions are fetched only for status 2 or 3, using flowId and flowDefKey with
            // a fixed 1.
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
    }

    @Override
    protected void doRetreivalApply() {
        // Retrieval uses this screen's own flowId, not a list position.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    /**
     * 窜货投诉详情
     */
    @Override
    public void showFleeingDetail(FleeingDetail.EntityEntity data) {
        DebugUtils.i("==窜货投诉详情==" + data);
        initDetail(data);
        // The complaint entity must be present, since both its fields and its status are read
        // without a null check.
        bindOpinionVisiable(data.getFleeingGoodsComplain().getStatus(), false);
    }

    /**
     * 窜货投诉-产品信息
     */
    @Override
    public void showFleeingProduct(List<FleeingProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // A new adapter replaces the old one on every load, and this activity handles its item
        // clicks.
        mProductAdapter = new FleeingDetailProAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // The failure message takes the place of the product list in the same area.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    /**
     * 绑定单据详情数据
     */
    private void initDetail(FleeingDetail.EntityEntity data) {
        //初始化单据信息
        bindTextView(tv_billsNo, data.getFleeingGoodsComplain().getBillsNo());
        //初始化项目信息
        bindTextView(tv_projectName, data.getFleeingGoodsComplain().getProjectName());
        // Agent and agent supervisor values fill the member and supervisor views.
        bindTextView(tv_member, data.getFleeingGoodsComplain().getFleeingGoodsAgent());
        bindTextView(tv_supervisor, data.getFleeingGoodsComplain().getFleeingGoodsAgentSupervisor());
        bindTextView(tv_projectContacter, data.getFleeingGoodsComplain().getProjectContacter());
        bindTextView(tv_projectTelphone, data.getFleeingGoodsComplain().getProjectTelphone());
        bindTextView(tv_projectAddress, data.getFleeingGoodsComplain().getProjectAddress());
        bindTextView(tv_complainDescript, data.getFleeingGoodsComplain().getComplainDescript());
    }

    /**
     * 撤回 取回 删除 操作
     *
     * @param isEvent 为true时不提示
     * @param msg     提示信息
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Resetting the status to 0 makes the edit screen opened below receive status 0.
        flowStatus = 0;
        //操作成功，通知列表刷新
        mRxManager.post("FLEEING_OPERATE_SUCCESS", true);
        // After a successful operation the record reopens on the editable screen, and this detail
        // screen closes so it is not left behind.
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, FleeingEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the product and the flow context to the product detail screen; position indexes
        // the current adapter's data.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        // The update sign goes along with the product, with flowDefKey as the activity type.
        bundle.putBoolean("flow_update_sign", updateSign);
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getFleeingGoodsProduct());
        startActivity(FleeingProductActivity.class, bundle);
    }


}

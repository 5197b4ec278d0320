/*
 * Shows one submitted equipment lease request together with its product lines, attachments and,
 * for some flow states, the approval opinions. initView sets up the toolbar and the product list,
 * then initData sends independent presenter requests keyed by the inherited flowId and flowDefKey.
 * The presenter answers through showLeaseDetail, showLeaseProduct or showProductFail. Tapping a
 * product line opens LeaseProductActivity with that line's DTO. The toolbar image opens
 * FlowProjectActivity. A successful apply posts LEASE_OPERATE_SUCCESS over mRxManager, reopens the
 * flow in LeaseEditActivity and closes this screen.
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

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.adapter.LeaseDetailProAdapter;
import com.sellavo.client.ui.service.contract.LeaseDetailContract;
import com.sellavo.client.ui.service.model.LeaseDetailModel;
import com.sellavo.client.ui.service.presenter.LeaseDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * The generic arguments tie the inherited mDetailPresenter and mDetailModel to the lease presenter
 * and model, and the entity type to the one showLeaseDetail receives.
 */
public class LeaseDetailActivity extends BaseDetailActivity<LeaseDetailPresenter, LeaseDetailModel, LeaseDetail.EntityEntity>
        implements LeaseDetailContract.View, OnItemClickListener {
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_receiveMan)
    TextView tv_receiveMan;
    @Bind(R.id.tv_receiveTelephone)
    TextView tv_receiveTelephone;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_receiveAddr)
    TextView tv_receiveAddr;
    @Bind(R.id.tv_leaseReason)
    TextView tv_leaseReason;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;
    /**
     * Stays null until showLeaseProduct succeeds. onItemClick reads it, and that callback can only
     * come from this adapter, so it is set by the time a click arrives.
     */
    private LeaseDetailProAdapter mProductAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lease_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this view and the inherited model to the presenter, so the presenter's later
        // results come back through the LeaseDetailContract.View methods below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar image set here is what triggers onRightImgClick.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The list view is prepared before initData sends any requests, so showLeaseProduct only
        // has to attach an adapter.
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected void initData() {
        // The retrieval button is shown only for a read-only flow whose flowStatus is 1 and whose
        // wftFlowState is at most 1. For example, updateSign false, flowStatus 1 and wftFlowState
        // 0 shows it; wftFlowState 2 leaves it as the layout set it.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
        // These requests are not chained, so their answers can arrive in any order; each callback
        // only touches its own views.
        mDetailPresenter.getLeaseDetail(this.flowId);
        mDetailPresenter.getAttachmentList(this.flowId, this.flowDefKey);
        mDetailPresenter.getLeaseProduct(this.flowId);
        if (flowStatus == 2 || flowStatus == 3) {//展示流程意见列表
            mDetailPresenter.getFlowOpinion(this.flowId, this.flowDefKey, 1);
        }
    }

    @Override
    protected void onRightImgClick() {
        Bundle bundle = new Bundle();
        // The "flow_Id" key is the same one LeaseProductActivity reads, and it is also used again
        // in onItemClick.
        bundle.putInt("flow_Id", this.flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", this.flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @OnClick({R.id.tv_promise})
    @Override
    public void clickButton(View view) {
        // The base class handles its own buttons first; this switch adds only the lease hint
        // dialog for tv_promise.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_lease);
                break;
            default:
                break;
        }
    }

    /**
     * Retrieval sends the class name along with the flow keys.
     */
    @Override
    protected void doRetreivalApply() {
        //流程撤回
        mDetailPresenter.doRetrieval(this.flowId, this.flowDefKey, getClassName());
    }

    @Override
    public void showLeaseDetail(LeaseDetail.EntityEntity data) {
        DebugUtils.i("==设备租赁申请详情==" + data);
        initDetail(data);
        // Whether the opinion box is visible depends on the request DTO's status, passed here
        // together with true.
        bindOpinionVisiable(data.getEquipmentLeaseRequestDTO().getStatus(), true);//绑定意见框控件可见性
    }

    /**
     * 流程产品信息展示
     *
     * @param data
     */
    @Override
    public void showLeaseProduct(List<LeaseProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        // Showing the list hides the tip, and showProductFail does the reverse, so whichever
        // callback runs last decides what is visible.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // A new adapter replaces any earlier one on each call, and onItemClick then indexes into
        // this adapter's data.
        mProductAdapter = new LeaseDetailProAdapter(LeaseDetailActivity.this, data, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    /**
     * 产品信息获取失败
     *
     * @param errorMsg
     */
    @Override
    public void showProductFail(@NonNull String errorMsg) {
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        // The presenter's error text takes the place of the product list.
        tv_productTip.setText(errorMsg);
    }

    /**
     * 数据填充
     *
     * @param data
     */
    private void initDetail(LeaseDetail.EntityEntity data) {
        // Every field is read from the nested request DTO and written through the inherited
        // bindTextView helper.
        bindTextView(tv_billsNo, data.getEquipmentLeaseRequestDTO().getBillsNo());
        bindTextView(tv_created, data.getEquipmentLeaseRequestDTO().getCreated());
        bindTextView(tv_concact, data.getEquipmentLeaseRequestDTO().getConcact());
        bindTextView(tv_telephone, data.getEquipmentLeaseRequestDTO().getTelephone());
        bindTextView(tv_receiveMan, data.getEquipmentLeaseRequestDTO().getReceiveMan());
        bindTextView(tv_receiveTelephone, data.getEquipmentLeaseRequestDTO().getReceiveTelephone());
        bindTextView(tv_projectName, data.getEquipmentLeaseRequestDTO().getProjectName());
        bindTextView(tv_region, data.getEquipmentLeaseRequestDTO().getRegion());
        bindTextView(tv_receiveAddr, data.getEquipmentLeaseRequestDTO().getReceiveAddr());
        bindTextView(tv_leaseReason, data.getEquipmentLeaseRequestDTO().getLeaseReason());
    }

    /**
     * 申请操作开启流程成功
     *
     * @param isEvent
     * @param msg
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent true suppresses the success message, while the follow-up steps still run.
        if (!isEvent) showLongSuccess(msg);
        // The edit screen is opened with status 0 no matter what state the flow had before.
        flowStatus = 0;//编辑返回状态强置为0
        // Posted before finish so other screens listening on this tag can refresh the list that
        // leads here.
        mRxManager.post("LEASE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId,
                flowStatus, wftFlowState, LeaseEditActivity.class);
        finish();
    }

    /**
     * 没有登录的处理
     */
    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The account and password are read back from the values saved under these SPUtils
            // keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * item点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", this.flowDefKey);
        bundle.putInt("flow_Id", this.flowId);//流程Id
        // LeaseProductActivity uses this flag to decide whether its "确定" button appears, and so
        // whether edits can be sent back.
        bundle.putBoolean("flow_update_sign", updateSign);//流程信息是否可编辑
        // No "product_parent_id" extra is added, so LeaseProductActivity reads productId as 0 and
        // shows this serialized DTO instead of fetching the product again.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getLeaseProductDTO());
        startActivity(LeaseProductActivity.class, bundle);
    }
}

/*
 * Shows one special price request read-only. Once the view is ready, it asks the presenter for the
 * request's details, its attachments and its product lines, and for approval opinions when the
 * status is 2 or 3. The presenter answers through the show callbacks. showPriceReqDetail fills the
 * text rows and, for each of tender, quotation and signed contract that is flagged 1, requests
 * that category's attachment list; the count comes back in showAttachmentList. Tapping one of
 * those rows opens its attachments, and tapping a product opens that product's details. A
 * successful retrieval turns the request back into a draft and replaces this screen with the edit
 * screen. flowId, flowStatus, wftFlowState, flowDefKey, title and updateSign are inherited fields
 * that all of these share.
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
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.ui.service.adapter.PriceReqDetailAdapter;
import com.sellavo.client.ui.service.contract.PriceReqDetailContract;
import com.sellavo.client.ui.service.model.PriceReqDetailModel;
import com.sellavo.client.ui.service.presenter.PriceReqDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * Implementing OnItemClickListener lets the product adapter report row taps back to onItemClick.
 */
public class PriceReqDetailActivity extends BaseDetailActivity<PriceReqDetailPresenter, PriceReqDetailModel, SpecialReqDetail.EntityEntity> implements PriceReqDetailContract.View, OnItemClickListener {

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
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_totalWaterproofArea)
    TextView tv_totalWaterproofArea;
    @Bind(R.id.tv_projectNature)
    TextView tv_projectNature;
    /**
     * The three yes/no rows show either the uploaded-file count or the no text, and they also act
     * as click targets that open the matching attachment screen.
     */
    @Bind(R.id.tv_hasTender)
    TextView tv_hasTender;
    @Bind(R.id.tv_hasQuotation)
    TextView tv_hasQuotation;
    @Bind(R.id.tv_signedContract)
    TextView tv_signedContract;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    /**
     * Exactly one of tv_productTip and rv_product is visible after the product request answers:
     * the list on success, the tip carrying the error message on failure.
     */
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;//产品规格列表

    /**
     * This stays null until showPriceReqProduct runs; onItemClick reads rows from whichever
     * adapter was set last.
     */
    private PriceReqDetailAdapter mProductAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_req_detail;
    }

    @Override
    public void initPresenter() {
        // setVM runs after the parent call and hands this view and mDetailModel to the presenter.
        // It has to happen before initView calls initData, because the answers to those requests
        // come back through this view.
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The right-hand toolbar image opens the flow-step screen through onRightImgClick.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The recycler is prepared before initData, so it can take an adapter as soon as the
        // product list arrives.
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected void initData() {
        // The retrieval button is shown only when updateSign is false, flowStatus is 1 and
        // wftFlowState is at most 1. For example, status 1 with state 0 shows it, but status 1
        // with state 2 leaves it as it was.
        if (!updateSign) {
            if (flowStatus == 1) {
                //审批时候运行:
                if (wftFlowState <= 1) {//需要取回
                    btn_retreival.setVisibility(View.VISIBLE);
                }
            }
        }

        mDetailPresenter.getPriceReqDetail(flowId);//当前申请详情
        // This call passes flowDefKey as the module. showAttachmentList changes a row only for the
        // three category keys, so the rows are filled by the per-category calls in initDetail.
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);//获取附件列表
        mDetailPresenter.getPriceReqProduct(flowId);//产品信息列表

        // Opinions are fetched only for status 2 or 3; for any other status this request is not
        // sent.
        if (flowStatus == 2
                || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);//审批意见
        }
    }

    @Override
    protected void onRightImgClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);//模块类型
        // has_flow_step is false here, unlike the toolbar setup on this screen, which passes the
        // flow-step image for the right-hand button.
        bundle.putBoolean("has_flow_step", false);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @Override
    @OnClick({R.id.tv_promise, R.id.tv_hasTender, R.id.tv_hasQuotation, R.id.tv_signedContract})
    public void clickButton(View v) {
        // The parent handles the view first. Ids not listed in the switch, such as any shared
        // buttons, fall through with no further action.
        super.clickButton(v);
        switch (v.getId()) {
            case R.id.tv_promise://承诺:
                DialogUtils.createCustomDialog(this, R.string.hint_about_price_request);
                break;
            case R.id.tv_hasTender:
                // The category key passed here must be spelled exactly as in initDetail and
                // showAttachmentList, including the existing catagory spelling for tender;
                // otherwise the rows and the attachment screens would refer to different lists.
                forwardAttachmentAty("是否有中标书", "specialPriceRequest_catagory_tender");
                break;
            case R.id.tv_hasQuotation:
                forwardAttachmentAty("是否有报价单", "specialPriceRequest_category_quotation");
                break;
            case R.id.tv_signedContract:
                forwardAttachmentAty("是否签订合同", "specialPriceRequest_category_signedContract");
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        // Retrieval uses the same flowId and flowDefKey as the detail requests.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());//取回审批
    }

    @Override
    public void showPriceReqDetail(SpecialReqDetail.EntityEntity data) {
        DebugUtils.i("==特价申请单详情==" + data);
        initDetail(data);

        // The row status read from the DTO decides how the approval-opinion layout is shown.
        bindOpinionVisiable(data.getSpecialPriceRequestDTO().getStatus(), false);//绑定审批意见布局
    }

    @Override
    public void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        // The success path shows the list and hides the tip, the reverse of showProductFail.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);

        // A new adapter replaces any earlier one on each answer, so the click listener has to be
        // set again on the new instance.
        mProductAdapter = new PriceReqDetailAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);//条目点击:查看详情
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // The failure path hides the list and shows errorMsg in the tip instead.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    @Override
    public void showAttachmentList(int size, String moduleType) {
        // Each matching key writes the uploaded-file text followed by the size in brackets, so a
        // size of 3 ends the text with (3). A key that matches none of the three branches leaves
        // every row unchanged.
        if (moduleType.equals("specialPriceRequest_catagory_tender")) {
            //中标书
            bindTextView(tv_hasTender, MyApp.getAppContext().getString(R.string.msg_uploaded_file2) + "(" + size + ")");
        } else if (moduleType.equals("specialPriceRequest_category_quotation")) {
            //报价单
            bindTextView(tv_hasQuotation, MyApp.getAppContext().getString(R.string.msg_uploaded_file2) + "(" + size + ")");
        } else if (moduleType.equals("specialPriceRequest_category_signedContract")) {
            //合同
            bindTextView(tv_signedContract, MyApp.getAppContext().getString(R.string.msg_uploaded_file2) + "(" + size + ")");
        }
    }

    /**
     * This sends the category key as the module instead of flowDefKey, so the answer reaches one
     * of the three branches in showAttachmentList.
     */
    private void getAttachment(String moduleType) {
        mDetailPresenter.getAttachmentList(flowId, moduleType);
    }

    private void initDetail(SpecialReqDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getSpecialPriceRequestDTO().getBillsNo());
        bindTextView(tv_created, data.getSpecialPriceRequestDTO().getCreated());
        bindTextView(tv_agentName, data.getSpecialPriceRequestDTO().getAgentName());
        bindTextView(tv_supervisor, data.getSpecialPriceRequestDTO().getSupervisor());
        bindTextView(tv_concact, data.getSpecialPriceRequestDTO().getConcact());
        bindTextView(tv_telephone, data.getSpecialPriceRequestDTO().getTelephone());
        bindTextView(tv_title, data.getSpecialPriceRequestDTO().getTitle());
        bindTextView(tv_projectName, data.getSpecialPriceRequestDTO().getProjectName());
        bindTextView(tv_projectAddress, data.getSpecialPriceRequestDTO().getProjectAddress());
        // The area is passed through StringUtils.convert before display instead of being bound as
        // is, unlike the text fields above.
        bindTextView(tv_totalWaterproofArea, StringUtils.convert(data.getSpecialPriceRequestDTO().getTotalWaterproofArea()));
        bindTextView(tv_reason, data.getSpecialPriceRequestDTO().getReason());
        //项目性质:集团采购,集团采购子项目,重点项目,其他项目
        if (data.getSpecialPriceRequestDTO().isGroupProject()) {
            bindTextView(tv_projectNature, "集团采购:" + data.getSpecialPriceRequestDTO().getGroupProjectName());
        }
        if (data.getSpecialPriceRequestDTO().isGroupChildProject()) {
            bindTextView(tv_projectNature, "集团采购子项目:" + data.getSpecialPriceRequestDTO().getGroupChildProjectName());
        }
        if (data.getSpecialPriceRequestDTO().isImportantProject()) {
            bindTextView(tv_projectNature, "重点项目");
        }
        if (data.getSpecialPriceRequestDTO().isOtherProject()) {
            bindTextView(tv_projectNature, "其他项目");
        }

        //附件信息:
        if (data.getSpecialPriceRequestDTO().getHasTender() == 1) {
            getAttachment("specialPriceRequest_catagory_tender");//中标书
        } else {
            bindTextView(false, tv_hasTender, "否");
        }
        if (data.getSpecialPriceRequestDTO().getHasQuotation() == 1) {
            getAttachment("specialPriceRequest_category_quotation");//报价单
        } else {
            bindTextView(false, tv_hasQuotation, "否");
        }
        if (data.getSpecialPriceRequestDTO().getSignedContract() == 1) {
            getAttachment("specialPriceRequest_category_signedContract");//合同
        } else {
            bindTextView(false, tv_signedContract, "否");
        }
    }

    /**
     * 取回成功
     */
    @Override
    public void doApplySuccess(final boolean isEvent, @NonNull final String msg) {
        // An event notification skips the toast, but the draft reset and the navigation still run.
        if (!isEvent) {//isEvent:是否为事件通知
            showLongSuccess(msg);
        }
        //以草稿状态跳转到编辑页
        flowStatus = 0;
        mRxManager.post("SPECIAL_REQUEST_OPERATE_SUCCESS", true);//RxBus发送通知:刷新申请列表
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, PriceReqEditActivity.class);
        // finish removes this detail screen, so going back does not return to a request that is no
        // longer under approval.
        finish();
    }

    /*
        登录自动重连逻辑:
     */
    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The saved account and password are read from the stored preference values under
            // these two keys and sent through the detail presenter.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(final View view, final int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "材料特价申请信息");
        bundle.putString("activity_type", flowDefKey);//模块类型
        bundle.putInt("flow_Id", flowId);
        bundle.putBoolean("flow_update_sign", updateSign);
        // position indexes the current adapter's data, and get throws if it is out of range. The
        // row's material price info travels to the next screen as a Serializable extra.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getMaterialSpecialPriceInfo());
        startActivity(SpecialMaterialActivity.class, bundle);
    }
}

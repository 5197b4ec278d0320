/*
 * Shows the detail of one cross-region project report and lets the user act on it. initView
 * prepares the product list and calls initData, which sends the detail, product and attachment
 * requests keyed by flowId, plus an opinion request when flowStatus is 2 or 3. The presenter
 * answers through the View callbacks, which fill the text fields, the yes/no icons and the product
 * list. Tapping a product opens CrossProductActivity with that product, and the toolbar image
 * opens the flow steps. A successful apply resets flowStatus, broadcasts CROSS_OPERATE_SUCCESS,
 * opens the edit screen and closes this one.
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

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.adapter.ProjectDetailProAdapter;
import com.sellavo.client.ui.service.contract.CrossDetailContract;
import com.sellavo.client.ui.service.model.CrossDetailModel;
import com.sellavo.client.ui.service.presenter.CrossDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 *  跨区项目报备详情
 */
public class CrossDetailActivity extends BaseDetailActivity<CrossDetailPresenter, CrossDetailModel, WaterproofDetail.EntityEntity> implements CrossDetailContract.View, OnItemClickListener {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_developers)
    TextView tv_developers;
    @Bind(R.id.tv_contacter)
    TextView tv_contacter;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_locality)
    TextView tv_locality;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_prefectureAgent)
    TextView tv_prefectureAgent;
    @Bind(R.id.tv_waterproofArea)
    TextView tv_waterproofArea;
    @Bind(R.id.tv_projectSituation)
    TextView tv_projectSituation;
    @Bind(R.id.tv_useMaterialsText)
    TextView tv_useMaterialsText;
    @Bind(R.id.img_importantProject)
    ImageView img_importantProject;
    @Bind(R.id.img_foreignProject)
    ImageView img_foreignProject;
    @Bind(R.id.img_singleRoofProject)
    ImageView img_singleRoofProject;
    @Bind(R.id.img_direct)
    ImageView img_direct;
    @Bind(R.id.img_centerDirectProject)
    ImageView img_centerDirectProject;

    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    private ProjectDetailProAdapter mProductAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Clicks on the toolbar image are handled by onRightImgClick below.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The list is set up here, but its adapter is only attached once showProjectProduct
        // receives data.
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected  void initData(){
        // The retrieval button is revealed only in read-only mode with flowStatus exactly 1 and
        // wftFlowState at most 1. For example, updateSign false, flowStatus 1 and wftFlowState 0
        // show it, while wftFlowState 2 leaves it as the layout set it.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1){
            btn_retreival.setVisibility(View.VISIBLE);
        }
        // The detail, product and attachment requests are all keyed by flowId. Their results come back
        // through the contract callbacks, such as showCrossDetail.
        mDetailPresenter.getCrossDetail(flowId);
        mDetailPresenter.getProjectProduct(flowId);
        mDetailPresenter.getAttachmentList(flowId,flowDefKey);
        // Opinions are requested only for flowStatus 2 or 3, with 1 passed as the last argument.
        if (flowStatus == 2 || flowStatus == 3){
            mDetailPresenter.getFlowOpinion(flowId,flowDefKey,1);
        }
    }

    @Override
    protected void onRightImgClick() {
        Bundle bundle = new Bundle();
        // FlowProjectActivity receives the flow id, the title and the flow key, with has_flow_step
        // set to true.
        bundle.putInt("flow_Id",flowId);
        bundle.putString("activity_title",title);
        bundle.putString("activity_type",flowDefKey);
        bundle.putBoolean("has_flow_step",true);
        startActivity(FlowProjectActivity.class,bundle);
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId,flowDefKey,getClassName());
    }

    @Override
    public void showCrossDetail(WaterproofDetail.EntityEntity data) {
        DebugUtils.i("==跨区项目报备详情=="+data);
        // A null entity shows the empty text through showDetailError. Otherwise the fields are
        // filled first, and then the opinion area is set from the project's status with false as
        // the second argument.
        if (data != null){
            initDetail(data);
            bindOpinionVisiable(data.getWaterproofProject().getStatus(),false);
        }else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 显示项目产品信息
     * @param data
     */
    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息=="+data);
        // A result swaps the list in and the tip out; showProductFail below does the reverse and
        // puts the error text in the tip. Each call builds a new adapter, and onItemClick reads
        // positions from whichever adapter was set last.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        mProductAdapter = new ProjectDetailProAdapter(this,data,false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }
    /**
     * 初始化页面
     */
    private void initDetail(WaterproofDetail.EntityEntity data) {
        // Every line below reads from data.getWaterproofProject(), so that object must be non-null
        // here.
        bindTextView(tv_billsNo,data.getWaterproofProject().getBillsNo());
        bindTextView(tv_projectName,data.getWaterproofProject().getProjectName());
        bindTextView(tv_developers,data.getWaterproofProject().getDevelopers());
        bindTextView(tv_contacter,data.getWaterproofProject().getContacter());
        bindTextView(tv_telephone,data.getWaterproofProject().getTelephone());
        bindTextView(tv_locality,data.getWaterproofProject().getArea());
        bindTextView(tv_projectAddress,data.getWaterproofProject().getProjectAddress());
        bindTextView(tv_prefectureAgent,data.getWaterproofProject().getPrefectureAgentName());
        // The area gets a square-metre suffix by string concatenation, so 120 is shown as
        // "120平方米".
        bindTextView(tv_waterproofArea,data.getWaterproofProject().getWaterproofArea()+"平方米");
        bindTextView(tv_projectSituation,data.getWaterproofProject().getProjectSituation());
        bindTextView(tv_useMaterialsText,data.getWaterproofProject().getUseMaterialsText());
        // Each of the five flags picks icon_yes when true and icon_no when false. Every image is
        // set on each call, so a reload overwrites the earlier icons.
        if (data.getWaterproofProject().isImportantProject()){
            img_importantProject.setImageResource(R.mipmap.icon_yes);
        }else {
            img_importantProject.setImageResource(R.mipmap.icon_no);
        }
        if (data.getWaterproofProject().isForeignProject()){
            img_foreignProject.setImageResource(R.mipmap.icon_yes);
        }else {
            img_foreignProject.setImageResource(R.mipmap.icon_no);
        }
        if (data.getWaterproofProject().isSingleRoofIntegratSystemProject()){
            img_singleRoofProject.setImageResource(R.mipmap.icon_yes);
        }else {
            img_singleRoofProject.setImageResource(R.mipmap.icon_no);
        }
        if (data.getWaterproofProject().isDirect()){
            img_direct.setImageResource(R.mipmap.icon_yes);
        }else {
            img_direct.setImageResource(R.mipmap.icon_no);
        }
        if (data.getWaterproofProject().isCenterDirectProject()){
            img_centerDirectProject.setImageResource(R.mipmap.icon_yes);
        }else {
            img_centerDirectProject.setImageResource(R.mipmap.icon_no);
        }
    }

    @Override
    public void doApplySuccess(boolean isEvent,@NonNull String msg) {
        // With isEvent true the success toast is skipped; the rest of the method runs either way.
        if (!isEvent){
            showLongSuccess(msg);
        }
        // flowStatus is reset to 0 before forwarding, so the edit screen receives 0 rather than
        // the status this screen was opened with.
        flowStatus = 0;
        // Subscribers on CROSS_OPERATE_SUCCESS receive true, posted before this activity finishes.
        mRxManager.post("CROSS_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title,flowDefKey,true,flowId,flowStatus
                ,wftFlowState ,CrossEdit2Activity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin is set before the request, so repeated notLogin callbacks start at most one
        // login from this screen while the flag stays true. The saved account and password are
        // read through SPUtils.
        if (!isLogin){
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title","产品信息详情");
        bundle.putString("activity_type",flowDefKey);
        bundle.putInt("flow_Id",flowId);
        bundle.putBoolean("flow_update_sign",updateSign);
        // position indexes the current adapter's data. No product_parent_id is put in the bundle,
        // so CrossProductActivity reads productId 0 and shows the passed product directly instead
        // of fetching it. product_index is also absent and reads as 0.
        bundle.putSerializable("product_detail",mProductAdapter.getData().get(position).getProjectProductDTO());
        startActivity(CrossProductActivity.class,bundle);
    }
}

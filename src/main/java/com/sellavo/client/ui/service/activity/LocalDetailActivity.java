/*
 * Shows one local-project report in detail. It asks the presenter for the report, its attachments,
 * child projects, products and, in some flow states, flow opinions. It then fills the bound views
 * as each result comes back through its show or fail callback. Inherited flow fields (flowId,
 * flowDefKey, flowStatus, wftFlowState, updateSign) decide which requests are sent and whether the
 * retrieval button appears. doApplySuccess turns the report back into a draft and hands over to
 * LocalEdit2Activity. Tapping a product row opens that product's detail.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.adapter.ProjectDetailChildAdapter;
import com.sellavo.client.ui.service.adapter.ProjectDetailProAdapter;
import com.sellavo.client.ui.service.contract.LocalDetailContract;
import com.sellavo.client.ui.service.model.LocalDetailModel;
import com.sellavo.client.ui.service.presenter.LocalDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 本地项目上报详情
 */

public class LocalDetailActivity extends BaseDetailActivity<LocalDetailPresenter, LocalDetailModel, LocalDetail.EntityEntity> implements LocalDetailContract.View, OnItemClickListener {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.rb_important)
    RadioButton rb_important;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_contacter)
    TextView tv_contacter;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_developers)
    TextView tv_developers;
    @Bind(R.id.tv_developersContacter)
    TextView tv_developersContacter;
    @Bind(R.id.tv_developersPhone)
    TextView tv_developersPhone;
    @Bind(R.id.tv_designInstitute)
    TextView tv_designInstitute;
    @Bind(R.id.tv_designInstituteContacter)
    TextView tv_designInstituteContacter;
    @Bind(R.id.tv_designInstitutePhone)
    TextView tv_designInstitutePhone;
    @Bind(R.id.tv_controler)
    TextView tv_controler;
    @Bind(R.id.tv_supervisorContacter)
    TextView tv_supervisorContacter;
    @Bind(R.id.tv_supervisorPhone)
    TextView tv_supervisorPhone;
    @Bind(R.id.tv_contractor)
    TextView tv_contractor;
    @Bind(R.id.tv_contractorContacter)
    TextView tv_contractorContacter;
    @Bind(R.id.tv_contractorPhone)
    TextView tv_contractorPhone;
    @Bind(R.id.tv_subcontractor)
    TextView tv_subcontractor;
    @Bind(R.id.tv_subcontractorContacter)
    TextView tv_subcontractorContacter;
    @Bind(R.id.tv_subcontractorPhone)
    TextView tv_subcontractorPhone;
    @Bind(R.id.tv_coveredArea)
    TextView tv_coveredArea;
    @Bind(R.id.tv_waterproofArea)
    TextView tv_waterproofArea;
    @Bind(R.id.tv_waterproofMaterial)
    TextView tv_waterproofMaterial;
    @Bind(R.id.tv_basement)
    TextView tv_basement;
    @Bind(R.id.rb_direct)
    RadioButton rb_direct;
    @Bind(R.id.rb_centerDirectProject)
    RadioButton rb_centerDirectProject;
    @Bind(R.id.tv_projectSituation)
    TextView tv_projectSituation;
    @Bind(R.id.ll_childProduct)
    LinearLayout ll_childProduct;
    @Bind(R.id.tv_childProductTip)
    TextView tv_childProductTip;
    @Bind(R.id.rv_childProduct)
    RecyclerView rv_childProduct;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    /**
     * Holds the adapter from the latest showChildProduct call; each successful result replaces it.
     */
    private ProjectDetailChildAdapter mChildAdapter;
    /**
     * Set by showProjectProduct. onItemClick reads rows from this adapter by position, which works
     * because this activity is registered as a click listener only on this adapter.
     */
    private ProjectDetailProAdapter mProductAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Attaches this activity as the view and mDetailModel as the model of mDetailPresenter, so
        // the presenter's results reach the show, fail and success callbacks defined here.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    /**
     * initData runs here, after super.initView() and the child and product list setup.
     */
    @Override
    public void initView() {
        super.initView();
        // Puts the flow-step image in the toolbar; taps on it arrive in onRightImgClick.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // Both lists are prepared before initData sends the requests whose callbacks set adapters
        // on them.
        initRecycle(rv_childProduct);
        initRecycle(rv_product);
        initData();
    }

    @Override
    protected void initData() {
        // The retrieval button is only ever made visible here, never hidden. For example,
        // updateSign false, flowStatus 1 and wftFlowState 0 or 1 show it, while wftFlowState 2
        // leaves it as the layout set it.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
        // The detail, attachment, child-project and product requests are sent together. Each result is
        // handled by its own show or fail callback.
        mDetailPresenter.getLocalDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        mDetailPresenter.getChildProduct(flowId);
        mDetailPresenter.getProjectProduct(flowId);
        // Flow opinions are requested only when flowStatus is 2 or 3, with 1 as the third
        // argument; other statuses skip that request.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }

    }

    @Override
    protected void onRightImgClick() {
        // Passes the flow id, title, flow key and has_flow_step true to FlowProjectActivity under
        // the keys below.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }


    @Override
    protected void doRetreivalApply() {
        // Retrieval uses the same flowId and flowDefKey as the detail requests, plus this screen's
        // class name; success arrives in doApplySuccess.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showLocalDetail(LocalDetail.EntityEntity data) {
        DebugUtils.i("==本地项目报备详情==" + data);
        initDetail(data);
        // The report status read from the same waterproof project decides opinion visibility, so
        // this call must follow initDetail's use of the same data.
        bindOpinionVisiable(data.getWaterproofProject().getStatus(), false);
    }


    @Override
    public void showChildProduct(List<ChildProduct.EntitiesEntity> data) {
        DebugUtils.i("==子项目信息==" + data);
        // Success shows the list and hides its tip, and failure does the reverse. Whichever
        // callback runs last decides which one is visible.
        rv_childProduct.setVisibility(View.VISIBLE);
        tv_childProductTip.setVisibility(View.GONE);
        // No click listener is set on the child adapter, so child rows never reach onItemClick.
        mChildAdapter = new ProjectDetailChildAdapter(this, data, false);
        rv_childProduct.setAdapter(mChildAdapter);
    }

    @Override
    public void showChildProductFail(@NonNull String errorMsg) {
        rv_childProduct.setVisibility(View.GONE);
        tv_childProductTip.setVisibility(View.VISIBLE);
        // The presenter's error text is shown in place of the list.
        tv_childProductTip.setText(errorMsg);
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息==" + data);
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        mProductAdapter = new ProjectDetailProAdapter(this, data, false);
        rv_product.setAdapter(mProductAdapter);
        // The listener is registered on each new adapter, because every successful result replaces
        // the previous one.
        mProductAdapter.setOnItemClickListener(this);
    }


    @Override
    public void showProductFail(@NonNull String errorMsg) {
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    private void initDetail(LocalDetail.EntityEntity data) {
        // Every text field goes through the base bindTextView, reading from the single waterproof
        // project object inside data.
        bindTextView(tv_billsNo, data.getWaterproofProject().getBillsNo());
        bindTextView(tv_projectName, data.getWaterproofProject().getProjectName());
        bindTextView(tv_region, data.getWaterproofProject().getArea());
        bindTextView(tv_projectAddress, data.getWaterproofProject().getProjectAddress());
        bindTextView(tv_contacter, data.getWaterproofProject().getContacter());
        bindTextView(tv_telephone, data.getWaterproofProject().getTelephone());
        bindTextView(tv_developers, data.getWaterproofProject().getDevelopers());
        bindTextView(tv_developersContacter, data.getWaterproofProject().getDevelopersContacter());
        bindTextView(tv_developersPhone, data.getWaterproofProject().getDevelopersPhone());
        bindTextView(tv_designInstitute, data.getWaterproofProject().getDesignInstitute());
        bindTextView(tv_designInstituteContacter, data.getWaterproofProject().getDesignInstituteContacter());
        bindTextView(tv_designInstitutePhone, data.getWaterproofProject().getDesignInstitutePhone());
        bindTextView(tv_controler, data.getWaterproofProject().getControler());
        bindTextView(tv_supervisorContacter, data.getWaterproofProject().getSupervisorContacter());
        bindTextView(tv_supervisorPhone, data.getWaterproofProject().getSupervisorPhone());
        bindTextView(tv_contractor, data.getWaterproofProject().getContractor());
        bindTextView(tv_contractorContacter, data.getWaterproofProject().getContractorContacter());
        bindTextView(tv_contractorPhone, data.getWaterproofProject().getContractorPhone());
        bindTextView(tv_subcontractor, data.getWaterproofProject().getSubcontractor());
        bindTextView(tv_subcontractorContacter, data.getWaterproofProject().getSubcontractorContacter());
        bindTextView(tv_subcontractorPhone, data.getWaterproofProject().getSubcontractorPhone());
        // The unit is appended to the raw value, so a covered area of 1200 is shown as "1200平方米".
        bindTextView(tv_coveredArea, data.getWaterproofProject().getCoveredArea() + "平方米");
        bindTextView(tv_waterproofArea, data.getWaterproofProject().getWaterproofArea() + "平方米");
        bindTextView(tv_waterproofMaterial, data.getWaterproofProject().getUseMaterialsText());
        bindTextView(tv_projectSituation, data.getWaterproofProject().getProjectSituation());
        // The center-direct flag goes through the base bindRadioView, while important and direct
        // set their checked state and icon here.
        bindRadioView(rb_centerDirectProject, data.getWaterproofProject().isCenterDirectProject());
        rb_important.setChecked(data.getWaterproofProject().isImportant());
        if (data.getWaterproofProject().isImportant()) {
            rb_important.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            // Only non-important projects hide the whole child-product section. The child
            // callbacks toggle only rv_childProduct and its tip, so this section stays hidden
            // whichever result arrives first.
            ll_childProduct.setVisibility(View.GONE);
            rb_important.setButtonDrawable(R.mipmap.icon_no);
        }
        rb_direct.setChecked(data.getWaterproofProject().isDirect());

        if (data.getWaterproofProject().isDirect()) {
            rb_direct.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            rb_direct.setButtonDrawable(R.mipmap.icon_no);
        }
        // Each location flag equal to 1 adds a label with two leading spaces. For example, roof 1,
        // kitchenToilet 1 and otherLocation "X" give "  屋面  厨卫间  X", and no flags set gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        if (data.getWaterproofProject().getRoof() == 1) {
            sb.append("  屋面");
        }
        if (data.getWaterproofProject().getOuterWall() == 1) {
            sb.append("  外墙");
        }
        if (data.getWaterproofProject().getKitchenToilet() == 1) {
            sb.append("  厨卫间");
        }
        if (data.getWaterproofProject().getBasementCeiling() == 1) {
            sb.append("  地下室顶板");
        }
        if (data.getWaterproofProject().getBasementFloor() == 1) {
            sb.append("  地下室底板");
        }
        if (data.getWaterproofProject().getBasementFlank() == 1) {
            sb.append("  地下室侧墙");
        }
        // Any non-null other location is appended, even an empty one.
        if (data.getWaterproofProject().getOtherLocation() != null) {
            sb.append("  " + data.getWaterproofProject().getOtherLocation());
        }
        bindTextView(tv_basement, sb.toString());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The success message is shown only when isEvent is false; every other step below runs
        // either way.
        if (!isEvent)
            showLongSuccess(msg);
        // 设置状态为草稿，使进入编辑页面可以修改
        flowStatus = 0;
        // Tells other screens subscribed through mRxManager that a local-project operation
        // succeeded.
        mRxManager.post("LOCAL_OPERATE_SUCCESS", true);
        // flowStatus is set to 0 before this call, so the edit screen opens with the draft status.
        // finish then removes this detail screen.
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, LocalEdit2Activity.class);
        finish();
    }


    @Override
    public void notLogin() {
        // Once isLogin is true, later calls do nothing here, so one login request is sent at most
        // while the flag stays set.
        if (!isLogin) {
            //执行登录操作
            isLogin = true;//防止登录的时候，有其他的出现401的情况
            // Logs in again with the account and password stored in SPUtils under these keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();

        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putBoolean("flow_update_sign", updateSign);
        // position indexes the adapter's current data list, and the product DTO is passed as a
        // Serializable under product_detail.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getProjectProductDTO());
        startActivity(CrossProductActivity.class, bundle);
    }

}

/*
 * Shows one polymer material enquiry request read-only, with its attachments, approval opinions
 * for some statuses, and a retrieval button when the request can still be taken back. initView
 * triggers initData, which asks the presenter for the detail and the attachment list. The detail
 * comes back through showPolymerDetail, and initDetail fills the text fields. After a successful
 * operation, doApplySuccess posts an event to other screens and replaces this screen with the edit
 * screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.ui.service.contract.PolymerDetailContract;
import com.sellavo.client.ui.service.model.PolymerDetailModel;
import com.sellavo.client.ui.service.presenter.PolymerDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class PolymerDetailActivity extends BaseDetailActivity<PolymerDetailPresenter, PolymerDetailModel, PolymerDetail.EntityEntity>
        implements PolymerDetailContract.View {

    /**
     * These fields are set by PolymerDetailActivity$$ViewBinder.bind and nulled by its unbind;
     * initDetail writes to them once the detail arrives.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_locationAddress)
    TextView tv_locationAddress;
    @Bind(R.id.tv_contactTelphone)
    TextView tv_contactTelphone;
    @Bind(R.id.tv_dosage)
    TextView tv_dosage;
    @Bind(R.id.tv_standards)
    TextView tv_standards;
    @Bind(R.id.tv_constructionDate)
    TextView tv_constructionDate;
    @Bind(R.id.tv_product)
    TextView tv_product;
    @Bind(R.id.tv_thickness)
    TextView tv_thickness;
    @Bind(R.id.tv_category)
    TextView tv_category;
    @Bind(R.id.tv_exposed)
    TextView tv_exposed;
    @Bind(R.id.tv_otherProductName)
    TextView tv_otherProductName;
    @Bind(R.id.tv_projectDemand)
    TextView tv_projectDemand;


    @Override
    public int getLayoutId() {
        return R.layout.activity_polymer_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Loading starts as soon as the base view setup has run.
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getPolymerDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        // Opinions are fetched only when flowStatus is 2 or 3.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // Example: updateSign false, flowStatus 1 and wftFlowState 0 or 1 make the retrieval
        // button visible. A wftFlowState of 2, or any other status, leaves the button's visibility
        // as it was.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showPolymerDetail(PolymerDetail.EntityEntity data) {
        DebugUtils.i("==高分子材料询价单详情==" + data);
        if (data != null) {
            initDetail(data);
            // The opinion area follows the request's own status from the returned data, not the
            // flowStatus field.
            bindOpinionVisiable(data.getPolymerEnquiryRequest().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 高分子材料询价单填充详情
     */
    private void initDetail(PolymerDetail.EntityEntity data) {
        bindTextView(tv_title, data.getPolymerEnquiryRequest().getTitle());
        bindTextView(tv_projectName, data.getPolymerEnquiryRequest().getProjectName());
        bindTextView(tv_region, data.getPolymerEnquiryRequest().getRegion());
        bindTextView(tv_locationAddress, data.getPolymerEnquiryRequest().getLocationAddress());
        bindTextView(tv_contactTelphone, data.getPolymerEnquiryRequest().getContactTelphone());
        bindTextView(tv_dosage, data.getPolymerEnquiryRequest().getDosage());
        bindTextView(tv_standards, data.getPolymerEnquiryRequest().getStandards());
        // 只显示日期部分
        bindTextView(tv_constructionDate, data.getPolymerEnquiryRequest().getConstructionDate().substring(0, 10));
        bindTextView(tv_otherProductName, data.getPolymerEnquiryRequest().getOtherProductName());
        bindTextView(tv_projectDemand, data.getPolymerEnquiryRequest().getProjectDemand());

        // Each true flag adds its label plus two spaces, so PVC and TPO both set give "PVC  TPO
        // ", and neither gives an empty text.
        StringBuilder productSb = new StringBuilder();
        if (data.getPolymerEnquiryRequest().isProductPVC()) {
            productSb.append("PVC  ");
        }
        if (data.getPolymerEnquiryRequest().isProductTPO()) {
            productSb.append("TPO  ");
        }
        bindTextView(tv_product, productSb.toString());

        // Uses the same pattern for the three category flags: with H and P set, the H label comes
        // first, then the P label.
        StringBuilder categorySb = new StringBuilder();
        if (data.getPolymerEnquiryRequest().isCategoryH()) {
            categorySb.append("均质(H)  ");
        }
        if (data.getPolymerEnquiryRequest().isCategoryL()) {
            categorySb.append("背衬(L)  ");
        }
        if (data.getPolymerEnquiryRequest().isCategoryP()) {
            categorySb.append("织物内增强(P)  ");
        }
        bindTextView(tv_category, categorySb.toString());

        // isExposed wins if both flags are true; if neither is, this method leaves tv_exposed
        // untouched.
        if (data.getPolymerEnquiryRequest().isExposed()) {
            bindTextView(tv_exposed, "外露");
        } else if (data.getPolymerEnquiryRequest().isNotExposed()) {
            bindTextView(tv_exposed, "非外露");
        }

        // Thickness flags 1 to 4 map to 1.2, 1.5, 1.8 and 2.0 mm and join the same way as the
        // product labels.
        StringBuilder thicknessSb = new StringBuilder();
        if (data.getPolymerEnquiryRequest().isThickness1()) {
            thicknessSb.append("1.2mm  ");
        }
        if (data.getPolymerEnquiryRequest().isThickness2()) {
            thicknessSb.append("1.5mm  ");
        }
        if (data.getPolymerEnquiryRequest().isThickness3()) {
            thicknessSb.append("1.8mm  ");
        }
        if (data.getPolymerEnquiryRequest().isThickness4()) {
            thicknessSb.append("2.0mm  ");
        }
        bindTextView(tv_thickness, thicknessSb.toString());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // An event-driven success skips the message; the rest runs in both cases.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Reset before the forward call so the edit screen receives status 0.
        flowStatus = 0;
        // Tells screens subscribed to this key that the request has changed.
        mRxManager.post("POLYMER_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, PolymerEditActivity.class);
        // Closing the detail screen leaves the edit screen in its place.
        finish();
    }

    @Override
    public void notLogin() {
        // The isLogin flag keeps repeated notLogin callbacks from starting further logins with the
        // stored credentials.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

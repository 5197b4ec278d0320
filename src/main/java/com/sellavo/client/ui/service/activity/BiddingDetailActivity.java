/*
 * Shows one bidding-demand request as a read-only form and offers the workflow actions that apply
 * to it. initView places the flow-step icon and calls initData, which asks the presenter for the
 * detail, the attachment list and, for some statuses, the approval opinions. The presenter answers
 * through showBiddingDetail, which fills the bound views from the nested BiddingDemand object and
 * turns numeric codes and boolean flags into display text. Flow state such as flowId, flowDefKey,
 * flowStatus, wftFlowState and title is shared with BaseDetailActivity and is read here to decide
 * which requests and buttons apply.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.ui.service.contract.BiddingDetailContract;
import com.sellavo.client.ui.service.model.BiddingDetailModel;
import com.sellavo.client.ui.service.presenter.BiddingDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class BiddingDetailActivity extends BaseDetailActivity<BiddingDetailPresenter, BiddingDetailModel, BiddingDemandDetail.EntityEntity> implements BiddingDetailContract.View {
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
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
    @Bind(R.id.tv_developers)
    TextView tv_developers;
    @Bind(R.id.tv_deadDate)
    TextView tv_deadDate;
    @Bind(R.id.tv_fileType)
    TextView tv_fileType;
    @Bind(R.id.tv_fileQuantity)
    TextView tv_fileQuantity;
    @Bind(R.id.tv_completionDate)
    TextView tv_completionDate;
    @Bind(R.id.tv_submitType)
    TextView tv_submitType;
    @Bind(R.id.tv_bindingRequest)
    TextView tv_bindingRequest;
    @Bind(R.id.tv_paymentMethod)
    TextView tv_paymentMethod;
    @Bind(R.id.tv_original)
    TextView tv_original;
    @Bind(R.id.tv_originalDescription)
    TextView tv_originalDescription;
    @Bind(R.id.tv_otherRequirements)
    TextView tv_otherRequirements;
    @Bind(R.id.tv_returnDate)
    TextView tv_returnDate;
    @Bind(R.id.tv_needSample)
    TextView tv_needSample;
    @Bind(R.id.img_needSample)
    ImageView img_needSample;
    @Bind(R.id.tv_specialNeeds)
    TextView tv_specialNeeds;

    /**
     * Starts empty and receives the first ten characters of the completion date once a detail with
     * a non-blank completion date arrives.
     */
    private String payBackDate = "";

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view binder requires, or binding fails.
        return R.layout.activity_bidding_detail;
    }

    @Override
    public void initPresenter() {
        // After the parent's setup, the presenter is given this activity as its view and
        // mDetailModel as its model, so its results come back through methods such as
        // showBiddingDetail.
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The icon id and the toolbar id are passed to the parent helper; onRightImgClick below is
        // the action this screen defines for that icon.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initData();
    }


    @Override
    protected void initData() {
        // These requests are started one after another without waiting, and each result arrives
        // later through its own callback.
        mDetailPresenter.getBiddingDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        // Approval opinions are requested only when flowStatus is 2 or 3, and for any other status
        // the call is skipped.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // The retrieval button is shown only when all three conditions hold. For example,
        // updateSign false, flowStatus 1 and wftFlowState 0 show it, while wftFlowState 2 leaves
        // the button as the layout set it.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick(R.id.tv_promise)
    public void clickButton(View view) {
        // The parent handles its own buttons first, and the switch adds the tv_promise case that
        // only this screen has.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                // Shows the bidding hint text in a custom dialog; nothing else on the screen
                // changes.
                DialogUtils.createCustomDialog(BiddingDetailActivity.this, R.string.hint_about_bidding);
                break;
        }
    }

    @Override
    protected void onRightImgClick() {
        // The keys flow_Id, activity_title, activity_type and has_flow_step must match the keys
        // FlowProjectActivity reads from its extras.
        Bundle mBundle = new Bundle();
        mBundle.putInt("flow_Id", flowId);
        mBundle.putString("activity_title", title);
        mBundle.putString("activity_type", flowDefKey);
        mBundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, mBundle);
    }


    @Override
    protected void doRetreivalApply() {
        // Hands the flow id, the flow key and this class's name to the presenter, which performs
        // the retrieval.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showBiddingDetail(BiddingDemandDetail.EntityEntity data) {
        DebugUtils.i("==招投标需求管理申请单详情==" + data);
        // A null entity shows the empty-state text in place of the form, so initDetail is never
        // called with null.
        if (data != null) {
            // The fields are filled before the opinion area's visibility is set from the demand's
            // status.
            initDetail(data);
            //显示流程审批内容
            bindOpinionVisiable(data.getBiddingDemand().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }

    }

    /**
     * Assumes getBiddingDemand() and its getWaterproofProject() are non-null, because every line
     * below dereferences them without a check.
     */
    private void initDetail(BiddingDemandDetail.EntityEntity data) {
        if (!StringUtils.isBlank(data.getBiddingDemand().getCompletionDate())) {
            payBackDate = data.getBiddingDemand().getCompletionDate().substring(0, 10);
        }
        bindTextView(tv_billsNo, data.getBiddingDemand().getBillsNo());
        bindTextView(tv_created, data.getBiddingDemand().getCreated());
        bindTextView(tv_agentName, data.getBiddingDemand().getAgentName());
        bindTextView(tv_supervisor, data.getBiddingDemand().getSupervisor());
        bindTextView(tv_concact, data.getBiddingDemand().getConcact());
        bindTextView(tv_telephone, data.getBiddingDemand().getTelephone());
        bindTextView(tv_title, data.getBiddingDemand().getTitle());
        bindTextView(tv_projectName, data.getBiddingDemand().getWaterproofProject().getProjectName());
        // Area and address are joined with a hyphen, so area "East" and address "No. 5" give
        // "East-No. 5"; a null part appears as the text "null" through string concatenation.
        bindTextView(tv_projectAddress, data.getBiddingDemand().getWaterproofProject().getArea() + "-" + data.getBiddingDemand().getWaterproofProject().getProjectAddress());
        bindTextView(tv_developers, data.getBiddingDemand().getDevelopers());
        // Only the first 16 characters of getDeadDate() are shown. A shorter or null value is
        // shown as it is.
        String deadDate = data.getBiddingDemand().getDeadDate();
        bindTextView(tv_deadDate, deadDate != null && deadDate.length() > 16 ? deadDate.substring(0, 16) : deadDate);
        // The quantity is followed by a unit suffix, so a quantity of 3 is shown as "3份".
        bindTextView(tv_fileQuantity, data.getBiddingDemand().getFileQuantity()+"份");
        bindTextView(tv_completionDate, data.getBiddingDemand().getCompletionDate());
        bindTextView(tv_originalDescription, data.getBiddingDemand().getOriginal_Description());
        bindTextView(tv_otherRequirements, data.getBiddingDemand().getOtherRequirements());
        bindTextView(tv_returnDate, data.getBiddingDemand().getReturnDate());
        bindTextView(tv_specialNeeds, data.getBiddingDemand().getSpecialNeeds());

        // File-type codes 2, 3 and 4 map to fixed labels, and any other code, including 0 or 1,
        // shows the free text from getFileType_Other instead.
        if (data.getBiddingDemand().getFileType() == 2) {
            bindTextView(tv_fileType, "材料标书");
        } else if (data.getBiddingDemand().getFileType() == 3) {
            bindTextView(tv_fileType, "工程标书");
        } else if (data.getBiddingDemand().getFileType() == 4) {
            bindTextView(tv_fileType, "资格预审标");
        } else {
            bindTextView(tv_fileType, data.getBiddingDemand().getFileType_Other());
        }

        //递交形式
        StringBuilder sb = new StringBuilder();
        // Each submission flag that is set adds its label and two spaces. For example, mailing
        // plus scanning gives "邮寄  扫描件  ", and no flags at all give an empty string.
        if (data.getBiddingDemand().isSubmitType_Mailing()) {
            sb.append("邮寄").append("  ");
        }
        if (data.getBiddingDemand().isSubmitType_Self()) {
            sb.append("自取").append("  ");
        }
        if (data.getBiddingDemand().isSubmitType_Scanning()) {
            sb.append("扫描件").append("  ");
        }
        if (data.getBiddingDemand().isSubmitType_Edition()) {
            sb.append("电子版").append("  ");
        }
        if (data.getBiddingDemand().isSubmitType_Internet()) {
            // For the internet and other options the label is always added when the flag is set,
            // but the text after the colon only when it is non-blank, so a label can end with a
            // bare colon.
            sb.append("网络平台上传电子版:");
            if (!StringUtils.isBlank(data.getBiddingDemand().getSubmitSite())) {
                sb.append(data.getBiddingDemand().getSubmitSite() + "  ");
            }
        }
        if (data.getBiddingDemand().isSubmitType_Other()) {
            sb.append("其他:");
            if (!StringUtils.isBlank(data.getBiddingDemand().getSubmitOther())) {
                sb.append(data.getBiddingDemand().getSubmitOther() + "  ");
            }
        }
        bindTextView(tv_submitType, sb.toString());

        //装订要求 1.简装 2.精装 其余为其他
        if (data.getBiddingDemand().getBindingRequest() == 1) {
            bindTextView(tv_bindingRequest, "简装");
        } else if (data.getBiddingDemand().getBindingRequest() == 2) {
            bindTextView(tv_bindingRequest, "精装");
        } else {
            bindTextView(tv_bindingRequest, data.getBiddingDemand().getDindingRequestOther());
        }
        //支付方式 1.现金 2.转账
        if (data.getBiddingDemand().getPaymentMethod() == 1) {
            bindTextView(tv_paymentMethod, "现金");
        } else if (data.getBiddingDemand().getPaymentMethod() == 2) {
            bindTextView(tv_paymentMethod, "转账");
        } else {
            // Any payment code other than 1 or 2, 0 included, shows this fixed label, whereas an
            // unknown binding code above falls back to free text.
            bindTextView(tv_paymentMethod, "记应收账款");
        }

        // Built like the submission text: each certificate flag that is set adds its label and two
        // spaces, in a fixed order.
        StringBuilder sbb = new StringBuilder();
        if (data.getBiddingDemand().isOriginal_License()) {
            sbb.append("营业执照(三证合一)").append("  ");
        }
        if (data.getBiddingDemand().isOriginal_Qualification()) {
            sbb.append("资质证书").append("  ");
        }
        if (data.getBiddingDemand().isOriginal_Safety()) {
            sbb.append("安全生产许可证").append("  ");
        }
        if (data.getBiddingDemand().isOriginal_Professional()) {
            sbb.append("专业人员资格证书").append("  ");
        }
        bindTextView(tv_original, sbb.toString());

        // Both the text and the icon are set in each branch, so refilling the form never leaves a
        // value from an earlier detail.
        if (data.getBiddingDemand().isNeedSample()) {
            tv_needSample.setText(MyApp.getAppContext().getString(R.string.upload_attach));
            img_needSample.setImageResource(R.mipmap.icon_yes);
        } else {
            tv_needSample.setText("");
            img_needSample.setImageResource(R.mipmap.icon_no);
        }

    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The success message is shown only when this call did not come from an event, but the
        // steps after it run in both cases.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // flowStatus is reset before forwardDetailOrEditAty, because that call receives the reset
        // value.
        flowStatus = 0;
        // Posts true under the BIDDING_OPERATE_SUCCESS tag so screens subscribed to it can
        // refresh.
        mRxManager.post("BIDDING_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, BiddingEditActivity.class);
        // This screen closes after the next one is started, so returning does not come back to a
        // stale detail.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets only the first not-logged-in callback start a re-login with the stored
        // account and password; later callbacks do nothing while it is true.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

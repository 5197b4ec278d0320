/*
 * Shows one credit application's detail and lets the drafter withdraw it. initView calls initData,
 * which asks the presenter for the detail and, for statuses 2 and 3, for the approval opinions.
 * The presenter answers through showCreditNewDetail: it fills the text rows and, for each of six
 * proof flags, either shows "无" or requests that attachment list, whose count comes back in
 * showAttachmentList. The six attachment keys must match in clickButton, initDetail and
 * showAttachmentList. Withdrawal runs doRetreivalApply, then doApplySuccess, which opens the edit
 * screen and closes this one. flowId, flowStatus, flowDefKey, wftFlowState and updateSign come
 * from the base detail activity.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.ui.service.contract.CreditNewDetailContract;
import com.sellavo.client.ui.service.model.CreditNewDetailModel;
import com.sellavo.client.ui.service.presenter.CreditNewDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * <b>详情</b><br><br>
 * 新信贷申请详情
 */
public class CreditNewDetailActivity extends BaseDetailActivity<CreditNewDetailPresenter, CreditNewDetailModel, CreditNewDetail.EntityEntity>
        implements CreditNewDetailContract.View {

    /**
     * Each annotated id must match the lookup in the generated binder, which assigns these
     * package-private fields directly.
     */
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
    @Bind(R.id.tv_tasksAmount)
    TextView tv_tasksAmount;
    @Bind(R.id.tv_completedAmount)
    TextView tv_completedAmount;
    @Bind(R.id.tv_approvedAmount)
    TextView tv_approvedAmount;
    @Bind(R.id.tv_accumulatedAmount)
    TextView tv_accumulatedAmount;
    @Bind(R.id.tv_deadlineAmount)
    TextView tv_deadlineAmount;
    @Bind(R.id.tv_payOffDate)
    TextView tv_payOffDate;
    @Bind(R.id.tv_additionalAmount)
    TextView tv_additionalAmount;
    @Bind(R.id.tv_repaymentDate)
    TextView tv_repaymentDate;
    @Bind(R.id.tv_creditUsage)
    TextView tv_creditUsage;
    @Bind(R.id.tv_cause)
    TextView tv_cause;
    @Bind(R.id.tv_proofEstate)
    TextView tv_proofEstate;
    @Bind(R.id.tv_housingProve)
    TextView tv_housingProve;
    @Bind(R.id.tv_vehicleCertificate)
    TextView tv_vehicleCertificate;
    @Bind(R.id.tv_otherCertificates)
    TextView tv_otherCertificates;
    @Bind(R.id.tv_idCard)
    TextView tv_idCard;
    @Bind(R.id.tv_marriageCertificate)
    TextView tv_marriageCertificate;

    /**
     * Holds only the first ten characters of the repayment date. It stays at its current value,
     * initially empty, when the server value is blank.
     */
    private String payBackDate = "";//还款日期

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_new_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Runs after the base setup so the presenter is linked to this view and the detail model
        // before any request is made.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar's right image opens the flow-step screen through onRightImgClick.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getCreditNewDetail(flowId);
        // Opinions are requested only for flow statuses 2 and 3. The withdraw button appears only
        // when updateSign is false, flowStatus is 1 and wftFlowState is at most 1.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        //当前审批节点为第一节点-起草节点
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightImgClick() {
        // Passes the flow id, title and flow type to FlowProjectActivity, with has_flow_step
        // false.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", false);
        startActivity(FlowProjectActivity.class, bundle);
    }

    /**
     * These ids are the same seven that the binder wires to clickButton. Removing one here does
     * not unwire it there.
     */
    @OnClick({R.id.tv_promise, R.id.tv_proofEstate, R.id.tv_housingProve,
            R.id.tv_vehicleCertificate, R.id.tv_otherCertificates,
            R.id.tv_idCard, R.id.tv_marriageCertificate})
    @Override
    public void clickButton(View view) {
        // The base handler runs first for ids it owns. Ids not matched below fall through and do
        // nothing more.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                // The promise row only shows a dialog with the credit hint text and has no
                // attachment.
                DialogUtils.createCustomDialog(this, R.string.hint_about_credit);
                break;
            case R.id.tv_proofEstate:
                // The second argument is the attachment module key. Its suffixes 1–6 must stay
                // paired with the same rows in initDetail and showAttachmentList.
                forwardAttachmentAty("房产证明", "creditapplication_attachment_1");
                break;
            case R.id.tv_housingProve:
                forwardAttachmentAty("房管局出具的查档证明", "creditapplication_attachment_2");
                break;
            case R.id.tv_vehicleCertificate:
                forwardAttachmentAty("机动车产权证", "creditapplication_attachment_3");
                break;
            case R.id.tv_otherCertificates:
                forwardAttachmentAty("其它资产证明", "creditapplication_attachment_4");
                break;
            case R.id.tv_idCard:
                forwardAttachmentAty("身份证", "creditapplication_attachment_5");
                break;
            case R.id.tv_marriageCertificate:
                forwardAttachmentAty("结婚证", "creditapplication_attachment_6");
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        // getClassName is passed to the presenter with the flow id and type, and success returns
        // through doApplySuccess.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showCreditNewDetail(CreditNewDetail.EntityEntity data) {
        DebugUtils.i("==新信贷申请详情==" + data);
        // A null result shows the empty-data message instead of the detail.
        if (data != null) {
            // After the rows are filled, the application's status decides whether the opinion
            // section is shown.
            initDetail(data);
            //审批意见
            bindOpinionVisiable(data.getCreditApplication().getStatus(), true);
        } else showDetailError(MyApp.getAppContext().getString(R.string.empty));
    }

    private void initDetail(CreditNewDetail.EntityEntity data) {
        // substring keeps the date part. For example, a "yyyy-MM-dd HH:mm:ss" value of 19
        // characters becomes "yyyy-MM-dd".
        if (!StringUtils.isBlank(data.getCreditApplication().getRepaymentDate()))
            payBackDate = data.getCreditApplication().getRepaymentDate().substring(0, 10);
        bindTextView(tv_billsNo, data.getCreditApplication().getBillsNo());
        bindTextView(tv_created, data.getCreditApplication().getCreated());
        bindTextView(tv_agentName, data.getCreditApplication().getAgentName());
        bindTextView(tv_supervisor, data.getCreditApplication().getSupervisor());
        bindTextView(tv_concact, data.getCreditApplication().getConcact());
        bindTextView(tv_telephone, data.getCreditApplication().getTelephone());
        // Amounts go through StringUtils.convert before the "元" suffix is appended.
        bindTextView(tv_tasksAmount, StringUtils.convert(data.getCreditApplication().getTasksAmount()) + "元");
        bindTextView(tv_completedAmount, StringUtils.convert(data.getCreditApplication().getCompletedAmount()) + "元");
        bindTextView(tv_approvedAmount, StringUtils.convert(data.getCreditApplication().getApprovedAmount()) + "元");
        bindTextView(tv_accumulatedAmount, StringUtils.convert(data.getCreditApplication().getAccumulatedAmount()) + "元");
        bindTextView(tv_deadlineAmount, StringUtils.convert(data.getCreditApplication().getDeadlineAmount()) + "元");
        bindTextView(tv_payOffDate, data.getCreditApplication().getPayOffDate());
        bindTextView(tv_additionalAmount, StringUtils.convert(data.getCreditApplication().getAdditionalAmount()) + "元");
        bindTextView(tv_repaymentDate, payBackDate);
        bindTextView(tv_cause, data.getCreditApplication().getCause());
        // A false usage flag shows "通用". A true flag shows the project-specific label followed by
        // the specified project name.
        if (!data.getCreditApplication().isCreditUsage()) {
            bindTextView(tv_creditUsage, "通用");
        } else {
            bindTextView(tv_creditUsage, "指定项目专用：" + data.getCreditApplication().getSpecifyProject());
        }
        // Each true proof flag starts an asynchronous count request, so the row keeps its current
        // text until showAttachmentList answers. A false flag shows "无" at once.
        if (data.getCreditApplication().isProofEstate())
            getAttachment("creditapplication_attachment_1");
        else
            bindTextView(false, tv_proofEstate, "无");
        if (data.getCreditApplication().isHousingProve())
            getAttachment("creditapplication_attachment_2");
        else
            bindTextView(false, tv_housingProve, "无");
        if (data.getCreditApplication().isVehicleCertificate())
            getAttachment("creditapplication_attachment_3");
        else
            bindTextView(false, tv_vehicleCertificate, "无");
        if (data.getCreditApplication().isOtherCertificates())
            getAttachment("creditapplication_attachment_4");
        else
            bindTextView(false, tv_otherCertificates, "无");
        if (data.getCreditApplication().isIdCard())
            getAttachment("creditapplication_attachment_5");
        else
            bindTextView(false, tv_idCard, "无");
        if (data.getCreditApplication().isMarriageCertificate())
            getAttachment("creditapplication_attachment_6");
        else
            bindTextView(false, tv_marriageCertificate, "无");
    }

    private void getAttachment(String moduleType) {
        // The reply arrives in showAttachmentList with the same moduleType, which picks the row to
        // update.
        mDetailPresenter.getAttachmentList(flowId, moduleType);
    }

    @Override
    public void showAttachmentList(int size, String moduleType) {
        // Maps the module key back to its row and ignores any other key. For example, size 3 for
        // attachment_2 sets tv_housingProve to the uploaded-file text plus "(3)".
        if (moduleType.equals("creditapplication_attachment_1"))
            bindTextView(tv_proofEstate, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        else if (moduleType.equals("creditapplication_attachment_2"))
            bindTextView(tv_housingProve, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        else if (moduleType.equals("creditapplication_attachment_3"))
            bindTextView(tv_vehicleCertificate, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        else if (moduleType.equals("creditapplication_attachment_4"))
            bindTextView(tv_otherCertificates, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        else if (moduleType.equals("creditapplication_attachment_5"))
            bindTextView(tv_idCard, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        else if (moduleType.equals("creditapplication_attachment_6"))
            bindTextView(tv_marriageCertificate, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true, the success message is not shown.
        if (!isEvent) showLongSuccess(msg);
        flowStatus = 0;//撤回后流程状态变为0
        // Other subscribers learn of the withdrawal through this event before the screen changes.
        mRxManager.post("CREDIT_NEW_OPERATE_SUCCESS", true);
        //撤回后直接进入编辑页
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, CreditNewEditActivity.class);
        // Opens the edit screen with status 0, then finishes so this detail screen leaves the back
        // stack.
        this.finish();
    }

    /**
     * 未登录时用保存的账号密码重新登录
     */
    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The re-login uses the account and password last saved under the SP_LOGIN_ACCOUNT and
            // SP_LOGIN_PASSWORD keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

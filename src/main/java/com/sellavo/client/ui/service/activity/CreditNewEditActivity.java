/*
 * Lets a user create a credit application or edit an existing one: an empty add form when
 * updateSign is false, and when true a form filled from the server with the bill number, creator,
 * agent and supervisor rows shown. initView runs initData, which picks the mode and asks the
 * presenter for the detail and, when flowStatus is 0, the approval opinions; replies come back
 * through the contract callbacks such as showCreditNewDetail, showAttachmentList and the add,
 * update and fail methods. The fields are state shared by these paths: chosen dates, the usage
 * choice, one flag and one id string per attachment category. Saving runs addCreditApplication,
 * which validates in a fixed order and stops at the first empty or invalid field; submitting asks
 * for confirmation and then locks the flow through the presenter.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.CreditNewAddContract;
import com.sellavo.client.ui.service.model.CreditNewAddModel;
import com.sellavo.client.ui.service.presenter.CreditNewAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 描    述：新信贷申请单编辑界面
 */

public class CreditNewEditActivity extends BaseEditActivity<CreditNewAddPresenter, CreditNewAddModel, CreditNewDetail.EntityEntity> implements CreditNewAddContract.View {

    /**
     * Tag for the cause editor; the same value is passed when opening the editor and matched in
     * initEvent to route the returned text back into cause.
     */
    private static final int APPLY_CAUSE = 0;

    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_agentName)
    LinearLayout ll_agentName;
    @Bind(R.id.ll_supervisor)
    LinearLayout ll_supervisor;

    @Bind(R.id.ll_specifyProject)
    LinearLayout ll_specifyProject;
    @Bind(R.id.et_proofEstate)
    EditText et_proofEstate;
    @Bind(R.id.et_housingProve)
    EditText et_housingProve;
    @Bind(R.id.et_vehicleCertificate)
    EditText et_vehicleCertificate;
    @Bind(R.id.et_otherCertificates)
    EditText et_otherCertificates;
    @Bind(R.id.et_idCard)
    EditText et_idCard;
    @Bind(R.id.et_marriageCertificate)
    EditText et_marriageCertificate;

    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_tasksAmount)
    EditText et_tasksAmount;
    @Bind(R.id.et_completedAmount)
    EditText et_completedAmount;
    @Bind(R.id.et_approvedAmount)
    EditText et_approvedAmount;
    @Bind(R.id.et_accumulatedAmount)
    EditText et_accumulatedAmount;
    @Bind(R.id.et_deadlineAmount)
    EditText et_deadlineAmount;
    @Bind(R.id.et_payOffDate)
    EditText et_payOffDate;
    @Bind(R.id.et_additionalAmount)
    EditText et_additionalAmount;
    @Bind(R.id.et_repaymentDate)
    EditText et_repaymentDate;
    @Bind(R.id.et_creditUsage)
    EditText et_creditUsage;
    @Bind(R.id.et_specifyProject)
    EditText et_specifyProject;
    @Bind(R.id.et_cause)
    EditText et_cause;

    private int localityId = 0;
    /**
     * Index of the chosen entry in R.array.specifyProject; 0 means general use and any other index
     * means a project name is required, and it is also the item preselected when the dialog
     * reopens.
     */
    private int defProjectIndex = 0;

    /**
     * Attachment flags are true once the matching attachment list reports at least one file, and
     * are sent as-is with the add or update request.
     */
    private boolean housingProve;
    private boolean vehicleCertificate;

    /**
     * Dates are held as yyyy-MM-dd strings and are the starting value the pickers open on.
     */
    private String repaymentDate = "";
    private String payOffDate = "";
    /**
     * Today's date, refreshed by initData; the repayment date is checked against it on save.
     */
    private String currentDate = "";
    private String supervisor = "";
    private String agentName = "";
    private String specifyProject = "";
    private String cause = "";

    /**
     * Loaded from resources on each credit-usage tap; the selection callback indexes it with the
     * picked position.
     */
    private String[] mSpecifyProject = null;

    /**
     * True when any option other than the first usage entry is picked, meaning the credit is tied
     * to a named project.
     */
    private boolean creditUsage;
    private boolean proofEstate;
    private boolean otherCertificates;
    private boolean idCard;
    private boolean marriageCertificate;

    /**
     * Attachment id strings per category as last reported by showAttachmentList; getAttachIds
     * joins them for a new application.
     */
    private String proofAttachIds;
    private String housingAttachIds;
    private String vehicleAttachIds;
    private String otherCertAttachIds;
    private String idCardAttachIds;
    private String marriageCertAttachIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_new_edit;

    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Wires this screen and the model into the presenter after the base class has set up its
        // own presenter, so the presenter's replies reach the contract methods below.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData must run before the event subscription; it also requests server data in update
        // mode.
        initData();
        // 初始化事件消息处理
        initEvent();
    }

    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            ll_agentName.setVisibility(View.VISIBLE);
            ll_supervisor.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            // The detail reply arrives later in showCreditNewDetail, which fills the form and
            // requests the attachment lists.
            mEditPresenter.getCreditNewDetail(flowId);
            // Opinions are requested only when flowStatus is 0; other statuses skip the request.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            ll_agentName.setVisibility(View.GONE);
            ll_supervisor.setVisibility(View.GONE);
        }
        // Recomputed on every call so the repayment-date check uses the current day even after a
        // save reruns initData.
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    private void initEvent() {
        //注册事件
        mRxManager.on("EDIT_CREDIT_NEW_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===新信贷申请信息编辑==" + event);
                if (event != null) {
                    // Only APPLY_CAUSE is handled; any other index, and a null event, leaves the
                    // form unchanged.
                    switch (event.getIndex()) {
                        case APPLY_CAUSE:
                            cause = event.getContent();
                            bindEditEvent(cause, et_cause);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件类型=type=" + type);
        if (updateSign) {
            // In update mode an attachment change sets isSaveApply; in both modes the list for
            // that type is fetched again so the count label and id string refresh through
            // showAttachmentList.
            isSaveApply = true;
        }
        getAttachment(type);
    }

    @OnClick({R.id.et_promise, R.id.et_payOffDate, R.id.et_repaymentDate, R.id.et_creditUsage, R.id.et_cause,
            R.id.et_proofEstate, R.id.et_housingProve, R.id.et_vehicleCertificate, R.id.et_otherCertificates, R.id.et_idCard, R.id.et_marriageCertificate})
    @Override
    public void clickButton(View view) {
        // The base class handles its own buttons first; the switch only matches this screen's ids,
        // so other ids fall through untouched.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_promise://信贷承诺
                DialogUtils.createCustomDialog(this, R.string.hint_about_credit);
                break;
            case R.id.et_cause://申请原因
                // Opens the text editor seeded with the current cause and tagged APPLY_CAUSE, the
                // index initEvent matches to store the result.
                forwardEditActivity(APPLY_CAUSE, "申请原因", cause, 1000, true);
                break;
            case R.id.et_payOffDate://选择到期款还清时间
                // The keyboard is hidden first so it does not cover the picker popup.
                KeyBordUtil.hideSoftKeyboard(this);
                // With an empty field the picker starts on today; otherwise it reopens on the last
                // picked value.
                if (StringUtils.isBlank(et_payOffDate.getText().toString())) {
                    payOffDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(CreditNewEditActivity.this, payOffDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_payOffDate.setText(dateDesc);
                        // Both the visible text and the string are updated, because the string is
                        // what the next picker opening starts from.
                        payOffDate = dateDesc;
                    }
                }).showPopWin(CreditNewEditActivity.this);
                break;
            case R.id.et_repaymentDate://选择承诺还款日期
                KeyBordUtil.hideSoftKeyboard(this);
                // Same start rule as the pay-off date: today when blank, else the last repayment
                // date picked.
                if (StringUtils.isBlank(et_repaymentDate.getText().toString())) {
                    repaymentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(CreditNewEditActivity.this, repaymentDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_repaymentDate.setText(dateDesc);
                        repaymentDate = dateDesc;
                    }
                }).showPopWin(CreditNewEditActivity.this);
                break;
            case R.id.et_creditUsage://信贷使用方式
                // Reloaded on each tap, before the double-click guard, so the callback always sees
                // the array it was shown.
                mSpecifyProject = getResources().getStringArray(R.array.specifyProject);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(CreditNewEditActivity.this, "请选择信贷使用方式:", mSpecifyProject, defProjectIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            defProjectIndex = which;
                            et_creditUsage.setText(mSpecifyProject[which]);
                            // Position 0 means general use; for example picking 1 sets creditUsage
                            // true and shows the project row, while picking 0 clears the project
                            // text and hides the row so no old project is sent.
                            creditUsage = (which != 0);
                            if (creditUsage) {
                                ll_specifyProject.setVisibility(View.VISIBLE);
                            } else {
                                specifyProject = "";
                                et_specifyProject.setText("");
                                ll_specifyProject.setVisibility(View.GONE);
                            }

                            // Returning true accepts the choice and lets the dialog close.
                            return true;
                        }
                    });
                }
                break;
            case R.id.et_proofEstate:
                // Each attachment row opens the attachment screen with its own module type,
                // numbered 1 to 6, and doAttachmentSuccess later receives that same type.
                forwardAttachmentAty("房产证明", "creditapplication_attachment_1");
                break;
            case R.id.et_housingProve:
                forwardAttachmentAty("房管局出具的查档证明", "creditapplication_attachment_2");
                break;
            case R.id.et_vehicleCertificate:
                forwardAttachmentAty("机动车产权证", "creditapplication_attachment_3");
                break;
            case R.id.et_otherCertificates:
                forwardAttachmentAty("其它资产证明", "creditapplication_attachment_4");
                break;
            case R.id.et_idCard:
                forwardAttachmentAty("身份证", "creditapplication_attachment_5");
                break;
            case R.id.et_marriageCertificate:
                forwardAttachmentAty("结婚证", "creditapplication_attachment_6");
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // updateSign decides whether saving creates a new application or updates the one at
        // flowId.
        addCreditApplication(updateSign);
    }

    /**
     * Each branch shows one message and stops, so only the first failing check in this order is
     * reported and nothing is sent until all pass.
     */
    private void addCreditApplication(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(CreditNewEditActivity.this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_tasksAmount.getText().toString())) {
            showBubblePopup(et_tasksAmount, "合同任务量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_completedAmount.getText().toString())) {
            showBubblePopup(et_completedAmount, "已完成销售金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_approvedAmount.getText().toString())) {
            showBubblePopup(et_approvedAmount, "已批信贷总额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_accumulatedAmount.getText().toString())) {
            showBubblePopup(et_accumulatedAmount, "欠款金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_deadlineAmount.getText().toString())) {
            showBubblePopup(et_deadlineAmount, "截止今天到期款" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_payOffDate.getText().toString())) {
            showBubblePopup(et_payOffDate, "到期款还清时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_additionalAmount.getText().toString())) {
            showBubblePopup(et_additionalAmount, "申请增加信贷金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_repaymentDate.getText().toString())) {
            showBubblePopup(et_repaymentDate, "承诺还款日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.compareDate(et_repaymentDate.getText().toString(), currentDate) != 1) {
            showBubblePopup(et_repaymentDate, "必须在当天(" + currentDate + ")或当天之后");
        } else if (StringUtils.isBlank(et_creditUsage.getText().toString())) {
            showBubblePopup(et_creditUsage, "信贷使用方式" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (defProjectIndex != 0 && StringUtils.isBlank(et_specifyProject.getText().toString())) {
            showBubblePopup(et_specifyProject, "指定的项目" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_cause.getText().toString())) {
            showBubblePopup(et_cause, "申请原因" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            // A new application sends the joined attachment ids, while an update sends flowId in
            // their place.
            if (!isUpdate) {
                DebugUtils.i("==新增单据=" + getAttachIds());
                mEditPresenter.addCreditNew(getAttachIds(),
                        et_accumulatedAmount.getText().toString(), et_additionalAmount.getText().toString(), et_approvedAmount.getText().toString(),
                        cause, et_completedAmount.getText().toString(), et_concact.getText().toString(), creditUsage,
                        et_deadlineAmount.getText().toString(), housingProve, idCard, marriageCertificate,
                        otherCertificates, et_payOffDate.getText().toString(), proofEstate, et_repaymentDate.getText().toString(),
                        et_specifyProject.getText().toString(), et_tasksAmount.getText().toString(), et_telephone.getText().toString(), vehicleCertificate);
            } else {
                mEditPresenter.updateCreditNew(flowId, et_accumulatedAmount.getText().toString(), et_additionalAmount.getText().toString(), et_approvedAmount.getText().toString(),
                        cause, et_completedAmount.getText().toString(), et_concact.getText().toString(), creditUsage,
                        et_deadlineAmount.getText().toString(), housingProve, idCard, marriageCertificate,
                        otherCertificates, et_payOffDate.getText().toString(), proofEstate, et_repaymentDate.getText().toString(),
                        et_specifyProject.getText().toString(), et_tasksAmount.getText().toString(), et_telephone.getText().toString(), vehicleCertificate);
            }
        }
    }

    /**
     * Joins the non-blank id strings in category order 1 to 6 with commas; for example proof
     * "3,4", nothing for housing and vehicle "7" build "3,4,7," and return "3,4,7", while all
     * blank gives "".
     */
    private String getAttachIds() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isBlank(proofAttachIds)) {
            sb.append(proofAttachIds).append(",");
        }
        if (!StringUtils.isBlank(housingAttachIds)) {
            sb.append(housingAttachIds).append(",");
        }
        if (!StringUtils.isBlank(vehicleAttachIds)) {
            sb.append(vehicleAttachIds).append(",");
        }
        if (!StringUtils.isBlank(otherCertAttachIds)) {
            sb.append(otherCertAttachIds).append(",");
        }
        if (!StringUtils.isBlank(idCardAttachIds)) {
            sb.append(idCardAttachIds).append(",");
        }
        if (!StringUtils.isBlank(marriageCertAttachIds)) {
            sb.append(marriageCertAttachIds).append(",");
        }
        // Drops the single trailing comma left by the last append; an empty builder returns "".
        return !StringUtils.isBlank(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    @Override
    protected void getSendDept() {
        // The double-click guard keeps two confirmation dialogs from stacking; a blocked tap only
        // shows a toast.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // After confirmation the flow is locked with 0 as the last argument, whereas
                    // doLockApply passes the id picked from mSendIds.
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int which) {
        // which is the position picked from mSendIds, so it must be a valid index into that array.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success toast is skipped, but the status change, broadcast and
        // navigation still happen.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Status is set to 1 before opening the detail screen, which receives it; this screen then
        // finishes so the user cannot return to the form.
        flowStatus = 1;
        mRxManager.post("CREDIT_NEW_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, CreditNewDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin makes the re-login run once; later not-logged-in replies do nothing while it is
        // set, and the account and password come from SPUtils.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showCreditNewDetail(CreditNewDetail.EntityEntity data) {
        DebugUtils.i("==新信贷申请详情==" + data);
        // A null detail is shown as an error using the empty-data string instead of filling the
        // form.
        if (data != null) {
            initDetail(data);
            //判断审批意见是否显示
            bindOpinionVisiable(data.getCreditApplication().getStatus(), data.getCreditApplication().isFirstTaskFlag());
        } else {
            operateCreditNewFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addCreditNewSuccess(CreditNewDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateCreditNewSuccess(CreditNewDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Takes the saved record's id, status, update flag and flow state from the server, then reruns
     * initData, so after a first add the screen becomes an update screen for that record and
     * fetches its detail.
     */
    private void operateEnquirySuccess(CreditNewDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getCreditApplication().getId();
        flowStatus = data.getCreditApplication().getStatus();
        updateSign = data.getCreditApplication().isUpdateSign();
        wftFlowState = data.getCreditApplication().getWftFlowState();
        initData();
        // Posted after each successful add or update so subscribers of this event can refresh.
        mRxManager.post("CREDIT_NEW_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateCreditNewFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * Fills the form and the state fields from a fetched application and then requests the
     * attachment list for each category that has files.
     */
    private void initDetail(CreditNewDetail.EntityEntity data) {
        if (!StringUtils.isBlank(data.getCreditApplication().getRepaymentDate())) {
            // Only the first 10 characters, the yyyy-MM-dd part, are kept, matching the pickers
            // and currentDate format.
            repaymentDate = data.getCreditApplication().getRepaymentDate().substring(0, 10);
        } else {
            repaymentDate = "";
        }
        if (!StringUtils.isBlank(data.getCreditApplication().getPayOffDate())) {
            payOffDate = data.getCreditApplication().getPayOffDate().substring(0, 10);
        } else {
            payOffDate = "";
        }

        creditUsage = data.getCreditApplication().isCreditUsage();
        // The stored flag maps to the dialog index: true becomes 1 and false becomes 0, so the
        // usage dialog preselects the saved choice.
        defProjectIndex = creditUsage ? 1 : 0;
        specifyProject = data.getCreditApplication().getSpecifyProject();
        proofEstate = data.getCreditApplication().isProofEstate();
        housingProve = data.getCreditApplication().isHousingProve();
        vehicleCertificate = data.getCreditApplication().isVehicleCertificate();
        otherCertificates = data.getCreditApplication().isOtherCertificates();
        idCard = data.getCreditApplication().isIdCard();
        marriageCertificate = data.getCreditApplication().isMarriageCertificate();
        cause = data.getCreditApplication().getCause();

        // The bill number, creator, agent and supervisor rows always pass false as the first
        // argument, whatever isEdit is, while the rows below pass isEdit.
        bindEditContent(false, false, et_billsNo, data.getCreditApplication().getBillsNo());
        bindEditContent(false, false, et_created, data.getCreditApplication().getCreated());
        bindEditContent(false, false, et_agentName, data.getCreditApplication().getAgentName());
        bindEditContent(false, false, et_supervisor, data.getCreditApplication().getSupervisor());

        bindEditContent(isEdit, false, et_concact, data.getCreditApplication().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getCreditApplication().getTelephone());
        bindEditContent(isEdit, false, et_tasksAmount, StringUtils.convert(data.getCreditApplication().getTasksAmount()));
        bindEditContent(isEdit, false, et_completedAmount, StringUtils.convert(data.getCreditApplication().getCompletedAmount()));
        bindEditContent(isEdit, false, et_approvedAmount, StringUtils.convert(data.getCreditApplication().getApprovedAmount()));
        bindEditContent(isEdit, false, et_accumulatedAmount, StringUtils.convert(data.getCreditApplication().getAccumulatedAmount()));
        bindEditContent(isEdit, false, et_deadlineAmount, StringUtils.convert(data.getCreditApplication().getDeadlineAmount()));
        bindEditContent(isEdit, false, et_additionalAmount, StringUtils.convert(data.getCreditApplication().getAdditionalAmount()));
        // The rows passed true as the second argument are the ones opened by a tap through
        // clickButton.
        bindEditContent(isEdit, true, et_payOffDate, payOffDate);
        bindEditContent(isEdit, true, et_repaymentDate, repaymentDate);
        bindEditContent(isEdit, true, et_cause, cause);
        // The label shown depends only on creditUsage, and the project row is shown and filled
        // only when the credit is project-specific.
        if (!creditUsage) {
            bindEditContent(isEdit, true, et_creditUsage, "通用");
            ll_specifyProject.setVisibility(View.GONE);
        } else {
            bindEditContent(isEdit, true, et_creditUsage, "指定项目专用");
            ll_specifyProject.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_specifyProject, specifyProject);
        }

        // A category with files triggers a list request whose reply sets the count label; a
        // category without files shows "无" right away.
        if (proofEstate) {
            getAttachment("creditapplication_attachment_1");
        } else {
            et_proofEstate.setText("无");
        }
        if (housingProve) {
            getAttachment("creditapplication_attachment_2");
        } else {
            et_housingProve.setText("无");
        }
        if (vehicleCertificate) {
            getAttachment("creditapplication_attachment_3");
        } else {
            et_vehicleCertificate.setText("无");
        }
        if (otherCertificates) {
            getAttachment("creditapplication_attachment_4");
        } else {
            et_otherCertificates.setText("无");
        }
        if (idCard) {
            getAttachment("creditapplication_attachment_5");
        } else {
            et_idCard.setText("无");
        }
        if (marriageCertificate) {
            getAttachment("creditapplication_attachment_6");
        } else {
            et_marriageCertificate.setText("无");
        }
    }

    private void getAttachment(String moduleType) {
        // The attachment list is fetched by flowId and module type; the reply comes back through
        // showAttachmentList with the same type.
        mEditPresenter.getAttachmentList(flowId, moduleType);
    }

    @Override
    public void showAttachmentList(int size, String moduleType, String attachId) {
        DebugUtils.i("==附件列表ids==" + attachId);
        if (moduleType.equals("creditapplication_attachment_1")) {
            proofAttachIds = attachId;
            proofEstate = size > 0;
            if (proofEstate) {
                et_proofEstate.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_proofEstate.setText("无");
            }
        } else if (moduleType.equals("creditapplication_attachment_2")) {
            housingAttachIds = attachId;
            housingProve = size > 0;
            if (housingProve) {
                et_housingProve.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_housingProve.setText("无");
            }
        } else if (moduleType.equals("creditapplication_attachment_3")) {
            vehicleAttachIds = attachId;
            vehicleCertificate = size > 0;
            if (vehicleCertificate) {
                et_vehicleCertificate.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_vehicleCertificate.setText("无");
            }
        } else if (moduleType.equals("creditapplication_attachment_4")) {
            otherCertAttachIds = attachId;
            otherCertificates = size > 0;
            if (otherCertificates) {
                et_otherCertificates.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_otherCertificates.setText("无");
            }
        } else if (moduleType.equals("creditapplication_attachment_5")) {
            marriageCertAttachIds = attachId;
            idCard = size > 0;
            if (idCard) {
                et_idCard.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_idCard.setText("无");
            }
        } else if (moduleType.equals("creditapplication_attachment_6")) {
            idCardAttachIds = attachId;
            marriageCertificate = size > 0;
            if (marriageCertificate) {
                et_marriageCertificate.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            } else {
                et_marriageCertificate.setText("无");
            }
        }
    }
}

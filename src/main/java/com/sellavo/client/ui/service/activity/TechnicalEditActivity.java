/*
 * Screen for adding a technical service request or editing an existing one, chosen by updateSign.
 * initView calls initData, which for an edit asks the presenter for the saved detail (delivered to
 * showTechnicalDetail and initDetail), and for a new request fills project, contact and phone from
 * the intent and the current user; both paths then load attachments. Row clicks toggle radio
 * buttons and mirror their state into int flags of 0 or 1, while the pay-way and date fields open
 * pickers. saveApplyDialog validates the form and sends an add or an update; the success callbacks
 * copy the returned id and status into the shared flow fields and rerun initData, so a newly saved
 * request is then shown as an existing one.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.contract.TechnicalAddContract;
import com.sellavo.client.ui.service.model.TechnicalAddModel;
import com.sellavo.client.ui.service.presenter.TechnicalAddPresenter;
import com.sellavo.client.utils.DebugUtils;

/************
 * 技术服务需求 编辑
 ***************/

public class TechnicalEditActivity extends BaseEditActivity<TechnicalAddPresenter, TechnicalAddModel, TechnicalDetail.EntityEntity> implements TechnicalAddContract.View {
    @Bind(R.id.rb_price)
    RadioButton rb_price;
    @Bind(R.id.rb_projectTender)
    RadioButton rb_projectTender;
    @Bind(R.id.rb_materialTender)
    RadioButton rb_materialTender;
    @Bind(R.id.rb_budget)
    RadioButton rb_budget;
    @Bind(R.id.rb_settle)
    RadioButton rb_settle;
    @Bind(R.id.rb_constructionPlan)
    RadioButton rb_constructionPlan;
    @Bind(R.id.rb_optimizePlan)
    RadioButton rb_optimizePlan;
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_other)
    EditText et_other;
    @Bind(R.id.et_payWay)
    EditText et_payWay;
    @Bind(R.id.et_amounts)
    EditText et_amounts;
    @Bind(R.id.et_requestTime)
    EditText et_requestTime;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_projectType)
    EditText et_projectType;

    /**
     * Date text in yyyy-MM-dd form used to preset the date picker; it is set to today when the
     * field is blank, to the picked date, or to the first ten characters of the saved request
     * time.
     */
    private String requestTime = "";
    /**
     * Phone shown for a new request, taken from the logged-in user when user info exists and from
     * the stored preference otherwise.
     */
    private String telephone = "";
    /**
     * Zero-based position in the payWay string array. It is sent as defPayWayIndex + 1, so
     * position 0 goes out as pay way 1, and a saved pay way 2 is read back as position 1.
     */
    private int defPayWayIndex = 0;
    /**
     * Each of the first seven flags holds 1 when its radio button is checked and 0 otherwise; the
     * project fields identify the linked project that a click on et_projectType opens.
     */
    private int price = 0,
            projectTender = 0,
            materialTender = 0,
            budget = 0,
            settle = 0,
            constructionPlan = 0,
            optimizePlan = 0,
            projectId,
            projectType,
            projectStatus,
            projectFlowState;
    /**
     * Pay-way labels, reloaded from resources each time the chooser opens and indexed by the
     * chosen position.
     */
    private String[] mPayWay = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_technical_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this activity as the view, together with the model, to the presenter that every
        // later request in initData goes through.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    @Override
    protected void initData() {
        // Save stays visible in both modes; submit and the bills number row appear only for an
        // existing request, and the retrieval button is hidden then.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            // In edit mode flowId is the request's own id; its detail arrives later through
            // showTechnicalDetail.
            mEditPresenter.getTechnicalDetail(flowId);
            // Opinion records are only fetched while the flow is a draft, status 0.
            if (flowStatus == 0) {//流程状态：起草
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else { //新增
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            // For a new request the flow values passed to this screen describe the linked project,
            // so they are copied into the project fields used by the project click and by the add
            // call.
            projectId = flowId;
            projectStatus = flowStatus;
            projectFlowState = wftFlowState;
            // Read from the flow_projectId extra, 0 when absent; in clickButton 0 selects the
            // local project screen and any other value the cross-area one.
            projectType = getIntent().getIntExtra("flow_projectId", 0);
            bindEditContent(isEdit, true, et_projectType, getIntent().getStringExtra("flow_billsNo"));
            bindEditContent(isEdit, false, et_concact, getUserContact());
            // Without user info, for example after the app process restarted, the phone falls back
            // to the value kept in preferences.
            if (MyApp.getInstance().getUserInfo() != null) {
                telephone = MyApp.getInstance().getUserInfo().getEntity().getUser().getMobile();
            } else {
                telephone = SPUtils.getStringData("SP_USER_TELEPHONE");
            }
            bindEditContent(isEdit, false, et_telephone, telephone);
        }

        // Attachments are loaded in both modes, keyed by flowId and flowDefKey.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // After any attachment change on an existing request isSaveApply is set; the list is then
        // reloaded so the screen shows the attachments again after the change.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @OnClick({R.id.ll_price, R.id.ll_projectTender, R.id.ll_materialTender, R.id.ll_budget,
            R.id.ll_settle, R.id.ll_constructionPlan, R.id.ll_optimizePlan, R.id.et_payWay, R.id.et_requestTime, R.id.et_projectType})
    @Override
    public void clickButton(View view) {
        // super.clickButton handles the shared buttons first; the switch below only reacts to this
        // screen's ids, and any other id falls through with no effect.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_projectType:  //查看工程
                // Opens the linked project's detail read-only (false), using the project id,
                // status and flow state kept in this activity.
                if (projectType == 0)//本地项目
                    forwardDetailOrEditAty("本地项目报备", "LocalWaterproofProject", false, projectId, projectStatus, projectFlowState, LocalDetailActivity.class);
                else
                    forwardDetailOrEditAty("跨区项目报备", "CrossWaterproofProject", false, projectId, projectStatus, projectFlowState, CrossDetailActivity.class);
                break;
            case R.id.ll_price://报价
                // The flag is read after bindClickRadio, so it follows the button's state after
                // this click rather than before it.
                bindClickRadio(rb_price);
                price = rb_price.isChecked() ? 1 : 0;
                break;
            case R.id.ll_projectTender://工程量清单
                bindClickRadio(rb_projectTender);
                projectTender = rb_projectTender.isChecked() ? 1 : 0;
                break;
            case R.id.ll_materialTender://材料清单
                bindClickRadio(rb_materialTender);
                materialTender = rb_materialTender.isChecked() ? 1 : 0;
                break;
            case R.id.ll_budget://预算
                bindClickRadio(rb_budget);
                budget = rb_budget.isChecked() ? 1 : 0;
                break;
            case R.id.ll_settle://结算
                bindClickRadio(rb_settle);
                settle = rb_settle.isChecked() ? 1 : 0;
                break;
            case R.id.ll_constructionPlan://方案
                bindClickRadio(rb_constructionPlan);
                constructionPlan = rb_constructionPlan.isChecked() ? 1 : 0;
                break;
            case R.id.ll_optimizePlan://优化方案
                bindClickRadio(rb_optimizePlan);
                optimizePlan = rb_optimizePlan.isChecked() ? 1 : 0;
                break;
            case R.id.et_payWay://付款方式
                // The chooser opens on defPayWayIndex; a selection stores the position and writes
                // its label, so a later save sends that position plus one. A quick second tap
                // skips the dialog.
                mPayWay = getResources().getStringArray(R.array.payWay);
                if (!AppUtil.isFastDoubleClick())
                    DialogUtils.createSingleDialog(this, "请选择项目类型:", mPayWay, defPayWayIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    defPayWayIndex = which;
                                    et_payWay.setText(mPayWay[which]);
                                    return true;
                                }
                            }
                    );
                break;
            case R.id.et_requestTime:
                KeyBordUtil.hideSoftKeyboard(TechnicalEditActivity.this);
                // With a blank field the picker starts on today's date; otherwise it starts on the
                // last stored requestTime.
                if (StringUtils.isBlank(et_requestTime.getText().toString())) {
                    requestTime = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                // The picked date goes into both the field and requestTime, so the next opening of
                // the picker starts from it.
                DialogUtils.showDate(this, requestTime, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_requestTime.setText(dateDesc);
                        requestTime = dateDesc;
                    }
                }).showPopWin(TechnicalEditActivity.this);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // Uses the current updateSign, which operateEnquirySuccess refreshes after a first save.
        addTechnicalRequest(updateSign);
    }

    /**
     * 添加或修改技术服务需求
     */
    private void addTechnicalRequest(boolean updateSign) {
        // Checks run in order and stop at the first failure, each showing one warning or bubble:
        // network, at least one requested item, pay way, amount, date, date against today,
        // contact, phone, phone format.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (price == 0 && projectTender == 0 && materialTender == 0 && budget == 0 && settle == 0 &&
                constructionPlan == 0 && optimizePlan == 0) {
            showLongWarn("请选择报价等信息");
        } else if (StringUtils.isBlank(et_payWay.getText().toString())) {
            showBubblePopup(et_payWay, "付款方式" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_amounts.getText().toString())) {
            showBubblePopup(et_amounts, "需要份数" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_requestTime.getText().toString())) {
            showBubblePopup(et_requestTime, "要求时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.compareDate(et_requestTime.getText().toString(), TimeUtil.formatSystemDate("yyyy-MM-dd")) != 1) {
            showBubblePopup(et_requestTime, "必须在当天(" + TimeUtil.formatSystemDate("yyyy-MM-dd") + ")或当天之后");
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else { //通过
            // A new request sends attachIds and the linked projectId, while an update sends flowId
            // in first place; both parse the amount text as an int and send the pay way as
            // defPayWayIndex + 1.
            if (!updateSign)
                mEditPresenter.addTechnicalService(attachIds, Integer.parseInt(et_amounts.getText().toString()), budget, et_concact.getText().toString(), constructionPlan,
                        materialTender, optimizePlan, et_other.getText().toString(), defPayWayIndex + 1, price,
                        projectId, projectTender, et_requestTime.getText().toString(), settle, et_telephone.getText().toString());
            else
                mEditPresenter.updateTechnicalService(flowId, Integer.parseInt(et_amounts.getText().toString()), budget, et_concact.getText().toString(), constructionPlan,
                        materialTender, optimizePlan, et_other.getText().toString(), defPayWayIndex + 1, price,
                        projectId, projectTender, et_requestTime.getText().toString(), settle, et_telephone.getText().toString());

        }
    }

    @Override
    protected void getSendDept() {
        // A quick second tap shows a toast instead of the dialog; confirming dismisses it and
        // locks the flow with 0 as the last argument, whereas doLockApply passes an entry of
        // mSendIds.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else
            showShortToast(R.string.fast_double_click);
    }

    @Override
    protected void doLockApply(int which) {
        // which is used as a position into mSendIds, so it must lie within that array.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent)
            showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("TECHNICAL_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, TechnicalDetailActivity.class);

        finish();
    }

    /**
     * session过期重新登录
     */
    @Override
    public void notLogin() {
        // While isLogin is set, further expired-session callbacks do nothing here, so only one
        // login with the stored account and password is started.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showTechnicalDetail(TechnicalDetail.EntityEntity data) {
        DebugUtils.i("==技术服务需求详情==" + data);
        // A null detail is reported through operateTechnicalFail with the empty-text string and
        // leaves the form unchanged.
        if (data != null) {
            initDetail(data);
            // Whether the opinion area shows depends on the request status and on the first-task
            // flag.
            bindOpinionVisiable(data.getTechnicalServicesDTO().getStatus(), data.getTechnicalServicesDTO().isFirstTaskFlag());
        } else
            operateTechnicalFail(MyApp.getAppContext().getString(R.string.empty));
    }

    @Override
    public void addTechnicalSuccess(TechnicalDetail.EntityEntity data) {
        // Besides the shared refresh in operateEnquirySuccess, an add also posts
        // TECHNICAL_ADD_SUCCESS for listeners.
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
        mRxManager.post("TECHNICAL_ADD_SUCCESS", true);
    }

    @Override
    public void updateTechnicalSuccess(TechnicalDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Copies the id, status, updateSign and flow state from the returned record, then reruns
     * initData; once the server reports updateSign as true, a newly added request reloads as an
     * edit and fetches its detail by the new flowId.
     */
    private void operateEnquirySuccess(TechnicalDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getTechnicalServicesDTO().getId();
        flowStatus = data.getTechnicalServicesDTO().getStatus();
        updateSign = data.getTechnicalServicesDTO().isUpdateSign();
        wftFlowState = data.getTechnicalServicesDTO().getWftFlowState();

        initData();
        mRxManager.post("TECHNICAL_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateTechnicalFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /********************
     * 初始化技术服务需求信息
     ***************************/
    private void initDetail(TechnicalDetail.EntityEntity data) {
        // Only the first ten characters, the yyyy-MM-dd date, are kept, which is the form both the
        // picker and the date check use.
        if (!StringUtils.isBlank(data.getTechnicalServicesDTO().getRequestTime()))
            requestTime = data.getTechnicalServicesDTO().getRequestTime().substring(0, 10);
        else
            requestTime = "";

        // payWay is stored one-based and the chooser position is zero-based: payWay 1 gives
        // position 0.
        defPayWayIndex = data.getTechnicalServicesDTO().getPayWay() - 1;
        price = data.getTechnicalServicesDTO().getPrice();
        projectTender = data.getTechnicalServicesDTO().getProjectTender();
        materialTender = data.getTechnicalServicesDTO().getMaterialTender();
        budget = data.getTechnicalServicesDTO().getBudget();
        settle = data.getTechnicalServicesDTO().getSettle();
        constructionPlan = data.getTechnicalServicesDTO().getConstructionPlan();
        optimizePlan = data.getTechnicalServicesDTO().getOptimizePlan();
        projectId = data.getTechnicalServicesDTO().getWaterproofProjectId();
        projectType = data.getTechnicalServicesDTO().getProjectType();
        projectStatus = data.getTechnicalServicesDTO().getWaterproofProjectStatus();
        projectFlowState = data.getTechnicalServicesDTO().getWaterproofProjectWftFlowState();

        // A radio button is checked only when its stored value is exactly 1, matching the 0/1
        // flags set in clickButton.
        bindRadioView(rb_price, data.getTechnicalServicesDTO().getPrice() == 1);
        bindRadioView(rb_projectTender, data.getTechnicalServicesDTO().getProjectTender() == 1);
        bindRadioView(rb_materialTender, data.getTechnicalServicesDTO().getMaterialTender() == 1);
        bindRadioView(rb_budget, data.getTechnicalServicesDTO().getBudget() == 1);
        bindRadioView(rb_settle, data.getTechnicalServicesDTO().getSettle() == 1);
        bindRadioView(rb_constructionPlan, data.getTechnicalServicesDTO().getConstructionPlan() == 1);
        bindRadioView(rb_optimizePlan, data.getTechnicalServicesDTO().getOptimizePlan() == 1);

        // The bills number is bound with false where the other fields pass isEdit.
        bindEditContent(false, false, et_billsNo, data.getTechnicalServicesDTO().getBillsNo());
        bindEditContent(isEdit, false, et_other, data.getTechnicalServicesDTO().getOther());

        // A payWay of 1 shows 现金, and every other value shows 转账.
        if (data.getTechnicalServicesDTO().getPayWay() == 1)
            bindEditContent(isEdit, true, et_payWay, "现金");
        else
            bindEditContent(isEdit, true, et_payWay, "转账");

        // The amount is turned into text by appending it to an empty string, and it is parsed back
        // to an int on save.
        bindEditContent(isEdit, false, et_amounts, data.getTechnicalServicesDTO().getAmounts() + "");
        bindEditContent(isEdit, true, et_requestTime, requestTime);
        bindEditContent(isEdit, false, et_concact, data.getTechnicalServicesDTO().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getTechnicalServicesDTO().getTelephone());
        // et_projectType shows the linked project's bills number, the same value a new request
        // takes from the flow_billsNo extra.
        bindEditContent(isEdit, true, et_projectType, data.getTechnicalServicesDTO().getWaterproofProjectBillsNo());
    }

}

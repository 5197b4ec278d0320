/*
 * Edits a special price settlement record, either creating a new one or updating the one
 * identified by flowId, through SettleAddPresenter. Setup runs initData and then initEvent.
 * initData picks add or update mode from updateSign; in update mode it asks the presenter for the
 * detail, which comes back through showSettleDetail and initDetail. Picker dialogs and RxManager
 * events fill the fields. The three attachment categories each keep a flag and an id string, which
 * showAttachmentList refreshes. Saving validates the fields in a fixed order and then calls add or
 * update. Submitting locks the flow through doLock, and a successful operation posts
 * SETTLE_OPERATE_SUCCESS.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.SettleAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.SettleAddModel;
import com.sellavo.client.ui.service.presenter.SettleAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * description：特价结算编辑
 */
public class PriceSettleEditActivity extends BaseEditActivity<SettleAddPresenter, SettleAddModel, PriceSettleDetail.EntityEntity> implements SettleAddContract.View {

    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_groupChildProject)
    LinearLayout ll_groupChildProject;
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
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_specialBillsNo)
    EditText et_specialBillsNo;
    @Bind(R.id.et_specialProjectName)
    EditText et_specialProjectName;
    @Bind(R.id.et_specialProjectAddress)
    EditText et_specialProjectAddress;
    @Bind(R.id.et_settleStartDate)
    EditText et_settleStartDate;
    @Bind(R.id.et_settleEndDate)
    EditText et_settleEndDate;
    @Bind(R.id.et_totalMonths)
    EditText et_totalMonths;
    @Bind(R.id.et_settleAmount)
    EditText et_settleAmount;
    @Bind(R.id.et_projectNature)
    EditText et_projectNature;
    @Bind(R.id.et_groupChildProject)
    EditText et_groupChildProject;
    @Bind(R.id.et_settleList)
    EditText et_settleList;
    @Bind(R.id.et_contract)
    EditText et_contract;
    @Bind(R.id.et_deliveryNote)
    EditText et_deliveryNote;
    @Bind(R.id.et_otherSpecialRemark)
    EditText et_otherSpecialRemark;

    /**
     * Selected position in the projectNature array, with -1 meaning nothing is chosen yet. It is
     * sent to the server plus one and read back minus one, so position 0 is code 1, the group
     * purchase sub-project.
     */
    private int defProjectIndex = -1;
    /**
     * Start and end hold month strings in dateMonthFormat. They seed the month picker and are
     * refreshed from each pick or from the loaded detail.
     */
    private String settleStartDate = "";
    private String settleEndDate = "";
    private String currentDate = "";
    /**
     * Text of the other special remark, filled from the EDIT_SETTLE_INFO event or from the detail,
     * and sent unchanged on add or update.
     */
    private String otherRemark = "";
    private String[] mProjectNature = null;

    /**
     * Index passed to the remark edit screen and matched again when its EDIT_SETTLE_INFO event
     * returns.
     */
    private static final int OTHER_SPECIAL_REMARK = 0;
    /**
     * Id of the approved special price or service request chosen for this settlement, sent as
     * specialPriceRequestId.
     */
    private int specialPriceRequestId;
    /**
     * Each attachment category has a flag meaning that at least one file is uploaded and a
     * comma-joined id string. showAttachmentList sets both, and saving requires every id string to
     * be non-blank.
     */
    private boolean settleList;
    private String settleAttachIds;
    private boolean contract;
    private String contractAttachIds;
    private boolean deliveryNote;
    private String deliveryAttachIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_settle_edit;
    }

    /**
     * After the base setup, hands the presenter this view and the model, so that presenter results
     * reach the callbacks below.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * Also re-run by operateEnquirySuccess after a save, so a record that has just been created
     * switches to update mode and reloads its detail from the server.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            // The detail arrives asynchronously in showSettleDetail; the flow opinion is requested
            // only when flowStatus is 0.
            mEditPresenter.getSettleDetail(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, flowStatus);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            // In add mode the supervisor is prefilled from the current user; in update mode
            // initDetail takes it from the server record instead.
            bindEditContent(false, false, et_supervisor, getUserSupervisor());
        }
        bindEditContent(false, false, et_agentName, getUserAgentName());
        // Records today's date in yyyy-MM-dd form each time initData runs.
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    /**
     * Registers the RxManager subscriptions that carry results back from the screens this activity
     * opens.
     */
    private void initEvent() {
        //其他特殊说明编辑
        mRxManager.on("EDIT_SETTLE_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===特价结算单信息编辑==" + event);
                if (event != null) {
                    // Only index OTHER_SPECIAL_REMARK is handled; events with any other index are
                    // ignored.
                    switch (event.getIndex()) {
                        case OTHER_SPECIAL_REMARK:
                            otherRemark = event.getContent();
                            bindEditEvent(otherRemark, et_otherSpecialRemark);
                            break;
                    }
                }
            }
        });
        //特价申请完成
        mRxManager.on("SETTLE_REQUEST_FINISH_INFO", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent event) {

                if (event != null) {
                    specialPriceRequestId = event.getId();
                    et_specialBillsNo.setText(event.getBillNo());
                    bindEditContent(isEdit, false, et_specialProjectName, event.getName());
                    bindEditContent(isEdit, false, et_specialProjectAddress, event.getRegion());
                    DebugUtils.i("===特价申请项目id==" + event.getId());
                }
            }
        });
        //服务申请完成
        mRxManager.on("SETTLE_REQUEST_SERVICE_FINISH", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent event) {
                if (event != null) {
                    specialPriceRequestId = event.getId();
                    et_specialBillsNo.setText(event.getBillNo());
                    bindEditContent(isEdit, false, et_specialProjectName, event.getName());
                    bindEditContent(isEdit, false, et_specialProjectAddress, event.getRegion());
                    DebugUtils.i("===服务申请项目id==" + event.getId());
                }
            }
        });
    }

    /**
     * In update mode an upload marks the record as saved. The category's attachment list is then
     * fetched again, and showAttachmentList refreshes its flag, ids and label.
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件类型=type=" + type);
        if (updateSign) {
            isSaveApply = true;
        }
        getAttachment(type);
    }


    /**
     * The base class handles its own ids first; this switch covers only the nine ids bound for
     * this screen.
     */
    @Override
    @OnClick({R.id.et_promise, R.id.et_specialBillsNo, R.id.et_projectNature, R.id.et_settleStartDate, R.id.et_settleEndDate, R.id.et_settleList, R.id.et_contract, R.id.et_deliveryNote, R.id.et_otherSpecialRemark})
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_settle);
                break;
            case R.id.et_projectNature:
                //项目性质
                mProjectNature = getResources().getStringArray(R.array.projectNature);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择项目性质:", mProjectNature, defProjectIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Returning false when no item is selected leaves the choice
                            // unaccepted; a valid choice updates defProjectIndex and the label.
                            if (which >= 0) {
                                defProjectIndex = which;
                                // Only position 0 shows the sub-project row. Any other choice
                                // clears the row's text and hides it, so a stale sub-project name
                                // is not sent: picking position 2 sets defProjectIndex to 2, which
                                // is sent as 3, with an empty sub-project.
                                if (which == 0) {
                                    ll_groupChildProject.setVisibility(View.VISIBLE);
                                } else {
                                    et_groupChildProject.setText("");
                                    ll_groupChildProject.setVisibility(View.GONE);
                                }
                                et_projectNature.setText(mProjectNature[which]);
                                return true;
                            }
                            return false;
                        }
                    });
                }
                break;
            // Item 0 lists approved special price requests and item 1 lists approved service
            // requests. Their choices return through the two finish events subscribed in
            // initEvent.
            case R.id.et_specialBillsNo:
                DialogUtils.createListNoTitleDialog(this, R.array.specialBillsNo, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                forwardFinishAty("已审核通过的特价申请单", PriceRequestFinishActivity.class);
                                break;
                            case 1:
                                forwardFinishAty("已审核通过的服务申请", ServiceReqFinishActivity.class);
                                break;
                        }
                    }
                });
                break;
            case R.id.et_settleStartDate:
                //结算开始日期
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_settleStartDate.getText().toString())) {
                    settleStartDate = TimeUtil.formatSystemDate(dateMonthFormat);
                }
                DialogUtils.showMonthDateTime(this, "请选择结算开始时间", TimeUtil.getDatelongMills(dateMonthFormat, settleStartDate), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The pick is formatted with dateMonthFormat and stored both in the field
                        // and in settleStartDate, so the next opening starts from it.
                        settleStartDate = TimeUtil.formatDate(dateMonthFormat, millseconds);
                        et_settleStartDate.setText(settleStartDate);
                    }
                });
                break;
            // Mirrors the start date case, using settleEndDate.
            case R.id.et_settleEndDate:
                //结算结束日期
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_settleEndDate.getText().toString())) {
                    settleEndDate = TimeUtil.formatSystemDate(dateMonthFormat);
                }
                DialogUtils.showMonthDateTime(this, "请选择结算结束时间", TimeUtil.getDatelongMills(dateMonthFormat, settleEndDate), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        settleEndDate = TimeUtil.formatDate(dateMonthFormat, millseconds);
                        et_settleEndDate.setText(settleEndDate);
                    }
                });
                break;
            // These category keys must match the ones tested in showAttachmentList and used in
            // initDetail, or upload results would update no field.
            case R.id.et_settleList:
                forwardAttachmentAty("结算清单", "specialPriceSettle_category_settleList");
                break;
            case R.id.et_contract:
                forwardAttachmentAty("合同", "specialPriceSettle_category_contract");
                break;
            case R.id.et_deliveryNote:
                forwardAttachmentAty("送货单", "specialPriceSettle_category_deliveryNote");
                break;
            case R.id.et_otherSpecialRemark:
                // Opens the remark editor with the current text and a limit of 255; the edited
                // text comes back through EDIT_SETTLE_INFO with index 0.
                forwardEditActivity(OTHER_SPECIAL_REMARK, "其他特殊说明", otherRemark, 255, false);
                break;
        }

    }

    /**
     * 转发到完成申请项列表界面
     */
    private void forwardFinishAty(String title, Class<? extends BaseActivity> cls) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", title);
        startActivity(cls, bundle);
    }


    /**
     * The save action chooses update or add from updateSign, which becomes true after the first
     * successful add.
     */
    @Override
    protected void saveApplyDialog() {
        addPriceSettle(updateSign);
    }

    /**
     * 添加或更新结算单信息
     */
    private void addPriceSettle(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_specialBillsNo.getText().toString())) {
            showBubblePopup(et_specialBillsNo, "特价申请编号" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_specialProjectName.getText().toString())) {
            showBubblePopup(et_specialProjectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_specialProjectAddress.getText().toString())) {
            showBubblePopup(et_specialProjectAddress, "项目所在地" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_settleStartDate.getText().toString())) {
            showBubblePopup(et_settleStartDate, "结算开始时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_settleEndDate.getText().toString())) {
            showBubblePopup(et_settleEndDate, "结算结束时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_totalMonths.getText().toString())) {
            showBubblePopup(et_totalMonths, "合计" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_settleAmount.getText().toString())) {
            showBubblePopup(et_settleAmount, "结算金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectNature.getText().toString())) {
            showBubblePopup(et_projectNature, "项目性质" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (defProjectIndex == 0 && StringUtils.isBlank(et_groupChildProject.getText().toString())) {
            showBubblePopup(et_groupChildProject, "集团采购子项目" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(settleAttachIds)) {
            showBubblePopup(et_settleList, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (StringUtils.isBlank(contractAttachIds)) {
            showBubblePopup(et_contract, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (StringUtils.isBlank(deliveryAttachIds)) {
            showBubblePopup(et_deliveryNote, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else {
            // An add sends the joined attachment ids, while an update sends flowId in that
            // position instead. The project nature is sent as defProjectIndex + 1, giving codes 1
            // to 3.
            if (!isUpdate) {
                mEditPresenter.addPriceSettle(
                        getAttachIds(),
                        et_concact.getText().toString(),
                        contract,
                        deliveryNote,
                        et_groupChildProject.getText().toString(),
                        otherRemark,
                        defProjectIndex + 1,
                        et_settleAmount.getText().toString(),
                        et_settleEndDate.getText().toString(),
                        settleList,
                        et_settleStartDate.getText().toString(),
                        et_specialBillsNo.getText().toString(),
                        specialPriceRequestId,
                        et_specialProjectAddress.getText().toString(),
                        et_specialProjectName.getText().toString(),
                        et_telephone.getText().toString(),
                        et_title.getText().toString(),
                        Integer.parseInt(et_totalMonths.getText().toString())
                );
            } else {
                mEditPresenter.updatePriceSettle(
                        flowId,
                        et_concact.getText().toString(),
                        contract,
                        deliveryNote,
                        et_groupChildProject.getText().toString(),
                        otherRemark,
                        defProjectIndex + 1,
                        et_settleAmount.getText().toString(),
                        et_settleEndDate.getText().toString(),
                        settleList,
                        et_settleStartDate.getText().toString(),
                        et_specialBillsNo.getText().toString(),
                        specialPriceRequestId,
                        et_specialProjectAddress.getText().toString(),
                        et_specialProjectName.getText().toString(),
                        et_telephone.getText().toString(),
                        et_title.getText().toString(),
                        Integer.parseInt(et_totalMonths.getText().toString())
                );
            }

        }
    }


    /**
     * 获取当前附件ids
     */
    private String getAttachIds() {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(settleAttachIds)) {
            builder.append(settleAttachIds);
            builder.append(",");
        }
        if (!StringUtils.isBlank(contractAttachIds)) {
            builder.append(contractAttachIds);
            builder.append(",");
        }
        if (!StringUtils.isBlank(deliveryAttachIds)) {
            builder.append(deliveryAttachIds);
            builder.append(",");
        }
        return !StringUtils.isBlank(builder.toString()) ? builder.toString().substring(0, builder.toString().length() - 1) : "";
    }

    /**
     * Asks for confirmation and then locks the flow with 0 as the last argument. A fast repeated
     * click shows a toast instead.
     */
    @Override
    protected void getSendDept() {
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext,
                    "温馨提示:",
                    "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mEditPresenter.doLock(flowId, flowDefKey, PriceSettleEditActivity.this.getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * Locks the flow for the recipient at position which in mSendIds.
     */
    @Override
    protected void doLockApply(int which) {
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }


    /**
     * isEvent true suppresses the success message. The status is set to 1 and other screens are
     * notified; then this screen opens the detail screen and closes.
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent)
            showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("SETTLE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, PriceSettleDetailActivity.class);
        finish();
    }

    /**
     * isLogin keeps repeated not-logged-in callbacks from starting more than one re-login with the
     * stored account and password.
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showSettleDetail(PriceSettleDetail.EntityEntity data) {
        // A null detail is reported through the same failure path, using the empty message.
        DebugUtils.i("==特价结算单详情==" + data);
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getSpecialPriceSettleDTO().getStatus(), data.getSpecialPriceSettleDTO().isFirstTaskFlag());
        } else {
            operateSettleFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addSettleSuccess(PriceSettleDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateSettleSuccess(PriceSettleDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * 操作申请单成功
     */
    private void operateEnquirySuccess(PriceSettleDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getSpecialPriceSettleDTO().getId();
        flowStatus = data.getSpecialPriceSettleDTO().getStatus();
        updateSign = data.getSpecialPriceSettleDTO().isUpdateSign();
        wftFlowState = data.getSpecialPriceSettleDTO().getWftFlowState();
        initData();
        mRxManager.post("SETTLE_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateSettleFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(PriceSettleDetail.EntityEntity data) {
        // Keeps the first seven characters of each date, so a yyyy-MM-dd value becomes yyyy-MM,
        // matching the month fields. A blank date becomes "".
        if (!StringUtils.isBlank(data.getSpecialPriceSettleDTO().getSettleStartDate()))
            settleStartDate = data.getSpecialPriceSettleDTO().getSettleStartDate().substring(0, 7);
        else
            settleStartDate = "";
        if (!StringUtils.isBlank(data.getSpecialPriceSettleDTO().getSettleEndDate()))
            settleEndDate = data.getSpecialPriceSettleDTO().getSettleEndDate().substring(0, 7);
        else
            settleEndDate = "";

        otherRemark = data.getSpecialPriceSettleDTO().getOtherSpecialRemark();
        // Converts the server code back to a position, so code 1 becomes position 0.
        defProjectIndex = data.getSpecialPriceSettleDTO().getProjectNature() - 1;

        specialPriceRequestId = data.getSpecialPriceSettleDTO().getSpecialPriceRequestId();
        settleList = data.getSpecialPriceSettleDTO().isSettleList();
        contract = data.getSpecialPriceSettleDTO().isContract();
        deliveryNote = data.getSpecialPriceSettleDTO().isDeliveryNote();

        // Bill number, creation time and supervisor use the same flags in both modes, while the
        // remaining fields follow isEdit.
        bindEditContent(false, false, et_billsNo, data.getSpecialPriceSettleDTO().getBillsNo());
        bindEditContent(false, false, et_created, data.getSpecialPriceSettleDTO().getCreated());
        bindEditContent(false, false, et_supervisor, data.getSpecialPriceSettleDTO().getSupervisor());

        bindEditContent(isEdit, false, et_concact, data.getSpecialPriceSettleDTO().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getSpecialPriceSettleDTO().getTelephone());
        bindEditContent(isEdit, false, et_title, data.getSpecialPriceSettleDTO().getTitle());
        bindEditContent(isEdit, true, et_specialBillsNo, data.getSpecialPriceSettleDTO().getSpecialPriceRequestBillsNo());
        bindEditContent(isEdit, false, et_specialProjectName, data.getSpecialPriceSettleDTO().getSpecialPriceRequestProjectName());
        bindEditContent(isEdit, false, et_specialProjectAddress, data.getSpecialPriceSettleDTO().getSpecialPriceRequestProjectAddress());
        bindEditContent(isEdit, true, et_settleStartDate, settleStartDate);
        bindEditContent(isEdit, true, et_settleEndDate, settleEndDate);
        bindEditContent(isEdit, false, et_totalMonths, data.getSpecialPriceSettleDTO().getTotalMonths() + "");
        bindEditContent(isEdit, false, et_settleAmount, StringUtils.convert(data.getSpecialPriceSettleDTO().getSettleAmount()));
        bindEditContent(isEdit, true, et_otherSpecialRemark, data.getSpecialPriceSettleDTO().getOtherSpecialRemark());

        //项目性质
        if (data.getSpecialPriceSettleDTO().getProjectNature() == 1) {
            bindEditContent(isEdit, true, et_projectNature, "集团采购子项目");
            ll_groupChildProject.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_groupChildProject, data.getSpecialPriceSettleDTO().getGroupChildProjectName());
        } else if (data.getSpecialPriceSettleDTO().getProjectNature() == 2) {
            ll_groupChildProject.setVisibility(View.GONE);
            bindEditContent(isEdit, true, et_projectNature, "重点项目");
        } else if (data.getSpecialPriceSettleDTO().getProjectNature() == 3) {
            ll_groupChildProject.setVisibility(View.GONE);
            bindEditContent(isEdit, true, et_projectNature, "其他项目");
        }

        //结算清单
        if (settleList) {
            getAttachment("specialPriceSettle_category_settleList");
        } else {
            et_settleList.setText("无");
        }
        //合同
        if (contract) {
            getAttachment("specialPriceSettle_category_contract");
        } else {
            et_contract.setText("无");
        }
        //送货单
        if (deliveryNote) {
            getAttachment("specialPriceSettle_category_deliveryNote");
        } else {
            et_deliveryNote.setText("无");
        }
    }

    /**
     * Fetches with the current flowId; the result arrives asynchronously in showAttachmentList.
     */
    private void getAttachment(String moduleType) {
        mEditPresenter.getAttachmentList(flowId, moduleType);
    }


    @Override
    public void showAttachmentList(int size, String moduleType, String attachId) {
        DebugUtils.i("==附件列表ids==" + attachId);
        if (moduleType.equals("specialPriceSettle_category_settleList")) {
            settleAttachIds = attachId;
            settleList = size <= 0 ? false : true;
            if (settleList)
                et_settleList.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            else
                et_settleList.setText("无");
        } else if (moduleType.equals("specialPriceSettle_category_contract")) {
            contractAttachIds = attachId;
            contract = size <= 0 ? false : true;
            if (contract)
                et_contract.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            else
                et_contract.setText("无");

        } else if (moduleType.equals("specialPriceSettle_category_deliveryNote")) {
            deliveryAttachIds = attachId;
            deliveryNote = size <= 0 ? false : true;
            if (deliveryNote)
                et_deliveryNote.setText(MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
            else
                et_deliveryNote.setText("无");
        }

    }
}

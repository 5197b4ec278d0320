/*
 * A form screen that creates or updates a project account request and sends it for approval, built
 * on BaseEditActivity. initView runs initData, which sets the screen up by updateSign. In update
 * mode it fetches the detail, and the flow opinion when flowStatus is 0; in both modes it loads
 * attachments. Presenter results come back through the AccountAddContract.View callbacks here.
 * showAccountDetail fills the form, and save validates the fields and calls add or update. A
 * successful add or update stores the returned flow data and reruns initData, and a successful
 * submit opens the detail screen and closes this one. The Rx events EDIT_ACCOUNT_INFO and
 * PROVINCE_ACCOUNT_INFO update the description and the area.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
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
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.AccountAddContract;
import com.sellavo.client.ui.service.model.AccountAddModel;
import com.sellavo.client.ui.service.presenter.AccountAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 重点项目专用账号新增
 */

public class AccountEditActivity extends BaseEditActivity<AccountAddPresenter, AccountAddModel, AccountDetail.EntityEntity> implements AccountAddContract.View {

    /**
     * This index is passed when opening the description editor and is matched in the
     * EDIT_ACCOUNT_INFO handler, so both places rely on the same value.
     */
    private static final int APPLY_DESCRIBE = 0;
    /**
     * Holds the bill number row, which is shown only in update mode.
     */
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;

    @Bind(R.id.rb_tenderNotice)
    RadioButton rb_tenderNotice;
    @Bind(R.id.rb_contractSigned)
    RadioButton rb_contractSigned;

    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_locality)
    EditText et_locality;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_unitName)
    EditText et_unitName;
    @Bind(R.id.et_totalWorkAmount)
    EditText et_totalWorkAmount;
    @Bind(R.id.et_yearWaterproofArea)
    EditText et_yearWaterproofArea;
    @Bind(R.id.et_projectType)
    EditText et_projectType;
    @Bind(R.id.et_creditAmount)
    EditText et_creditAmount;
    @Bind(R.id.et_payBackDate)
    EditText et_payBackDate;
    @Bind(R.id.et_applyDescribe)
    EditText et_applyDescribe;

    /**
     * County id from the area event or the loaded detail. It stays 0 until one of those sets it,
     * and is sent as it stands.
     */
    private int localityId = 0;
    /**
     * Seeds the date picker and holds the chosen date in "yyyy-MM-dd" form.
     */
    private String payBackDate = "";
    /**
     * Set in initData. It is the lower bound for the pay back date check and the text of its
     * warning.
     */
    private String currentDate = "";
    /**
     * The add and update requests send this variable, not the text of et_applyDescribe, so any
     * change to the description must also update it.
     */
    private String applyDescribe = "";

    /**
     * Zero-based index into the projectType array. -1 means nothing is chosen, so the dialog
     * preselects nothing. It is sent as index + 1: -1 goes out as 0, and index 0 goes out as type
     * 1.
     */
    private int defProjectIndex = -1;
    private String[] mProjectType = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands the presenter this activity and the model, so its results return through the View
        // callbacks below.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        // Registers the event handlers that fill the description and area fields.
        initEvent();
    }

    @Override
    protected void initData() {
        // The save button is always shown; the other controls depend on the mode.
        btn_save.setVisibility(View.VISIBLE);
        // updateSign true means an existing flow identified by flowId is being edited, so its
        // detail is fetched.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getAccountDetail(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
        }
        // Runs in both modes, so the attachment list reflects whatever flowId currently holds.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        // Refreshed on every initData, including the rerun after a save, so the date check uses
        // today's date.
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    private void initEvent() {
        // A null event is ignored. Only the APPLY_DESCRIBE index is handled; any other index falls
        // to default and does nothing.
        mRxManager.on("EDIT_ACCOUNT_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===重点项目专用账号信息编辑==" + event);
                if (null != event) {
                    switch (event.getIndex()) {
                        case APPLY_DESCRIBE:
                            // Stored before binding the view because submit reads applyDescribe,
                            // not the field.
                            applyDescribe = event.getContent();
                            bindEditEvent(applyDescribe, et_applyDescribe);
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        mRxManager.on("PROVINCE_ACCOUNT_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (null != event) {
                    // The county id goes into localityId for submit, and the readable text goes
                    // into the field that the blank-address check reads.
                    localityId = event.getCountyId();
                    et_locality.setText(event.getContent());
                    DebugUtils.i("===项目地址==" + event.getCountyId());
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // In update mode any attachment change marks the request as saved. In add mode the flag is
        // left alone. The list is reloaded either way.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    @OnClick({R.id.et_locality, R.id.ll_tenderNotice, R.id.ll_contractSigned, R.id.et_projectType, R.id.et_payBackDate, R.id.et_applyDescribe})
    public void clickButton(View view) {
        // The base class handles its own buttons first, then the switch handles the six ids bound
        // here.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_locality:
                Bundle bundle = new Bundle();
                // Sends flowDefKey as "activity_type" to ProvincesActivity.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.ll_tenderNotice:
                bindClickRadio(rb_tenderNotice);
                break;
            case R.id.ll_contractSigned:
                bindClickRadio(rb_contractSigned);
                break;
            case R.id.et_projectType:
                // The array is reread on each tap, so onSelection indexes the same array the
                // dialog shows.
                mProjectType = getResources().getStringArray(R.array.projectType);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择项目类型:", mProjectType, defProjectIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                            // A selection (which ≥ 0) is stored and shown, and returning true
                            // accepts it. With no selection it returns false and nothing changes.
                            if (which >= 0) {
                                defProjectIndex = which;
                                et_projectType.setText(mProjectType[defProjectIndex]);
                                return true;
                            }
                            return false;
                        }
                    });
                }
                break;
            case R.id.et_payBackDate:
                KeyBordUtil.hideSoftKeyboard(this);
                // An empty field resets the picker's starting date to today. Otherwise the last
                // chosen or loaded date is kept.
                if (StringUtils.isBlank(et_payBackDate.getText().toString())) {
                    payBackDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(this, payBackDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_payBackDate.setText(dateDesc);
                        payBackDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_applyDescribe:
                // Opens the shared text editor under the APPLY_DESCRIBE index, seeded with the
                // current description.
                forwardEditActivity(APPLY_DESCRIBE, "申请原因", applyDescribe, 1000, true);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // updateSign decides whether save sends an add or an update request.
        addAccountRequest(updateSign);
    }

    private void addAccountRequest(boolean isUpdate) {
        // The checks run top to bottom. The first one that fails shows a single message and
        // nothing is sent, so their order sets which error the user sees first.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_supervisor.getText().toString())) {
            showBubblePopup(et_supervisor, "负责人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "负责人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_locality.getText().toString())) {
            showBubblePopup(et_locality, "项目地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_address.getText().toString())) {
            showBubblePopup(et_address, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_unitName.getText().toString())) {
            showBubblePopup(et_unitName, "甲方单位全称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_totalWorkAmount.getText().toString())) {
            showBubblePopup(et_totalWorkAmount, "总工程量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_totalWorkAmount.getText().toString())) {
            showBubblePopup(et_totalWorkAmount, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        } else if (StringUtils.isBlank(et_yearWaterproofArea.getText().toString())) {
            showBubblePopup(et_yearWaterproofArea, "施工面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_yearWaterproofArea.getText().toString())) {
            showBubblePopup(et_yearWaterproofArea, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        } else if (!StringUtils.isBlank(et_payBackDate.getText().toString()) &&
                1 != StringUtils.compareDate(et_payBackDate.getText().toString(), currentDate)) {
            showBubblePopup(et_payBackDate, "必须在当天(" + currentDate + ")或当天之后");
        } else if (StringUtils.isBlank(et_applyDescribe.getText().toString())) {
            showBubblePopup(et_applyDescribe, "申请原因" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isBlank(et_creditAmount.getText().toString()) &&
                !StringUtils.isDecimalInteger(et_creditAmount.getText().toString())) {
            showBubblePopup(et_creditAmount, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        } else {
            // Add sends attachIds and update sends flowId; the other fourteen arguments are the
            // same. The project type goes out as defProjectIndex + 1, so index 2 is sent as 3.
            if (!isUpdate) {
                mEditPresenter.addAccountRequest(attachIds, et_address.getText().toString(), applyDescribe,
                        rb_contractSigned.isChecked(), et_creditAmount.getText().toString(), localityId,
                        et_payBackDate.getText().toString(), et_projectName.getText().toString(), defProjectIndex + 1,
                        et_supervisor.getText().toString(), et_telephone.getText().toString(), rb_tenderNotice.isChecked(),
                        et_totalWorkAmount.getText().toString(), et_unitName.getText().toString(), et_yearWaterproofArea.getText().toString());
            } else {
                mEditPresenter.updateAccountRequest(flowId, et_address.getText().toString(), applyDescribe,
                        rb_contractSigned.isChecked(), et_creditAmount.getText().toString(), localityId,
                        et_payBackDate.getText().toString(), et_projectName.getText().toString(), defProjectIndex + 1,
                        et_supervisor.getText().toString(), et_telephone.getText().toString(), rb_tenderNotice.isChecked(),
                        et_totalWorkAmount.getText().toString(), et_unitName.getText().toString(), et_yearWaterproofArea.getText().toString());
            }
        }
    }

    @Override
    protected void getSendDept() {
        // A fast repeat tap shows a toast instead of opening the confirm dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Confirming locks the flow with 0 as the last argument. doLockApply passes a
                    // chosen entry of mSendIds in that place instead.
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int index) {
        // index must be within mSendIds, or the array access throws.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[index]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success message is not shown.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Status 1 is set before forwarding, so the detail screen opens with the new status. The
        // event tells other screens to refresh, and finish closes this editor.
        flowStatus = 1;
        mRxManager.post("ACCOUNT_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, AccountDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showAccountDetail(AccountDetail.EntityEntity data) {
        DebugUtils.i("==重点项目专用账号详情==" + data);
        // A null detail is reported as a failure with the app's empty-text string.
        if (null != data) {
            initDetail(data);
            // Opinion visibility comes from the flow status and the first-task flag.
            bindOpinionVisiable(data.getOpenAccount().getStatus(), data.getOpenAccount().isFirstTaskFlag());
        } else {
            operateAccountFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addAccountSuccess(AccountDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateAccountSuccess(AccountDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(AccountDetail.EntityEntity data) {
        // The flow id, status and updateSign come from the server. After an add, the screen
        // switches to update mode, and the rerun of initData then fetches the saved detail.
        isSaveApply = true;
        flowId = data.getOpenAccount().getId();
        flowStatus = data.getOpenAccount().getStatus();
        updateSign = data.getOpenAccount().isUpdateSign();
        wftFlowState = data.getOpenAccount().getWftFlowState();
        initData();
        mRxManager.post("ACCOUNT_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateAccountFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(AccountDetail.EntityEntity data) {
        // substring(0, 10) keeps only the first ten characters, the "yyyy-MM-dd" part, so a filled
        // value needs at least ten characters or it throws.
        if (!StringUtils.isBlank(data.getOpenAccount().getPayBackDate())) {
            payBackDate = data.getOpenAccount().getPayBackDate().substring(0, 10);
        } else {
            payBackDate = "";
        }
        applyDescribe = data.getOpenAccount().getApplyDescribe();
        // Server types 1 to 4 become indexes 0 to 3. For example, type 2 gives index 1, which
        // preselects the second dialog entry.
        defProjectIndex = data.getOpenAccount().getProjectType() - 1;
        localityId = data.getOpenAccount().getLocalityId();

        // The bill number is never editable. The second flag is true for the four fields that open
        // a picker or editor when tapped.
        bindEditContent(false, false, et_billsNo, data.getOpenAccount().getBillsNo());
        bindEditContent(isEdit, false, et_supervisor, data.getOpenAccount().getSupervisor());
        bindEditContent(isEdit, false, et_telephone, data.getOpenAccount().getTelephone());
        bindEditContent(isEdit, false, et_projectName, data.getOpenAccount().getProjectName());
        bindEditContent(isEdit, true, et_locality, data.getOpenAccount().getArea());
        bindEditContent(isEdit, false, et_address, data.getOpenAccount().getAddress());
        bindEditContent(isEdit, false, et_unitName, data.getOpenAccount().getUnitName());
        // Concatenating with "" turns the numeric values into text for the fields.
        bindEditContent(isEdit, false, et_totalWorkAmount, "" + data.getOpenAccount().getTotalWorkAmount());
        bindEditContent(isEdit, false, et_yearWaterproofArea, "" + data.getOpenAccount().getYearWaterproofArea());
        bindEditContent(isEdit, false, et_creditAmount, "" + data.getOpenAccount().getCreditAmount());
        bindEditContent(isEdit, true, et_payBackDate, payBackDate);
        bindEditContent(isEdit, true, et_applyDescribe, applyDescribe);

        bindRadioView(rb_tenderNotice, data.getOpenAccount().isTenderNotice());
        bindRadioView(rb_contractSigned, data.getOpenAccount().isContractSigned());
        // Types 1 to 4 map to fixed labels. Any other value leaves et_projectType as it was.
        if (data.getOpenAccount().getProjectType() == 1) {
            bindEditContent(isEdit, true, et_projectType, "集团采购项目 ");
        } else if (data.getOpenAccount().getProjectType() == 2) {
            bindEditContent(isEdit, true, et_projectType, "地铁项目 ");
        } else if (data.getOpenAccount().getProjectType() == 3) {
            bindEditContent(isEdit, true, et_projectType, "城市管廊项目 ");
        } else if (data.getOpenAccount().getProjectType() == 4) {
            bindEditContent(isEdit, true, et_projectType, "其他重大项目 ");
        }
    }
}

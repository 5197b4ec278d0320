/*
 * A form for adding or updating an insurance application tied to a project. The inherited
 * updateSign flag makes initData pick add or update mode: it sets the title and the visible rows,
 * and asks the presenter for the detail, flow opinion and attachment list. The presenter answers
 * through the view callbacks: showLqxInsureDetail fills the inputs through initDetail. The add and
 * update callbacks copy the returned id and status into the inherited fields and rerun initData.
 * Saving checks the inputs in screen order before calling the presenter. A confirmed submission
 * locks the flow, and its success callback opens the detail screen and finishes this one.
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
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.ui.service.contract.LqxInsureAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.LqxInsureAddModel;
import com.sellavo.client.ui.service.presenter.LqxInsureAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * The last type argument is the detail entity that the presenter hands back to showLqxInsureDetail
 * and to the add and update callbacks.
 */
public class LqxInsureEditActivity extends BaseEditActivity<LqxInsureAddPresenter, LqxInsureAddModel, LqxInsureDetail.EntityEntity>
        implements LqxInsureAddContract.View {

    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_agentName)
    LinearLayout ll_agentName;
    @Bind(R.id.ll_supervisor)
    LinearLayout ll_supervisor;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_projectLeader)
    EditText et_projectLeader;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_beginDate)
    EditText et_beginDate;
    @Bind(R.id.et_endDate)
    EditText et_endDate;
    @Bind(R.id.et_contractAmount)
    EditText et_contractAmount;
    @Bind(R.id.et_contractArea)
    EditText et_contractArea;
    @Bind(R.id.et_coilQuantity)
    EditText et_coilQuantity;
    @Bind(R.id.et_coatingQuantity)
    EditText et_coatingQuantity;
    @Bind(R.id.et_constructiontArea)
    EditText et_constructiontArea;

    @Bind(R.id.et_beneficiary)
    EditText et_beneficiary;


    // 已走完流程的项目
    private int projectId;
    /**
     * beginDate and endDate hold the date each picker opens on. They are refilled from the loaded
     * detail, reset to today when the matching field is blank, and overwritten with every picked
     * date.
     */
    private String beginDate = "";
    private String endDate = "";

    private String currentDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lqx_insure_edit;
    }

    /**
     * Calls super first, then gives the inherited presenter this activity as its view along with
     * the inherited model.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData comes before initEvent, so the bus subscription starts only after the first
        // loading requests are sent.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Save is shown in both modes; only update mode also reveals submit and hides the
        // retrieval button.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) { // 修改
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            ll_agentName.setVisibility(View.VISIBLE);
            ll_supervisor.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);

            // Update mode loads the existing record by the inherited flowId, and the reply arrives
            // in showLqxInsureDetail. The flow opinion is fetched only when flowStatus is exactly
            // 0.
            mEditPresenter.getLqxInsureDetail(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else { // 非修改
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            ll_agentName.setVisibility(View.GONE);
            ll_supervisor.setVisibility(View.GONE);
        }
        // Attachments are listed in both add and update mode, using the current flowId.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    private void initEvent() {
        // Subscribes to the project-choice event on this tag. Its id becomes the projectId sent by
        // both add and update, and its name and region fill the two project rows.
        mRxManager.on("LQX_INSURANCE_FINISH_PROJECT", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent finishProjectEvent) {
                // A null event is ignored, so the previous projectId and texts are kept.
                if (finishProjectEvent != null) {
                    projectId = finishProjectEvent.getId();
                    et_projectName.setText(finishProjectEvent.getName());
                    et_projectAddress.setText(finishProjectEvent.getRegion());
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // In update mode any attachment change marks the record as saved-pending through
        // isSaveApply. In add mode only the list is refreshed.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @OnClick({R.id.et_projectName, R.id.et_promise, R.id.et_beginDate, R.id.et_endDate})
    @Override
    public void clickButton(View v) {
        // The base class sees every click first; the switch then handles only the four ids in the
        // annotation.
        super.clickButton(v);
        switch (v.getId()) {
            case R.id.et_projectName: // 已走完流程的项目报备
                // Opens the project list with the current flowId and flow key; the chosen project
                // comes back through the event handled in initEvent.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flow_Id", flowId);
                bundle1.putString("activity_type", flowDefKey);
                bundle1.putString("activity_title", "已走完流程的项目报备");
                startActivity(LocalFinishActivity.class, bundle1);
                break;
            case R.id.et_promise:
                DialogUtils.createCustomDialog(LqxInsureEditActivity.this, R.string.hint_about_lqx_insurance);
                break;
            case R.id.et_beginDate: // 开工日期
                KeyBordUtil.hideSoftKeyboard(this);
                // If the field is blank, the picker opens on today's yyyy-MM-dd date. Otherwise it
                // opens on beginDate as loaded or last picked. Picking writes dateDesc to both the
                // field and beginDate, so the next open starts there.
                if (StringUtils.isBlank(et_beginDate.getText().toString())) {
                    beginDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(LqxInsureEditActivity.this, beginDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_beginDate.setText(dateDesc);
                        beginDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_endDate: // 竣工日期
                KeyBordUtil.hideSoftKeyboard(this);
                // Same rule as the begin date, applied to the end date field and endDate.
                if (StringUtils.isBlank(et_endDate.getText().toString())) {
                    endDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(LqxInsureEditActivity.this, endDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_endDate.setText(dateDesc);
                        endDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            default:
                break;
        }
    }

    // 是否保存对话框
    @Override
    protected void saveApplyDialog() {
        // Saves straight away with no prompt; updateSign picks update over add.
        addLqxInsurance(updateSign);
    }

    // 保存LqxInsure
    private void addLqxInsurance(boolean isUpdate) {
        // The checks run in order and stop at the first failure, so only one message shows. For
        // example, with no network the warning appears even if every input is empty.
        if (!NetWorkUtils.isNetConnected(LqxInsureEditActivity.this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_projectLeader.getText().toString())) {
            showBubblePopup(et_projectLeader, "项目负责人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
            showBubblePopup(et_projectAddress, "项目所在地" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_beginDate.getText().toString())) {
            showBubblePopup(et_beginDate, "项目开工日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_endDate.getText().toString())) {
            showBubblePopup(et_endDate, "项目竣工日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!(StringUtils.compareDate(et_endDate.getText().toString(), et_beginDate.getText().toString()) == 1)) {
            showBubblePopup(et_endDate, "必须在开工日期或开工日期之后");
        } else if (StringUtils.isBlank(et_contractAmount.getText().toString())) {
            showBubblePopup(et_contractAmount, "合同总金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_contractArea.getText().toString())) {
            showBubblePopup(et_contractArea, "合同面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_coilQuantity.getText().toString())) {
            showBubblePopup(et_coilQuantity, "卷材" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_coatingQuantity.getText().toString())) {
            showBubblePopup(et_coatingQuantity, "涂料" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_constructiontArea.getText().toString())) {
            showBubblePopup(et_constructiontArea, "施工面积" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_beneficiary.getText().toString())) {
            showBubblePopup(et_beneficiary, "保险凭证持有人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(attachIds)) {
            showLongWarn("请按要求上传附件");
        } else {
            // An add sends attachIds with no record id. An update sends flowId in that position
            // instead, with the same remaining fields in the same order.
            if (!isUpdate) {
                mEditPresenter.addLqxInsurance(attachIds, et_projectLeader.getText().toString(),
                        et_telephone.getText().toString(), et_title.getText().toString(),
                        projectId, et_beginDate.getText().toString(),
                        et_endDate.getText().toString(), et_contractAmount.getText().toString(),
                        et_contractArea.getText().toString(), et_coilQuantity.getText().toString(),
                        et_coatingQuantity.getText().toString(), et_constructiontArea.getText().toString(),
                        et_beneficiary.getText().toString());
            } else {
                mEditPresenter.updateLqxInsurance(flowId, et_projectLeader.getText().toString(),
                        et_telephone.getText().toString(), et_title.getText().toString(),
                        projectId, et_beginDate.getText().toString(),
                        et_endDate.getText().toString(), et_contractAmount.getText().toString(),
                        et_contractArea.getText().toString(), et_coilQuantity.getText().toString(),
                        et_coatingQuantity.getText().toString(), et_constructiontArea.getText().toString(),
                        et_beneficiary.getText().toString());
            }
        }
    }


    // 确认后提交审核
    @Override
    protected void getSendDept() {
        // Fast repeat taps get a toast instead of a second dialog. Confirming closes the dialog
        // and locks the flow with 0 as the last argument.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:",
                    "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }

    }

    @Override
    protected void doLockApply(int selectId) {
        // selectId indexes the inherited mSendIds array, so it must lie within its bounds; that
        // entry takes the place of the 0 used in getSendDept.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[selectId]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the message is not shown; the state change, broadcast and
        // navigation below still happen.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // flowStatus is set to 1 before forwarding, so the detail screen receives the submitted
        // status.
        flowStatus = 1;
        // The success broadcast goes out before finish(), so listeners are told before this screen
        // closes.
        mRxManager.post("LQX_INSURANCE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus,
                wftFlowState, LqxInsureDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Reads the account and password stored under these preference keys and hands them to
            // the presenter's login.
            String mobile = SPUtils.getStringData("SP_LOGIN_ACCOUNT");
            String pwd = SPUtils.getStringData("SP_LOGIN_PASSWORD");
            mEditPresenter.login(mobile, pwd);
        }
    }

    @Override
    public void showLqxInsureDetail(LqxInsureDetail.EntityEntity lqxInsureDetail) {
        DebugUtils.i("==零缺陷项目购买保险申请详情==" + lqxInsureDetail);
        // A null detail is reported as a failure with the empty-data string and leaves the form
        // unchanged.
        if (lqxInsureDetail != null) {
            initDetail(lqxInsureDetail); // 初始化详情
            // The opinion area is set from the record's status and first-task flag after the
            // inputs are filled.
            bindOpinionVisiable(lqxInsureDetail.getLqxInsurance().getStatus(),
                    lqxInsureDetail.getLqxInsurance().isFirstTaskFlag());
        } else {
            operateLqxInsureFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addLqxInsureSuccess(LqxInsureDetail.EntityEntity entityEntity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        // Add and update success show different messages, then share the same state refresh.
        operateEnquirySuccess(entityEntity);
    }

    @Override
    public void updateLqxInsureSuccess(LqxInsureDetail.EntityEntity entityEntity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(entityEntity);
    }

    private void operateEnquirySuccess(LqxInsureDetail.EntityEntity entityEntity) {
        isSaveApply = true;
        // The id, status, updateSign and flow state all come from the returned record. With the
        // new flowId, initData loads detail and attachments for that record. If updateSign is now
        // true, it also switches the header and rows to update mode.
        flowId = entityEntity.getLqxInsurance().getId();
        flowStatus = entityEntity.getLqxInsurance().getStatus();
        updateSign = entityEntity.getLqxInsurance().isUpdateSign();
        wftFlowState = entityEntity.getLqxInsurance().getWftFlowState();
        initData();
        // Broadcast after the screen is refreshed, with the same tag used on a successful submit.
        mRxManager.post("LQX_INSURANCE_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateLqxInsureFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(LqxInsureDetail.EntityEntity detail) {
        // Keeps the first ten characters, the length of a yyyy-MM-dd value; a non-blank value is
        // assumed to be at least that long. A blank value clears beginDate, so the picker later
        // resets it to today.
        if (!StringUtils.isBlank(detail.getLqxInsurance().getBeginDate())) {
            beginDate = detail.getLqxInsurance().getBeginDate().substring(0, 10);
        } else {
            beginDate = "";
        }

        if (!StringUtils.isBlank(detail.getLqxInsurance().getEndDate())) {
            endDate = detail.getLqxInsurance().getEndDate().substring(0, 10);
        } else {
            endDate = "";
        }

        // Loading a record replaces any projectId set earlier by the project event.
        projectId = detail.getLqxInsurance().getProject().getId();

        // Bill number, creation, agent, supervisor and project address always pass false as the
        // first argument; the other inputs pass the inherited isEdit.
        bindEditContent(false, false, et_billsNo, detail.getLqxInsurance().getBillsNo());
        bindEditContent(false, false, et_created, detail.getLqxInsurance().getCreated());
        bindEditContent(false, false, et_agentName, detail.getLqxInsurance().getAgentName());
        bindEditContent(isEdit, false, et_projectLeader, detail.getLqxInsurance().getProjectLeader());
        bindEditContent(false, false, et_supervisor, detail.getLqxInsurance().getSupervisor());
        bindEditContent(isEdit, false, et_telephone, detail.getLqxInsurance().getTelephone());
        bindEditContent(isEdit, false, et_title, detail.getLqxInsurance().getTitle());
        // Project name and both dates pass true as the second argument; these are the inputs that
        // open a chooser when clicked.
        bindEditContent(isEdit, true, et_projectName, detail.getLqxInsurance().getProject().getProjectName());
        // The address row joins area and address with "--"; for example, area A and address B
        // display as "A--B".
        bindEditContent(false, false, et_projectAddress, detail.getLqxInsurance().getProject().getArea()
                + "--" + detail.getLqxInsurance().getProject().getProjectAddress());
        bindEditContent(isEdit, true, et_beginDate, beginDate);
        bindEditContent(isEdit, true, et_endDate, endDate);
        // The numeric values go through StringUtils.convert before being shown, unlike the plain
        // text inputs.
        bindEditContent(isEdit, false, et_contractAmount, StringUtils.convert(detail.getLqxInsurance().getContractAmount()));
        bindEditContent(isEdit, false, et_contractArea, StringUtils.convert(detail.getLqxInsurance().getContractArea()));
        bindEditContent(isEdit, false, et_coilQuantity, StringUtils.convert(detail.getLqxInsurance().getCoilQuantity()));
        bindEditContent(isEdit, false, et_coatingQuantity, StringUtils.convert(detail.getLqxInsurance().getCoatingQuantity()));
        bindEditContent(isEdit, false, et_constructiontArea, StringUtils.convert(detail.getLqxInsurance().getConstructiontArea()));
        bindEditContent(isEdit, false, et_beneficiary, detail.getLqxInsurance().getBeneficiary());
    }
}

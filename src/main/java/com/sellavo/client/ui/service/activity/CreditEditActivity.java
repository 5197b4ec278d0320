/*
 * Drives the form that creates or updates one credit request through CreditAddPresenter. initData
 * chooses add or update mode from updateSign and asks for the detail, attachments and last
 * rejection opinion; the presenter answers through showCreditDetail, addCreditSuccess,
 * updateCreditSuccess or operateCreditFail. The cause text comes back from a separate editor
 * through the EDIT_CREDIT_INFO bus event, and the revert date comes from a date picker. A
 * successful add copies the new id and flags into the inherited state and reruns initData. A
 * successful submit posts CREDIT_OPERATE_SUCCESS and replaces this screen with the detail view.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.CreditAddContract;
import com.sellavo.client.ui.service.model.CreditAddModel;
import com.sellavo.client.ui.service.presenter.CreditAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 信贷申请新建、更新
 */
public class CreditEditActivity extends BaseEditActivity<CreditAddPresenter, CreditAddModel,
        CreditReqDetail.EntityEntity> implements CreditAddContract.View {

    /**
     * Index carried by EditInfoEvent for the cause field; clickButton sends it out and initEvent
     * matches it when the text comes back.
     */
    private static final int CAUSE = 0;//申请原因

    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_revertDate)
    EditText et_revertDate;
    @Bind(R.id.et_amount)
    EditText et_amount;
    @Bind(R.id.et_cause)
    EditText et_cause;
    @Bind(R.id.cb_accept)
    CheckBox cb_accept;

    /**
     * Seeded with today by initData and overwritten by a picked date or a stored one. It is also
     * the start value handed to the date picker.
     */
    private String revertDate = "";// 承诺还款日期
    /**
     * Today's date as of the last initData run; the save check compares the entered revert date
     * against it.
     */
    private String currentDate = "";// 当前日期
    /**
     * Kept apart from et_cause's text: add and update send this value, while the blank check reads
     * the field.
     */
    private String cause = "";// 申请原因


    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_edit;
    }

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

    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // In update mode the detail is fetched and submit is shown; the rejection opinion is
        // requested only while flowStatus is 0.
        if (updateSign) {//更新状态
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getCreditDetail(flowId);//信贷申请详情
            if (flowStatus == 0) {//未提交时获取最近驳回意见
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {//添加信贷申请单据
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // Requested in both modes, and again after each attachment change through
        // doAttachmentSuccess.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        // Both dates use yyyy-MM-dd, the format the save check compares. Rerunning initData after
        // a save resets revertDate to today until initDetail replaces it with the stored date.
        revertDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    private void initEvent() {
        mRxManager.on("EDIT_CREDIT_INFO", new Action1<EditInfoEvent>() {
                    @Override
                    public void call(EditInfoEvent event) {
                        DebugUtils.i("===信贷申请信息编辑==" + event);
                        // Events whose index is not CAUSE are ignored; the content is stored in
                        // cause and also shown in et_cause.
                        if (event == null) return;
                        switch (event.getIndex()) {
                            case CAUSE:
                                cause = event.getContent();
                                bindEditEvent(cause, et_cause);
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }


    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // Only in update mode does an attachment change mark the request as saved; the list is
        // refreshed in both modes.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }


    /**
     * 控件点击操作
     */
    @OnClick({R.id.et_revertDate, R.id.et_cause})
    @Override
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_revertDate:
                KeyBordUtil.hideSoftKeyboard(this);
                // The picker opens on the current revertDate, so a second pick starts from the
                // last choice; the chosen text goes to both the field and revertDate.
                DialogUtils.showDate(this, revertDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_revertDate.setText(dateDesc);
                        revertDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_cause:
                // The edited text returns through the EDIT_CREDIT_INFO subscription in initEvent,
                // keyed by CAUSE.
                forwardEditActivity(CAUSE, "申请原因", cause, 1000, true);
                break;
            default:
                break;
        }
    }

    /**
     * 保存申请
     */
    @Override
    protected void saveApplyDialog() {
        // updateSign picks add or update. After a first add whose response sets updateSign, the
        // next save updates that record instead of adding another.
        addCreditRequest(updateSign);
    }

    /**
     * 添加|更新信贷申请单实体
     */
    private void addCreditRequest(boolean isUpdate) {
        // 检查网络连接
        if (!NetWorkUtils.isNetConnected(CreditEditActivity.this)) {
            showLongWarn(R.string.check_net);
            return;
        }
        // The checks stop at the first failure and show a bubble on that field. Their order is
        // network, revert date present, revert date against today, amount present and numeric,
        // cause present, terms accepted.
        if (StringUtils.isBlank(et_revertDate.getText().toString())) {
            showBubblePopup(et_revertDate, "承诺还款日期" +
                    MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        // Any compareDate result other than 1 stops the save.
        if (StringUtils.compareDate(et_revertDate.getText().toString(), currentDate) != 1) {
            showBubblePopup(et_revertDate, "必须在当天(" + currentDate + ")或当天之后");
            return;
        }
        if (StringUtils.isBlank(et_amount.getText().toString())) {
            showBubblePopup(et_amount, " 费用申请金额" +
                    MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!StringUtils.isDecimalInteger(et_amount.getText().toString())) {
            showBubblePopup(et_amount, " 费用申请金额必须是数字");
            return;
        }
        if (StringUtils.isBlank(et_cause.getText().toString())) {
            showBubblePopup(et_cause, "申请原因" +
                    MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!cb_accept.isChecked()) {
            showBubblePopup(cb_accept, "请阅读并同意信贷条约");
            return;
        }
        // Only the add call carries attachIds; the update call passes an empty string in that
        // position.
        if (!isUpdate) {//添加状态
            mEditPresenter.addCreditRequest(et_amount.getText().toString(), attachIds, cause,
                    et_concact.getText().toString(), et_revertDate.getText().toString());
        } else {//修改状态
            DebugUtils.i("==单据id==" + flowId);
            mEditPresenter.updateCreditRequest(flowId, et_amount.getText().toString(), cause, "",
                    et_concact.getText().toString(), et_revertDate.getText().toString());
        }
    }

    /**
     * 提交申请
     */
    @Override
    protected void getSendDept() {
        // isFastDoubleClick screens out a rapid second tap before the confirm dialog opens;
        // confirming locks the flow with send index 0.
        if (!AppUtil.isFastDoubleClick()) {
            //Dialog提示
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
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
    protected void doLockApply(int which) {
        // which must be a valid index into mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * 信贷申请提交\取回等操作成功
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) showLongSuccess(msg);
        // flowStatus becomes 1 before navigation, so the detail screen opens with the submitted
        // status. finish then closes this editor so it is not left on the back stack.
        flowStatus = 1;
        mRxManager.post("CREDIT_OPERATE_SUCCESS", true);//通知其它界面更新状态
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, CreditReqDetailActivity.class);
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

    /**
     * 信贷申请详情
     */
    @Override
    public void showCreditDetail(CreditReqDetail.EntityEntity data) {
        DebugUtils.i("==信贷申请详情==" + data);
        // A null payload goes to operateCreditFail with the empty string resource. Otherwise the
        // form is filled and the opinion area is shown according to the status and the first-task
        // flag.
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getCreditRequest().getStatus(),
                    data.getCreditRequest().isFirstTaskFlag());
        } else {
            operateCreditFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 添加信贷申请成功
     *
     * @param data 操作后信贷申请详情
     */
    @Override
    public void addCreditSuccess(CreditReqDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    /**
     * 更新信贷申请成功
     *
     * @param data 操作后信贷申请详情
     */
    @Override
    public void updateCreditSuccess(CreditReqDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * 信贷申请操作成功
     *
     * @param data 信贷申请详情
     */
    private void operateEnquirySuccess(CreditReqDetail.EntityEntity data) {
        // The response replaces id, status, updateSign and wftFlowState. initData then reruns with
        // them, so if updateSign came back true the screen switches to update mode and reloads the
        // detail and attachments.
        isSaveApply = true;
        flowId = data.getCreditRequest().getId();
        flowStatus = data.getCreditRequest().getStatus();
        updateSign = data.getCreditRequest().isUpdateSign();
        wftFlowState = data.getCreditRequest().getWftFlowState();
        initData();
        mRxManager.post("CREDIT_OPERATE_SUCCESS", true);//通知其它界面更新状态
    }

    /**
     * 信贷申请操作失败
     */
    @Override
    public void operateCreditFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * 初始化信贷申请内容
     */
    private void initDetail(CreditReqDetail.EntityEntity data) {
        // A blank stored date leaves revertDate at today, so the picker still has a start value,
        // while et_revertDate receives the blank stored text.
        if (!StringUtils.isBlank(data.getCreditRequest().getRevertDate()))
            revertDate = data.getCreditRequest().getRevertDate();
        cause = data.getCreditRequest().getCause();
        bindEditContent(isEdit, false, et_concact, data.getCreditRequest().getConcact());
        bindEditContent(isEdit, true, et_revertDate, data.getCreditRequest().getRevertDate());
        bindEditContent(isEdit, false, et_amount,
                StringUtils.convert(data.getCreditRequest().getAmount()));
        bindEditContent(isEdit, true, et_cause, cause);
        // Loaded requests count as already accepted, so the terms check in addCreditRequest passes
        // without a new tap.
        cb_accept.setChecked(true);
    }

}

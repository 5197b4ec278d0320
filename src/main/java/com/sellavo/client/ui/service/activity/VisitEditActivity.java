/*
 * Edit screen for a visit-arrangement request. It loads an existing request when updating, lets
 * the user fill dates, purposes, region and travel options, checks the form and sends an add or
 * update through the presenter. initView runs initData, which sets the title and buttons and
 * starts the detail, opinion and attachment loads. It then runs initEvent, which subscribes to
 * RxManager events that return text from the free-text editor and the region picker. Four yes/no
 * rows (accommodation, pick-up, return ticket, technical advice) each toggle a RadioButton and
 * show or clear dependent rows, and the bind* methods restore the same state from server data.
 * Presenter callbacks update the flow fields inherited from BaseEditActivity and refresh or leave
 * the screen.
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
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.VisitAddContract;
import com.sellavo.client.ui.service.model.VisitAddModel;
import com.sellavo.client.ui.service.presenter.VisitAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 代理商参观考察安排
 */

public class VisitEditActivity extends BaseEditActivity<VisitAddPresenter, VisitAddModel, VisitDetail.EntityEntity> implements VisitAddContract.View {

    /**
     * Each field is filled by VisitEditActivity$$ViewBinder and set back to null on unbind. Use
     * them only between those two calls.
     */
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_arriveDate)
    EditText et_arriveDate;
    @Bind(R.id.et_leaveDate)
    EditText et_leaveDate;
    @Bind(R.id.et_maleCount)
    EditText et_maleCount;
    @Bind(R.id.et_womanCount)
    EditText et_womanCount;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_visitCompany)
    EditText et_visitCompany;
    @Bind(R.id.et_region)
    EditText et_region;
    @Bind(R.id.et_visitAddress)
    EditText et_visitAddress;
    @Bind(R.id.et_visitPurposes)
    EditText et_visitPurposes;
    /**
     * The ll_ rows hold a label and its input. Hiding a row hides both, and the toggle methods
     * below also clear the input so hidden values are not sent.
     */
    @Bind(R.id.ll_accommodation)
    LinearLayout ll_accommodation;
    @Bind(R.id.rb_accommodation)
    RadioButton rb_accommodation;
    @Bind(R.id.ll_accommodationPrice)
    LinearLayout ll_accommodationPrice;
    @Bind(R.id.et_accommodationPrice)
    EditText et_accommodationPrice;
    @Bind(R.id.ll_repastPrice)
    LinearLayout ll_repastPrice;
    @Bind(R.id.et_repastPrice)
    EditText et_repastPrice;
    @Bind(R.id.ll_pickUp)
    LinearLayout ll_pickUp;
    @Bind(R.id.rb_pickUp)
    RadioButton rb_pickUp;
    @Bind(R.id.ll_podongAddress)
    LinearLayout ll_podongAddress;
    @Bind(R.id.et_podongAddress)
    EditText et_podongAddress;
    @Bind(R.id.ll_arrivalPattern)
    LinearLayout ll_arrivalPattern;
    @Bind(R.id.et_arrivalPattern)
    EditText et_arrivalPattern;
    @Bind(R.id.ll_trainNo)
    LinearLayout ll_trainNo;
    @Bind(R.id.et_trainNo)
    EditText et_trainNo;
    @Bind(R.id.ll_arrivalDate)
    LinearLayout ll_arrivalDate;
    @Bind(R.id.et_arrivalDate)
    EditText et_arrivalDate;
    @Bind(R.id.ll_packoffAddress)
    LinearLayout ll_packoffAddress;
    @Bind(R.id.et_packoffAddress)
    EditText et_packoffAddress;
    @Bind(R.id.ll_departDate)
    LinearLayout ll_departDate;
    @Bind(R.id.et_departDate)
    EditText et_departDate;
    @Bind(R.id.ll_returnTicket)
    LinearLayout ll_returnTicket;
    @Bind(R.id.rb_returnTicket)
    RadioButton rb_returnTicket;
    @Bind(R.id.ll_returnWay)
    LinearLayout ll_returnWay;
    @Bind(R.id.et_returnWay)
    EditText et_returnWay;
    @Bind(R.id.ll_specialRequire)
    LinearLayout ll_specialRequire;
    @Bind(R.id.et_specialRequire)
    EditText et_specialRequire;
    @Bind(R.id.ll_technicalAdvice)
    LinearLayout ll_technicalAdvice;
    @Bind(R.id.rb_technicalAdvice)
    RadioButton rb_technicalAdvice;
    @Bind(R.id.ll_technicalLecturer)
    LinearLayout ll_technicalLecturer;
    @Bind(R.id.et_technicalLecturer)
    EditText et_technicalLecturer;

    /**
     * The four date strings hold the last chosen or loaded date of each picker and are passed as
     * the picker's starting date. They start empty; the picker handlers fill in today when the
     * matching field is blank.
     */
    private String arriveDate = "";
    private String leaveDate = "";
    private String arrivalDate = "";
    private String departDate = "";
    /**
     * Set to today in initData and used in addVisitRequest as the earliest date allowed for the
     * arrive and arrival dates.
     */
    private String currentDate = "";
    /**
     * Free text for the "other" purpose, returned from the editor screen. It is cleared whenever
     * the last option is no longer selected.
     */
    private String otherVisitPurposes = "";
    /**
     * This string, not the purposes field's text, is what gets sent. It may carry the other text
     * after a colon, e.g. "A;B:X".
     */
    private String visitPurposes = "";

    /**
     * The county id from the region picker or from loaded data. It stays 0 until one of those sets
     * it and is sent with the request.
     */
    private int projectLocationId = 0;
    /**
     * These request codes are passed to forwardEditActivity and come back as the event index, so
     * initEvent knows which field the returned text belongs to.
     */
    private final static int OTHER_PURPOSE = 0;
    private final static int RETURN_WAY = 1;
    private String[] mVisitPurpose = null;
    /**
     * Built fresh by each purpose selection and reused when the other-purpose text arrives, so the
     * combined text always starts from the latest choice list.
     */
    private StringBuilder sb_purposes;
    private String[] mReturnWay = null;

    /**
     * The indexes picked last time, passed back to the multi-choice dialog so it reopens with them
     * ticked. It is null before the first pick.
     */
    private Integer[] defPurposeIndexs = null;
    private int defPurposeIndex = -1;
    /**
     * The last return-way index, used to preselect the single-choice dialog. -1 means nothing is
     * preselected.
     */
    private int defReturnIndex = -1;

    /**
     * True when the last purpose option was among the choices. addVisitRequest then also requires
     * otherVisitPurposes to be filled.
     */
    private boolean hasOtherPurpose = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_edit;
    }

    /**
     * After the base set-up, this hands the activity as view and the model to the presenter, so
     * that presenter results reach the callbacks below.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    /**
     * initData must come first; initEvent only registers listeners and does not depend on loaded
     * data.
     */
    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * Also called again from operateEnquirySuccess after a save. If the response marks the request
     * as updatable, the second pass switches the title to update mode and reloads the detail.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // In update mode the submit button is shown and the detail for flowId is fetched;
        // showVisitDetail later fills the form.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getVisitDetail(flowId);
            // Opinions are fetched only while flowStatus is 0.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // The attachment list loads in both modes, keyed by flowId and flowDefKey.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    /**
     * Both subscriptions are keyed by event name. They receive results from screens started by
     * clickButton, since those screens cannot return values directly here.
     */
    private void initEvent() {
        mRxManager.on("EDIT_VISIT_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===代理商参观考察联络函信息编辑==" + event);
                if (event != null) {
                    switch (event.getIndex()) {
                        // Example: choices "A;B" plus other text "X" give visitPurposes "A;B:X",
                        // which is then shown in the purposes field.
                        case OTHER_PURPOSE:
                            otherVisitPurposes = event.getContent();
                            visitPurposes = sb_purposes.toString() + ":"+otherVisitPurposes;
                            bindEditEvent(visitPurposes, et_visitPurposes);
                            break;
                        case RETURN_WAY:
                            // Text typed for a return way not in the list goes straight into the
                            // field; defReturnIndex keeps pointing at the last option.
                            et_returnWay.setText(event.getContent());
                            break;
                    }
                }
            }
        });
        mRxManager.on("PROVINCE_VISIT_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    // Only the county id is kept for the request; the field shows the readable
                    // region text from the event.
                    projectLocationId = event.getCountyId();
                    et_region.setText(event.getContent());
                    DebugUtils.i("===项目地址==" + event.getCountyId());
                }
            }
        });
    }

    /**
     * Called after any attachment operation. In update mode it sets isSaveApply, the same flag set
     * after a successful save, then reloads the list so it shows the change.
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        if (updateSign) isSaveApply = true;
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    @OnClick({R.id.et_visitPurposes, R.id.et_region, R.id.ll_accommodation, R.id.ll_pickUp, R.id.ll_returnTicket, R.id.ll_technicalAdvice, R.id.et_arriveDate, R.id.et_leaveDate, R.id.et_arrivalDate, R.id.et_departDate,R.id.et_returnWay})
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_visitPurposes:
                // The options are read from resources on each tap. The last option counts as
                // "other" both here and in the selection check below.
                mVisitPurpose = getResources().getStringArray(R.array.visitPurpose);
                // A fast second tap is ignored so the dialog does not open twice.
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createMultiChoiceLimited(this, "请选择参观目的:", mVisitPurpose, defPurposeIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Storing which lets the dialog reopen with the same ticks.
                            // hasOtherPurpose and sb_purposes are reset so each selection is
                            // judged on its own.
                            defPurposeIndexs = which;
                            hasOtherPurpose = false;
                            sb_purposes = new StringBuilder();
                            if (which.length > 0) {//多选
                                // The chosen texts are joined with ';' and no trailing separator,
                                // e.g. ["A","B"] gives "A;B".
                                for (int i = 0; i < text.length; i++) {
                                    sb_purposes.append(text[i]);
                                    if (i < text.length - 1)
                                        sb_purposes.append(";");
                                }
                                visitPurposes = sb_purposes.toString();
                                // Every pass tests the same element, the last entry of which, so
                                // the flag ends up true exactly when that entry equals the index
                                // of the last option.
                                for (int j = 0; j < which.length; j++) {
                                    if (which[which.length - 1] == mVisitPurpose.length - 1) {
                                        hasOtherPurpose = true;
                                    }
                                }
                                // The editor opens prefilled with the earlier other text. Until
                                // its event returns, the field shows only the list; the event
                                // handler then appends ":" and the text.
                                if (hasOtherPurpose)
                                    forwardEditActivity(OTHER_PURPOSE, "其他参观目的", otherVisitPurposes, 70, true);
                                else
                                    otherVisitPurposes = "";
                                et_visitPurposes.setText(visitPurposes);
                            } else {//清空
                                // An empty selection clears both the list and the other text, so a
                                // stale other text cannot be sent later.
                                visitPurposes = "";
                                otherVisitPurposes = "";
                                et_visitPurposes.setText("");
                                return false;
                            }

                            return true;
                        }
                    });

                }
                break;
            case R.id.et_region:
                //链接到省份城市区县选择的页面
                Bundle bundle = new Bundle();
                // flowDefKey goes along as activity_type. The chosen county returns through the
                // PROVINCE_VISIT_INFO event, not through a result.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.ll_accommodation:
                bindClickAccommodation();
                break;
            case R.id.ll_pickUp:
                bindClickPickUp();
                break;
            case R.id.ll_returnTicket:
                bindClickReturnTicket();
                break;
            case R.id.ll_technicalAdvice:
                bindClickTechnicalAdvice();
                break;
            case R.id.et_arriveDate:
                KeyBordUtil.hideSoftKeyboard(this);
                // When the field is empty, the picker starts at today; otherwise it starts at the
                // date kept in arriveDate, which is set by an earlier pick or by initDetail.
                if (StringUtils.isBlank(et_arriveDate.getText().toString()))
                    arriveDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, arriveDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // The field and arriveDate are updated together, so the next opening
                        // starts at the date shown.
                        et_arriveDate.setText(dateDesc);
                        arriveDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_leaveDate:
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_leaveDate.getText().toString()))
                    leaveDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, leaveDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_leaveDate.setText(dateDesc);
                        leaveDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_arrivalDate:
                KeyBordUtil.hideSoftKeyboard(this);
                // This pick-up date follows the same pattern as the arrive date, using its own
                // arrivalDate variable.
                if (StringUtils.isBlank(et_arrivalDate.getText().toString()))
                    arrivalDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, arrivalDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_arrivalDate.setText(dateDesc);
                        arrivalDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_departDate:
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_departDate.getText().toString()))
                    departDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, departDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_departDate.setText(dateDesc);
                        departDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_returnWay:
                mReturnWay = getResources().getStringArray(R.array.returnWay);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择返程方式:", mReturnWay, defReturnIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                            // A negative which means nothing was chosen, and false is returned.
                            if (which >= 0) {
                                defReturnIndex = which;
                                // With three options, indexes 0 and 1 write their text directly,
                                // while index 2 opens the free-text editor with an empty start.
                                // Its answer arrives through EDIT_VISIT_INFO with RETURN_WAY.
                                if (which < mReturnWay.length - 1)
                                    et_returnWay.setText(mReturnWay[which]);
                                else
                                    forwardEditActivity(RETURN_WAY, "其他返程方式", "", 20, false);
                            } else
                                return false;
                            return true;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Unticking asks for confirmation first. Only the confirm button clears and hides the two
     * price rows; cancelling leaves them as they were. Ticking shows the rows empty and does not
     * restore earlier values.
     */
    private void bindClickAccommodation() {
        if (rb_accommodation.isChecked()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "不需要安排食宿吗？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    rb_accommodation.setChecked(false);
                    // The radio button's image is swapped by hand along with its checked state, so
                    // both must change together.
                    rb_accommodation.setButtonDrawable(R.mipmap.icon_no);
                    et_accommodationPrice.setText("");
                    ll_accommodationPrice.setVisibility(View.GONE);
                    et_repastPrice.setText("");
                    ll_repastPrice.setVisibility(View.GONE);

                }
            }).show();
        } else {
            rb_accommodation.setChecked(true);
            rb_accommodation.setButtonDrawable(R.mipmap.icon_yes);
            ll_accommodationPrice.setVisibility(View.VISIBLE);
            ll_repastPrice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Confirming "no pick-up" clears and hides all six pick-up rows. The clearing matters because
     * addVisitRequest still checks, and the request still sends, these fields' text.
     */
    private void bindClickPickUp() {
        if (rb_pickUp.isChecked()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "不需要接送吗？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    rb_pickUp.setChecked(false);
                    rb_pickUp.setButtonDrawable(R.mipmap.icon_no);
                    et_podongAddress.setText("");
                    ll_podongAddress.setVisibility(View.GONE);
                    et_arrivalPattern.setText("");
                    ll_arrivalPattern.setVisibility(View.GONE);
                    et_trainNo.setText("");
                    ll_trainNo.setVisibility(View.GONE);
                    et_arrivalDate.setText("");
                    ll_arrivalDate.setVisibility(View.GONE);
                    et_packoffAddress.setText("");
                    ll_packoffAddress.setVisibility(View.GONE);
                    et_departDate.setText("");
                    ll_departDate.setVisibility(View.GONE);
                }
            }).show();
        } else {
            rb_pickUp.setChecked(true);
            rb_pickUp.setButtonDrawable(R.mipmap.icon_yes);
            ll_podongAddress.setVisibility(View.VISIBLE);
            ll_arrivalPattern.setVisibility(View.VISIBLE);
            ll_trainNo.setVisibility(View.VISIBLE);
            ll_arrivalDate.setVisibility(View.VISIBLE);
            ll_packoffAddress.setVisibility(View.VISIBLE);
            ll_departDate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turning the return ticket off empties et_returnWay. defReturnIndex is left as it was, so the
     * dialog still preselects the old choice.
     */
    private void bindClickReturnTicket() {
        if (rb_returnTicket.isChecked()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "不需要订返程票吗？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    rb_returnTicket.setChecked(false);
                    rb_returnTicket.setButtonDrawable(R.mipmap.icon_no);
                    et_returnWay.setText("");
                    ll_returnWay.setVisibility(View.GONE);
                }
            }).show();
        } else {
            rb_returnTicket.setChecked(true);
            rb_returnTicket.setButtonDrawable(R.mipmap.icon_yes);
            ll_returnWay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The technical lecturer row follows the advice toggle. Confirming "no" clears the lecturer
     * name before hiding it.
     */
    private void bindClickTechnicalAdvice() {
        if (rb_technicalAdvice.isChecked()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "不需要安排技术讲解吗？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    rb_technicalAdvice.setChecked(false);
                    rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_no);
                    et_technicalLecturer.setText("");
                    ll_technicalLecturer.setVisibility(View.GONE);
                }
            }).show();
        } else {
            rb_technicalAdvice.setChecked(true);
            rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_yes);
            ll_technicalLecturer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The base save action lands here. updateSign decides whether addVisitRequest sends a new
     * request or updates flowId.
     */
    @Override
    protected void saveApplyDialog() {
        addVisitRequest(updateSign);
    }

    /**
     * The checks run in a fixed order, and the first failure shows a bubble on the offending field
     * and stops. The request is sent only when all checks pass. A date check passes only when
     * compareDate returns 1, which the messages tie to the same day or later.
     */
    private void addVisitRequest(boolean isUpdate) {
        // The network check comes first, so no field bubbles appear while offline.
        if (!NetWorkUtils.isNetConnected(this))
            showLongWarn(R.string.check_net);
        else if (StringUtils.isBlank(et_concact.getText().toString()))
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_telephone.getText().toString()))
            showBubblePopup(et_telephone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString()))
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        else if (StringUtils.isBlank(et_arriveDate.getText().toString()))
            showBubblePopup(et_arriveDate, "到达日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.compareDate(et_arriveDate.getText().toString(), currentDate) != 1)
            showBubblePopup(et_arriveDate, "必须在当天(" + currentDate + ")或当天之后");
        else if (StringUtils.isBlank(et_leaveDate.getText().toString()))
            showBubblePopup(et_leaveDate, "离开日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.compareDate(et_leaveDate.getText().toString(), et_arriveDate.getText().toString()) != 1)
            showBubblePopup(et_leaveDate, "必须在到达日期或到达日期之后");
        else if (StringUtils.isBlank(et_maleCount.getText().toString()))
            showBubblePopup(et_maleCount, "男生人数" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_womanCount.getText().toString()))
            showBubblePopup(et_womanCount, "女生人数" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_projectName.getText().toString()))
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_visitCompany.getText().toString()))
            showBubblePopup(et_visitCompany, "参观客户单位名" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_region.getText().toString()))
            showBubblePopup(et_region, "项目所在地" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_visitAddress.getText().toString()))
            showBubblePopup(et_visitAddress, "参观地点" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (StringUtils.isBlank(et_visitPurposes.getText().toString()))
            showBubblePopup(et_visitPurposes, "参观目的" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (hasOtherPurpose && StringUtils.isBlank(otherVisitPurposes))
            showBubblePopup(et_visitPurposes, "其他参观目的" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        else if (!StringUtils.isBlank(et_accommodationPrice.getText().toString()) && !StringUtils.isDecimalInteger(et_accommodationPrice.getText().toString()))
            showBubblePopup(et_accommodationPrice, "货币格式不正确");
        else if (!StringUtils.isBlank(et_repastPrice.getText().toString()) && !StringUtils.isDecimalInteger(et_repastPrice.getText().toString()))
            showBubblePopup(et_repastPrice, "货币格式不正确");
        else if (!StringUtils.isBlank(et_arrivalDate.getText().toString()) && StringUtils.compareDate(et_arrivalDate.getText().toString(), currentDate) != 1)
            showBubblePopup(et_arrivalDate, "必须在当天(" + currentDate + ")或当天之后");
        else if (!StringUtils.isBlank(et_departDate.getText().toString()) && StringUtils.compareDate(et_departDate.getText().toString(), et_arrivalDate.getText().toString()) != 1)
            showBubblePopup(et_departDate, "必须在到达时间或到达时间之后");
        else {
            // Add sends attachIds while update sends flowId. Otherwise both send the same values
            // in the same order, using visitPurposes (with any other text) instead of the field's
            // text, and projectLocationId instead of the region text.
            if (!isUpdate)
                mEditPresenter.addVisitRequest(attachIds, rb_accommodation.isChecked(), et_accommodationPrice.getText().toString(), et_arrivalDate.getText().toString(),
                        et_arrivalPattern.getText().toString(), et_arriveDate.getText().toString(), et_concact.getText().toString(), et_departDate.getText().toString(),
                        et_leaveDate.getText().toString(), et_maleCount.getText().toString(), et_packoffAddress.getText().toString(), rb_pickUp.isChecked(),
                        et_podongAddress.getText().toString(), projectLocationId, et_projectName.getText().toString(), et_repastPrice.getText().toString(),
                        rb_returnTicket.isChecked(), et_returnWay.getText().toString(), et_specialRequire.getText().toString(), rb_technicalAdvice.isChecked(),
                        et_technicalLecturer.getText().toString(), et_telephone.getText().toString(), et_trainNo.getText().toString(),
                        et_visitAddress.getText().toString(), et_visitCompany.getText().toString(), visitPurposes,
                        et_womanCount.getText().toString());
            else
                mEditPresenter.updateVisittRequest(flowId, rb_accommodation.isChecked(), et_accommodationPrice.getText().toString(), et_arrivalDate.getText().toString(),
                        et_arrivalPattern.getText().toString(), et_arriveDate.getText().toString(), et_concact.getText().toString(), et_departDate.getText().toString(),
                        et_leaveDate.getText().toString(), et_maleCount.getText().toString(), et_packoffAddress.getText().toString(), rb_pickUp.isChecked(),
                        et_podongAddress.getText().toString(), projectLocationId, et_projectName.getText().toString(), et_repastPrice.getText().toString(),
                        rb_returnTicket.isChecked(), et_returnWay.getText().toString(), et_specialRequire.getText().toString(), rb_technicalAdvice.isChecked(),
                        et_technicalLecturer.getText().toString(), et_telephone.getText().toString(), et_trainNo.getText().toString(),
                        et_visitAddress.getText().toString(), et_visitCompany.getText().toString(), visitPurposes,
                        et_womanCount.getText().toString());
        }

    }

    /**
     * After confirmation, doLock is called with a recipient id of 0. A fast second tap shows a
     * toast instead of a second dialog.
     */
    @Override
    protected void getSendDept() {
        if (!AppUtil.isFastDoubleClick())
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        else
            showShortToast(R.string.fast_double_click);
    }

    /**
     * which indexes mSendIds, the recipient ids held by the base class, and the chosen id is
     * passed to doLock.
     */
    @Override
    protected void doLockApply(int which) {
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * On success the status becomes 1 and listeners are told through VISIT_OPERATE_SUCCESS. The
     * detail screen is then opened and this screen is finished, so the user cannot return to an
     * editable form.
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("VISIT_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, VisitDetailActivity.class);
        finish();
    }

    /**
     * isLogin makes only the first not-logged-in callback start a login with the stored account
     * and password; later callbacks do nothing.
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }

    }

    /**
     * A null result is reported as an error using the empty-data string, and the form stays as it
     * is.
     */
    @Override
    public void showVisitDetail(VisitDetail.EntityEntity data) {
        DebugUtils.i("==代理商参观考察联络函详情==" + data);
        if (data != null) {
            initDetail(data);
            // Whether the opinion section shows depends on the request's status and first-task
            // flag; the base class decides how.
            bindOpinionVisiable(data.getVisitRequest().getStatus(), data.getVisitRequest().isFirstTaskFlag());
        } else operateVisitFail(MyApp.getAppContext().getString(R.string.empty));
    }

    @Override
    public void addVisitSuccess(VisitDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);

    }

    @Override
    public void updateVisitSuccess(VisitDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);

    }

    /**
     * Copies the id, status, update flag and flow state from the server response, then reruns
     * initData. After a first add, the screen therefore holds the new flowId for later saves and
     * attachments.
     */
    private void operateEnquirySuccess(VisitDetail.EntityEntity data) {
        isSaveApply = true;
        flowId = data.getVisitRequest().getId();
        flowStatus = data.getVisitRequest().getStatus();
        updateSign = data.getVisitRequest().isUpdateSign();
        wftFlowState = data.getVisitRequest().getWftFlowState();
        initData();
        mRxManager.post("VISIT_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateVisitFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * The date variables are copied first so the pickers open at the stored dates. A blank stored
     * date resets its variable to empty.
     */
    private void initDetail(VisitDetail.EntityEntity data) {
        if (!StringUtils.isBlank(data.getVisitRequest().getArriveDate()))
            arriveDate = data.getVisitRequest().getArriveDate();
        else arriveDate = "";
        if (!StringUtils.isBlank(data.getVisitRequest().getLeaveDate()))
            leaveDate = data.getVisitRequest().getLeaveDate();
        else leaveDate = "";
        if (!StringUtils.isBlank(data.getVisitRequest().getArrivalDate()))
            arrivalDate = data.getVisitRequest().getArrivalDate();
        else arrivalDate = "";
        if (!StringUtils.isBlank(data.getVisitRequest().getDepartDate()))
            departDate = data.getVisitRequest().getDepartDate();
        else departDate = "";
        projectLocationId = data.getVisitRequest().getProjectLocationId();
        visitPurposes = data.getVisitRequest().getVisitPurposes();

        bindEditContent(isEdit, false, et_concact, data.getVisitRequest().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getVisitRequest().getTelephone());
        bindEditContent(isEdit, true, et_arriveDate, data.getVisitRequest().getArriveDate());
        bindEditContent(isEdit, true, et_leaveDate, data.getVisitRequest().getLeaveDate());
        // The counts are numbers, so + "" turns them into text; a count of 0 shows as "0".
        bindEditContent(isEdit, false, et_maleCount, data.getVisitRequest().getMaleCount() + "");
        bindEditContent(isEdit, false, et_womanCount, data.getVisitRequest().getWomanCount() + "");
        bindEditContent(isEdit, false, et_projectName, data.getVisitRequest().getProjectName());
        bindEditContent(isEdit, false, et_visitCompany, data.getVisitRequest().getVisitCompany());
        bindEditContent(isEdit, true, et_region, data.getVisitRequest().getRegion());
        bindEditContent(isEdit, false, et_visitAddress, data.getVisitRequest().getVisitAddress());
        // The second argument is true for exactly the fields that open a picker or dialog on tap
        // (dates, region, purposes, return way) and false for typed fields.
        bindEditContent(isEdit, true, et_visitPurposes, visitPurposes);
        bindEditContent(isEdit, false, et_specialRequire, data.getVisitRequest().getSpecialRequire());
        bindAccommodation(data);
        bindPickUp(data);
        bindReturnTicket(data);
        bindTechnicalAdvice(data);
    }

    /**
     * The prices are filled only when accommodation is on. Otherwise the rows are hidden and their
     * boxes keep whatever text they had.
     */
    private void bindAccommodation(VisitDetail.EntityEntity entity) {
        if (entity.getVisitRequest().isAccommodation()) {
            rb_accommodation.setChecked(true);
            rb_accommodation.setButtonDrawable(R.mipmap.icon_yes);
            ll_accommodationPrice.setVisibility(View.VISIBLE);
            ll_repastPrice.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_accommodationPrice, StringUtils.convert(entity.getVisitRequest().getAccommodationPrice()));
            bindEditContent(isEdit, false, et_repastPrice, StringUtils.convert(entity.getVisitRequest().getRepastPrice()));
        } else {
            rb_accommodation.setChecked(false);
            rb_accommodation.setButtonDrawable(R.mipmap.icon_no);
            ll_accommodationPrice.setVisibility(View.GONE);
            ll_repastPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Pick-up on shows all six rows and fills them from the request. Off hides them but leaves
     * their text untouched.
     */
    private void bindPickUp(VisitDetail.EntityEntity data) {
        if (data.getVisitRequest().isPickUp()) {
            rb_pickUp.setChecked(true);
            rb_pickUp.setButtonDrawable(R.mipmap.icon_yes);
            ll_podongAddress.setVisibility(View.VISIBLE);
            ll_arrivalPattern.setVisibility(View.VISIBLE);
            ll_trainNo.setVisibility(View.VISIBLE);
            ll_arrivalDate.setVisibility(View.VISIBLE);
            ll_packoffAddress.setVisibility(View.VISIBLE);
            ll_departDate.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_podongAddress, data.getVisitRequest().getPodongAddress());
            bindEditContent(isEdit, false, et_arrivalPattern, data.getVisitRequest().getArrivalPattern());
            bindEditContent(isEdit, false, et_trainNo, data.getVisitRequest().getTrainNo());
            bindEditContent(isEdit, true, et_arrivalDate, data.getVisitRequest().getArrivalDate());
            bindEditContent(isEdit, false, et_packoffAddress, data.getVisitRequest().getPackoffAddress());
            bindEditContent(isEdit, true, et_departDate, data.getVisitRequest().getDepartDate());
        } else {
            rb_pickUp.setChecked(false);
            rb_pickUp.setButtonDrawable(R.mipmap.icon_no);
            ll_podongAddress.setVisibility(View.GONE);
            ll_arrivalPattern.setVisibility(View.GONE);
            ll_trainNo.setVisibility(View.GONE);
            ll_arrivalDate.setVisibility(View.GONE);
            ll_packoffAddress.setVisibility(View.GONE);
            ll_departDate.setVisibility(View.GONE);
        }
    }

    /**
     * The stored codes "train" and "plane" are shown as their ticket labels. Any other non-blank
     * value, such as free text from the editor, is shown unchanged.
     */
    private void bindReturnTicket(VisitDetail.EntityEntity data) {
        if (data.getVisitRequest().isReturnTicket()) {
            rb_returnTicket.setChecked(true);
            rb_returnTicket.setButtonDrawable(R.mipmap.icon_yes);
            String way = data.getVisitRequest().getReturnWay();
            ll_returnWay.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(way)) {
                if (way.equals("train")) way = "火车票";
                else if (way.equals("plane")) way = "飞机票";
            }
            bindEditContent(isEdit, true, et_returnWay, way);
        } else {
            rb_returnTicket.setChecked(false);
            rb_returnTicket.setButtonDrawable(R.mipmap.icon_no);
            ll_returnWay.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the lecturer only when technical advice is on. Otherwise that row is hidden.
     */
    private void bindTechnicalAdvice(VisitDetail.EntityEntity data) {
        if (data.getVisitRequest().isTechnicalAdvice()) {
            rb_technicalAdvice.setChecked(true);
            rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_yes);
            ll_technicalLecturer.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_technicalLecturer, data.getVisitRequest().getTechnicalLecturer());
        } else {
            rb_technicalAdvice.setChecked(false);
            rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_no);
            ll_technicalLecturer.setVisibility(View.GONE);
        }
    }
}

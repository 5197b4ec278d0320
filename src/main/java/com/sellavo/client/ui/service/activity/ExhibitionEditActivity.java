/*
 * Screen for creating or updating an exhibition request and sending it for review. initView runs
 * the base setup and then initData, which branches on updateSign: update mode loads the saved
 * detail (and the flow opinion when flowStatus is 0), while add mode pre-fills the contact, and
 * both modes load attachments. Values chosen on other screens come back through the RxManager
 * handlers from initEvent, which set districtId, expenseBudget and assistMatters. Saving validates
 * the form and calls the presenter's add or update method. The presenter replies through the
 * ExhibitionAddContract.View callbacks, which adopt the returned id and status and run initData
 * again.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.ExhibitionAddContract;
import com.sellavo.client.ui.service.model.ExhibitionAddModel;
import com.sellavo.client.ui.service.presenter.ExhibitionAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * @desc 推介会申请编辑、登记
 */
public class ExhibitionEditActivity extends BaseEditActivity<ExhibitionAddPresenter, ExhibitionAddModel, ExhibitionDetail.EntityEntity> implements ExhibitionAddContract.View{

    /**
     * These indexes are passed to forwardEditActivity and matched against event.getIndex() in the
     * EDIT_EXHIBITION_INFO handler, so each returned text lands in its own field.
     */
    private static final int EXPENSE_BUDGET = 0;  //推介会费用预算
    private static final int ASSIST_MATTERS = 1;  //需总部协助事项

    @Bind(R.id.et_startDate) EditText et_startDate;
    @Bind(R.id.et_endDate) EditText et_endDate;
    @Bind(R.id.et_concact) EditText et_concact;
    @Bind(R.id.et_telephone) EditText et_telephone;
    @Bind(R.id.et_maxScale) EditText et_maxScale;
    @Bind(R.id.et_region) EditText et_region;
    @Bind(R.id.et_address) EditText et_address;
    @Bind(R.id.et_expenseBudget) EditText et_expenseBudget;
    @Bind(R.id.et_assistMatters) EditText et_assistMatters;

    /**
     * districtId is sent with every add or update request and changes only from the province event
     * or the loaded detail; in add mode it stays 0 until a region is picked.
     */
    private int districtId = 0;
    /**
     * Both dates hold a yyyy-MM-dd string that seeds the date picker, and they are updated
     * whenever a date is picked.
     */
    private String startDate = "";
    private String endDate = "";

    private int defProjectIndex = -1;
    private String[] mProjectType = null;
    /**
     * The request sends these two strings, not the field text, so they must be updated together
     * with their fields.
     */
    private String expenseBudget = "";  //推介会费用预算
    private String assistMatters = "";  //需总部协助事项

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // mEditPresenter and mEditModel come from the base class; after super.initPresenter the
        // presenter is given this view and the model so its callbacks reach the methods below.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData and initEvent need the bound views and the presenter, so they run only after
        // the base initView.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {  //修改
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getExhibitionDetail(flowId);
            // The flow opinion is requested only while flowStatus is 0.
            if (flowStatus == 0)
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        } else {  //添加
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            et_concact.setText(getUserContact());
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    private void initEvent(){

        //推介会申请信息
        mRxManager.on("EDIT_EXHIBITION_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===推介会申请信息编辑==" + event);
                if (event != null) {
                    // Indexes other than EXPENSE_BUDGET and ASSIST_MATTERS are ignored.
                    switch (event.getIndex()) {
                        case EXPENSE_BUDGET:
                            expenseBudget = event.getContent();
                            bindEditEvent(expenseBudget, et_expenseBudget);
                            break;
                        case ASSIST_MATTERS:
                            assistMatters = event.getContent();
                            bindEditEvent(assistMatters, et_assistMatters);
                            break;
                    }
                }
            }
        });
        //省份、城市信息
        mRxManager.on("PROVINCE_EXHIBITION_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===开展城市=="+event);
                if (event != null) {
                    // The county id from the event becomes districtId, which is the value sent to
                    // the presenter, while the text only fills et_region.
                    districtId = event.getCountyId();
                    et_region.setText(event.getContent());  //1.设置区域
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // In update mode any attachment change sets isSaveApply before the list is reloaded.
        if (updateSign) isSaveApply = true;
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @OnClick({R.id.et_startDate, R.id.et_region, R.id.et_endDate, R.id.et_expenseBudget, R.id.et_assistMatters})
    @Override
    public void clickButton(View view) {
        // The base class handles its own buttons first; this switch matches only the five
        // click-bound fields.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_startDate:  //开始日期
                KeyBordUtil.hideSoftKeyboard(this);
                // When the field is empty the picker opens on today's date; otherwise it opens on
                // the last stored startDate.
                if (StringUtils.isBlank(et_startDate.getText().toString()))
                    startDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, startDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_startDate.setText(dateDesc);
                        startDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_endDate:  //结束日期
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_endDate.getText().toString()))
                    endDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(this, endDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_endDate.setText(dateDesc);
                        endDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_region:  //开展城市
                Bundle bundle = new Bundle();
                // flowDefKey is passed as activity_type. Within this screen, et_region and
                // districtId change only in the PROVINCE_EXHIBITION_INFO handler and initDetail.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.et_expenseBudget:  //推介会费用预算
                // The current text is handed over as the starting value, with a limit argument of
                // 1000.
                forwardEditActivity(EXPENSE_BUDGET,"推介会费用预算",expenseBudget,1000,false);
                break;
            case R.id.et_assistMatters:  //需总部协助事项
                forwardEditActivity(ASSIST_MATTERS,"需总部协助事项",assistMatters,1000,false);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        addExhibitionRequest(updateSign);  //保存
    }

    private void addExhibitionRequest(boolean isUpdate){
        // Checks run in order and stop at the first failure, showing a bubble on the failing
        // field, so at most one message appears per attempt.
        if (!NetWorkUtils.isNetConnected(this)) { showLongWarn(R.string.check_net); return; }
        if (StringUtils.isBlank(et_startDate.getText().toString())) {
            showBubblePopup(et_startDate,"开始日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return ;
        }
        // The start date passes only when StringUtils.compareDate against today's yyyy-MM-dd
        // returns exactly 1; any other result shows the on-or-after-today message.
        if (StringUtils.compareDate(et_startDate.getText().toString(), TimeUtil.formatSystemDate("yyyy-MM-dd")) != 1) {
            showBubblePopup(et_startDate,"必须在当天("+TimeUtil.formatSystemDate("yyyy-MM-dd")+")或当天之后");
            return ;
        }
        if (StringUtils.isBlank(et_endDate.getText().toString())) {
            showBubblePopup(et_endDate,"结束日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return ;
        }
        // Only a compare_date result of 1 blocks saving; any other result lets the end date
        // through.
        if (TimeUtil.compare_date(et_startDate.getText().toString(), et_endDate.getText().toString()) == 1) {
            showBubblePopup(et_endDate, "结束日期不能小于开始日期");
            return ;
        }
        // Telephone is optional: a blank value passes, and a non-blank value must satisfy
        // isHomeNumberValid.
        if (!StringUtils.isBlank(et_telephone.getText().toString()) && !StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone,MyApp.getAppContext().getString(R.string.tip_correct_phone));
            return ;
        }
        // Region is the last required field; contact, max scale, address, budget and matters are
        // sent without checks.
        if (StringUtils.isBlank(et_region.getText().toString())) {
            showBubblePopup(et_region,"开展城市" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return ;
        }
        // Add sends attachIds first, while update sends flowId in that position, and the other
        // nine values are passed in the same order.
        if (!isUpdate) {
            mEditPresenter.addExhibitionRequest(attachIds,et_address.getText().toString(),assistMatters,
                    et_concact.getText().toString(),districtId,et_endDate.getText().toString(),expenseBudget,
                    et_maxScale.getText().toString(),et_startDate.getText().toString(),
                    et_telephone.getText().toString());
        } else {
            mEditPresenter.updateExhibitionRequest(flowId,et_address.getText().toString(),assistMatters,
                    et_concact.getText().toString(),districtId,et_endDate.getText().toString(),expenseBudget,
                    et_maxScale.getText().toString(),et_startDate.getText().toString(),
                    et_telephone.getText().toString());
        }
    }

    /** 确认提交审核 */
    @Override
    protected void getSendDept() {
        // isFastDoubleClick guards against opening two confirm dialogs; a fast repeat only shows a
        // toast.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The confirm path locks with 0 as the last argument, while
                            // doLockApply passes mSendIds[which].
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /** 提交锁 */
    @Override
    protected void doLockApply(int which) {
        // which must be a valid index into mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success message is suppressed, but the status change, broadcast
        // and navigation still happen.
        if (!isEvent) showLongSuccess(msg);
        // flowStatus is set to 1 before forwarding so the detail screen opens with the submitted
        // status, and finish then removes this edit screen from the back stack.
        flowStatus = 1;
        mRxManager.post("EXHIBITION_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, ExhibitionDetailActivity.class);  //提交审核成功跳到详情
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /******************************************************************************
     *******    其他返回推介会申请数据    ExhibitionAddContract.View    **********
     ******************************************************************************/
    @Override
    public void showExhibitionDetail(ExhibitionDetail.EntityEntity data) {
        DebugUtils.i("==推介会申请详情=="+data);
        // A null detail is reported through the failure path with the empty-data message.
        if (data != null) {
            initDetail(data);  //2.初始化数据
            // The request's status and first-task flag decide, in the base class, whether the
            // opinion area is shown.
            bindOpinionVisiable(data.getExhibitionRequest().getStatus(),data.getExhibitionRequest().isFirstTaskFlag());
        } else {
            operateExhibitionFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addExhibitionSuccess(ExhibitionDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateExhibitionSuccess(ExhibitionDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(ExhibitionDetail.EntityEntity data) {
        // The server's id, status and updateSign are adopted, so a first successful add that
        // reports updateSign true makes the next save call updateExhibitionRequest with the
        // returned flowId. initData then reloads the screen in that mode.
        isSaveApply = true;
        flowId = data.getExhibitionRequest().getId();
        flowStatus = data.getExhibitionRequest().getStatus();
        updateSign = data.getExhibitionRequest().isUpdateSign();
        wftFlowState = data.getExhibitionRequest().getWftFlowState();
        initData();
        // The same EXHIBITION_OPERATE_SUCCESS event is posted as in doApplySuccess, so listeners
        // see saves and submissions alike.
        mRxManager.post("EXHIBITION_OPERATE_SUCCESS",true);
    }

    @Override
    public void operateExhibitionFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }


    //2.初始化推介会申请数据
    private void initDetail(ExhibitionDetail.EntityEntity data){
        // substring(0, 10) keeps the first ten characters, for example turning a yyyy-MM-dd
        // HH:mm:ss value into yyyy-MM-dd, so a non-blank date must be at least ten characters
        // long.
        if (!StringUtils.isBlank(data.getExhibitionRequest().getStartDate()))
            startDate = data.getExhibitionRequest().getStartDate().substring(0, 10);
        else
            startDate = "";
        if (!StringUtils.isBlank(data.getExhibitionRequest().getEndDate()))
            endDate = data.getExhibitionRequest().getEndDate().substring(0, 10);
        else
            endDate = "";
        districtId = data.getExhibitionRequest().getDistrictId();
        expenseBudget = data.getExhibitionRequest().getExpenseBudget();
        assistMatters = data.getExhibitionRequest().getAssistMatters();

        // The second argument is true for exactly the five click-bound fields and false for the
        // typed ones.
        bindEditContent(isEdit, true, et_startDate, startDate);
        bindEditContent(isEdit, true, et_endDate, endDate);
        bindEditContent(isEdit, false, et_concact, data.getExhibitionRequest().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getExhibitionRequest().getTelephone());
        // The concatenation turns the numeric max scale into text, for example 50 becomes "50".
        bindEditContent(isEdit, false, et_maxScale, "" + data.getExhibitionRequest().getMaxScale());
        bindEditContent(isEdit, true, et_region, data.getExhibitionRequest().getRegion());
        bindEditContent(isEdit, false, et_address, data.getExhibitionRequest().getAddress());
        bindEditContent(isEdit, true, et_expenseBudget, expenseBudget);
        bindEditContent(isEdit, true, et_assistMatters, assistMatters);
    }
}

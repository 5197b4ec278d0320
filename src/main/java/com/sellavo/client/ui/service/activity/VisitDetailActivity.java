/*
 * Shows the detail of one visit request and offers the btn_retreival action. initView runs the
 * base setup and then initData. initData asks the presenter for the request detail and its
 * attachment list, and asks for the current user's opinion only when flowStatus is 2 or 3. It
 * shows btn_retreival only when updateSign is false, flowStatus is 1 and wftFlowState is at most
 * 1. The detail arrives in showVisitDetail, which fills the plain text fields and then runs one
 * helper per optional section to set its checkbox and show or hide its rows. doApplySuccess
 * handles a completed retrieval or return, and notLogin starts one login with stored credentials.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.contract.VisitDetailContract;
import com.sellavo.client.ui.service.model.VisitDetailModel;
import com.sellavo.client.ui.service.presenter.VisitDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * @描述 参观考察联络函详情Activity
 */

public class VisitDetailActivity extends BaseDetailActivity<VisitDetailPresenter, VisitDetailModel, VisitDetail.EntityEntity> implements VisitDetailContract.View {

    /**
     * Plain text fields filled straight from the request in initDetail. Each name must match an id
     * in activity_visit_detail because the binder requires every one of them.
     */
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_arriveDate)
    TextView tv_arriveDate;
    @Bind(R.id.tv_leaveDate)
    TextView tv_leaveDate;
    @Bind(R.id.tv_maleCount)
    TextView tv_maleCount;
    @Bind(R.id.tv_womanCount)
    TextView tv_womanCount;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_visitCompany)
    TextView tv_visitCompany;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_visitAddress)
    TextView tv_visitAddress;
    @Bind(R.id.tv_visitPurposes)
    TextView tv_visitPurposes;
    @Bind(R.id.ll_accommodation)
    LinearLayout ll_accommodation;// 住宿
    /**
     * The rb_ fields act as display checkboxes. Each helper sets both the checked state and the
     * icon_yes or icon_no drawable from one boolean flag of the request.
     */
    @Bind(R.id.rb_accommodation)
    RadioButton rb_accommodation;
    /**
     * This row, and every other ll_ row that wraps a tv_ field, is made VISIBLE only when the
     * matching request value is non-blank; otherwise it is set to GONE.
     */
    @Bind(R.id.ll_accommodationPrice)
    LinearLayout ll_accommodationPrice;
    @Bind(R.id.tv_accommodationPrice)
    TextView tv_accommodationPrice;
    @Bind(R.id.ll_repastPrice)
    LinearLayout ll_repastPrice;
    @Bind(R.id.tv_repastPrice)
    TextView tv_repastPrice;
    @Bind(R.id.ll_pickUp)
    LinearLayout ll_pickUp;// 坡东前往
    @Bind(R.id.rb_pickUp)
    RadioButton rb_pickUp;
    @Bind(R.id.ll_podongAddress)
    LinearLayout ll_podongAddress;
    @Bind(R.id.tv_podongAddress)
    TextView tv_podongAddress;
    @Bind(R.id.ll_arrivalPattern)
    LinearLayout ll_arrivalPattern;
    @Bind(R.id.tv_arrivalPattern)
    TextView tv_arrivalPattern;
    @Bind(R.id.ll_trainNo)
    LinearLayout ll_trainNo;
    @Bind(R.id.tv_trainNo)
    TextView tv_trainNo;
    @Bind(R.id.ll_arrivalDate)
    LinearLayout ll_arrivalDate;
    @Bind(R.id.tv_arrivalDate)
    TextView tv_arrivalDate;
    @Bind(R.id.ll_packoffAddress)
    LinearLayout ll_packoffAddress;
    @Bind(R.id.tv_packoffAddress)
    TextView tv_packoffAddress;
    @Bind(R.id.ll_departDate)
    LinearLayout ll_departDate;
    @Bind(R.id.tv_departDate)
    TextView tv_departDate;
    @Bind(R.id.ll_returnTicket)
    LinearLayout ll_returnTicket;
    @Bind(R.id.rb_returnTicket)
    RadioButton rb_returnTicket;
    @Bind(R.id.ll_returnWay)
    LinearLayout ll_returnWay;
    @Bind(R.id.tv_returnWay)
    TextView tv_returnWay;
    @Bind(R.id.ll_specialRequire)
    LinearLayout ll_specialRequire;
    @Bind(R.id.tv_specialRequire)
    TextView tv_specialRequire;
    @Bind(R.id.ll_technicalAdvice)
    LinearLayout ll_technicalAdvice;
    @Bind(R.id.rb_technicalAdvice)
    RadioButton rb_technicalAdvice;
    @Bind(R.id.ll_technicalLecturer)
    LinearLayout ll_technicalLecturer;
    @Bind(R.id.tv_technicalLecturer)
    TextView tv_technicalLecturer;

    @Override
    public int getLayoutId() {
        // The layout must contain every id the binder looks up, or binding fails before any data
        // is shown.
        return R.layout.activity_visit_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this activity and mDetailModel to the presenter after the base initPresenter has
        // run, so the presenter can report back through the View methods below.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Loading starts only after the base view setup has returned. Each call issues the detail
        // and attachment requests again.
        initData();
    }

    /***
     * 加载流程详情和附件接口
     */
    @Override
    protected void initData() {
        /**
         * 加载流程详情接口
         */
        mDetailPresenter.getVisitReqDetail(flowId);
        /**
         * 加载流程详情后的附件 列表接口
         */
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        //当前用户办理的意见接口
        if (flowStatus == 2 || flowStatus == 3)
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        //显示 撤销 按钮
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1)
            btn_retreival.setVisibility(View.VISIBLE);
    }

    /***
     * 撤销流程
     */
    @Override
    protected void doRetreivalApply() {
        // Passes the flow id, the flow key and getClassName() to doRetrieval.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    /***
     * 展示流程详情
     *
     * @param data
     */
    @Override
    public void showVisitDetail(VisitDetail.EntityEntity data) {
        // Logging happens before the null check. String concatenation turns a null entity into the
        // text null rather than throwing.
        DebugUtils.i("==参观考察联络函详情==" + data);
        // A null entity shows the R.string.empty text as an error and leaves every field
        // untouched. A non-null entity is bound first, and then the request status drives the
        // visibility of the approval opinion.
        if (data != null) {
            // getVisitRequest() is read without a check here and in every bind helper, so a
            // non-null entity is expected to carry a request.
            initDetail(data);
            //绑定审批意见显示状态
            bindOpinionVisiable(data.getVisitRequest().getStatus(), false);
        } else showDetailError(MyApp.getAppContext().getString(R.string.empty));
    }

    /***
     * 撤销、退回流程修改、办结操作成功
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true, only the long success message is skipped. The flowStatus reset to
        // 0, the VISIT_OPERATE_SUCCESS post and the forward call still run.
        if (!isEvent)
            showLongSuccess(msg);
        //0表示流程已经被撤销、退回流程修改、办结操作成功
        flowStatus = 0;
        //刷新列表
        mRxManager.post("VISIT_OPERATE_SUCCESS", true);
        //退回流程修改、重新办理跳转
        forwardDetailOrEditAty(title, flowDefKey, true,
                flowId, flowStatus, wftFlowState, VisitEditActivity.class);
        // finish() comes after the list-refresh post and the forward call, so both are issued
        // before this screen closes.
        finish();
    }

    /***
     * 没有登录的情况下,默认自动登录
     */
    @Override
    public void notLogin() {
        // Only a call made while isLogin is false starts a login. Later calls do nothing until
        // isLogin is false again, which prevents repeated login requests.
        if (!isLogin) {
            isLogin = true;
            // Account and password are read from SPUtils under the keys SP_LOGIN_ACCOUNT and
            // SP_LOGIN_PASSWORD.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /***
     * 绑定数据
     *
     * @param data
     */
    private void initDetail(VisitDetail.EntityEntity data) {
        // Each text goes through bindTextView, and each call touches only its own view, so the
        // order of these lines does not matter.
        bindTextView(tv_billsNo, data.getVisitRequest().getBillsNo());
        bindTextView(tv_concact, data.getVisitRequest().getConcact());
        bindTextView(tv_telephone, data.getVisitRequest().getTelephone());
        bindTextView(tv_arriveDate, data.getVisitRequest().getArriveDate());
        bindTextView(tv_leaveDate, data.getVisitRequest().getLeaveDate());
        // Counts get the unit 人 appended, so a maleCount of 3 shows as 3人.
        bindTextView(tv_maleCount, data.getVisitRequest().getMaleCount() + "人");
        bindTextView(tv_womanCount, data.getVisitRequest().getWomanCount() + "人");
        bindTextView(tv_projectName, data.getVisitRequest().getProjectName());
        bindTextView(tv_visitCompany, data.getVisitRequest().getVisitCompany());
        bindTextView(tv_region, data.getVisitRequest().getRegion());
        bindTextView(tv_visitAddress, data.getVisitRequest().getVisitAddress());
        // The five section helpers below each set their own checkbox and rows, independently of
        // one another.
        bindTextView(tv_visitPurposes, data.getVisitRequest().getVisitPurposes());
        //绑定住宿所有内容状态
        bindAccommodation(data);
        //绑定坡东前往所有内容状态
        bindPickUp(data);
        //绑定返程票所有内容状态
        bindReturnTicket(data);
        //绑定其他特别事项所有内容状态
        bindSpecialRequire(data);
        //绑定技术专家同行所有内容状态
        bindTechnicalAdvice(data);
    }

    /***
     * 绑定住宿所有内容状态
     */
    private void bindAccommodation(VisitDetail.EntityEntity data) {
        //绑定复选框
        if (data.getVisitRequest().isAccommodation()) {
            // The checked state and the icon_yes drawable are set together. The else branch sets
            // icon_no, so the icon always matches the isAccommodation flag.
            rb_accommodation.setChecked(true);
            rb_accommodation.setButtonDrawable(R.mipmap.icon_yes);
            //绑定住宿标准
            if (!StringUtils.isBlank(data.getVisitRequest().getAccommodationPrice())) {
                // The price row is shown only for a non-blank value. Its text is
                // StringUtils.convert of the stored price followed by 元/天.
                ll_accommodationPrice.setVisibility(View.VISIBLE);
                bindTextView(tv_accommodationPrice, StringUtils.convert(data.getVisitRequest().getAccommodationPrice()) + "元/天");
            } else ll_accommodationPrice.setVisibility(View.GONE);
            //绑定餐补标准
            if (!StringUtils.isBlank(data.getVisitRequest().getRepastPrice())) {
                // The meal allowance is handled the same way with the unit 元/人/餐. It does not
                // depend on the price row above, so either row can appear alone.
                ll_repastPrice.setVisibility(View.VISIBLE);
                bindTextView(tv_repastPrice, StringUtils.convert(data.getVisitRequest().getRepastPrice()) + "元/人/餐");
            } else ll_repastPrice.setVisibility(View.GONE);
        } else {
            // A false flag hides both price rows even when the request still holds prices, so
            // those values are not displayed.
            rb_accommodation.setChecked(false);
            rb_accommodation.setButtonDrawable(R.mipmap.icon_no);
            ll_accommodationPrice.setVisibility(View.GONE);
            ll_repastPrice.setVisibility(View.GONE);
        }
    }

    /***
     * 绑定坡东前往所有内容状态
     */
    private void bindPickUp(VisitDetail.EntityEntity data) {
        //绑定复选框
        if (data.getVisitRequest().isPickUp()) {
            // Same pattern as accommodation: when isPickUp is true, each of the six rows below is
            // shown only if its own field is non-blank.
            rb_pickUp.setChecked(true);
            rb_pickUp.setButtonDrawable(R.mipmap.icon_yes);
            //坡东集合地点
            if (!StringUtils.isBlank(data.getVisitRequest().getPodongAddress())) {
                ll_podongAddress.setVisibility(View.VISIBLE);
                bindTextView(tv_podongAddress, data.getVisitRequest().getPodongAddress());
            } else ll_podongAddress.setVisibility(View.GONE);
            //到达方式
            if (!StringUtils.isBlank(data.getVisitRequest().getArrivalPattern())) {
                ll_arrivalPattern.setVisibility(View.VISIBLE);
                bindTextView(tv_arrivalPattern, data.getVisitRequest().getArrivalPattern());
            } else ll_arrivalPattern.setVisibility(View.GONE);
            //列车次
            if (!StringUtils.isBlank(data.getVisitRequest().getTrainNo())) {
                ll_trainNo.setVisibility(View.VISIBLE);
                bindTextView(tv_trainNo, data.getVisitRequest().getTrainNo());
            } else ll_trainNo.setVisibility(View.GONE);
            //到达时间
            if (!StringUtils.isBlank(data.getVisitRequest().getArrivalDate())) {
                ll_arrivalDate.setVisibility(View.VISIBLE);
                bindTextView(tv_arrivalDate, data.getVisitRequest().getArrivalDate());
            } else ll_arrivalDate.setVisibility(View.GONE);
            //送站集合地点
            if (!StringUtils.isBlank(data.getVisitRequest().getPackoffAddress())) {
                ll_packoffAddress.setVisibility(View.VISIBLE);
                bindTextView(tv_packoffAddress, data.getVisitRequest().getPackoffAddress());
            } else ll_packoffAddress.setVisibility(View.GONE);
            //离开日期
            if (!StringUtils.isBlank(data.getVisitRequest().getDepartDate())) {
                ll_departDate.setVisibility(View.VISIBLE);
                bindTextView(tv_departDate, data.getVisitRequest().getDepartDate());
            } else ll_departDate.setVisibility(View.GONE);

        } else {
            // When isPickUp is false, all six rows are hidden regardless of their values.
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

    /***
     * 绑定返程票所有内容状态
     */
    private void bindReturnTicket(VisitDetail.EntityEntity data) {
        //绑定复选框
        if (data.getVisitRequest().isReturnTicket()) {
            // When isReturnTicket is true, the box is checked with icon_yes and the returnWay row
            // depends on the stored way.
            rb_returnTicket.setChecked(true);
            rb_returnTicket.setButtonDrawable(R.mipmap.icon_yes);
            //代订方式
            String way = data.getVisitRequest().getReturnWay();
            // A blank returnWay hides the row even though the ticket box is checked.
            if (!StringUtils.isBlank(way)) {
                ll_returnWay.setVisibility(View.VISIBLE);
                // Only the exact lowercase codes train and plane are replaced, by 火车票 and 飞机票. Any
                // other non-blank value, such as Train or bus, is shown as stored.
                if (way.equals("train"))
                    way = "火车票";
                else if (way.equals("plane"))
                    way = "飞机票";
                bindTextView(tv_returnWay, way);
            } else ll_returnWay.setVisibility(View.GONE);
        } else {
            rb_returnTicket.setChecked(false);
            rb_returnTicket.setButtonDrawable(R.mipmap.icon_no);
            // A false flag hides the return-way row whatever returnWay holds.
            ll_returnWay.setVisibility(View.GONE);
        }
    }

    /***
     * 绑定其他特别事项所有内容状态
     */
    private void bindSpecialRequire(VisitDetail.EntityEntity data) {
        // This section has no checkbox: the row depends on the text alone.
        if (!StringUtils.isBlank(data.getVisitRequest().getSpecialRequire())) {
            ll_specialRequire.setVisibility(View.VISIBLE);
            bindTextView(tv_specialRequire, data.getVisitRequest().getSpecialRequire());
        } else ll_specialRequire.setVisibility(View.GONE);
    }

    /***
     * 绑定技术专家同行所有内容状态
     */
    private void bindTechnicalAdvice(VisitDetail.EntityEntity data) {
        //绑定复选框
        if (data.getVisitRequest().isTechnicalAdvice()) {
            // The flag only unlocks the lecturer row. A blank technicalLecturer keeps the row
            // hidden even when the box is checked.
            rb_technicalAdvice.setChecked(true);
            rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_yes);
            //技术专家列表
            if (!StringUtils.isBlank(data.getVisitRequest().getTechnicalLecturer())) {
                ll_technicalLecturer.setVisibility(View.VISIBLE);
                bindTextView(tv_technicalLecturer, data.getVisitRequest().getTechnicalLecturer());
            } else ll_technicalLecturer.setVisibility(View.GONE);//列表为空，默认隐藏
        } else {
            rb_technicalAdvice.setChecked(false);
            rb_technicalAdvice.setButtonDrawable(R.mipmap.icon_no);
            // A false flag hides the lecturer row regardless of its text.
            ll_technicalLecturer.setVisibility(View.GONE);
        }
    }

}

/*
 * Displays one special-price settlement flow and its attachment counts. initView starts initData,
 * which asks the presenter for the settlement detail and, for some flow statuses, the flow
 * opinion. The presenter answers through showSettleDetail and showAttachmentList, which fill the
 * text views. Each attachment category uses one module-type string in three places: the attachment
 * request, the count callback and the click that opens the attachment screen, so all three must
 * match exactly. A successful apply resets the status, reopens the flow screen and closes this
 * one.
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
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.ui.service.contract.SettleDetailContract;
import com.sellavo.client.ui.service.model.SettleDetailModel;
import com.sellavo.client.ui.service.presenter.SettleDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 描述：特价结算单详情
 */

public class PriceSettleDetailActivity extends BaseDetailActivity<SettleDetailPresenter, SettleDetailModel, PriceSettleDetail.EntityEntity> implements SettleDetailContract.View {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_agentName)
    TextView tv_agentName;
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_specialPriceBillsNo)
    TextView tv_specialPriceBillsNo;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_settleDate)
    TextView tv_settleDate;
    @Bind(R.id.tv_totalMonths)
    TextView tv_totalMonths;
    @Bind(R.id.tv_settleAmount)
    TextView tv_settleAmount;
    @Bind(R.id.tv_projectNature)
    TextView tv_projectNature;
    @Bind(R.id.tv_settleList)
    TextView tv_settleList;
    @Bind(R.id.tv_contract)
    TextView tv_contract;
    @Bind(R.id.tv_deliveryNote)
    TextView tv_deliveryNote;
    @Bind(R.id.tv_otherSpecialRemark)
    TextView tv_otherSpecialRemark;

    /**
     * Holds the last non-blank settle start date from the loaded detail; it stays empty if only
     * blank dates arrive.
     */
    private String startDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_settle_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        //注入View,Model
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Adds the flow-step icon to tool_bar; data loading starts only after the base view setup
        // has run.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);

        initData();
    }

    @Override
    protected void initData() {
        //请求数据
        mDetailPresenter.getSettleDetail(flowId);
        // Opinions are requested only for flowStatus 2 or 3. Below, the retrieval button is made
        // visible only when updateSign is false, flowStatus is exactly 1 and wftFlowState is at
        // most 1; flowStatus 1 with wftFlowState 2 leaves the button as it was.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        //是否有反悔权限
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1)
            btn_retreival.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightImgClick() {
        // Passes this flow's id, title and definition key to FlowProjectActivity, with
        // has_flow_step set to true.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);

    }

    @OnClick({R.id.tv_promise, R.id.tv_settleList, R.id.tv_contract, R.id.tv_deliveryNote})
    @Override
    public void clickButton(View view) {
        // The base handler sees every click first. The switch then handles the four ids listed in
        // @OnClick, and the three attachment cases open the attachment screen with the same
        // module-type strings used when requesting counts.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_settle);
                break;
            case R.id.tv_settleList:
                forwardAttachmentAty("结算清单", "specialPriceSettle_category_settleList");
                break;
            case R.id.tv_contract:
                forwardAttachmentAty("合同", "specialPriceSettle_category_contract");
                break;
            case R.id.tv_deliveryNote:
                forwardAttachmentAty("送货单", "specialPriceSettle_category_deliveryNote");
                break;
            default:
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showSettleDetail(PriceSettleDetail.EntityEntity data) {
        DebugUtils.i("==特价结算单详情==" + data);
        // A null entity leaves every view untouched and sends the empty-state string to
        // showDetailError; otherwise the views are filled before bindOpinionVisiable receives the
        // settlement status.
        if (null != data) {
            initDetail(data);
            bindOpinionVisiable(data.getSpecialPriceSettleDTO().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 初始化详情视图
     *
     * @param data 特价结算单详情
     */
    private void initDetail(PriceSettleDetail.EntityEntity data) {
        // Only a non-blank start date replaces startDate, so a blank one keeps the earlier value.
        if (!StringUtils.isBlank(data.getSpecialPriceSettleDTO().getSettleStartDate()))
            startDate = data.getSpecialPriceSettleDTO().getSettleStartDate();
        bindTextView(tv_agentName, data.getSpecialPriceSettleDTO().getAgentName());
        bindTextView(tv_billsNo, data.getSpecialPriceSettleDTO().getBillsNo());
        bindTextView(tv_created, data.getSpecialPriceSettleDTO().getCreated());
        bindTextView(tv_supervisor, data.getSpecialPriceSettleDTO().getSupervisor());
        bindTextView(tv_concact, data.getSpecialPriceSettleDTO().getConcact());
        bindTextView(tv_telephone, data.getSpecialPriceSettleDTO().getTelephone());
        bindTextView(tv_title, data.getSpecialPriceSettleDTO().getTitle());
        bindTextView(tv_specialPriceBillsNo, data.getSpecialPriceSettleDTO().getSpecialPriceRequestBillsNo());
        bindTextView(tv_projectName, data.getSpecialPriceSettleDTO().getSpecialPriceRequestProjectName());
        bindTextView(tv_projectAddress, data.getSpecialPriceSettleDTO().getSpecialPriceRequestProjectAddress());
        // Start and end dates are joined with 至, so start A and end B are shown as A至B.
        bindTextView(tv_settleDate, data.getSpecialPriceSettleDTO().getSettleStartDate()
                + "至" + data.getSpecialPriceSettleDTO().getSettleEndDate());
        // 月 is appended to the month count, so 6 is shown as 6月.
        bindTextView(tv_totalMonths, data.getSpecialPriceSettleDTO().getTotalMonths() + "月");
        bindTextView(tv_settleAmount, StringUtils.convert(data.getSpecialPriceSettleDTO().getSettleAmount()));
        bindTextView(tv_otherSpecialRemark, data.getSpecialPriceSettleDTO().getOtherSpecialRemark());
        // Project nature 1, 2 and 3 map to fixed labels. For 1, a non-blank group child project
        // name replaces the plain label with "label -- name". Any other value leaves
        // tv_projectNature untouched.
        if (data.getSpecialPriceSettleDTO().getProjectNature() == 1) {
            bindTextView(tv_projectNature, "集团采购子项目");
            if (!StringUtils.isBlank(data.getSpecialPriceSettleDTO().getGroupChildProjectName()))
                bindTextView(tv_projectNature, "集团采购子项目" + " -- " + data.getSpecialPriceSettleDTO().getGroupChildProjectName());
        } else if (data.getSpecialPriceSettleDTO().getProjectNature() == 2)
            bindTextView(tv_projectNature, "重点项目");
        else if (data.getSpecialPriceSettleDTO().getProjectNature() == 3)
            bindTextView(tv_projectNature, "其他项目 ");

        // Each attachment flag either asks the presenter for that category's list, whose count is
        // later shown through showAttachmentList, or marks the row as 无 through the boolean
        // overload of bindTextView.
        if (data.getSpecialPriceSettleDTO().isSettleList())
            getAttachment("specialPriceSettle_category_settleList");
        else
            bindTextView(false, tv_settleList, "无");

        if (data.getSpecialPriceSettleDTO().isContract())
            getAttachment("specialPriceSettle_category_contract");
        else
            bindTextView(false, tv_contract, "无");

        if (data.getSpecialPriceSettleDTO().isDeliveryNote())
            getAttachment("specialPriceSettle_category_deliveryNote");
        else
            bindTextView(false, tv_deliveryNote, "无");
    }

    private void getAttachment(String moduleType) {
        // The flowId together with the module type selects the category; showAttachmentList
        // matches replies against the same module-type strings.
        mDetailPresenter.getAttachmentList(flowId, moduleType);
    }

    @Override
    public void showAttachmentList(int size, String moduleType) {
        // equals is called on moduleType, so it must be non-null, and an unrecognised type changes
        // nothing. A count of 3 for the contract shows the uploaded-file message followed by (3).
        if (moduleType.equals("specialPriceSettle_category_settleList")) {
            bindTextView(tv_settleList, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        } else if (moduleType.equals("specialPriceSettle_category_contract")) {
            bindTextView(tv_contract, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        } else if (moduleType.equals("specialPriceSettle_category_deliveryNote")) {
            bindTextView(tv_deliveryNote, MyApp.getAppContext().getString(R.string.msg_uploaded_file) + "(" + size + ")");
        }
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) showLongSuccess(msg);
        // flowStatus is reset to 0 before forwarding because the reopened screen receives it as an
        // argument; moving this line after the call would pass the old status.
        flowStatus = 0;
        // Broadcasts SETTLE_OPERATE_SUCCESS with true through mRxManager, so subscribers to that
        // tag can react.
        mRxManager.post("SETTLE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, PriceSettleEditActivity.class);
        // This screen finishes after the next one is started, so back does not return to this
        // detail.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin limits the relogin to a single attempt: once it is set, later notLogin calls do
        // nothing here. The account and password are the values saved under SP_LOGIN_ACCOUNT and
        // SP_LOGIN_PASSWORD.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

}

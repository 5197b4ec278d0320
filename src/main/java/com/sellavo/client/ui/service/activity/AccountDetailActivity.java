/*
 * Shows the details of one dedicated-account request and lets the user retrieve it. initView
 * starts initData, which asks the presenter for the request, its attachments and, for status 2 or
 * 3, the approval opinions. The presenter answers through showAccountDetail, which fills the text
 * and image views in initDetail. Retrieval goes through doRetrieval; when an apply operation
 * reports success, doApplySuccess resets the status, posts an event and swaps this screen for the
 * edit screen. notLogin starts a single silent re-login using the stored credentials.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.ui.service.contract.AccountDetailContract;
import com.sellavo.client.ui.service.model.AccountDetailModel;
import com.sellavo.client.ui.service.presenter.AccountDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * Des:专用账号详情页
 */
public class AccountDetailActivity extends BaseDetailActivity<AccountDetailPresenter, AccountDetailModel, AccountDetail.EntityEntity> implements AccountDetailContract.View {


    @Bind(R.id.img_tenderNotice)
    ImageView img_tenderNotice;
    @Bind(R.id.img_contractSigned)
    ImageView img_contractSigned;
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_unitName)
    TextView tv_unitName;
    @Bind(R.id.tv_totalWorkAmount)
    TextView tv_totalWorkAmount;
    @Bind(R.id.tv_yearWaterproofArea)
    TextView tv_yearWaterproofArea;
    @Bind(R.id.tv_projectType)
    TextView tv_projectType;
    @Bind(R.id.tv_creditAmount)
    TextView tv_creditAmount;
    @Bind(R.id.tv_payBackDate)
    TextView tv_payBackDate;
    @Bind(R.id.tv_applyDescribe)
    TextView tv_applyDescribe;

    /**
     * Starts empty, so the pay-back field stays blank when the server sends no date.
     */
    private String payBackDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter needs this view and the model before initData sends any request.
        mDetailPresenter.setVM(this, mDetailModel);
    }


    @Override
    public void initView() {

        super.initView();

        // The toolbar's right image opens the flow-step screen through onRightImgClick.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);

        // Requests start only after the base views are set up, because the retrieval button is
        // shown at the end of initData.
        initData();
    }


    @Override
    protected void initData() {

        mDetailPresenter.getAccountReqDetail(flowId);

        mDetailPresenter.getAttachmentList(flowId, flowDefKey);

        // Opinions are fetched only for status 2 or 3; for other statuses no opinion request is
        // made.
        if (flowStatus == 2 || flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }

        //判断取回按钮是否显示:
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            // Retrieval is offered only for a request that cannot be updated, has status 1 and has
            // a workflow state of at most 1.
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onRightImgClick() {

        Bundle mBundle = new Bundle();
        mBundle.putInt("flow_Id", flowId);
        mBundle.putString("activity_title", title);
        mBundle.putString("activity_type", flowDefKey);
        // The flag tells the flow screen to show steps for this flow id and process key.
        mBundle.putBoolean("has_flow_step", true);

        startActivity(FlowProjectActivity.class, mBundle);
    }


    @OnClick({R.id.tv_promise})
    @Override
    public void clickButton(View v) {

        // The base class handles its own buttons before this switch looks at the promise id.
        super.clickButton(v);

        switch (v.getId()) {
            case R.id.tv_promise:

                DialogUtils.createCustomDialog(this, R.string.hint_about_account);
                break;

            default:
                break;
        }
    }


    @Override
    protected void doRetreivalApply() {

        // The class name is passed along with the flow id and key so the presenter knows which
        // screen started the retrieval.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }


    @Override
    public void showAccountDetail(AccountDetail.EntityEntity data) {

        DebugUtils.i("==重点项目专用账号详情==" + data);
        // A null entity shows the empty-text message instead of the fields.
        if (data != null) {

            initDetail(data);

            //初始化意见:
            bindOpinionVisiable(data.getOpenAccount().getStatus(), true);

        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }


    private void initDetail(AccountDetail.EntityEntity data) {

        if (!StringUtils.isBlank(data.getOpenAccount().getPayBackDate())) {

            // Only the first ten characters are kept, which cuts off any text after the date part;
            // a value shorter than ten characters makes substring throw.
            payBackDate = data.getOpenAccount().getPayBackDate().substring(0, 10);
        }

        //初始化值:
        bindTextView(tv_billsNo, data.getOpenAccount().getBillsNo());
        bindTextView(tv_supervisor, data.getOpenAccount().getSupervisor());
        bindTextView(tv_telephone, data.getOpenAccount().getTelephone());
        bindTextView(tv_projectName, data.getOpenAccount().getProjectName());
        // Area and address are joined with "--"; a null part shows as the text null.
        bindTextView(tv_address, data.getOpenAccount().getArea() + "--" + data.getOpenAccount().getAddress());

        // The unit name is marked as the invoicing unit.
        bindTextView(tv_unitName, data.getOpenAccount().getUnitName() + "(开票单位)");

        // Both areas are shown in square metres.
        bindTextView(tv_totalWorkAmount, data.getOpenAccount().getTotalWorkAmount() + "平方米");
        bindTextView(tv_yearWaterproofArea, data.getOpenAccount().getYearWaterproofArea() + "平方米");

        // The type is cleared first, so a project type outside 1 to 4 leaves the field empty.
        bindTextView(tv_projectType, "");
        // The credit amount is labelled in yuan (RMB).
        bindTextView(tv_creditAmount, data.getOpenAccount().getCreditAmount() + "元(RMB)");
        bindTextView(tv_payBackDate, payBackDate);

        bindTextView(tv_applyDescribe, data.getOpenAccount().getApplyDescribe());
        // Each flag picks the yes or no icon, so both images are always set.
        if (data.getOpenAccount().isTenderNotice()) {
            img_tenderNotice.setImageResource(R.mipmap.icon_yes);
        } else {
            img_tenderNotice.setImageResource(R.mipmap.icon_no);
        }

        if (data.getOpenAccount().isContractSigned()) {
            img_contractSigned.setImageResource(R.mipmap.icon_yes);
        } else {
            img_contractSigned.setImageResource(R.mipmap.icon_no);
        }

        // 1：集团，2：地铁，3：城市管廊，4：其他
        if (data.getOpenAccount().getProjectType() == 1) {
            bindTextView(tv_projectType, "集团采购项目 ");
        } else if (data.getOpenAccount().getProjectType() == 2) {
            bindTextView(tv_projectType, "地铁项目");
        } else if (data.getOpenAccount().getProjectType() == 3) {
            bindTextView(tv_projectType, "城市管廊项目 ");
        } else if (data.getOpenAccount().getProjectType() == 4) {
            bindTextView(tv_projectType, "其他重大项目 ");
        }
    }


    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {

        // The success message is shown only when the result did not come from an event.
        if (!isEvent) {
            showLongSuccess(msg);
        }

        // Status 0 is set before the forward call, so the edit screen receives 0 rather than the
        // old status.
        flowStatus = 0;

        // Other screens subscribed to this tag learn that an account operation succeeded.
        mRxManager.post("ACCOUNT_OPERATE_SUCCESS", true);

        //跳转到修改页面:
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, AccountEditActivity.class);

        // The detail screen closes so that it is not left under the edit screen it just opened.
        finish();
    }


    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The account and password saved in shared preferences are reused for the re-login.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

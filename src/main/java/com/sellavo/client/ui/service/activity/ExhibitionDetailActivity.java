/*
 * Shows one exhibition application. initView calls initData, which asks the presenter for the
 * detail and its attachments, and for the approval opinions in some flow states. The presenter
 * answers through showExhibitionDetail, which fills the TextViews, and through doApplySuccess once
 * a resubmission succeeds. notLogin retries the login a single time with stored credentials.
 * flowId, flowDefKey, flowStatus, wftFlowState, the presenter and the model all come from
 * BaseDetailActivity.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.ui.service.contract.ExhibitionDetailContract;
import com.sellavo.client.ui.service.model.ExhibitionDetailModel;
import com.sellavo.client.ui.service.presenter.ExhibitionDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 展会申请详情
 */
public class ExhibitionDetailActivity extends BaseDetailActivity<ExhibitionDetailPresenter, ExhibitionDetailModel, ExhibitionDetail.EntityEntity>
        implements ExhibitionDetailContract.View {
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_startDate)
    TextView tv_startDate;
    @Bind(R.id.tv_endDate)
    TextView tv_endDate;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_maxScale)
    TextView tv_maxScale;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_expenseBudget)
    TextView tv_expenseBudget;
    @Bind(R.id.tv_assistMatters)
    TextView tv_assistMatters;

    /**
     * Hold the trimmed dates. They start empty, so a blank date binds as empty text. If a later
     * detail has a blank date, they keep the earlier value.
     */
    private String startDate = "", endDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this activity as its view and to the detail model, after the base
        // class's initPresenter step.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        //获取数据
        initData();
    }

    @Override
    protected void initData() {
        // The detail and attachments are always requested. The opinions, with a fixed last
        // argument of 1, are requested only when flowStatus is 2 or 3.
        mDetailPresenter.getExhibitionDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        //获取审批意见
        if (flowStatus == 2 || flowStatus == 3)
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);

        /**不是审核申请任务时，支持重新申请*/
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            // Shown only when updateSign is false, flowStatus is 1 and wftFlowState is at most 1.
            // For example, flowStatus 1 with wftFlowState 1 shows the button, and wftFlowState 2
            // leaves it hidden.
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doRetreivalApply() {
        //提交重新申请
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }


    @Override
    public void showExhibitionDetail(ExhibitionDetail.EntityEntity data) {
        DebugUtils.i("==推介会申请详情==" + data);
        // A null result shows the empty-string resource as the detail error instead of filling the
        // views.
        if (null != data) {
            initDetail(data);
            // Opinion visibility follows the status of the exhibition request itself.
            bindOpinionVisiable(data.getExhibitionRequest().getStatus(), true);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(ExhibitionDetail.EntityEntity data) {
        // Only the first 10 characters of a non-blank date are kept, so a 19-character value binds
        // its first 10.
        if (!StringUtils.isBlank(data.getExhibitionRequest().getStartDate()))
            startDate = data.getExhibitionRequest().getStartDate().substring(0, 10);
        if (!StringUtils.isBlank(data.getExhibitionRequest().getEndDate()))
            endDate = data.getExhibitionRequest().getEndDate().substring(0, 10);

        bindTextView(tv_billsNo, data.getExhibitionRequest().getBillsNo());
        bindTextView(tv_created, data.getExhibitionRequest().getCreated());
        bindTextView(tv_startDate, startDate);
        bindTextView(tv_endDate, endDate);
        bindTextView(tv_concact, data.getExhibitionRequest().getConcact());
        bindTextView(tv_telephone, data.getExhibitionRequest().getTelephone());
        // The scale gets the suffix 人 appended, so 50 becomes "50人".
        bindTextView(tv_maxScale, data.getExhibitionRequest().getMaxScale() + "人");
        bindTextView(tv_region, data.getExhibitionRequest().getRegion());
        bindTextView(tv_address, data.getExhibitionRequest().getAddress());
        bindTextView(tv_expenseBudget, data.getExhibitionRequest().getExpenseBudget());
        bindTextView(tv_assistMatters, data.getExhibitionRequest().getAssistMatters());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The success message is shown only when isEvent is false.
        if (!isEvent) showLongSuccess(msg);
        //刷新列表，并跳转到编辑界面重新申请
        flowStatus = 0;
        mRxManager.post("EXHIBITION_OPERATE_SUCCESS", true);
        // flowStatus is reset to 0 first, so the edit screen opens with status 0. The post under
        // EXHIBITION_OPERATE_SUCCESS lets list screens refresh.
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, ExhibitionEditActivity.class);

        // Closing this screen means returning from the edit screen skips the outdated detail.
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin stays true after the first attempt, so the login with the stored account and
        // password runs at most once.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

/*
 * Shows one credit request's details. initData asks the presenter for the request, its attachments
 * and, for statuses 2 and 3, the flow opinions. The presenter calls back through showCreditDetail,
 * which fills the bound views. flowId, flowDefKey, flowStatus, wftFlowState, updateSign and the
 * presenter and model pair come from the base detail activity. initPresenter links the presenter
 * and model to this view, and initData needs that link in place. After a successful apply action
 * the activity posts an event, opens the edit screen and closes itself.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.ui.service.contract.CreditDetailContract;
import com.sellavo.client.ui.service.model.CreditDetailModel;
import com.sellavo.client.ui.service.presenter.CreditDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class CreditReqDetailActivity extends BaseDetailActivity
        <CreditDetailPresenter,CreditDetailModel,CreditReqDetail.EntityEntity>
        implements CreditDetailContract.View {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_revertDate)
    TextView tv_revertDate;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_cause)
    TextView tv_cause;
    @Bind(R.id.cb_accept)
    CheckBox cb_accept;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_req_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and the model so that results such as showCreditDetail
        // and doApplySuccess reach this activity.
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }


    @Override
    protected void initData() {
        mDetailPresenter.getCreditReqDetail(flowId);
        //附件列表
        mDetailPresenter.getAttachmentList(flowId,flowDefKey);
        // Opinions are requested only for status 2 or 3; for example, status 1 skips this call.
        if (flowStatus==2 || flowStatus==3) {
            mDetailPresenter.getFlowOpinion(flowId,flowDefKey, 1);
        }
        //满足条件时显示撤回按钮
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1 ) {
            // The retrieval button appears only when updateSign is false, the status is 1 and
            // wftFlowState is at most 1; status 1 with a wftFlowState of 2 keeps it hidden.
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_promise})
    public void clickButton(View view) {
        // The base handler runs first for the shared buttons; this override only adds the
        // tv_promise case, which opens a dialog with the credit hint text.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_credit);
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        // Retrieval passes the current flow id and key, plus this class's name from
        // getClassName().
        mDetailPresenter.doRetrieval(flowId,flowDefKey,getClassName());
    }

    @Override
    public void showCreditDetail(CreditReqDetail.EntityEntity data) {
        DebugUtils.i("==信贷申请详情=="+data);
        // A null entity shows the empty-text error instead of filling the fields.
        if (data != null) {
            initDetail(data);
            // The status of the loaded request decides whether the opinion area is visible.
            bindOpinionVisiable(data.getCreditRequest().getStatus(),true);
        }else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * Every value is read from data.getCreditRequest(). The amount is formatted by
     * StringUtils.convert and suffixed with 元.
     */
    private void initDetail(CreditReqDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getCreditRequest().getBillsNo());
        bindTextView(tv_supervisor,data.getCreditRequest().getConcact());
        bindTextView(tv_created,data.getCreditRequest().getCreated());
        bindTextView(tv_revertDate,data.getCreditRequest().getRevertDate());
        bindTextView(tv_amount, StringUtils.convert(data.getCreditRequest().getAmount())+"元");
        bindTextView(tv_cause,data.getCreditRequest().getCause());
        // The accept box is ticked whenever details load, regardless of the data.
        cb_accept.setChecked(true);
    }

    @Override
    public void doApplySuccess(boolean isEvent,@NonNull String msg) {
        // When isEvent is true, the success message is not shown, but the steps below still run.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        //跳转到编辑页面
        flowStatus = 0;
        // flowStatus is reset to 0 just above, so the edit screen opens with status 0; subscribers
        // to CREDIT_OPERATE_SUCCESS receive true.
        mRxManager.post("CREDIT_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title, flowDefKey,true, flowId, flowStatus, wftFlowState,CreditEditActivity.class);
        // Finishing prevents back navigation from the edit screen from returning to the outdated
        // details.
        finish();
    }

    @Override
    public void notLogin() {
        // The isLogin flag means repeated notLogin calls start a single login, which uses the
        // stored account and password; nothing here resets the flag.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

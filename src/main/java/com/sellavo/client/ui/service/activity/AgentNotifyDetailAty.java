/*
 * Shows one agent notice in read-only fields, loading it by flowId as soon as the view is built.
 * The presenter answers through showAgentDetail, which fills eight text views from the notice or
 * shows an empty-state message when no entity arrives. The base detail screen handles shared
 * buttons and retrieval; this class supplies the retrieval call and, after a successful apply,
 * resets flowStatus and closes.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AgentDetail;
import com.sellavo.client.ui.service.contract.AgentDetailContract;
import com.sellavo.client.ui.service.model.AgentDetailModel;
import com.sellavo.client.ui.service.presenter.AgentDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * describe: 代理商告知函详情界面
 */

public class AgentNotifyDetailAty extends BaseDetailActivity<AgentDetailPresenter, AgentDetailModel,
        AgentDetail.EntityEntity> implements AgentDetailContract.View {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_toCompany)
    TextView tv_toCompany;
    @Bind(R.id.tv_areaManagerName)
    TextView tv_areaManagerName;
    @Bind(R.id.tv_agentName)
    TextView tv_agentName;
    @Bind(R.id.tv_agentCompany)
    TextView tv_agentCompany;
    @Bind(R.id.tv_agentSupervisor)
    TextView tv_agentSupervisor;
    @Bind(R.id.tv_agentTelephone)
    TextView tv_agentTelephone;
    @Bind(R.id.tv_taskUnit)
    TextView tv_taskUnit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_notify_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Loads right after the base views are set up, so flowId must already be set by then.
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getAgentDetail(flowId);
    }

    @Override
    @OnClick({R.id.tv_promise})
    public void clickButton(View view) {
        // Base handling runs first so shared buttons keep working; tv_promise then opens a dialog
        // with the agent hint text.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.tv_promise:
                DialogUtils.createCustomDialog(this,R.string.hint_about_agent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId,flowDefKey,getClassName());
    }

    @Override
    public void showAgentDetail(AgentDetail.EntityEntity data) {
        DebugUtils.i("==代理商告知函详情=="+data);
        // A null entity shows the empty-state text instead of filling the fields.
        if (data != null){
            initDetail(data);
        }else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(AgentDetail.EntityEntity data) {
        bindTextView(tv_title,data.getAgentNotify().getTitle());
        bindTextView(tv_toCompany,data.getAgentNotify().getToCompany());
        bindTextView(tv_areaManagerName,data.getAgentNotify().getAreaManagerName());
        bindTextView(tv_agentName,data.getAgentNotify().getAgentName());
        bindTextView(tv_agentCompany,data.getAgentNotify().getAgentCompany());
        bindTextView(tv_agentSupervisor,data.getAgentNotify().getAgentSupervisor());
        bindTextView(tv_agentTelephone,data.getAgentNotify().getAgentTelephone());
        bindTextView(tv_taskUnit,data.getAgentNotify().getAgentTask());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the screen closes without the success message; flowStatus is reset
        // to 0 before finish either way.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        flowStatus = 0;
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin limits repeated notLogin callbacks to one login with the saved credentials.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

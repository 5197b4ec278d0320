/*
 * Shows one join application read-only and offers its flow steps and retrieval. initView sets the
 * flow-step icon and calls initData, which asks the presenter for the record with flowId.
 * showJoinDetail then fills the ten bound TextViews, or shows the empty message when no record
 * comes back. The right toolbar image opens FlowProjectActivity for the same flow, and a
 * successful apply action closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.contract.JoinDetailContract;
import com.sellavo.client.ui.service.model.JoinDetailModel;
import com.sellavo.client.ui.service.presenter.JoinDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 加盟申请详情界面
 */
public class JoinDetailActivity extends BaseDetailActivity<JoinDetailPresenter,
        JoinDetailModel, JoinDetail.PropertiesEntity> implements JoinDetailContract.View {

    /**
     * The view binder assigns these fields by name and fills them from the same ids, so a renamed
     * field must be renamed there too.
     */
    @Bind(R.id.tv_billsNo)         TextView tv_billsNo;
    @Bind(R.id.tv_created)         TextView tv_created;
    @Bind(R.id.tv_useName)         TextView tv_useName;
    @Bind(R.id.tv_agentSign)       TextView tv_agentSign;
    @Bind(R.id.tv_name)            TextView tv_name;
    @Bind(R.id.tv_supervisor)      TextView tv_supervisor;
    @Bind(R.id.tv_locality)        TextView tv_locality;
    @Bind(R.id.tv_address)         TextView tv_address;
    @Bind(R.id.tv_phone)           TextView tv_phone;
    @Bind(R.id.tv_mainProject)     TextView tv_mainProject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this,mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData is called here, so the record is requested as soon as the view is set up.
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getJoinDetail(flowId);
    }

    @Override
    protected void onRightImgClick() {
        Bundle bundle = new Bundle();
        // has_flow_step is sent as false together with the flow id, title and type.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", false);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showJoinDetail(JoinDetail.PropertiesEntity data) {
        DebugUtils.i("==加盟申请详情==" + data);
        if (data != null) {
            initDetail(data);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    private void initDetail(JoinDetail.PropertiesEntity data) {
        bindTextView(tv_billsNo, data.getJoinApply().getBillsNo());
        if (!StringUtils.isBlank(data.getJoinApply().getCreateTime())){
            // Only the first ten characters of the creation time are shown, so a value in
            // yyyy-MM-dd HH:mm:ss form shows as yyyy-MM-dd; a blank time leaves the field
            // unchanged.
            bindTextView(tv_created, data.getJoinApply().getCreateTime().substring(0,10));
        }
        bindTextView(tv_useName, data.getJoinApply().getAgentUserName());
        // agentSign 0 shows "个人名义"; any other value shows "公司名义".
        if (data.getJoinApply().getAgentSign() == 0 ){
            bindTextView(tv_agentSign, "个人名义");
        } else {
            bindTextView(tv_agentSign, "公司名义");
        }
        bindTextView(tv_name, data.getJoinApply().getName());
        bindTextView(tv_supervisor, data.getJoinApply().getSupervisor());
        bindTextView(tv_locality, data.getJoinApply().getArea());
        bindTextView(tv_address, data.getJoinApply().getAddress());
        bindTextView(tv_phone, data.getJoinApply().getPhone());
        bindTextView(tv_mainProject, data.getJoinApply().getMainProject());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true the success message is not shown; flowStatus is reset to 0 either
        // way before the screen finishes.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        flowStatus = 0;
        finish();
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            // isLogin is set before the call, so repeated notLogin calls start only one login with
            // the stored account and password.
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

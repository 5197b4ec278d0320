/*
 * Shows one service complaint record within an approval flow and supports retrieving it. initView
 * runs the base setup and then initData, which requests the complaint detail and attachments,
 * requests opinions for flow status 2 or 3, and may reveal the retrieval button. Replies arrive
 * through showServiceCompDetail, and a successful operation arrives through doApplySuccess. That
 * method posts on "SERVICE_COMP_OPERATE_SUCCESS", opens ServiceCompEditActivity with flowStatus
 * reset to 0, and finishes. flowId, flowDefKey, flowStatus, wftFlowState, updateSign and title are
 * inherited fields.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.ui.service.contract.ServiceComDetailContract;
import com.sellavo.client.ui.service.model.ServiceCompDetailModel;
import com.sellavo.client.ui.service.presenter.ServiceCompDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class ServiceCompDetailActivity extends BaseDetailActivity<ServiceCompDetailPresenter, ServiceCompDetailModel,
        ComplainDetail.EntityEntity> implements ServiceComDetailContract.View {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_complainContent)
    TextView tv_complainContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_comp_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Loading starts immediately after base setup, so the inherited flow fields must already
        // hold their values by this point.
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getServiceCompDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        //按流程状态获取审批意见
        if (flowStatus == 2 || flowStatus == 3)
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        //满足条件时显示撤回按钮
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1)
            btn_retreival.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doRetreivalApply() {
        // The flow id and key are passed together with this class's name.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showServiceCompDetail(ComplainDetail.EntityEntity data) {
        DebugUtils.i("==" + "服务投诉详情" + "==" + data);
        if (data != null) {
            initDetail(data);
            // The opinion views follow the status from the loaded complaint request, not the
            // flowStatus field.
            bindOpinionVisiable(data.getComplainRequest().getStatus(),false);
        } else {
            // A null reply is treated as an error and shows the app's empty-data text.
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * Every value is read from getComplainRequest(), so this assumes the reply contains a request
     * object.
     */
    private void initDetail(ComplainDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getComplainRequest().getBillsNo());
        bindTextView(tv_created, data.getComplainRequest().getCreated());
        bindTextView(tv_title, data.getComplainRequest().getTitle());
        bindTextView(tv_telephone, data.getComplainRequest().getTelephone());
        bindTextView(tv_complainContent, data.getComplainRequest().getComplainContent());
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // When isEvent is true, the success toast is skipped and only the post and navigation
        // follow.
        if (!isEvent) showLongSuccess(msg);
        // The reset happens before forwardDetailOrEditAty, so the next screen receives status 0
        // rather than the old status.
        flowStatus = 0;
        mRxManager.post("SERVICE_COMP_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId,  flowStatus, wftFlowState,
                ServiceCompEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The stored account and password strings are replayed to log in again.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

/*
 * Shows one service request loaded by flowId: its bill number, creation time, title, contact,
 * telephone and content, with attachments and, for some statuses, flow opinions. The flow fields
 * come from the base detail activity, and initData chooses what to load and whether to offer
 * retrieval. After doApplySuccess the status becomes 0, SERVICE_OPERATE_SUCCESS is posted and the
 * request reopens in the edit screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.ui.service.contract.ServiceDetailContract;
import com.sellavo.client.ui.service.model.ServiceDetailModel;
import com.sellavo.client.ui.service.presenter.ServiceDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 服务请求详情
 */
public class ServiceDetailActivity extends BaseDetailActivity<ServiceDetailPresenter, ServiceDetailModel,
        ServiceDetail.EntityEntity> implements ServiceDetailContract.View {

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_content)
    TextView tv_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    @Override
    protected void initData() {
        mDetailPresenter.getServiceReqDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        // Opinions are fetched only for status 2 or 3, with 1 as the last argument, while the
        // complaint editor passes 0.
        if (flowStatus == 2 || flowStatus == 3) {
            //意见
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // Retrieval is shown only when updateSign is false, the status is 1 and wftFlowState is at
        // most 1; for example, status 1 with flow state 2 does not show it.
        if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
            btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doRetreivalApply() {
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showServiceDetail(ServiceDetail.EntityEntity data) {
        DebugUtils.i("==服务申请详情==" + data);
        if (data != null) {
            initDetail(data);
            // The first-task flag is always true here, while the complaint editor reads it from
            // the data.
            bindOpinionVisiable(data.getServiceRequest().getStatus(), true);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 初始化详情
     */
    private void initDetail(ServiceDetail.EntityEntity data) {
        bindTextView(tv_billsNo, data.getServiceRequest().getBillsNo());
        bindTextView(tv_created, data.getServiceRequest().getCreated());
        bindTextView(tv_title, data.getServiceRequest().getTitle());
        bindTextView(tv_concact, data.getServiceRequest().getConcact());
        bindTextView(tv_telephone, data.getServiceRequest().getTelephone());
        bindTextView(tv_content, data.getServiceRequest().getContent());
    }


    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // The status is reset to 0 and the edit flag is true, so the same flowId reopens in
        // ServiceEditActivity before this screen closes.
        flowStatus = 0;
        mRxManager.post("SERVICE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState,
                ServiceEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets only one login attempt go out with the stored account and password, however
        // many requests report not-logged-in.
        if (!isLogin) {
            isLogin = true;
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

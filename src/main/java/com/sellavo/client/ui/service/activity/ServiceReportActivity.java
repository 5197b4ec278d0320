/*
 * Paged list of service execution reports with a search box, row actions and a button to create a
 * new report. initData asks for page mStartPage with 10 rows, filtered by searchTip.
 * showServiceList advances the page on results and passes them to updateData, or shows the empty
 * message. Tapping a row opens the editor when the report is updatable and the detail screen
 * otherwise. Submit, retrieve and delete store the row id in mItemClickId before calling the
 * presenter, and doLock reuses that id.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.ui.service.adapter.ServiceReportAdapter;
import com.sellavo.client.ui.service.contract.ServiceReportContract;
import com.sellavo.client.ui.service.model.ServiceReportModel;
import com.sellavo.client.ui.service.presenter.ServiceReportPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class ServiceReportActivity extends BaseRequestActivity<ServiceReportPresenter, ServiceReportModel, ServiceReport.EntitiesEntity> implements ServiceReportContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private ServiceReportAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);


    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题");
    }

    /**
     * 获取服务执行情况列表
     */
    @Override
    protected void initData() {
        mRequestPresenter.getServiceList(searchTip, mStartPage, 10);
    }

    /**
     * 服务执行情况
     */
    @Override
    protected void initAdapter() {
        // Starts with no data; rows arrive only through updateData.
        mRequestAdapter = new ServiceReportAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // A new report is opened in the edit screen with id, status and flow state all 0 and the
        // edit flag false.
        forwardDetailOrEditAty(title,flowDefKey, false, 0, 0,
                0, ServiceReportEditActivity.class);
    }


    @Override
    public void showServiceList(List<ServiceReport.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The page counter moves on only when the result is non-empty.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showServiceError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // updateData's mode is 1 for a refresh and 3 for loading more; showServiceError uses 2
            // and 4 for the same two cases.
            updateData(data, "", mIsRefresh?1:3);
        }
    }

    @Override
    public void showServiceError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh?2:4);
    }

    @Override
    protected void doLock(int which){
        // Uses mItemClickId from the last onSubmitOperate, so the chosen mSendIds entry applies to
        // the row most recently submitted.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // isLogin lets only one silent re-login start, using the stored account and password.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        int id = mRequestAdapter.getData().get(position).getApplicationReport().getId();
        int status = mRequestAdapter.getData().get(position).getApplicationReport().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getApplicationReport().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getApplicationReport().isUpdateSign();
        // The row's updateSign decides which screen opens and whether it opens in edit mode.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState,
                    ServiceReportEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState,
                    ServiceReportDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请="+workId);
        mItemClickId = workId;
        // Submitting needs a confirm dialog and passes the double-click guard; retrieval and
        // deletion below call the presenter directly.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请="+workId);
        mItemClickId = workId;
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请="+workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }


}

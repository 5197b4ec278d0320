/*
 * Lists service requests (to-do and done) one page of 10 at a time and hands each page to the base
 * class's updateData. It registers itself as the adapter's operate listener, so the item buttons
 * lead to the submit, retrieval and delete callbacks. These callbacks store the work id in
 * mItemClickId before they call the presenter. A tap on a row opens ServiceEditActivity or
 * ServiceDetailActivity, depending on the row's updateSign. The toolbar's right image is
 * overridden to open an empty edit screen for a new request.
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
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.ui.service.adapter.ServiceReqAdapter;
import com.sellavo.client.ui.service.contract.ServiceRequestContract;
import com.sellavo.client.ui.service.model.ServiceRequestModel;
import com.sellavo.client.ui.service.presenter.ServiceRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * service功能下的代办,已办
 */
public class ServiceRequestActivity extends
        BaseRequestActivity<ServiceRequestPresenter, ServiceRequestModel,
                ServiceRequest.EntitiesEntity> implements ServiceRequestContract.View,
        BaseRecyclerAdapter.OnMoreOperateListener {

    private ServiceReqAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives this view and mRequestModel to the presenter once super.initPresenter() has
        // finished.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入单据编号/文件标题");
    }

    /**
     * Requests page mStartPage with a page size of 10 and searchTip as the query; the reply
     * arrives in showServiceList or showServiceError.
     */
    @Override
    protected void initData() {
        //获取服务申请单数据
        mRequestPresenter.getServiceList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new ServiceReqAdapter(this, null);
        // The adapter starts without data; after setAdapter, this activity is registered as its
        // operate listener, so the item buttons reach onSubmitOperate, onRetrievalOperate and
        // onDeleteOperate.
        setAdapter(mRequestAdapter);
        //申请单(待办)图标的点击事件
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    /**
     * Opens ServiceEditActivity in create mode: false and three zeros take the place of the id,
     * status and flow state.
     */
    @Override
    protected void onRightImgClick() {
        //新建申请单
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, ServiceEditActivity.class);
    }

    @Override
    public void showServiceList(List<ServiceRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The page counter goes up only when rows arrive, so an empty reply makes the next load
        // ask for the same page again.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        // Checked after the increment, so a first non-empty page that moves the counter from 0 to
        // 1 is also shown as empty, while moving from 1 to 2 displays the rows.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showServiceError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Code 1 marks a refresh and 3 a load-more; showServiceError uses 2 and 4 in the same
            // places.
            updateData(data, "",
                    mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showServiceError(@NonNull String errorMsg) {
        updateData(null, errorMsg,
                mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds for the last argument, and the id comes from the most recent
        // operate callback.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(),
                mSendIds[which]);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            // Logs in only on the first notLogin call, using the account and password stored under
            // the SP_LOGIN keys.
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //获取逻辑主键id(用于请求网络)
        int id = mRequestAdapter.getData().get(position).getServiceRequest().getId();
        //获取状态
        int status = mRequestAdapter.getData().get(position).getServiceRequest()
                .getStatus();
        //获取流程状态
        int wftFlowState = mRequestAdapter.getData().get(position).getServiceRequest()
                .getWftFlowState();
        //判断是否允许操作
        boolean updateSign = mRequestAdapter.getData().get(position).getServiceRequest()
                .isUpdateSign();//可编辑,不可编辑
        // updateSign decides between editing and viewing: true opens ServiceEditActivity in edit
        // mode, false opens ServiceDetailActivity; both get the same id, status and flow state.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState,
                    ServiceEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState,
                    ServiceDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, final int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // Saved into the field because the dialog's confirm listener runs later and reads
        // mItemClickId.
        mItemClickId = workId;
        // Double taps within AppUtil's short window only show a toast, so a second dialog and lock
        // request do not start.
        if (!AppUtil.isFastDoubleClick()) {
            //弹窗
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Dismisses first, then locks with 0 as the last argument, whereas
                            // doLock(which) passes mSendIds[which].
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName()
                                    , 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval needs the id, the flow key and this class name; delete below needs only the
        // id.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

/*
 * Lists service complaints page by page, with search by bill number or title; paging, search and
 * refresh state live in the base request-list activity. Tapping a row opens the edit screen when
 * that item's updateSign is true, and the detail screen otherwise. The add button opens the edit
 * screen with id, status and flow state all 0. The row buttons submit (after a confirm dialog and
 * a lock), retrieve or delete a request through the presenter, and each first stores the row's id
 * in mItemClickId.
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
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.ui.service.adapter.ServiceComplainAdapter;
import com.sellavo.client.ui.service.contract.ServiceComplainContract;
import com.sellavo.client.ui.service.model.ServiceComplainModel;
import com.sellavo.client.ui.service.presenter.ServiceComplainPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 服务投诉申请
 */
public class ServiceComplainActivity extends BaseRequestActivity<ServiceComplainPresenter, ServiceComplainModel,
        ComplainRequest.EntitiesEntity> implements ServiceComplainContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * 服务投诉申请适配器
     */
    private ServiceComplainAdapter mRequestAdapter;


    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/标题");
    }

    @Override
    protected void initData() {
        // Requests page mStartPage, 10 rows at a time, for searchTip; showComplainList moves
        // mStartPage on after every non-empty page.
        mRequestPresenter.getComplainList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with null data; rows arrive later through updateData.
        mRequestAdapter = new ServiceComplainAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Passes the flag false and id, status and flow state 0, the values used for a complaint
        // that does not exist yet.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, ServiceCompEditActivity.class);
    }

    @Override
    public void showComplainList(List<ComplainRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // A non-empty page raises the counter before the check. For example, mStartPage 1 with 10
        // rows becomes 2 and the rows are shown. An empty or null list leaves the counter as it is
        // and shows the empty message.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showComplainError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // mIsRefresh decides the mode passed to updateData: 1 or 3 for data here, and 2 or 4
            // for errors below.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showComplainError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // Uses the row id stored earlier in mItemClickId; which must be a valid index into
        // mSendIds.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Each value is read from the tapped item in the adapter's data, so position must be
        // within that list.
        int id = mRequestAdapter.getData().get(position).getComplainRequest().getId();
        int status = mRequestAdapter.getData().get(position).getComplainRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getComplainRequest().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getComplainRequest().isUpdateSign();
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, ServiceCompEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, ServiceCompDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // The id is stored in a field because the dialog callback runs later and reads it from
        // there.
        mItemClickId = workId;
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消",
                    "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Same lock as the edit screen's submit, with 0 as the last argument.
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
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
        // Unlike submit, retrieval runs at once, with no dialog and no double-click check.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

/*
 * Lists technical-service requests ten per page, filtered by the search text. showTechnicalList
 * moves the page counter forward only when rows arrive and passes them to the base updateData with
 * a mode code that depends on mIsRefresh. A row tap opens the edit or the detail screen, depending
 * on the row's updateSign. Row buttons submit after a confirm dialog, retrieve, or delete.
 * mItemClickId holds the tapped row's id, which the dialog callback and doLock read later.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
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
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.ui.service.adapter.TechnicalServiceAdapter;
import com.sellavo.client.ui.service.contract.TechnicalServiceContract;
import com.sellavo.client.ui.service.model.TechnicalServiceModel;
import com.sellavo.client.ui.service.presenter.TechnicalServicePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 描述：技术服务需求申请列表
 */

public class TechnicalServiceActivity extends BaseRequestActivity<TechnicalServicePresenter, TechnicalServiceModel, TechnicalService.EntitiesEntity>
        implements TechnicalServiceContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private TechnicalServiceAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入项目名称/联系人");
    }

    @Override
    protected void initData() {
        // mStartPage is the page to request next, and searchTip is the current filter.
        mRequestPresenter.getTechnicalList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data; rows arrive through updateData.
        mRequestAdapter = new TechnicalServiceAdapter(this, null);
        setAdapter(mRequestAdapter);
        // This activity receives the row buttons' submit, retrieve and delete callbacks.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // The right icon opens the project-report picker under this flow key.
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "选择项目报备");
        startActivity(LocalFinishActivity.class, bundle);
    }

    @Override
    public void showTechnicalList(List<TechnicalService.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The counter moves forward only for a non-empty page, so an empty result asks for the
        // same page again next time.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // An empty result, or a counter equal to 1 after the step above, takes the empty-message
        // path. Otherwise the mode is 1 on refresh and 3 otherwise. For example, mIsRefresh true
        // with five rows and counter 2 gives counter 3 and mode 1.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showTechnicalError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showTechnicalError(@NonNull String errorMsg) {
        // Errors use mode 2 on refresh and 4 otherwise, mirroring 1 and 3 for data.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which selects the target from the base class's mSendIds. The submit dialog below passes
        // 0 straight to the presenter instead.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row is read by position from the adapter's data, so position must index the data
        // currently shown.
        int id = mRequestAdapter.getData().get(position).getTechnicalServices().getId();
        int status = mRequestAdapter.getData().get(position).getTechnicalServices().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getTechnicalServices().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getTechnicalServices().isUpdateSign();
        // Rows with updateSign true open in the edit screen; other rows open the read-only detail.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, TechnicalEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, TechnicalDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // The id is stored before the dialog so its callback, and a later doLock, act on this row.
        this.mItemClickId = workId;
        // A fast repeat tap shows a toast instead of a second dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The dialog is dismissed before the lock request is sent.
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
        DebugUtils.i("===取回申请=" + workId);
        this.mItemClickId = workId;
        // Retrieval and delete run at once, with no confirm dialog and no double-click guard.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        this.mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

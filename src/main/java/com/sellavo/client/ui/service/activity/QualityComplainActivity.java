/*
 * Lists quality complaint requests with search and paging, and sends each tapped row to an edit or
 * a detail screen depending on the row's update flag. initData asks the presenter for one page of
 * 10 using the inherited search text and mStartPage, and results return through showComplainList
 * or showComplainError. The submit, retrieve and delete callbacks from the adapter store the row's
 * work id in mItemClickId before calling the presenter. The submit path also asks for confirmation
 * first and rejects rapid repeat taps.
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
import com.sellavo.client.ui.service.contract.QualityComplainContract;
import com.sellavo.client.ui.service.model.QualityComplainModel;
import com.sellavo.client.ui.service.presenter.QualityComplainPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * @desc : 质量投诉界面
 */
public class QualityComplainActivity extends BaseRequestActivity<
        QualityComplainPresenter, QualityComplainModel, ComplainRequest.EntitiesEntity>
        implements QualityComplainContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    private ServiceComplainAdapter mRequestAdapter;//列表适配器

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and model before initData issues any request.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Replaces the hint with this screen's searchable fields.
        et_query.setHint("请输入单据编号/标题/项目名称");
    }

    @Override
    protected void initData() {
        mRequestPresenter.getComplainList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new ServiceComplainAdapter(this, null);
        setAdapter(mRequestAdapter);
        // Routes the adapter's submit, retrieve and delete buttons to the callbacks below.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens an empty edit screen; id, status and flow state are 0 because no request exists
        // yet.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, QualityEditActivity.class);
    }

    @Override
    public void showComplainList(List<ComplainRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // A page with items advances mStartPage before the check below, so that check reads the
        // incremented value.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // An empty or null page, or a counter that is still 1 after the increment, shows the
        // empty-state text through the error path and hides the soft keyboard.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showComplainError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Passes 1 after a refresh and 3 after a load-more.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showComplainError(@NonNull String errorMsg) {
        // Also serves the empty-state case from showComplainList, with 2 after a refresh and 4
        // otherwise.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds, so it must be within that array. The row acted on is whichever
        // id was last stored in mItemClickId.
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
    public void onItemClick(View view, int position) {
        // All four values come from the tapped row's request.
        int flowId = mRequestAdapter.getData().get(position).getComplainRequest().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getComplainRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getComplainRequest().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getComplainRequest().isUpdateSign();
        // An updatable row opens the edit screen with the flag true; any other row opens the
        // read-only detail screen.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, QualityEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, QualityDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // Stored before the dialog because the confirm callback reads the field later. It
        // therefore acts on whichever row last set it.
        mItemClickId = workId;
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Sends 0 as the last argument, where doLock(which) sends
                            // mSendIds[which].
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
        // Unlike submit, retrieval runs at once with no confirmation or double-tap check.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion likewise calls the presenter straight away with no confirmation.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

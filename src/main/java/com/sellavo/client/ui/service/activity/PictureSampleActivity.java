/*
 * Lists picture sample demand requests ten rows a page and lets the user open, submit, retrieve or
 * delete each one. The base request activity drives the flow. initData asks the presenter for a
 * page, and the presenter answers through showPictureSample or showPictureSampleError. Both of
 * those feed updateData with a mode code. Row taps and the adapter's operate callbacks share
 * mItemClickId, which is set before any presenter call that reads it.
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
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.ui.service.adapter.PictureSampleAdapter;
import com.sellavo.client.ui.service.contract.PictureSampleContract;
import com.sellavo.client.ui.service.model.PictureSampleModel;
import com.sellavo.client.ui.service.presenter.PictureSamplePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * Description:图片样本需求申请
 */

public class PictureSampleActivity extends BaseRequestActivity<PictureSamplePresenter, PictureSampleModel, PictureSample.EntitiesEntity> implements PictureSampleContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Holds the rows on screen; onItemClick reads the clicked row back from its data list by
     * position.
     */
    private PictureSampleAdapter mRequestAdapter;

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

    @Override
    protected void initData() {
        // searchTip and mStartPage come from the base class; mStartPage moves on in
        // showPictureSample only when a page comes back with rows.
        mRequestPresenter.getPictureSample(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Starts with no rows; pages arrive later through updateData.
        mRequestAdapter = new PictureSampleAdapter(this, null);
        setAdapter(mRequestAdapter);
        // Registers this activity so the adapter's submit, retrieve and delete buttons call
        // onSubmitOperate, onRetrievalOperate and onDeleteOperate.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // An id, status and flow state of 0 with the edit flag false open the edit screen for a
        // new, blank request.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, PictureSamEditActivity.class);
    }

    @Override
    public void showPictureSample(List<PictureSample.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The page counter advances only for a non-empty result, so an empty reply leaves the next
        // request on the same page.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // Example: with mStartPage at 1 and five rows returned, the counter becomes 2 and the rows
        // go to updateData. With no rows the counter stays put, the empty message is shown and the
        // soft keyboard is closed. A counter that reads 1 after the increment also takes this
        // empty branch.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showPictureSampleError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Mode 1 marks a refresh and 3 a load-more; showPictureSampleError uses 2 and 4 for
            // the same two cases.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showPictureSampleError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds, and the chosen entry goes to the presenter as the last argument;
        // onSubmitOperate passes 0 there instead.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // While isLogin is true, further notLogin callbacks start no new login; the credentials
        // are read from the stored login account and password.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // All four values come from the row's request DTO; updateSign picks the editable screen
        // over the read-only detail screen.
        int id = mRequestAdapter.getData().get(position).getPictureSampleDemandRequestDTO().getId();
        int status = mRequestAdapter.getData().get(position).getPictureSampleDemandRequestDTO().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getPictureSampleDemandRequestDTO().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getPictureSampleDemandRequestDTO().isUpdateSign();
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, PictureSamEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, PictureSamDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // Stored in the field because the dialog listener runs later and reads mItemClickId, not
        // workId.
        mItemClickId = workId;
        // A second tap too soon after the first shows a toast instead of another dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog
                    .OnSweetClickListener() {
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
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval, like delete below, goes straight to the presenter with no confirmation
        // dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

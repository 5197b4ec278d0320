/*
 * Bidding-demand list screen built on BaseRequestActivity, which handles search and refresh.
 * initData asks the presenter for pages of 10 using searchTip and mStartPage, and the results come
 * back to showBiddingDemandList, which passes them to updateData. Row actions (open, submit,
 * retrieve, delete) go to the presenter through mItemClickId, which each action sets first.
 * Submitting from a row passes 0 as the department. The inherited department-chooser path ends in
 * doLock, which passes the chosen id from mSendIds.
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
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.ui.service.adapter.BiddingDemandAdapter;
import com.sellavo.client.ui.service.contract.BiddingDemandContract;
import com.sellavo.client.ui.service.model.BiddingDemandModel;
import com.sellavo.client.ui.service.presenter.BiddingDemandPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class BiddingDemandActivity extends BaseRequestActivity<BiddingDemandPresenter
        , BiddingDemandModel, BiddingDemand.EntitiesEntity>
        implements BiddingDemandContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private BiddingDemandAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Relies on super.initPresenter having just set both mRequestPresenter and mRequestModel;
        // a null presenter would fail here.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题");
    }

    @Override
    protected void initData() {
        mRequestPresenter.getBiddingDemandList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Starts with no data; rows arrive later through updateData.
        mRequestAdapter = new BiddingDemandAdapter(this, null);
        this.setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // The toolbar add icon opens BiddingEditActivity with zero id, status and flow state,
        // since no record exists yet.
        forwardDetailOrEditAty(title, flowDefKey, false, 0
                , 0, 0, BiddingEditActivity.class);
    }

    @Override
    public void showBiddingDemandList(List<BiddingDemand.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // The page counter only advances when rows came back, so an empty page is requested
            // again on the next load.
            mStartPage++;
        }
        // Null or empty data, or a counter equal to 1 after the increment, goes to the empty state
        // and hides the keyboard. Otherwise rows are passed with mode 1 when refreshing and 3 when
        // appending.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showBiddingDemandError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showBiddingDemandError(@NonNull String errorMsg) {
        // Uses mode 2 when refreshing and 4 otherwise, the error counterparts of modes 1 and 3
        // above.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }


    @Override
    protected void doLock(int pos) {
        // pos is the department chooser index. mSendIds[pos] turns it into the department id, and
        // mItemClickId was set by the row action before the chooser opened.
        mRequestPresenter.doLock(mItemClickId, this.flowDefKey, this.getClassName()
                , this.mSendIds[pos]);
    }


    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Re-login uses the account and password saved in SPUtils under these two keys.
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT")
                    , SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each value is read from the adapter's current data at position, so position must be
        // within the list.
        final int entityId = mRequestAdapter.getData().get(position).getBiddingDemand().getId();
        final int status = mRequestAdapter.getData().get(position).getBiddingDemand().
                getStatus();
        final int wftState = mRequestAdapter.getData().get(position).getBiddingDemand().
                getWftFlowState();
        boolean isConverge =
                mRequestAdapter.getData().get(position).getBiddingDemand().isUpdateSign();
        // Records carrying the update sign open in the edit screen; all others open read-only
        // details with the same id, status and flow state.
        if (isConverge) {
            forwardDetailOrEditAty(title, flowDefKey, true, entityId, status, wftState
                    , BiddingEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, entityId, status, wftState
                    , BiddingDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        this.mItemClickId = workId;
        // mItemClickId is already updated, but a rapid second tap only shows a toast and opens no
        // dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Submits straight from the row, passing 0 in the department slot
                            // instead of an id from mSendIds.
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
        // Retrieval goes straight to the presenter with no confirmation dialog.
        mRequestPresenter.doRetrieval(mItemClickId, this.flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        this.mItemClickId = workId;
        // Deletion is sent immediately with only the record id, without confirmation.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

/*
 * Shows a paged, searchable list of goods-diversion complaints with row actions to open, create,
 * submit, retrieve or delete. initData asks the presenter for a page of 10 using the search text
 * and mStartPage. showFeelingList or showFeelingError pass the result on to updateData. Row
 * actions store the row position in mItemClickId before calling the presenter, and doLock relies
 * on that field later.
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
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.ui.service.adapter.FleeingGoodsAdapter;
import com.sellavo.client.ui.service.contract.FleeingGoodsContract;
import com.sellavo.client.ui.service.model.FleeingGoodsModel;
import com.sellavo.client.ui.service.presenter.FleeingGoodsPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 窜货投诉
 */

public class FleeingGoodsActivity
        extends BaseRequestActivity<FleeingGoodsPresenter, FleeingGoodsModel, FleeingGoods.EntitiesEntity>
        implements FleeingGoodsContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Kept so item clicks can map a position back to its complaint.
     */
    private FleeingGoodsAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Searches match project name or project contact.
        et_query.setHint("请输入项目名称/项目联系人");
    }

    @Override
    protected void initData() {
        // Asks for the page in mStartPage, which only moves forward after a non-empty page.
        mRequestPresenter.getFeelingList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Created empty; rows arrive through updateData.
        mRequestAdapter = new FleeingGoodsAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(FleeingGoodsActivity.this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens a blank edit screen with id, status and flow state set to 0.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, FleeingEditActivity.class);
    }

    /**
     * 窜货投诉列表
     */
    @Override
    public void showFeelingList(List<FleeingGoods.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // Example: page 1 returning 10 complaints makes mStartPage 2 and calls updateData with
        // mode 1 on refresh or 3 on load-more.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // An empty or null page shows the "empty" text through the error path and hides the
        // keyboard.
        if (mStartPage != 1 && !CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", mIsRefresh ? 1 : 3);
        } else {
            showFeelingError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);//隐藏软键盘
        }
    }

    @Override
    public void showFeelingError(@NonNull String errorMsg) {
        // Mode 2 marks a refresh failure and mode 4 a load-more failure.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each value is read from the complaint entity at the tapped position.
        int workId = mRequestAdapter.getData().get(position).getFleeingGoodsComplain().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getFleeingGoodsComplain().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getFleeingGoodsComplain().getWftFlowState();
        boolean isUpdateSign = mRequestAdapter.getData().get(position).getFleeingGoodsComplain().isUpdateSign();
        // Editable complaints open the edit screen; the others open the detail screen with the
        // same ids.
        if (isUpdateSign) {
            //可编辑
            forwardDetailOrEditAty(title, flowDefKey, true, workId, flowStatus, wftFlowState, FleeingEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, workId, flowStatus, wftFlowState, FleeingDetailActivity.class);
        }
    }

    @Override
    protected void doLock(int sendId) {
        // mSendIds maps the chosen index to its send value, and the row comes from mItemClickId.
        mRequestPresenter.doLock(mItemClickId, flowDefKey,  getClassName(), mSendIds[sendId]);
    }

    @Override
    public void notLogin() {
        // Stored account and password are read from preferences so the session can be renewed
        // without the user.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onSubmitOperate(View view, int position) {
        DebugUtils.i("===提交申请=" + position);
        mItemClickId = position;
        // Fast repeat taps get a toast instead of a second dialog.
        if (!AppUtil.isFastDoubleClick()) {
            //点击提交时：暂提示该申请不能连续递交
            DialogUtils
                    .showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // The confirm handler reads mItemClickId at confirm time and
                                    // always sends 0 as the send value.
                                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(),0);
                                }
                            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int retrievalId) {
        DebugUtils.i("===取回申请=" + retrievalId);
        mItemClickId = retrievalId;
        // Retrieval goes straight to the presenter with the row position.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int deleteId) {
        DebugUtils.i("===删除申请=" + deleteId);
        mItemClickId = deleteId;
        // Deletion is sent at once, with no confirm dialog.
        mRequestPresenter.deleteApply(mItemClickId);
    }

}

/*
 * Lists debt confirmation records page by page and routes row actions to the presenter and to
 * follow-up screens. The base activity supplies the search box, the page counter, the refresh flag
 * and the list plumbing. This class wires its presenter and adapter into that base, asks for ten
 * rows per page in initData, and turns each result into an updateData call. Tapping a row opens
 * either an edit screen or a detail screen, chosen by the row's update sign. The submit, retrieve
 * and delete buttons first store the row id in mItemClickId and then call the presenter.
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
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.DebtConfirmAdapter;
import com.sellavo.client.ui.service.contract.DebtConfirmContract;
import com.sellavo.client.ui.service.model.DebtConfirmModel;
import com.sellavo.client.ui.service.presenter.DebtConfirmPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class DebtConfirmActivity extends BaseRequestActivity<DebtConfirmPresenter, DebtConfirmModel, OpenAccount.EntitiesEntity> implements DebtConfirmContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private DebtConfirmAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model prepared by the base, so later calls such as
        // getDebtConfirm have both to work with.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/合同编号");
    }

    @Override
    protected void initData() {
        // Requests the page held in mStartPage with a page size of 10, filtered by the current
        // search text in searchTip.
        mRequestPresenter.getDebtConfirm(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter is created with null data; rows reach it later through updateData.
        mRequestAdapter = new DebtConfirmAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // The add button opens the edit screen with id, status and flow state all 0 and the update
        // sign off, so no existing record is named.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, false, DebtConfEditActivity.class);
    }

    @Override
    public void showDebtConfirmList(List<DebtConfirm.EntitiesEntity> newsBeanList) {
        DebugUtils.i("===数据源==" + newsBeanList);
        // The page counter moves on only when rows came back, so an empty result leaves the next
        // request on the same page. Example: a counter of 1 with five rows becomes 2 and the rows
        // go to updateData, while a counter of 1 with no rows stays 1 and the empty message is
        // shown.
        if(!CollectionUtils.isNullOrEmpty(newsBeanList)){
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(newsBeanList)) {
            showDebtConfirmError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // The mode passed to updateData follows mIsRefresh: 1 on refresh and 3 otherwise.
            // Errors use 2 and 4 in the same way.
            updateData(newsBeanList, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showDebtConfirmError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // Sends the lock request for the row stored in mItemClickId, with the target taken from
        // mSendIds at index which, so which must be a valid index into that array.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // isLogin makes sure that repeated not-logged-in callbacks start only one login, which
        // uses the account and password kept in SPUtils.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // All five values come from the row's DebtConfirmation, so position must be a valid index
        // into the adapter data.
        int flowId = mRequestAdapter.getData().get(position).getDebtConfirmation().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getDebtConfirmation().getStatus();
        int flowWftState = mRequestAdapter.getData().get(position).getDebtConfirmation().getWftFlowState();
        boolean isCanUpdate = mRequestAdapter.getData().get(position).getDebtConfirmation().isUpdateSign();
        boolean isDebtPlan = mRequestAdapter.getData().get(position).getDebtConfirmation().isDebtPlan();
        // Rows with the update sign set open the edit screen and all others open the detail
        // screen. Both screens get the same bundle fields.
        if(isCanUpdate){
            forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, flowWftState, isDebtPlan, DebtConfEditActivity.class);
        }else {
            forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, flowWftState, isDebtPlan, DebtConfDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int id) {
        DebugUtils.i("===提交申请=" + id);
        // The id is kept in a field because the dialog callback reads it later, once the user
        // confirms.
        mItemClickId=id;
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Submitting passes 0 as the last doLock argument instead of an entry taken
                    // from mSendIds.
                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int id) {
        DebugUtils.i("===取回申请=" + id);
        mItemClickId = id;
        // Retrieval goes straight to the presenter, with no confirmation dialog and no
        // double-click check.
        mRequestPresenter.doRetrieval(mItemClickId,flowDefKey,getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int id) {
        DebugUtils.i("===删除申请=" + id);
        mItemClickId=id;
        mRequestPresenter.deleteApply(mItemClickId);
    }

    private void forwardDetailOrEditAty(String activity_title, String activityType, boolean isFlowUpdateSign, int flowId, int status, int wftState, boolean isDebtPlan, Class<? extends BaseCompatActivity> clazz){
        // Packs the row's identity, its status values and both flags under fixed string keys, then
        // starts clazz with that bundle.
        Bundle bundle= new Bundle();
        bundle.putString("activity_title",activity_title);
        bundle.putString("activity_type",activityType);
        bundle.putInt("flow_Id",flowId);
        bundle.putInt("flow_status",status);
        bundle.putInt("wft_Flow_State",wftState);
        bundle.putBoolean("is_debt_plan",isDebtPlan);
        bundle.putBoolean("flow_update_sign",isFlowUpdateSign);
        startActivity(clazz,bundle);
    }
}

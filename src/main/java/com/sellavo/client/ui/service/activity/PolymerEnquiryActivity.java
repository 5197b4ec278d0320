/*
 * Lists polymer material enquiry requests in pages of ten and routes each row to its edit or
 * detail screen, with submit, retrieve and delete actions on the row's buttons. The base request
 * activity calls initData, and the presenter replies through showPolymerList or showPolymerError.
 * Both hand updateData a mode code that tells a refresh from a load-more. The row id picked by an
 * action is kept in mItemClickId, so later presenter calls, including the one in the confirm
 * dialog, use it.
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
import com.sellavo.client.bean.PolymerEnquiry;
import com.sellavo.client.ui.service.adapter.PolymerEnquiryAdapter;
import com.sellavo.client.ui.service.contract.PolymerEnquiryContract;
import com.sellavo.client.ui.service.model.PolymerEnquiryModel;
import com.sellavo.client.ui.service.presenter.PolymerEnquiryPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * Description:高分子材料询价申请
 */

public class PolymerEnquiryActivity extends BaseRequestActivity<PolymerEnquiryPresenter, PolymerEnquiryModel, PolymerEnquiry.EntitiesEntity> implements PolymerEnquiryContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Row data that onItemClick reads back by position.
     */
    private PolymerEnquiryAdapter mRequestAdapter;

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
        // The page size is fixed at 10; mStartPage only grows in showPolymerList when rows came
        // back.
        mRequestPresenter.getPolymerList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Created empty; this activity then receives the adapter's row-button callbacks.
        mRequestAdapter = new PolymerEnquiryAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Zeros for id, status and flow state, with edit false, open a blank new enquiry.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, PolymerEditActivity.class);
    }

    @Override
    public void showPolymerList(List<PolymerEnquiry.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // Example: with the counter at 1 and eight rows returned, the counter becomes 2 and
        // updateData gets the rows. An empty list keeps the counter, shows the empty text and
        // hides the keyboard. A counter of 1 after the increment also takes the empty branch.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showPolymerError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Mode 1 for a refresh and 3 for a load-more; showPolymerError uses 2 and 4.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showPolymerError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // The last argument is mSendIds[which]; a submit from the row button sends 0 instead.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // Blocks repeated login attempts while isLogin stays true.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = mRequestAdapter.getData().get(position).getPolymerEnquiryRequest().getId();
        int status = mRequestAdapter.getData().get(position).getPolymerEnquiryRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getPolymerEnquiryRequest().getWftFlowState();
        // updateSign true opens the edit screen with the edit flag set; otherwise the read-only
        // detail screen opens.
        boolean updateSign = mRequestAdapter.getData().get(position).getPolymerEnquiryRequest().isUpdateSign();
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, PolymerEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, PolymerDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // The dialog's listener reads this field when the user confirms.
        mItemClickId = workId;
        // Taps too close together get a toast and no dialog.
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
        // There is no confirmation here or in delete; the presenter is called at once.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

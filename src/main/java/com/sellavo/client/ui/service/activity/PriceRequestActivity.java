/*
 * Lists the current user's special price requests page by page, ten rows per request, filtered by
 * searchTip. showPriceRequest and showPriceRequestError both feed the list through updateData with
 * a mode code chosen by mIsRefresh. Tapping a row opens the edit screen when that row's updateSign
 * is true and the detail screen otherwise. The more-menu callbacks submit, retrieve or delete one
 * request, and each first stores its id in mItemClickId, which doLock also reads.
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
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.ui.service.adapter.PriceRequestAdapter;
import com.sellavo.client.ui.service.contract.PriceRequestContract;
import com.sellavo.client.ui.service.model.PriceRequestModel;
import com.sellavo.client.ui.service.presenter.PriceRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 材料特价申请
 */
public class PriceRequestActivity extends BaseRequestActivity<PriceRequestPresenter, PriceRequestModel, SpecialRequest.EntitiesEntity> implements
        PriceRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Holds the rows shown; onItemClick reads the tapped row's DTO from its data.
     */
    private PriceRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The view is attached after the parent setup, so answers to initData's request can reach
        // showPriceRequest.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题");
    }

    @Override
    protected void initData() {
        //特价申请:获取当前用户特价申请列表
        mRequestPresenter.getPriceRequest(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data and is filled through updateData.
        mRequestAdapter = new PriceRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        // Without this listener, the submit, retrieval and delete menu actions would never reach
        // the three callbacks below.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        //新建特价申请
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, PriceReqEditActivity.class);
    }

    @Override
    public void showPriceRequest(List<SpecialRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The counter and the data are checked after this increment. A counter that reads 1, or a
        // null or empty list, shows the empty message and hides the keyboard; otherwise the rows
        // go to updateData.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showPriceRequestError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Mode 1 is a refreshed load and mode 3 an appended load; the error path uses 2 and 4
            // in the same way.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showPriceRequestError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds and must be within its length. The submit dialog below passes 0
        // directly instead.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);//提交审批
    }

    /*
        登录自动重连逻辑:
     */
    @Override
    public void notLogin() {
        // The same one-shot guard is used on the detail screen, so repeated not-logged-in answers
        // start only one silent re-login.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // All four values come from the same row's DTO, and position must be within the adapter's
        // data.
        int flowId = mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().isUpdateSign();

        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, PriceReqEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, PriceReqDetailActivity.class);
        }
    }

    //============================弹出"更多"菜单事件回调:===============================
    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        // mItemClickId is set even when a fast double tap is rejected. Only the confirm button of
        // the dialog actually sends the submit.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The dialog is dismissed before the request, and the id sent is whatever
                    // mItemClickId holds when confirm is pressed.
                    sweetAlertDialog.dismiss();
                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);//提交审批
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
        // Unlike submit, retrieval is sent at once, with no confirmation dialog and no double-tap
        // check.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());//取回审批
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion is also sent without confirmation, using the id just stored.
        mRequestPresenter.deleteApply(mItemClickId);//删除申请
    }
}

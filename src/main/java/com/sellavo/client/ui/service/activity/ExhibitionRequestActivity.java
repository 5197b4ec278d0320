/*
 * Shows a paged, searchable list of exhibit transfer requests and lets the user open, create,
 * submit, retrieve or delete them. Each page request goes to the presenter from initData with the
 * current search text, mStartPage and a page size of 10. The result comes back through
 * showExhibitionList or showExhibitionError, which pass it on to the base class's updateData. Row
 * actions first store the row position in the shared mItemClickId field and then call the matching
 * presenter method, so that field always holds the row of the latest action.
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
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.ui.service.adapter.ExhibitionRequestAdapter;
import com.sellavo.client.ui.service.contract.ExhibitionRequestContract;
import com.sellavo.client.ui.service.model.ExhibitionRequestModel;
import com.sellavo.client.ui.service.presenter.ExhibitionRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 展品调拨申请
 */

public class ExhibitionRequestActivity
        extends BaseRequestActivity<ExhibitionRequestPresenter, ExhibitionRequestModel, ExhibitionRequest.EntitiesEntity>
        implements ExhibitionRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Kept so item clicks can read the row's request data back by position.
     */
    private ExhibitionRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号");
    }

    @Override
    protected void initData() {
        // mStartPage is advanced only in showExhibitionList, so each call after a non-empty page
        // asks for the next page of 10.
        mRequestPresenter.getExhibitionList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Starts with no rows; rows arrive later through updateData.
        mRequestAdapter = new ExhibitionRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(ExhibitionRequestActivity.this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens a blank edit screen: not editable-existing, with id, status and flow state all 0.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, ExhibitionEditActivity.class);
    }

    /**
     * 展品调拨列表
     */
    @Override
    public void showExhibitionList(List<ExhibitionRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // Only a non-empty page moves the page counter, so an empty result keeps asking for the
        // same page.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // Example: mStartPage 1 and 10 rows gives page 2 and updateData mode 1 on refresh or 3 on
        // load-more; an empty or null list falls to the "empty" message instead.
        if (mStartPage != 1 && !CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", mIsRefresh ? 1 : 3);
        } else {
            showExhibitionError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);//隐藏软键盘
        }
    }

    @Override
    public void showExhibitionError(@NonNull String errorMsg) {
        // Errors use mode 2 on refresh or 4 on load-more, with no rows.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void onItemClick(View view, int position) {
        // All four values come from the same row's request entity; position must be within the
        // adapter's data.
        int workId = mRequestAdapter.getData().get(position).getExhibitionRequest().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getExhibitionRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getExhibitionRequest().getWftFlowState();
        boolean isUpdateSign = mRequestAdapter.getData().get(position).getExhibitionRequest().isUpdateSign();
        // The row's update sign picks the screen: editable rows open the edit screen, the rest
        // open the read-only detail screen.
        if (isUpdateSign) {
            //可编辑
            forwardDetailOrEditAty(title, flowDefKey, true, workId, flowStatus, wftFlowState, ExhibitionEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, workId, flowStatus, wftFlowState, ExhibitionDetailActivity.class);
        }
    }

    @Override
    protected void doLock(int sendId) {
        // sendId is an index into mSendIds, and mItemClickId is the row saved by the last row
        // action.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[sendId]);
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onSubmitOperate(View view, int position) {
        DebugUtils.i("===提交申请=" + position);
        mItemClickId = position;
        // Repeated taps inside the double-click window get a toast instead of a second confirm
        // dialog.
        if (!AppUtil.isFastDoubleClick()) {
            //点击提交时：暂提示该申请不能连续递交
            DialogUtils
                    .showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // Reads mItemClickId when confirmed, not when the dialog
                                    // opened, and passes 0 directly as the send value.
                                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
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
        // Retrieval starts at once, with no confirm dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int deleteId) {
        DebugUtils.i("===删除申请=" + deleteId);
        mItemClickId = deleteId;
        // Delete is sent straight to the presenter, with no confirm step.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

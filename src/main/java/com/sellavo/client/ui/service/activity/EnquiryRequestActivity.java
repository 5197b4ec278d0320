/*
 * Lists enquiry requests page by page, and routes each row either to editing or to a read-only
 * detail screen, with submit, retrieve and delete actions on rows. initData asks the presenter for
 * a page of 10 rows using the search text and mStartPage. showEnquiryList advances the page when
 * rows arrive and hands them to updateData, while empty results go through showEnquiryError. Each
 * row action first stores the row's work id in mItemClickId and then calls the presenter with
 * flowDefKey and getClassName().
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
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.ui.service.adapter.EnquiryRequestAdapter;
import com.sellavo.client.ui.service.contract.EnquiryRequestContract;
import com.sellavo.client.ui.service.model.EnquiryRequestModel;
import com.sellavo.client.ui.service.presenter.EnquiryRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class EnquiryRequestActivity extends BaseRequestActivity<EnquiryRequestPresenter, EnquiryRequestModel, EnquiryRequest.EntitiesEntity>
        implements EnquiryRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private EnquiryRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter and model come from BaseRequestActivity, and this connects them so list
        // results come back through showEnquiryList and showEnquiryError.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题/工程名称");
    }

    @Override
    protected void initData() {
        mRequestPresenter.getEnquiryList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Starts with no data; rows arrive later through updateData.
        mRequestAdapter = new EnquiryRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        // Registers this activity for the submit, retrieve and delete callbacks below.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens a blank edit screen: the update flag is false and the id, state and work id are
        // all 0.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, EnquiryEditActivity.class);
    }

    /**
     * 显示询价列表
     *
     * @param data
     */
    @Override
    public void showEnquiryList(List<EnquiryRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The page counter advances only when rows arrive, so the next request fetches the
        // following page.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage += 1;
        }
        // Null or empty data, and a page counter equal to 1 after the increment, both take this
        // path: the app's empty string is shown through showEnquiryError and the soft keyboard is
        // hidden.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showEnquiryError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // updateData receives mode 1 on a refresh and 3 otherwise; the error path uses 2 and 4
            // in the same way.
            updateData(data, "", !mIsRefresh ? 3 : 1);
        }
    }

    /**
     * 显示加载失败
     *
     * @param errorMsg
     */
    @Override
    public void showEnquiryError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    /***
     * 触发点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // All four values are read from the same row, so position must be within the adapter's
        // current data.
        final int updateId = mRequestAdapter.getData().get(position).getEnquiryRequest().getId();
        final int enquiryState = mRequestAdapter.getData().get(position).getEnquiryRequest().getStatus();
        final int workId = mRequestAdapter.getData().get(position).getEnquiryRequest().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getEnquiryRequest().isUpdateSign();
        // The row's own update flag decides the target: an editable row opens EnquiryEditActivity
        // with true, and any other row opens EnquiryDetailActivity with false.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, updateId, enquiryState, workId, EnquiryEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, updateId, enquiryState, workId, EnquiryDetailActivity.class);
        }
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds, and mItemClickId must already hold the work id saved by a row
        // action.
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
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        // A fast double tap shows a toast instead of opening a second confirmation dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Confirming calls doLock with 0 as the last argument rather than an entry
                    // from mSendIds.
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
        // Retrieval is sent at once, without a confirmation dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());

    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion is sent at once with only the work id, without flowDefKey and without
        // confirmation.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

/*
 * Lists equipment lease requests in a paged, searchable list and opens each one in a detail or
 * edit screen. The presenter fetches pages of ten and reports back through showLeaseList or
 * showLeaseError, which map results onto updateData display modes of the base list screen. Row
 * actions store the row's work id in mItemClickId before calling the presenter, and submission
 * first asks for confirmation. A not-logged-in callback starts at most one silent re-login with
 * stored credentials.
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
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.ui.service.adapter.LeaseRequestAdapter;
import com.sellavo.client.ui.service.contract.LeaseRequestContract;
import com.sellavo.client.ui.service.model.LeaseRequestModel;
import com.sellavo.client.ui.service.presenter.LeaseRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class LeaseRequestActivity extends BaseRequestActivity<LeaseRequestPresenter, LeaseRequestModel,
        LeaseRequest.EntitiesEntity> implements LeaseRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    private LeaseRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Binds this activity as the view and the shared model to the presenter, after the base
        // class has run its own setup.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();

        et_query.setHint("请输入项目名称/联系人");
    }

    @Override
    protected void initData() {
        // Fetches the page at mStartPage with ten rows, filtered by the current search text.
        mRequestPresenter.getLeaseList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new LeaseRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the edit screen in create mode, passing zero for id, status and flow state.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, LeaseEditActivity.class);
    }

    @Override
    public void showLeaseList(List<LeaseRequest.EntitiesEntity> data) {
        // updateData modes used here: 1 and 2 for refresh success and error, 3 and 4 for load-more
        // success and error.
        int orientation = 1;
        DebugUtils.i("===数据源==" + data);
        // The page counter moves on only when rows arrived, so an empty reply retries the same
        // page next time.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }

        // Example: counter at 2, five rows, not refreshing, so the counter becomes 3 and
        // updateData gets mode 3; empty data instead shows the empty message.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showLeaseError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(data, "", mIsRefresh ? orientation : 3);
        }
    }

    @Override
    public void showLeaseError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // Locks the last clicked item, sending the recipient id picked by index from mSendIds.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // The isLogin flag lets only the first not-logged-in callback trigger a login, so repeated
        // failures do not loop.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = mRequestAdapter.getData().get(position).getEquipmentLeaseRequest().getId();
        int status = mRequestAdapter.getData().get(position).getEquipmentLeaseRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getEquipmentLeaseRequest().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getEquipmentLeaseRequest().isUpdateSign();

        // Rows flagged for update open the editable screen; all others open read-only detail.
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, LeaseEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, LeaseDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, final int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        // Rapid repeat taps only show a toast, so a second confirmation dialog is not stacked.
        if (AppUtil.isFastDoubleClick()) {
            showShortToast(R.string.fast_double_click);
        } else {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                    "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Confirmed submission locks with send index 0, unlike doLock(which),
                            // which looks up mSendIds.
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }

}

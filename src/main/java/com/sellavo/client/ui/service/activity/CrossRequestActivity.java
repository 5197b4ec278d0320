/*
 * Shows a searchable, paged list of waterproof-project requests on top of a generic request-list
 * base activity. The presenter loads pages and answers through showCrossList or showCrossError,
 * which both feed updateData with a mode that depends on whether a refresh is under way. Tapping a
 * row opens the edit or the detail screen. The row buttons submit, retrieve or delete a request
 * through the presenter, and each first stores its work id in mItemClickId, which doLock also
 * reads. An expired session starts one silent re-login with stored credentials.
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
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.adapter.CrossRequestAdapter;
import com.sellavo.client.ui.service.contract.CrossRequestContract;
import com.sellavo.client.ui.service.model.CrossRequestModel;
import com.sellavo.client.ui.service.presenter.CrossRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class CrossRequestActivity extends BaseRequestActivity<CrossRequestPresenter, CrossRequestModel, WaterproofProject.EntitiesEntity>
        implements CrossRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    /**
     * Created with no data in initAdapter; onItemClick reads rows from its current data by
     * position.
     */
    private CrossRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Binds the presenter to this activity as its contract view and to the model, so its
        // callbacks reach showCrossList and the other contract methods here.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/项目名称/联系人");
    }

    @Override
    protected void initData() {
        // Asks for page mStartPage with 10 rows per page, filtered by the current search text.
        mRequestPresenter.getCrossList(searchTip, mStartPage, 10, 1);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new CrossRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Id, status and flow state of 0 with the edit flag off open the edit screen for a new
        // request.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, CrossEdit2Activity.class);
    }

    @Override
    public void showCrossList(List<WaterproofProject.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // Only a non-empty page moves the counter on, so an empty reply does not skip a page.
            mStartPage++;
        }
        // A null or empty list goes down the error path with the empty-list message instead of
        // being handed to updateData.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showCrossError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
            return;
        }
        // Mode 1 replaces the list on refresh, and mode 3 is used for every other load; errors use
        // 2 and 4 the same way.
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showCrossError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The id, status and flow state are passed on so the opened screen can load this same
        // record.
        int id = mRequestAdapter.getData().get(position).getWaterproofProject().getId();
        int status = mRequestAdapter.getData().get(position).getWaterproofProject().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getWaterproofProject().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getWaterproofProject().isUpdateSign();
        //updateSign为true跳转到编辑页面，为false跳转到查看详情页面
        if (updateSign) {
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, CrossEdit2Activity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, CrossDetailActivity.class);
        }
    }

    @Override
    protected void doLock(int which) {//按所选下标取发送对象id
        // which must be a valid index into mSendIds; the lock reuses the work id stored by the
        // last row action.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(),mSendIds[which]);
    }

    @Override
    public void onSubmitOperate(View view, int workId) {//点击提交申请
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        // A quick second tap shows a toast and opens no second dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // A send-target id of 0 is passed here, unlike doLock, which takes it from
                    // mSendIds.
                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(),0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {//点击取回申请
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval starts at once, with no confirmation dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {//点击删除申请
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion also runs without asking the user first.
        mRequestPresenter.deleteApply(mItemClickId);
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

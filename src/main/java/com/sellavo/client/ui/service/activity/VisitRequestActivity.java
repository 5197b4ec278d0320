/*
 * Shows the user's visit requests as a searchable list fetched ten at a time through the
 * presenter, and routes the presenter's results into the base class's updateData. Tapping a row
 * opens the edit screen when the request's updateSign allows changes, and the detail screen
 * otherwise. The submit, retrieve and delete buttons on each row record the row's id in
 * mItemClickId before calling the presenter; submitting first asks for confirmation.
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
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.ui.service.adapter.VisitRequestAdapter;
import com.sellavo.client.ui.service.contract.VisitRequestContract;
import com.sellavo.client.ui.service.model.VisitRequestModel;
import com.sellavo.client.ui.service.presenter.VisitRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 拜访申请列表
 */
public class VisitRequestActivity extends BaseRequestActivity<VisitRequestPresenter, VisitRequestModel, VisitRequest.EntitiesEntity>
        implements VisitRequestContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    private VisitRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入单据编号/项目名称");
    }

    /**
     * 执行数据获取操作
     */
    @Override
    protected void initData() {
        // searchTip and mStartPage come from the base class; the page counter is advanced only in
        // showVisitList.
        mRequestPresenter.getVisitList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new VisitRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, VisitEditActivity.class);
    }

    @Override
    public void showVisitList(List<VisitRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The counter advances only after a non-empty page, so an empty page is requested again
        // next time. If the result is empty, or the counter still reads 1 afterwards, the list
        // shows the empty-text message and the keyboard is hidden. For example, starting at 1 with
        // five rows gives 2 and the rows are shown, while starting at 1 with none stays at 1 and
        // shows the empty message.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showVisitError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // The last argument pairs a refresh with 1 and a load-more with 3; the error path
            // below uses 2 and 4 in the same way.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showVisitError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int position) {
        // Uses the id saved by the last row action and the entry of mSendIds at the given
        // position; onSubmitOperate's confirm passes 0 directly instead.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[position]);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            // Stored credentials are tried only while isLogin is false. Setting it first keeps
            // repeated not-logged-in reports from starting further logins.
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // All four values come from the row's visit request. The id, status and flow state are
        // passed on so the opened screen can load that request.
        int id = mRequestAdapter.getData().get(position).getVisitRequest().getId();
        int status = mRequestAdapter.getData().get(position).getVisitRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getVisitRequest().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getVisitRequest().isUpdateSign();
        if (updateSign) {//进入编辑界面
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, VisitEditActivity.class);
        } else {//进入详情界面
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, VisitDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View v, final int id) {
        DebugUtils.i("===提交申请=" + id);
        // Saved in the shared field because the dialog's callback and doLock read mItemClickId
        // rather than the parameter.
        mItemClickId = id;
        if (!AppUtil.isFastDoubleClick())//防止快速点击操作
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        else showShortToast(R.string.fast_double_click);
    }

    @Override
    public void onRetrievalOperate(View v, final int id) {
        DebugUtils.i("===取回申请=" + id);
        mItemClickId = id;
        // Retrieval and deletion go to the presenter at once, with no confirmation and no
        // double-tap guard.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View v, final int id) {
        DebugUtils.i("===删除申请=" + id);
        mItemClickId = id;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

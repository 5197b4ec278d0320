/*
 * Shows the expense settlement list page by page for a search term and routes each row to an edit
 * screen or a read-only screen. It relies on the inherited base activity for paging state, search
 * text, title, flow key and list updates. The presenter returns pages through showPriceSettleList
 * and errors through showPriceSettleError. Row operations first record the work id in
 * mItemClickId, which the submit, retrieve, delete and lock calls then read. Submitting goes
 * through a confirmation dialog before the lock call.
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
import com.sellavo.client.bean.PriceSettle;
import com.sellavo.client.ui.service.adapter.PriceSettleAdapter;
import com.sellavo.client.ui.service.contract.PriceSettleContract;
import com.sellavo.client.ui.service.model.PriceSettleModel;
import com.sellavo.client.ui.service.presenter.PriceSettlePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 费用结算列表
 */

public class PriceSettleActivity extends BaseRequestActivity<PriceSettlePresenter, PriceSettleModel, PriceSettle.EntitiesEntity> implements
        PriceSettleContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    /**
     * Holds the loaded rows; clicks read the settlement record back by position.
     */
    private PriceSettleAdapter mRequestAdapter;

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
        // Fetches ten rows of page mStartPage matching searchTip; showPriceSettleList moves the
        // counter on.
        mRequestPresenter.getPriceSettle(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new PriceSettleAdapter(this, null);
        setAdapter(mRequestAdapter);
        // Registers this activity so the row submit, retrieve and delete buttons call back here.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    /**
     * 整个流程创建操作
     */
    @Override
    protected void onRightImgClick() {
        // Opens the edit screen with id, status and flow state all 0 and the edit flag false,
        // which is the form for creating a new settlement.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, PriceSettleEditActivity.class);
    }

    @Override
    public void showPriceSettleList(List<PriceSettle.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        //当返回数据不为空时，增加startPage
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // The counter advances only on a non-empty page, so an empty reply leaves the next
            // fetch on the same page.
            mStartPage++;
        }
        // Checked after the increment: a null or empty list, or a counter now at 1, shows the
        // empty text and hides the keyboard. Otherwise, for example, 10 rows at counter 3 move the
        // counter to 4 and are added with mode 1 on refresh or 3 otherwise.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showPriceSettleError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showPriceSettleError(@NonNull String errorMsg) {
        // Errors carry no data; the mode is 2 on refresh and 4 otherwise, matching the data modes.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which picks a target from mSendIds and must be within its bounds; the row id is whatever
        // the last row operation stored.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * token过期
     */
    @Override
    public void notLogin() {
        // Only the first expiry notice re-logs in with the saved account and password; while
        // isLogin stays true, further notices do nothing.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * 点击查阅事件，进入费用结算查阅单界面
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        int id = mRequestAdapter.getData().get(position).getSpecialPriceSettleDTO().getId();
        int status = mRequestAdapter.getData().get(position).getSpecialPriceSettleDTO().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getSpecialPriceSettleDTO().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getSpecialPriceSettleDTO().isUpdateSign();
        // Rows marked updatable open the edit screen in edit mode; all others open the detail
        // screen. Both receive the row's id, status and flow state.
        if (updateSign) { //=true 可编辑
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, PriceSettleEditActivity.class);
        } else { //查看详情
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, PriceSettleDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        if (!AppUtil.isFastDoubleClick()) {
            //弹出确定提交提示框
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Runs only after the user confirms, and passes 0 as the send target
                            // instead of an entry from mSendIds as doLock does.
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
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion sends only the work id, while retrieval also sends the flow key and the
        // screen's class name.
        mRequestPresenter.deleteApply(mItemClickId);
    }

}

/*
 * Shows a searchable, paged list of debt confirmation records and lets the user pick one or act on
 * it. The presenter delivers each page to showDebtConfFinish, or failures to showDebtFinishError,
 * and both pass the result to updateData with a status code set by whether a refresh or a
 * load-more is running. Tapping a row posts that record's id and bill number as an event and
 * closes the screen. Submit, retrieve and delete first store the row position in mItemClickId,
 * which doLock later reads.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.adapter.DebtConfirmAdapter;
import com.sellavo.client.ui.service.contract.DebtConfFinishContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.DebtConfFinishModel;
import com.sellavo.client.ui.service.presenter.DebtConfFinishPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class DebtConfFinishActivity extends BaseRequestActivity<DebtConfFinishPresenter, DebtConfFinishModel, WaterproofProject.EntitiesEntity>
        implements DebtConfFinishContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    private DebtConfirmAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects this view and the model to the presenter so its results come back through the
        // methods below.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入单据编号/合同编号");
    }

    @Override
    protected void initData() {
        // Asks for page mStartPage, ten rows at a time, filtered by the current search text.
        mRequestPresenter.getDebtConfFinish(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts without data; rows arrive later through updateData.
        mRequestAdapter = new DebtConfirmAdapter(this, null);
        setAdapter(mRequestAdapter);
    }

    @Override
    public void showDebtConfFinish(List<DebtConfirm.EntitiesEntity> menuList) {
        DebugUtils.i("===数据源==" + menuList);
        // The page counter advances only when rows arrive, so an empty reply leaves the next
        // request on the same page.
        if (!CollectionUtils.isNullOrEmpty(menuList)) mStartPage++;
        // An empty or null list takes the error path with the empty-list text and hides the soft
        // keyboard.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(menuList)) {
            showDebtFinishError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // 1: refresh succeeded, 3: load more succeeded
            updateData(menuList, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showDebtFinishError(@NonNull String errorMsg) {
        // 2: refresh failed, 4: load more failed
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void onItemClick(View mView, int position) {
        // The id is turned into a String by concatenation, and the last two event fields are sent
        // empty.
        mRxManager.post("QUALITY_FINISH_PROJECT", new ProductEvent(
                mRequestAdapter.getData().get(position).getDebtConfirmation().getId() + "",
                mRequestAdapter.getData().get(position).getDebtConfirmation().getBillsNo(), "", ""
        ));
        // Closes the screen right after posting, so whoever listens for the event receives the
        // selection.
        finish();
    }

    @Override
    protected void doLock(int which) {
        // which picks one entry from mSendIds, and the request is sent with the row stored by
        // onSubmitOperate.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void onSubmitOperate(View mView, int position) {
        DebugUtils.i("===提交申请=" + position);
        mItemClickId = position;
        // A quick second tap shows a toast instead of asking again for the send departments.
        if (!AppUtil.isFastDoubleClick()) mRequestPresenter.getSendDept();
        else showShortToast(R.string.fast_double_click);
    }

    @Override
    public void onRetrievalOperate(View mView, int position) {
        DebugUtils.i("===取回申请=" + position);
        mItemClickId = position;
        // Unlike submit, this has no double-click guard.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View mView, int position) {
        DebugUtils.i("===删除申请=" + position);
        mItemClickId = position;
        mRequestPresenter.deleteApply(mItemClickId);
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Logs in again with the account and password saved in shared preferences.
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

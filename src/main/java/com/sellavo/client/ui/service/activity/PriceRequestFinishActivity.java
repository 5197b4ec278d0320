/*
 * Lists archived special-price requests page by page for a search term and, in the settlement
 * flow, lets the user pick one to send back to the calling screen. The inherited base activity
 * supplies the paging counter, search text, flow key and list updates. initPresenter binds the
 * presenter to this view, initData asks for a page of ten, and the presenter answers through
 * showPriceReqFinish or showPriceReqError. Row operations store the row's work id in mItemClickId
 * before calling the presenter, and doLock later reads that stored id.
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
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.ui.service.adapter.PriceReqFinishAdapter;
import com.sellavo.client.ui.service.contract.PriceReqFinishContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.PriceReqFinishModel;
import com.sellavo.client.ui.service.presenter.PriceReqFinishPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 价格特价申请已归档
 */

public class PriceRequestFinishActivity extends BaseRequestActivity<PriceReqFinishPresenter, PriceReqFinishModel, SpecialRequest.EntitiesEntity> implements
        PriceReqFinishContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Kept so row clicks can read the clicked entry back by position.
     */
    private PriceReqFinishAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Binds the presenter to this view and model, so its results arrive in showPriceReqFinish
        // and showPriceReqError.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入单据编号/标题");
    }

    @Override
    protected void initData() {
        // Requests page mStartPage with ten rows, filtered by searchTip; the counter only advances
        // in showPriceReqFinish.
        mRequestPresenter.getPriceReqFinish(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new PriceReqFinishAdapter(this, null);
        setAdapter(mRequestAdapter);
    }

    @Override
    public void showPriceReqFinish(List<SpecialRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        //当返回数据不为空时，增加startPage
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // A non-empty page moves the counter on, so the next initData fetches the following
            // page; an empty page leaves it unchanged.
            mStartPage++;
        }
        // Checked after the increment: a null or empty list, or a counter now equal to 1, shows
        // the empty message. For example, 5 rows at counter 2 make the counter 3 and are passed to
        // the list.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showPriceReqError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Mode 1 is used on refresh and 3 otherwise.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showPriceReqError(@NonNull String errorMsg) {
        // Passes no data, only the message; the mode is 2 on refresh and 4 otherwise, pairing with
        // the data modes.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    /**
     * 点击项
     * @param view
     * @param position 位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // Only the settlement flow reacts to a click. It posts the request's id, bill number,
        // project name and address on SETTLE_REQUEST_FINISH_INFO and closes the screen; other
        // flows ignore clicks.
        int id = mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getId();
        if (flowDefKey.equals("SpecialPriceSettle")) { //价格特价结算流程
            //通知主界面,显示已选中的项目
            mRxManager.post("SETTLE_REQUEST_FINISH_INFO", new FinishProjectEvent(id,
                    mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getBillsNo(),
                    mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getProjectName(),
                    mRequestAdapter.getData().get(position).getSpecialPriceRequestDTO().getProjectAddress()));
            finish();
        }
    }

    @Override
    protected void doLock(int which) {
        // which selects a send target from mSendIds and must be within its bounds; the work id is
        // the one stored by onSubmitOperate.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        if (!AppUtil.isFastDoubleClick()) {
            // Fast double taps are refused with a toast, so the department list is requested only
            // once per tap.
            mRequestPresenter.getSendDept();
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
        mRequestPresenter.deleteApply(mItemClickId);
    }

    /**
     * token过期
     */
    @Override
    public void notLogin() {
        // The flag lets only the first expiry notice trigger a re-login with the stored account
        // and password; later notices do nothing while it stays set.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

}

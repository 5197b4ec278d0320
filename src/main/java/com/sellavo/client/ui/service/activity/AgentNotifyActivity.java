/*
 * Lists the user's agent notice requests in pages of ten and routes each row action to the
 * presenter. The search box, page counter, clicked-item id and mSendIds come from
 * BaseRequestActivity. Each action stores its workId in mItemClickId before calling the presenter,
 * so doLock acts on that item. Submitting first fetches the sending departments, and doLock sends
 * the stored item with the mSendIds entry at the given index. A row tap opens AgentNotifyDetailAty
 * for the notice's id and status.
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
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.ui.service.adapter.AgentNotifyAdapter;
import com.sellavo.client.ui.service.contract.AgentNotifyContract;
import com.sellavo.client.ui.service.model.AgentNotifyModel;
import com.sellavo.client.ui.service.presenter.AgentNotifyPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * describe: 代理商告知函管理界面
 */

public class AgentNotifyActivity extends BaseRequestActivity<AgentNotifyPresenter, AgentNotifyModel,
        AgentNotify.EntitiesEntity> implements AgentNotifyContract.View,BaseRecyclerAdapter.OnMoreOperateListener {

    private AgentNotifyAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入文件标题/新代理商");
    }

    @Override
    protected void initData() {
        // Page mStartPage, ten rows, filtered by the search text.
        mRequestPresenter.getAgentNotifyList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new AgentNotifyAdapter(this, null);
        setAdapter(mRequestAdapter);
    }

    @Override
    public void showAgentNotifyList(List<AgentNotify.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // Non-empty data first advances the page counter. It is then shown only when the counter
        // is not 1 afterwards; any other case shows the empty-state text through the error path
        // and hides the keyboard.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        if (mStartPage != 1 && !CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", mIsRefresh ? 1 : 3);
        } else {
            showAgentNotifyError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        }
    }

    @Override
    public void showAgentNotifyError(@NonNull String errorMsg) {
        // No data and the message; mode 2 on refresh, 4 on append.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds, so it must be within that array; the item is the one last stored
        // in mItemClickId.
        mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // isLogin keeps repeated notLogin callbacks to a single login attempt.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = mRequestAdapter.getData().get(position).getAgentNotify().getId();
        int status = mRequestAdapter.getData().get(position).getAgentNotify().getStatus();
        // Opens the detail screen for the tapped notice, passing its status along with the id.
        forwardDetailOrEditAty(title, flowDefKey, false, id, status, 0, AgentNotifyDetailAty.class);
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请="+workId);
        mItemClickId = workId;
        // A rapid second tap shows a toast instead of fetching departments again; retrieval and
        // delete have no such guard.
        if (!AppUtil.isFastDoubleClick()) {
            mRequestPresenter.getSendDept();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请="+workId);
        mItemClickId = workId;
        mRequestPresenter.doRetrieval(mItemClickId,flowDefKey,getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请="+workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }
}

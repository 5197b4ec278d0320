/*
 * Shows notices in a refreshable list, ten per page, and opens the detail screen for a tapped row.
 * initData requests the page at mStartPage. showNoticeList advances the page only when a non-empty
 * page arrives, then passes the rows to updateData with a mode code chosen by whether a refresh is
 * under way. Errors and an empty result take the same path with error codes. A read-status
 * callback refreshes the whole list.
 */
package com.sellavo.client.ui.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.home.adapter.NoticeAdapter;
import com.sellavo.client.ui.home.contract.NoticeContract;
import com.sellavo.client.ui.home.model.NoticeModel;
import com.sellavo.client.ui.home.presenter.NoticePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class NoticeListActivity extends
        RefreshActivity<NoticePresenter, NoticeModel, Notice.EntitiesEntity> implements NoticeContract.View {

    private NoticeAdapter mNoticeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle("通知公告", R.id.tool_bar);
        onRefreshing();
    }

    @Override
    protected void initData() {
        mListPresenter.getNoticeList(mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mNoticeAdapter = new NoticeAdapter(this, null);
        setAdapter(mNoticeAdapter);
    }

    @Override
    public void showNoticeList(List<Notice.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data))
            mStartPage++;
        // The codes used here are 1 for refresh with data and 3 for load-more with data. 2 and 4
        // are their error counterparts in showNoticeError.
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showNoticeError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void notFoundNotice() {
        showNoticeError(MyApp.getAppContext().getString(R.string.empty));
    }

    @Override
    public void readNoticeStatus() {
        onRefreshing();
    }

    @Override
    public void notLogin() {
        // isLogin is set here and declared elsewhere. While it stays true, further notLogin calls
        // start no new login.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped row's id and read status travel as notice_id and notice_status, the extras
        // that NoticeDetailActivity reads.
        bundle.putInt("notice_id", mNoticeAdapter.getData().get(position).getNotice().getId());
        bundle.putInt("notice_status", mNoticeAdapter.getData().get(position).getNotice().getReadStatus());
        bundle.putString("activity_type", flowDefKey);
        startActivity(NoticeDetailActivity.class, bundle);
    }
}

/*
 * Shows the home screen: a list of notices plus a list of to-do items, both in one adapter and
 * filled by a presenter and model pair wired in initPresenter. initView calls onRefreshing after
 * the base setup. initData asks the presenter for a page of notices and for the to-do items. The
 * presenter answers through showNoticeList, showNoticeError and showFlowDeskTop, which pass data
 * to the adapter through updateData or setDeskList. Adapter clicks come back here and open the
 * detail, list or flow-request screens with a Bundle keyed "activity_type"; a notLogin callback
 * triggers a re-login with stored credentials.
 */
package com.sellavo.client.ui.basic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.basic.adapter.HomeAdapter;
import com.sellavo.client.ui.basic.common.RefreshFragment;
import com.sellavo.client.ui.home.activity.NoticeDetailActivity;
import com.sellavo.client.ui.home.activity.NoticeListActivity;
import com.sellavo.client.ui.home.contract.HomeContract;
import com.sellavo.client.ui.home.model.HomeModel;
import com.sellavo.client.ui.home.presenter.HomePresenter;
import com.sellavo.client.ui.service.activity.CompactRecordActivity;
import com.sellavo.client.ui.service.activity.CrossCheckActivity;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 描述：首页fragment
 * <p/>
 */

public class HomeFragment extends RefreshFragment<HomePresenter, HomeModel, Notice.EntitiesEntity> implements HomeContract.View, HomeAdapter.OnCatalogClickListener {
    /**
     * Page size for the notice request, used by both initData and readNotice, so at most three
     * notices are asked for per request.
     */
    public static final int CURRENT_PAGE_SIZE = 3;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    private HomeAdapter mNoticeAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Registers this fragment as the view and the inherited model with the presenter; this
        // must happen before any presenter request, such as those in initData.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected int getGridCount() {
        // A single column, handed to the base class's grid setup.
        return 1;
    }

    @Override
    public void initView() {
        super.initView();
        onRefreshing();
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with null data, and notices arrive later through updateData.
        // Registering this fragment as the listener routes item, load-more and to-do clicks back
        // to it.
        mNoticeAdapter = new HomeAdapter(getActivity(), null, false);
        setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnCatalogClickListener(this);
    }

    @Override
    protected void initData() {
        // mStartPage is inherited paging state, and readNotice resets it to 1.
        mListPresenter.getNoticeList(mStartPage, CURRENT_PAGE_SIZE);
        mListPresenter.getFlowDeskTop();
    }

    @Override
    public void showNoticeList(List<Notice.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The status code depends on mIsRefresh: it is 1 on a refresh and 3 otherwise. The error
        // path uses 2 and 4 by the same rule.
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showNoticeError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void notFoundNotice() {
        // An empty result goes through the error path with the empty-text string, so its code
        // follows showNoticeError's 2 or 4 rule.
        showNoticeError(MyApp.getAppContext().getString(R.string.empty));
    }

    @Override
    public void showFlowDeskTop(List<FlowDeskTop.EntitiesEntity> data) {
        DebugUtils.i("==首页待办列表==" + data);
        // To-do items are stored in the adapter separately from the notice data passed through
        // updateData.
        mNoticeAdapter.setDeskList(data);
    }

    @Override
    public void readNotice() {
        // Restarts from page 1 in refresh mode, so the reply reaches updateData with code 1.
        mStartPage = 1;
        mIsRefresh = true;
        mListPresenter.getNoticeList(mStartPage, CURRENT_PAGE_SIZE);
    }

    @Override
    public void doApplySuccess() {
        // After a successful apply only the to-do list is fetched again, and the notices stay as
        // they are.
        mListPresenter.getFlowDeskTop();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's current data, and each entry must carry a non-null
        // notice.
        bundle.putInt("notice_id", mNoticeAdapter.getData().get(position).getNotice().getId());
        bundle.putInt("notice_status", mNoticeAdapter.getData().get(position).getNotice().getReadStatus());
        bundle.putString("activity_type", "notice");
        startActivity(NoticeDetailActivity.class, bundle);
    }
    @Override
    public void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", "notice");
        startActivity(NoticeListActivity.class, bundle);
    }
    @Override
    public void onToDoClick(String flowKey) {
        DebugUtils.i("=点击待办==" + flowKey);
        // flowKey must be non-null because equals is called on it. Only these two keys open a
        // screen, and any other key is ignored.
        if (flowKey.equals("CrossWaterproofProject")) { //跨区项目申请
            forwardRequestAty("跨区项目报备", flowKey, CrossCheckActivity.class);
        } else if (flowKey.equals("CompactRecord")) { // 合同备案
            forwardRequestAty("合同备案", flowKey, CompactRecordActivity.class);
        }
    }

    /**
     * Puts the title and the flow key into the bundle; the flow key travels under "activity_type".
     */
    private void forwardRequestAty(String activityTitle, String flowDefKey, Class<? extends BaseActivity> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", activityTitle);
        bundle.putString("activity_type", flowDefKey);
        startActivity(clazz, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner may be absent; when it exists, auto-play is stopped so it does not keep
        // cycling after the view is destroyed.
        if (mNoticeAdapter.getBanner() != null) {
           mNoticeAdapter.getBanner().stopAutoPlay();
        }
    }
}

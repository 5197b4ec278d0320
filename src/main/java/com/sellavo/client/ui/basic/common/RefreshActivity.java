/*
 * Base activity for a paged list with pull-to-refresh. initView finds recycler_view and
 * refresh_layout and, while no adapter is set, builds a one-column vertical staggered grid, calls
 * initAdapter for the subclass to supply the adapter through setAdapter, and registers this
 * activity for refresh, load-more with PAGE_SIZE, item clicks and empty-view clicks. A pull calls
 * onRefreshing, which resets mStartPage to 1 and sets mIsRefresh; reaching the end calls loadMore,
 * which clears mIsRefresh; both then call initData. The subclass reports the outcome through
 * updateData with one of four operation codes.
 */
package com.sellavo.client.ui.basic.common;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.TUtil;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.jaydenxiao.common.recycleview.callback.OnEmptyClickListener;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.jaydenxiao.common.recycleview.callback.OnLoadMoreListener;
import com.jaydenxiao.common.recycleview.refresh.RefreshLayout;
import com.sellavo.client.R;

import java.util.List;

public abstract class RefreshActivity<T extends BasePresenter, E extends BaseModel, K> extends
        BaseCompatActivity implements OnItemClickListener, OnEmptyClickListener, OnLoadMoreListener,
        RefreshLayout.OnRefreshListener {

    /**
     * 每页条数，默认10条
     */
    public static final int PAGE_SIZE = 10;
    public T mListPresenter;
    public E mListModel;
    public K mListEntity;
    //requested page start position
    protected int mStartPage = 1;
    //current request is refresh action or load-more action
    protected boolean mIsRefresh = false;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private BaseRecyclerAdapter<K> mAdapter;


    @Override
    public void initPresenter() {
        mListPresenter = TUtil.getT(this, 0);
        mListModel = TUtil.getT(this, 1);
        if (mListPresenter != null) {
            mListPresenter.mContext = this;
        }
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The subclass's layout must contain both recycler_view and refresh_layout, since
        // initRecycle uses each without a null check.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);

        if (mAdapter == null) {
            initRecycle(null);
        }
    }

    private void initRecycle(List<K> data) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        // 初始化Item默认的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(250);
        mRecyclerView.getItemAnimator().setMoveDuration(250);
        mRecyclerView.getItemAnimator().setChangeDuration(250);
        mRecyclerView.getItemAnimator().setRemoveDuration(250);
        // 初始化Adapter数据
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshListener(this);
        mAdapter.setOnLoadMoreListener(PAGE_SIZE, this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEmptyClickListener(this);
    }

    @Override
    public void onRefreshing() {
        // Only a refresh puts mStartPage back to 1; loadMore leaves it untouched.
        mStartPage = 1;
        mIsRefresh = true;
        initData();
    }

    @Override
    public void loadMore() {
        mIsRefresh = false;
        initData();
    }

    /**
     * @param data      更新的数据
     * @param errorMsg  返回的提示信息
     * @param operation 1：刷新数据成功， 2.刷新数据失败， 3：加载更多成功，4：加载更多失败
     */
    protected void updateData(List<K> data, String errorMsg, int operation) {
        mAdapter.showEmptyView(false, "");
        switch (operation) {
            // A successful refresh ends the pull animation, turns load-more back on and replaces
            // the data; a failed one ends the animation, turns load-more off and shows errorMsg in
            // the empty view.
            case 1:
                mRefreshLayout.refreshFinish();
                mAdapter.enableLoadMore(true);
                mAdapter.setData(data);
                break;
            case 2:
                mRefreshLayout.refreshFinish();
                mAdapter.enableLoadMore(false);
                mAdapter.showEmptyView(true, errorMsg);
                mAdapter.notifyDataSetChanged();
                break;
            // A successful load-more appends the page to the existing data; a failed one passes
            // errorMsg to the adapter's load-more state and leaves the list as it is.
            case 3:
                mAdapter.loadMoreSuccess();
                mAdapter.addMoreData(data);
                break;
            case 4:
                mAdapter.loadMoreFailed(errorMsg);
                break;
        }
    }

    /**
     * 加载数据失败，点击重新加载
     */
    @Override
    public void onEmptyClick() {
        // Retrying from the empty view closes any progress dialog, then runs a full refresh from
        // page 1.
        stopProgressDialog();
        onRefreshing();
    }

    /**
     * 需要在子类的init中初始化
     *
     * @param adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    public BaseRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RefreshLayout getRefreshWidget() {
        return mRefreshLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    protected abstract void initAdapter();
}

/*
 * Base fragment for pull-to-refresh lists shown in a vertical staggered grid. initPresenter builds
 * the presenter and model from the first two type arguments, and initView finds the recycler and
 * refresh views and, when no adapter exists yet, sets up the grid and registers this fragment for
 * refresh, load-more, item-click and empty-click events. A refresh resets mStartPage to 1 and sets
 * mIsRefresh before calling initData, while load-more only clears mIsRefresh. Subclasses hand
 * results back through updateData, whose type code picks between replacing the list, showing the
 * empty view, appending a page or reporting a failed page.
 */
package com.sellavo.client.ui.basic.common;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.TUtil;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.jaydenxiao.common.recycleview.callback.OnEmptyClickListener;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.jaydenxiao.common.recycleview.callback.OnLoadMoreListener;
import com.jaydenxiao.common.recycleview.refresh.RefreshLayout;
import com.sellavo.client.R;

import java.util.List;

import rx.Observable;

/**
 * T must be the presenter and E the model, in that order, because initPresenter asks TUtil.getT
 * for type arguments 0 and 1.
 */
public abstract class RefreshFragment<T extends BasePresenter, E extends BaseModel, K> extends BaseCompatFragment
        implements OnItemClickListener, OnEmptyClickListener, OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    public static final int PAGE_SIZE = 10;
    protected StaggeredGridLayoutManager layoutManager;
    public T mListPresenter;
    public E mListModel;
    public K mListEntity;
    /**
     * Page counter that every refresh resets to 1; loadMore leaves it unchanged.
     */
    protected int mStartPage = 1;
    /**
     * True when the pending request came from a refresh, false when it came from load-more.
     */
    protected boolean mIsRefresh = false;
    protected int mPosition;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Observable<Object> mAppbarOffsetObservable;
    private BaseRecyclerAdapter<K> mAdapter;
    /**
     * True from onStop until the next onResume.
     */
    private boolean mIsStop;

    protected abstract void initAdapter();

    @Override
    public void initPresenter() {
        mListPresenter = TUtil.getT(this, 0);
        mListModel = TUtil.getT(this, 1);
        // The presenter gets the hosting activity as its context, and this is skipped when no
        // presenter was produced.
        if (mListPresenter != null)
            mListPresenter.mContext = this.getActivity();
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // An adapter already given through setAdapter skips the whole grid and listener setup
        // below.
        if (mAdapter == null)
            initRecycle(null);
    }

    private void initRecycle(List<K> data) {
        // The column count comes from the subclass, so a getGridCount of 2 gives two vertical
        // columns.
        layoutManager = new StaggeredGridLayoutManager(getGridCount(), StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The spacing is 0dp, which converts to 0 px.
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration(AppUtil.dip2px(getActivity(),0f)));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(250);
        mRecyclerView.getItemAnimator().setMoveDuration(250);
        mRecyclerView.getItemAnimator().setChangeDuration(250);
        mRecyclerView.getItemAnimator().setRemoveDuration(250);
        // initAdapter has to pass an adapter to setAdapter here, because the calls that follow
        // dereference mAdapter.
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshListener(this);
        // PAGE_SIZE (10) is passed along with this fragment, whose loadMore is the callback.
        mAdapter.setOnLoadMoreListener(PAGE_SIZE, this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEmptyClickListener(this);
    }

    protected abstract int getGridCount();


    /**
     * 刷新更新数据
     *
     * @param data    数据
     * @param errorMsg 异常信息
     * @param type    1刷新全部，2显示空View，3加载更多，
     *                4加载更多失败
     */
    protected void updateData(List<K> data, String errorMsg, int type) {
        // The empty view is hidden first for every type, including unknown ones, and type 2 then
        // shows it again with errorMsg.
        mAdapter.showEmptyView(false, "");
        switch (type) {
            case 1:
                mRefreshLayout.refreshFinish();
                // Turns paging back on after an earlier type 2 turned it off.
                mAdapter.enableLoadMore(true);
                mAdapter.setData(data);
                break;
            case 2:
                mRefreshLayout.refreshFinish();
                mAdapter.enableLoadMore(false);
                mAdapter.showEmptyView(true, errorMsg);
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Ends the pending load-more before the new page is appended.
                mAdapter.loadMoreSuccess();
                mAdapter.addMoreData(data);
                break;
            case 4:
                mAdapter.loadMoreFailed(errorMsg);
                break;
        }
    }

    @Override
    public void onRefreshing() {
        // Going back to page 1 makes the next initData fetch the list from the start.
        mStartPage = 1;
        mIsRefresh = true;
        initData();
    }

    @Override
    public void loadMore() {
        mIsRefresh = false;
        initData();
    }

    @Override
    public void onEmptyClick() {
        // Closes any progress dialog, then repeats the request as a fresh page-1 refresh.
        stopProgressDialog();
        onRefreshing();
    }

    public void setAdapter(BaseRecyclerAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RefreshLayout getRefreshWidget() {
        return mRefreshLayout;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStop = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initPresenter produced no presenter.
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }
}

/*
 * Base activity for a plain, non-paged list screen. It uses the shared layout_recycleview layout,
 * and initView finds its recycler_view and, while no adapter is set yet, lays it out as a grid of
 * columnNumber columns and asks the subclass for an adapter through initAdapter. The subclass is
 * expected to call setAdapter inside initAdapter, because the adapter is attached and given this
 * activity as item and empty-view listener right afterwards. updateData then pushes a loaded list
 * or an error message into that adapter.
 */
package com.sellavo.client.ui.basic.common;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.TUtil;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.jaydenxiao.common.recycleview.callback.OnEmptyClickListener;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;

import java.util.List;

public abstract class BaseListActivity<T extends BasePresenter, E extends BaseModel, K> extends
        BaseCompatActivity implements OnItemClickListener, OnEmptyClickListener {

    public T mListPresenter;
    public E mListModel;
    public K mListEntity;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter mAdapter;
    /**
     * 一行有多少列,默认是1
     */
    protected int columnNumber = 1;
    protected GridLayoutManager mMangager;

    @Override
    public void initPresenter() {
        // Same setup as the fragment base, except that the presenter's context is this activity
        // itself.
        mListPresenter = TUtil.getT(this, 0);
        mListModel = TUtil.getT(this, 1);
        if (mListPresenter != null) {
            mListPresenter.mContext = this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Setup runs only while mAdapter is null, so an adapter passed to setAdapter before this
        // point is not attached here.
        if (mAdapter == null) {
            initRecycle(columnNumber);
        }
    }

    private void initRecycle(int column) {
        mMangager = new GridLayoutManager(this, column);
        mRecyclerView.setLayoutManager(mMangager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        // 初始化Item默认的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each add, move, change and remove animation lasts 250 ms.
        mRecyclerView.getItemAnimator().setAddDuration(250);
        mRecyclerView.getItemAnimator().setMoveDuration(250);
        mRecyclerView.getItemAnimator().setChangeDuration(250);
        mRecyclerView.getItemAnimator().setRemoveDuration(250);
        // 初始化Adapter数据
        initAdapter();
        // mAdapter must be non-null by now, which means initAdapter has to have called setAdapter.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEmptyClickListener(this);
    }

    /**
     * @param data      更新的数据
     * @param errorMsg  返回的提示信息
     * @param operation 1.初始化数据，2 重新加载数据
     */
    protected void updateData(List<K> data, String errorMsg, int operation) {
        // The empty view is hidden first; operation 1 replaces the data, 2 shows errorMsg in the
        // empty view and redraws, and any other value only hides the empty view.
        mAdapter.showEmptyView(false, "");
        switch (operation) {
            case 1:
                mAdapter.setData(data);
                break;
            case 2:
                mAdapter.showEmptyView(true, errorMsg);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onEmptyClick() {
        // Tapping the empty view calls initData again.
        initData();
    }

    /**
     * 需要在子类的init中初始化
     *
     * @param adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    /**
     * 初始化Adapter，需要重写这个方法
     */
    protected abstract void initAdapter();
}

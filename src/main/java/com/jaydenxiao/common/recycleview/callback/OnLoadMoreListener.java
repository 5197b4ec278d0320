package com.jaydenxiao.common.recycleview.callback;

/**
 * Asked for the next page when the load-more footer of a BaseRecyclerAdapter comes into view, or
 * when the failed footer is tapped.
 */
public interface OnLoadMoreListener {

    void loadMore();
}

package com.jaydenxiao.common.recycleview.callback;

/**
 * Tap on the empty/error row a BaseRecyclerAdapter shows after showEmptyView(true, msg); the
 * screens reload their data from it.
 */
public interface OnEmptyClickListener {

    void onEmptyClick();
}

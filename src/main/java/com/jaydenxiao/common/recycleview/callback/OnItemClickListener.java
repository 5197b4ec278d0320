package com.jaydenxiao.common.recycleview.callback;

import android.view.View;

/**
 * Row tap of a BaseRecyclerAdapter list. position is the index of the row's item in the adapter's
 * data.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}

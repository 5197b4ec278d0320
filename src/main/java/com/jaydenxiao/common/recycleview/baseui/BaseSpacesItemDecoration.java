package com.jaydenxiao.common.recycleview.baseui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space (in pixels) left, right and below every row, and above the first row, so the list
 * background shows between the rows. 0 gives rows that touch.
 */
public class BaseSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public BaseSpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        outRect.top = parent.getChildLayoutPosition(view) == 0 ? mSpace : 0;
    }
}

package com.jaydenxiao.common.recycleview.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container around one scrolling child (the list). Pulling down shows the spinner
 * and calls OnRefreshListener.onRefreshing; refreshFinish hides the spinner again.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener mRefreshListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"),
                Color.parseColor("#FF9800"));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefreshing();
                } else {
                    // Nobody reloads, so the spinner must not keep turning.
                    setRefreshing(false);
                }
            }
        });
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Ends the refresh started by a pull: the spinner goes away.
     */
    public void refreshFinish() {
        setRefreshing(false);
    }

    public interface OnRefreshListener {
        void onRefreshing();
    }
}

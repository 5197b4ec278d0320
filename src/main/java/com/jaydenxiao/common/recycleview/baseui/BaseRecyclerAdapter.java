package com.jaydenxiao.common.recycleview.baseui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.recycleview.callback.OnEmptyClickListener;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.jaydenxiao.common.recycleview.callback.OnLoadMoreListener;
import com.sellavo.client.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base adapter of the app's lists. Subclasses give the row layout (getItemLayoutId) and fill a row
 * (bindData); this class keeps the data, reports row taps, shows an empty/error row
 * (showEmptyView) and, once setOnLoadMoreListener is called, a load-more footer that asks for the
 * next page when it comes into view.
 * <p>
 * View types: data rows get bindViewType (TYPE_COMMON_VIEW), the empty row TYPE_EMPTY_VIEW (4),
 * the footer TYPE_FOOTER_VIEW (5). Subclasses with their own headers/footers use other numbers.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public static final int TYPE_COMMON_VIEW = 0;
    public static final int TYPE_EMPTY_VIEW = 4;
    public static final int TYPE_FOOTER_VIEW = 5;

    protected Context mContext;
    /**
     * Kept by reference: a list given to the constructor or setData is the list delete and
     * addMoreData change.
     */
    protected List<T> mData;
    protected LayoutInflater mInflater;
    /**
     * Rows fade in the first time they are shown.
     */
    protected boolean mUseAnimation;
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * The holder bound last.
     */
    protected BaseRecyclerViewHolder mHolder;

    protected OnItemClickListener mClickListener;
    protected OnEmptyClickListener mEmptyClickListener;
    protected OnLoadMoreListener mOnLoadMoreListener;
    protected OnMoreOperateListener mMoreOperateListener;
    /**
     * Whether the footer may ask for the next page. loadMoreFailed turns it off until the failed
     * footer is tapped.
     */
    protected boolean mEnableLoadMore = true;

    private int mPageSize;
    /**
     * The last page that came in was full, so another one may exist.
     */
    private boolean mHasMore;
    private boolean mLoading;
    private boolean mLoadFailed;
    private String mLoadFailedMsg;
    private boolean mShowEmpty;
    private String mEmptyMsg;
    private int mLastAnimatedPosition = -1;
    private final Set<Integer> mFullSpanTypes = new HashSet<>();
    private RecyclerView mRecyclerView;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this(context, data, false);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, boolean useAnimation) {
        this(context, data, useAnimation, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, boolean useAnimation,
                               RecyclerView.LayoutManager layoutManager) {
        mContext = context;
        mData = data;
        mUseAnimation = useAnimation;
        mLayoutManager = layoutManager;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Layout of a data row of the given view type.
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * Fills a data row. position is the index of item in the data.
     */
    public abstract void bindData(BaseRecyclerViewHolder holder, int position, T item);

    /**
     * View type of a data row; subclasses with several row kinds override it.
     */
    protected int bindViewType(int position) {
        return TYPE_COMMON_VIEW;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY_VIEW) {
            return createEmptyHolder(parent);
        } else if (viewType == TYPE_FOOTER_VIEW) {
            return createFooterHolder();
        }
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(mContext,
                mInflater.inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that is being removed has no position any more.
                int position = holder.getAdapterPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY_VIEW) {
            fullSpan(holder, TYPE_EMPTY_VIEW);
            ((EmptyView) holder.itemView).setMessage(mEmptyMsg);
        } else if (viewType == TYPE_FOOTER_VIEW) {
            fullSpan(holder, TYPE_FOOTER_VIEW);
            bindFooter(holder);
        } else {
            mHolder = holder;
            bindData(holder, position, mData.get(position));
            if (mUseAnimation) {
                setAnimation(holder.itemView, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowEmpty) {
            return TYPE_EMPTY_VIEW;
        }
        if (hasFooter() && position == getDataCount()) {
            return TYPE_FOOTER_VIEW;
        }
        return bindViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mShowEmpty) {
            return 1;
        }
        return getDataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Rows given to fullSpan, the empty row and the footer take the whole width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup origin = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_EMPTY_VIEW || type == TYPE_FOOTER_VIEW || mFullSpanTypes.contains(type)) {
                        return grid.getSpanCount();
                    }
                    return origin != null ? origin.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Makes rows of this view type span all columns of a grid or staggered grid.
     */
    protected void fullSpan(BaseRecyclerViewHolder holder, int type) {
        mFullSpanTypes.add(type);
        RecyclerView.LayoutManager manager = mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
        if (manager instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            } else {
                StaggeredGridLayoutManager.LayoutParams slp = lp != null
                        ? new StaggeredGridLayoutManager.LayoutParams(lp)
                        : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                slp.setFullSpan(true);
                holder.itemView.setLayoutParams(slp);
            }
        }
    }

    /**
     * Fades a row in the first time its position is shown.
     */
    protected void setAnimation(View view, int position) {
        if (position > mLastAnimatedPosition) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(400);
            view.startAnimation(animation);
            mLastAnimatedPosition = position;
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the rows (first page). A page shorter than the load-more page size ends paging.
     */
    public void setData(List<T> data) {
        mData = data;
        mLoading = false;
        mLoadFailed = false;
        mHasMore = data != null && mPageSize > 0 && data.size() >= mPageSize;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. An empty or short page ends paging.
     */
    public void addMoreData(List<T> data) {
        mLoading = false;
        if (data != null && !data.isEmpty()) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(data);
        }
        mHasMore = data != null && mPageSize > 0 && data.size() >= mPageSize;
        notifyDataSetChanged();
    }

    /**
     * Removes the row of this data index.
     */
    public void delete(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows (true) the single empty/error row with msg instead of the rows, or hides it (false).
     */
    public void showEmptyView(boolean show, String msg) {
        mShowEmpty = show;
        mEmptyMsg = msg;
        notifyDataSetChanged();
    }

    /**
     * Turns paging on or off; on clears an earlier load-more failure.
     */
    public void enableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        mLoading = false;
        if (enable) {
            mLoadFailed = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The requested page came in; addMoreData follows with its rows.
     */
    public void loadMoreSuccess() {
        mLoading = false;
        mLoadFailed = false;
    }

    /**
     * The requested page failed: the footer shows msg and asks again only when tapped.
     */
    public void loadMoreFailed(String msg) {
        mLoading = false;
        mLoadFailed = true;
        mLoadFailedMsg = msg;
        mEnableLoadMore = false;
        notifyDataSetChanged();
    }

    /**
     * Turns on paging: pageSize is the number of rows a full page has.
     */
    public void setOnLoadMoreListener(int pageSize, OnLoadMoreListener listener) {
        mPageSize = pageSize;
        mOnLoadMoreListener = listener;
        mHasMore = mData != null && pageSize > 0 && mData.size() >= pageSize;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        mEmptyClickListener = listener;
    }

    public void setOnMoreOperateListener(OnMoreOperateListener listener) {
        mMoreOperateListener = listener;
    }

    /**
     * The "more" menu of a request row: 提交 while the request may be revised (updateSign), 删除
     * while it may be revised and has not been sent back (wftFlowState at most 1), 取回 while it is
     * under review (status 1) and wftFlowState is at most 1. 删除 and 取回 ask for confirmation
     * before the listener is called; the listener gets workId.
     */
    protected void showBubblePopup(final Context context, View anchorView, boolean updateSign, int status,
                                   int wftFlowState, final int workId) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_tip, null);
        final PopupWindow popup = BubblePopupHelper.create(context, bubbleLayout);

        boolean canDelete = updateSign && wftFlowState <= 1;
        boolean canRetrieve = !updateSign && status == 1 && wftFlowState <= 1;
        bubbleLayout.findViewById(R.id.tv_submit).setVisibility(updateSign ? View.VISIBLE : View.GONE);
        // The line separates 提交 from 删除, so it shows with 删除 only.
        bubbleLayout.findViewById(R.id.img_line).setVisibility(canDelete ? View.VISIBLE : View.GONE);
        bubbleLayout.findViewById(R.id.tv_delete).setVisibility(canDelete ? View.VISIBLE : View.GONE);
        bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(canRetrieve ? View.VISIBLE : View.GONE);
        // 新建 belongs to the debt-plan list only.
        View create = bubbleLayout.findViewById(R.id.tv_create);
        if (create != null) {
            create.setVisibility(View.GONE);
        }

        // Placed a third of the anchor's width left of it and two thirds of its height down.
        int[] locations = new int[2];
        anchorView.getLocationInWindow(locations);
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                locations[0] - anchorView.getWidth() / 3, locations[1] + anchorView.getHeight() * 2 / 3);

        bubbleLayout.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                mMoreOperateListener.onSubmitOperate(v, workId);
            }
        });
        bubbleLayout.findViewById(R.id.tv_retrieval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popup.dismiss();
                DialogUtils.showSweetWarnDialog(context, "温馨提示:", "确定取回单据？", "取消", "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                mMoreOperateListener.onRetrievalOperate(v, workId);
                            }
                        }).show();
            }
        });
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popup.dismiss();
                DialogUtils.showSweetWarnDialog(context, "温馨提示:", "确定要删除该单据吗?", "取消", "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                mMoreOperateListener.onDeleteOperate(v, workId);
                            }
                        }).show();
            }
        });
    }

    private int getDataCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * The footer shows while paging is set up and rows exist, and either a further page may come
     * or the last request failed.
     */
    private boolean hasFooter() {
        return mOnLoadMoreListener != null && getDataCount() > 0
                && (mLoadFailed || (mEnableLoadMore && mHasMore));
    }

    private void bindFooter(BaseRecyclerViewHolder holder) {
        FooterView footer = (FooterView) holder.itemView;
        if (mLoadFailed) {
            footer.showFailed(mLoadFailedMsg);
        } else {
            footer.showLoading();
            if (!mLoading) {
                mLoading = true;
                // Asked after this layout pass: the answer changes the rows.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading && mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.loadMore();
                        }
                    }
                });
            }
        }
    }

    private BaseRecyclerViewHolder createFooterHolder() {
        FooterView footer = new FooterView(mContext);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed footer reacts: it asks for the same page again.
                if (mLoadFailed && mOnLoadMoreListener != null) {
                    mLoadFailed = false;
                    mEnableLoadMore = true;
                    mLoading = true;
                    ((FooterView) v).showLoading();
                    mOnLoadMoreListener.loadMore();
                }
            }
        });
        return new BaseRecyclerViewHolder(mContext, footer);
    }

    private BaseRecyclerViewHolder createEmptyHolder(ViewGroup parent) {
        EmptyView empty = new EmptyView(mContext);
        // Fills the visible list when its height is known.
        int height = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClickListener != null) {
                    mEmptyClickListener.onEmptyClick();
                }
            }
        });
        return new BaseRecyclerViewHolder(mContext, empty);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Row shown instead of the data: the message and a hint that a tap reloads.
     */
    private static class EmptyView extends LinearLayout {
        private final TextView mMessage;

        EmptyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int padding = dp(context, 48);
            setPadding(padding / 2, padding, padding / 2, padding);
            mMessage = new TextView(context);
            mMessage.setGravity(Gravity.CENTER);
            mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mMessage.setTextColor(Color.parseColor("#666666"));
            addView(mMessage);
            TextView hint = new TextView(context);
            hint.setGravity(Gravity.CENTER);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            hint.setTextColor(Color.parseColor("#999999"));
            hint.setPadding(0, dp(context, 8), 0, 0);
            hint.setText("点击屏幕重新加载");
            addView(hint);
        }

        void setMessage(String msg) {
            mMessage.setText(TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        }
    }

    /**
     * Last row while paging: a spinner with 正在加载... or the failure text.
     */
    private static class FooterView extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mText;

        FooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = dp(context, 12);
            setPadding(padding, padding, padding, padding);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(mProgress);
            mText = new TextView(context);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mText.setTextColor(Color.parseColor("#999999"));
            mText.setPadding(dp(context, 8), 0, 0, 0);
            addView(mText);
        }

        void showLoading() {
            mProgress.setVisibility(VISIBLE);
            mText.setText("正在加载...");
        }

        void showFailed(String msg) {
            mProgress.setVisibility(GONE);
            mText.setText((TextUtils.isEmpty(msg) ? "加载失败" : msg) + "，点击重新加载");
        }
    }

    /**
     * Actions of the request lists' "more" menu; the id is the request's workId.
     */
    public interface OnMoreOperateListener {
        /**
         * 提交 straight into the workflow.
         */
        void onSubmitOperate(View view, int id);

        /**
         * 提交 choosing the next handler first.
         */
        void onSubmitAssistOperate(View view, int id);

        /**
         * 取回, after the user confirmed.
         */
        void onRetrievalOperate(View view, int id);

        /**
         * 删除, after the user confirmed.
         */
        void onDeleteOperate(View view, int id);
    }
}

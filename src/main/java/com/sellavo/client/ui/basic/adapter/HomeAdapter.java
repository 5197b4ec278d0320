/*
 * Feeds the home screen's list: four fixed header rows (a banner, a scrolling notice bar, a to-do
 * grid and a notice-list heading) come first, then one row per notice, then one footer row.
 * getItemViewType gives positions 0–3 the header types and the last position type 5. Positions in
 * between get their type from bindViewType, and getItemCount adds 5 to the notice count.
 * onCreateViewHolder inflates a layout for each type. onBindViewHolder fills each row and
 * subtracts 4 from the position to index mData. The list passed to setDeskList is shown in a
 * nested three-column grid, and a tap on a grid cell passes that entry's workflow key to the
 * OnCatalogClickListener.
 */
package com.sellavo.client.ui.basic.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonwidget.MarqueeView;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.youth.banner.Banner;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.Notice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<Notice.EntitiesEntity> {

    /**
     * The four header types use 6–9, which keeps them apart from 5, the footer type that
     * getItemViewType and onCreateViewHolder test for as a literal.
     */
    private static final int TYPE_ADVERTMENT = 6;
    private static final int TYPE_NOTIFY = 6 + 1;
    private static final int TYPE_TODO = 6 + 2;
    private static final int TYPE_NOTICE_HEAD = 6 + 3;
    /**
     * 本地图片数据
     */
    private List<Integer> localImages = new ArrayList<>();

    /**
     * Replaced on every bind of row 0 and handed out by getBanner, so callers get the banner of
     * the most recent bind.
     */
    private Banner banner;
    private RecyclerView rvToDo;
    private LinearLayout ll_todo;
    private GridLayoutManager mToDoMangager;
    private FlowDeskAdapter mDeskAdapter;
    /**
     * Starts empty, so the to-do row shows its empty layout until setDeskList supplies entries.
     */
    private List<FlowDeskTop.EntitiesEntity> mFlowDeskList = new ArrayList<>();
    private OnCatalogClickListener mTodoListener;

    /**
     * Loop runs for i = 1, 2, 3, so three ids for banner_1 to banner_3 are read from R.mipmap. A
     * missing field adds -1 through getResId.
     */
    public HomeAdapter(Context context, List<Notice.EntitiesEntity> data, boolean isAnimation) {
        super(context, data, isAnimation);
        for (int i = 1; i < 4; i++) {
            localImages.add(getResId("banner_" + i, R.mipmap.class));
        }
    }

    /**
     * Same banner setup as the other constructor, but the base class also gets a layout manager,
     * which is later passed on to FlowDeskAdapter.
     */
    public HomeAdapter(Context context, List<Notice.EntitiesEntity> data, boolean isAnimation, RecyclerView.LayoutManager mLayoutManager) {
        super(context, data, isAnimation, mLayoutManager);
        for (int i = 1; i < 4; i++) {
            localImages.add(getResId("banner_" + i, R.mipmap.class));
        }
    }

    /**
     * Every notice row uses one layout whatever viewType it has. The fallback branch of
     * onCreateViewHolder inflates through this method.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_notice;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        if (viewType == TYPE_ADVERTMENT) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_home_advert, parent, false));
        } else if (viewType == TYPE_NOTIFY) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_home_notify, parent, false));
        } else if (viewType == TYPE_TODO) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_home_todo, parent, false));
        } else if (viewType == TYPE_NOTICE_HEAD) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_home_notice_head, parent, false));
        } else if (viewType == 5) {
            // Footer row: a tap sets mEnableLoadMore back to true before calling loadMore. No
            // listener is attached when mOnLoadMoreListener is null at creation time.
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_load_more_failed, parent, false));
            if (mOnLoadMoreListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEnableLoadMore = true;
                        mOnLoadMoreListener.loadMore();
                    }
                });
            }
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            if (mClickListener != null) {
                final BaseRecyclerViewHolder finalHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts the adapter position to a data index: position 4 is the first
                        // notice, so it is reported as 0.
                        mClickListener.onItemClick(v, finalHolder.getLayoutPosition() - 4);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Keeps the most recently bound holder in the base-class field, whatever its row type.
        mHolder = holder;
        if (getItemViewType(position) == TYPE_ADVERTMENT) {
            // The banner is fetched and restarted with the local images on every bind of row 0,
            // not only the first.
            banner = holder.getBanner(R.id.banner);
            initAdvtertisement(holder);
        } else if (getItemViewType(position) == TYPE_NOTIFY) {
            fullSpan(holder, TYPE_NOTIFY);
            //滚动公告条
            MarqueeView marqueeView = (MarqueeView) holder.getView(R.id.marqueeView);
            marqueeView.startWithText(MyApp.getAppContext().getString(R.string.msg_home_notify));
        } else if (getItemViewType(position) == TYPE_TODO) {
            fullSpan(holder, TYPE_TODO);
            rvToDo = (RecyclerView) holder.getView(R.id.recycler_view);
            ll_todo = (LinearLayout) holder.getView(R.id.ll_todo);
            // A non-empty to-do list shows the grid, sets up its layout and attaches a new
            // FlowDeskAdapter on every bind. An empty or null list hides the grid and shows the
            // empty view.
            if (!CollectionUtils.isNullOrEmpty(mFlowDeskList)) {
                rvToDo.setVisibility(View.VISIBLE);
                ll_todo.setVisibility(View.VISIBLE);
                holder.getLinerLayout(R.id.ll_empty).setVisibility(View.GONE);
                initRecycle(rvToDo);
                mDeskAdapter = new FlowDeskAdapter(mContext, mFlowDeskList, mLayoutManager);
                rvToDo.setAdapter(mDeskAdapter);
                mDeskAdapter.setOnCatalogClickListener(new FlowDeskAdapter.OnCatalogClickListener() {
                    @Override
                    public void onCatalogClick(RecyclerView.LayoutManager layoutManager, int position) {
                        mTodoListener.onToDoClick(mFlowDeskList.get(position).getFlowDesktopTodoConfigDTO().getWorkflowDefKey());
                    }
                });
            } else {
                rvToDo.setVisibility(View.GONE);
                ll_todo.setVisibility(View.GONE);
                holder.getLinerLayout(R.id.ll_empty).setVisibility(View.VISIBLE);
            }

        } else if (getItemViewType(position) == TYPE_NOTICE_HEAD) {
            fullSpan(holder, TYPE_NOTICE_HEAD);
        } else if (getItemViewType(position) == 5) {
            fullSpan(holder, 5);
            // Default footer text is the load-more prompt. It is replaced by the no-notices
            // message when mData is null or empty.
            holder.setText(R.id.tv_failed, "点击加载更多");
            if (CollectionUtils.isNullOrEmpty(mData)){
                holder.setText(R.id.tv_failed, "暂无通知公告！");
            }
        } else {
            if (!CollectionUtils.isNullOrEmpty(mData)) {
                // The last position is the footer and is never bound as a notice. Example with 2
                // notices: count is 7, positions 4 and 5 bind mData[0] and mData[1], and position
                // 6 is skipped.
                if (getItemCount() - 1 != position) {
                    bindData(holder, position - 4, mData.get(position - 4));
                    if (mUseAnimation) {
                        setAnimation(holder.itemView, position - 4);
                    }
                }
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Notice.EntitiesEntity item) {
        // Null title, summary or time is shown as an empty string rather than left with the text
        // of a recycled row. A summary gets "..." appended.
        if (item.getNotice().getTitle() != null) {
            holder.getTextView(R.id.tv_noticeTitle).setText(item.getNotice().getTitle());
        } else {
            holder.getTextView(R.id.tv_noticeTitle).setText("");
        }
        if (item.getNotice().getSummary() != null) {
            holder.getTextView(R.id.tv_noticeContent).setText(item.getNotice().getSummary() + "...");
        } else {
            holder.getTextView(R.id.tv_noticeContent).setText("");
        }
        if (item.getNotice().getPublishTime() != null) {
            holder.getTextView(R.id.tv_noticeTime).setText(item.getNotice().getPublishTime());
        } else {
            holder.getTextView(R.id.tv_noticeTime).setText("");
        }
        //未读公告标题加粗
        if (item.getNotice().getReadStatus() == 1) {
            // Only readStatus 1 gets normal weight. Any other value is drawn in fake bold as
            // unread.
            holder.getTextView(R.id.tv_noticeTitle).getPaint().setFakeBoldText(false);
        } else {
            holder.getTextView(R.id.tv_noticeTitle).getPaint().setFakeBoldText(true);
        }
    }

    /**
     * 设置广告
     *
     * @param holder
     */
    private void initAdvtertisement(BaseRecyclerViewHolder holder) {
        //本地图片
        banner.setImages(localImages).setImageLoader(new LocalImageHolderView()).start();

    }

    /**
     * Looks up a field by name on the given class and reads it as an int. Any exception, such as a
     * missing name, is printed and -1 is returned.
     */
    private int getResId(String variableName, Class<?> c) {
        int rid = -1;
        try {
            Field field = c.getDeclaredField(variableName);
            rid = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rid;
    }

    private void initRecycle(RecyclerView recyclerView) {
        // Three-column grid with zero item spacing and 250 ms for add, move, change and remove
        // animations. Nested scrolling is off so the grid scrolls with the outer list.
        mToDoMangager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(mToDoMangager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(AppUtil.dip2px(mContext, 0)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 notices: count is 8, positions 0–3 are the headers, 4–6 come from
        // bindViewType and 7 is the footer (5). With mData null the count is 5, so position 4 is
        // the footer.
        return position == 0 ? TYPE_ADVERTMENT : (position == 1 ? TYPE_NOTIFY : (position == 2 ? TYPE_TODO : (position == 3 ? TYPE_NOTICE_HEAD : (getItemCount() - 1) == position ? 5 : bindViewType(position))));
    }

    @Override
    public int getItemCount() {
        // The 5 extra rows are the four headers plus the footer. A null list still yields those
        // five rows.
        return mData != null ? mData.size() + 5 : 5;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setDeskList(List<FlowDeskTop.EntitiesEntity> list) {
        this.mFlowDeskList = list;
        // Only position 2, the to-do row, is refreshed, so its rebind picks up the new list.
        notifyItemChanged(2);
    }

    public List<FlowDeskTop.EntitiesEntity> getFlowDeskList() {
        return mFlowDeskList;
    }


    public void setOnCatalogClickListener(OnCatalogClickListener l) {
        this.mTodoListener = l;
    }


    /**
     * Gets the workflow key of the to-do entry that was tapped in the grid.
     */
    public interface OnCatalogClickListener {
        void onToDoClick(String key);
    }

}

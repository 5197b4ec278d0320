/*
 * Recycler adapter that puts a search box in row 0 and shifts every data row down by one.
 * getItemViewType gives row 0 type 6, which onCreateViewHolder inflates as layout_search; other
 * rows take their layout from getItemLayoutId and report clicks with the data index. When rows are
 * bound, the search row is remembered for getSearchView and handed to the OnSearchListener, while
 * data rows are bound with position minus one.
 */
package com.sellavo.client.ui.basic.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;

import java.util.List;

public abstract class BaseSearchAdapter<T> extends BaseRecyclerAdapter<T> {

    public OnSearchListener mSearchListener;

    private BaseRecyclerViewHolder mSearchHolder;

    public BaseSearchAdapter(Context context, List<T> data) {
        super(context, data, true);
    }

    public BaseSearchAdapter(Context context, List<T> data, boolean isFade) {
        super(context, data, isFade);
    }

    public BaseSearchAdapter(Context context, List<T> data, boolean isFade, RecyclerView
            .LayoutManager layoutManager) {
        super(context, data, isFade, layoutManager);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // 6 为搜索框类型
        if (viewType == 6) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout
                    .layout_search, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId
                    (viewType), parent, false));
            // The click listener is read when the holder is created, so a listener set later is
            // not added to rows already created.
            if (mClickListener != null) {
                final BaseRecyclerViewHolder holder1 = holder;
                //设置item的点击事件，带位置（去掉搜索框占的一位）
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Layout position 3 reports data index 2, because row 0 is the search box.
                        mClickListener.onItemClick(v, holder1.getLayoutPosition() - 1);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // mHolder holds the most recently bound row; getSearchView reads from mSearchHolder.
        mHolder = holder;
        if (getItemViewType(position) == 6) {
            mSearchHolder = holder;
            fullSpan(holder, 6);
            if (mSearchListener != null) {
                // The listener gets the search EditText every time row 0 is bound, not only the
                // first time.
                mSearchListener.onSearch(holder.getEditText(R.id.et_query));
            }
        } else {
            bindData(holder, position - 1, mData.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always type 6; other rows ask bindViewType with the unshifted adapter position,
        // and its types must differ from 6 or those rows get the search layout.
        return position == 0 ? 6 : bindViewType(position);
    }

    @Override
    public int getItemCount() {
        // Three items give a count of 4; a null list gives 0, so the search row disappears too.
        return mData != null ? mData.size() + 1 : 0;
    }

    /**
     * 获取搜索框
     *
     * @return
     */
    public EditText getSearchView() {
        // mSearchHolder is set only once row 0 has been bound, so this works only after that.
        return mSearchHolder.getEditText(R.id.et_query);
    }

    /**
     * 设置搜索监听
     */
    public void setOnSearchListener(OnSearchListener listener) {
        mSearchListener = listener;
    }

    /**
     * 搜索框处理回调
     */
    public interface OnSearchListener {
        void onSearch(EditText et);
    }
}

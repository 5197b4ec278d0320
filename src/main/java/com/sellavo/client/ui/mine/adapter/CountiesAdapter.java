/*
 * Binds county entries (DataItem.EntitiesEntity, the type CountiesContract.View receives) into
 * item_check rows, showing each entry's name and a check icon. The adapter keeps one selected
 * position, and setSelection changes it and redraws the list so that only that row shows icon_yes.
 */
package com.sellavo.client.ui.mine.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DataItem;

import java.util.List;

/**
 * 功    能：行政区-县适配器
 */


public class CountiesAdapter extends BaseRecyclerAdapter<DataItem.EntitiesEntity> {
    /**
     * Position of the checked row; -1 matches no position, so at first every row shows icon_no.
     */
    private int selection = -1;

    public CountiesAdapter(Context mContext, List<DataItem.EntitiesEntity> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, DataItem.EntitiesEntity data) {
        holder.setText(R.id.tv_province, data.getDataItem().getName());
        if (position == selection) {
            holder.setImageResource(R.id.img_check, R.mipmap.icon_yes);
        } else {
            holder.setImageResource(R.id.img_check, R.mipmap.icon_no);
        }
    }

    /**
     * Rebinds every row rather than just the old and new ones, so the previous check clears
     * without being tracked.
     */
    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }
}

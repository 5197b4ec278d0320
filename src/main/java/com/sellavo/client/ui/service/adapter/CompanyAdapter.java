/*
 * Shows company entries as a single-choice check list. Each row is labeled with the item's ERP
 * data id, and the yes icon goes on the row whose id matches the stored selection.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.SortItem;

import java.util.List;

public class CompanyAdapter extends BaseRecyclerAdapter<SortItem.EntitiesEntity> {
    private int currentId;

    public CompanyAdapter(Context context, List<SortItem.EntitiesEntity> data) {
        super(context, data);
        currentId = 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, SortItem.EntitiesEntity item) {
        holder.setText(R.id.tv_province, item.getDataItem().getErpDataID());
        // Compares the item id, not the row position, so the check follows the chosen entry.
        if (currentId == item.getDataItem().getId()) {
            holder.setImageResource(R.id.img_check,R.mipmap.icon_yes);
        } else {
            holder.setImageResource(R.id.img_check,R.mipmap.icon_no);
        }
    }

    /**
     * Only records the id; rows already on screen keep their icon until rebound, so the caller
     * must refresh after calling this. The starting value 0 checks nothing unless an item id is 0.
     */
    public void setSelection(int id) {
        currentId = id;
    }
}

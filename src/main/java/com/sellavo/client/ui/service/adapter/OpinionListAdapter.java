/*
 * Shows approval-opinion templates as a single-choice list of text rows with a check mark. The
 * adapter holds one selected position: bindData compares each row's position against it, and
 * setSelection changes it and rebinds every row.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.OpinionList;

import java.util.List;

public class OpinionListAdapter extends BaseRecyclerAdapter<OpinionList.EntitiesEntity> {
    /**
     * -1 matches no row, since positions start at 0, so nothing is checked until setSelection is
     * called.
     */
    private int selection = -1;//点击位置


    public OpinionListAdapter(Context context, List<OpinionList.EntitiesEntity> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final OpinionList.EntitiesEntity item) {
        holder.setText(R.id.tv_province, item.getFlowOpinionTemplateDTO().getContent());
        if (position == selection) {
            holder.setImageResource(R.id.img_check, R.mipmap.icon_yes);
        } else {
            holder.setImageResource(R.id.img_check, R.mipmap.icon_no);
        }

    }

    /**
     * 设置选中的位置
     *
     * @param index
     */
    public void setSelection(int index) {
        selection = index;
        // A full rebind is needed so the previously checked row switches back to the unchecked
        // icon.
        notifyDataSetChanged();
    }


}

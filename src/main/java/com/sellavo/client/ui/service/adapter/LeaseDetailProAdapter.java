/*
 * Shows leased products read-only, one row for each product, with device name, quantity and lease
 * days under fixed Chinese titles. Both constructors only pass their arguments on to the base
 * adapter.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.LeaseProduct;

import java.util.List;

public class LeaseDetailProAdapter extends BaseRecyclerAdapter<LeaseProduct.EntitiesEntity> {

    public LeaseDetailProAdapter(Context context, List<LeaseProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public LeaseDetailProAdapter(Context context, List<LeaseProduct.EntitiesEntity> data, boolean enableItemAnimation) {
        super(context, data, enableItemAnimation);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, LeaseProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle,"设备名称:");
        holder.setText(R.id.tv_secondTitle,"数量:");
        holder.setText(R.id.tv_thirdTitle,"预计租赁时间:");
        holder.setText(R.id.tv_firstContent,entity.getLeaseProductDTO().getName());
        // The quantity is concatenated with "" to turn it into text. Lease days get the "天"
        // suffix, e.g. 30 shows "30天".
        holder.setText(R.id.tv_secondContent,""+entity.getLeaseProductDTO().getQuantity());
        holder.setText(R.id.tv_thirdContent,entity.getLeaseProductDTO().getLeaseDay()+"天");

    }

}

/*
 * Shows the products of a transfer order in a read-only list, one row of name, used quantity and
 * barcode per product. Every value comes from each entry's nested product object.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FleeingProduct;

import java.util.List;

/**
 * 投诉详情中流转单产品
 */
public class FleeingDetailProAdapter extends BaseRecyclerAdapter<FleeingProduct.EntitiesEntity> {

    public FleeingDetailProAdapter(Context context, List<FleeingProduct.EntitiesEntity> datas) {
        super(context, datas);
    }

    /**
     * The extra flag is passed on to the base adapter unchanged.
     */
    public FleeingDetailProAdapter(Context context, List<FleeingProduct.EntitiesEntity> datas, boolean openAnimation) {
        super(context,datas,openAnimation);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, FleeingProduct.EntitiesEntity item) {

        // The title labels are fixed texts, but they are set on each bind because the shared row
        // layout is used with other labels elsewhere.
        holder.setText(R.id.tv_firstTitle,"产品名称:");
        holder.setText(R.id.tv_secondTitle,"使用数量:");
        holder.setText(R.id.tv_thirdTitle,"产品条码:");
        holder.setText(R.id.tv_firstContent,item.getFleeingGoodsProduct().getProductName());
        // The converted amount is joined straight to the unit text with no separator between them.
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getFleeingGoodsProduct().getAmount())+item.getFleeingGoodsProduct().getProductUnit());
        holder.setText(R.id.tv_thirdContent,item.getFleeingGoodsProduct().getBarcode());
    }


}

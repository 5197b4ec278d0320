/*
 * Lists products read-only in the item_project_product_edit layout, filling its three title and
 * content pairs with the product code, name and model from entity.getProduct().
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.Product;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter<Product.EntitiesEntity> {

    public ProductListAdapter(Context context, List<Product.EntitiesEntity> data) {
        super(context, data);
    }

    /**
     * userAnima is passed straight to the base adapter, while the two-argument form leaves that
     * choice to the base.
     */
    public ProductListAdapter(Context context, List<Product.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Product.EntitiesEntity entity) {
        // The shared edit layout holds the ll_check delete area used by the editing adapters. This
        // read-only list passes true to setViewGone for it.
        holder.setViewGone(R.id.ll_check, true);
        holder.setText(R.id.tv_firstTitle, "产品代码:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "规格型号:");
        holder.setText(R.id.tv_firstContent, entity.getProduct().getProductNumber());
        holder.setText(R.id.tv_secondContent, entity.getProduct().getName());
        holder.setText(R.id.tv_thirdContent, entity.getProduct().getModel());
    }
}

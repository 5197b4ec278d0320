/*
 * Shows each product catalog entry as a single item_province row whose tv_province text comes from
 * the entry's getProductCatagory().getText(). The adapter keeps no state of its own and adds no
 * click handling.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ProductCatalog;

import java.util.List;

public class ProductCatalogAdapter extends BaseRecyclerAdapter<ProductCatalog.EntitiesEntity> {

    public ProductCatalogAdapter(Context context, List<ProductCatalog.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
       return R.layout.item_province;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ProductCatalog.EntitiesEntity model) {
        holder.getTextView(R.id.tv_province).setText(model.getProductCatagory().getText());
    }
}

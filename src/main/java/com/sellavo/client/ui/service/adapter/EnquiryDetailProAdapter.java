/*
 * Binds each enquiry product into a read-only row of item_project_product, which has three title
 * labels and three matching values. The product type picks the title text and the usage unit.
 * Name, standard and usage come from the entity's product info, and usage is passed through
 * StringUtils.convert first.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.EnquiryProduct;

import java.util.List;

/**
 * Describe:产品显示
 */
public class EnquiryDetailProAdapter extends BaseRecyclerAdapter<EnquiryProduct.EntitiesEntity> {
    public EnquiryDetailProAdapter(Context context, List<EnquiryProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public EnquiryDetailProAdapter(Context context, List<EnquiryProduct.EntitiesEntity> data, boolean useAnima) {
        super(context, data, useAnima);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }
    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final EnquiryProduct.EntitiesEntity entity) {
        // Type 1 gets roll-material labels with usage in m2. Any other type value, 0 included,
        // falls to the coating labels in kg. Both branches set all three titles, so a recycled row
        // never keeps another type's labels.
        if(entity.getEnquiryProductInfo().getEnquiryProductType()==1){
            holder.setText(R.id.tv_firstTitle,"卷材产品名称:");
            holder.setText(R.id.tv_secondTitle,"执行标准:");
            holder.setText(R.id.tv_thirdTitle,"产品用量(m2):");
        }else{
            holder.setText(R.id.tv_firstTitle,"涂料产品名称:");
            holder.setText(R.id.tv_secondTitle,"执行标准:");
            holder.setText(R.id.tv_thirdTitle,"产品用量(kg):");
        }
        holder.setText(R.id.tv_firstContent,entity.getEnquiryProductInfo().getProductName());
        holder.setText(R.id.tv_secondContent,entity.getEnquiryProductInfo().getInvokeStandard());
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getEnquiryProductInfo().getUsage()));
    }
}

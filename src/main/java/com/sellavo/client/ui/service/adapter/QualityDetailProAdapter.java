/*
 * Shows complaint products read-only, reusing the item_project_product layout with relabelled
 * titles. Each row shows the project name, the product name, and the defective quantity with its
 * unit, all from getComplainProduct().
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ComplainProduct;

import java.util.List;

public class QualityDetailProAdapter extends BaseRecyclerAdapter<ComplainProduct.EntitiesEntity> {

    public QualityDetailProAdapter(Context context, List<ComplainProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public QualityDetailProAdapter(Context context, List<ComplainProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ComplainProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "不良数量:");
        holder.setText(R.id.tv_firstContent, entity.getComplainProduct().getWaterproofProjectName());
        holder.setText(R.id.tv_secondContent, entity.getComplainProduct().getProductName());
        // The defective quantity goes through StringUtils.convert and the unit is appended
        // directly, so a converted "3" with the unit "m" reads "3m".
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getComplainProduct().getBadnessQuantity()) + entity.getComplainProduct().getProductUnit());
    }
}

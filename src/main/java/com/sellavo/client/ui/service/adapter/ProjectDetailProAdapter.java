/*
 * Shows a project's products read-only in item_project_product rows: product name, ERP code, and
 * quantity with unit, all from getProjectProductDTO().
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ProjectProduct;

import java.util.List;

public class ProjectDetailProAdapter extends BaseRecyclerAdapter<ProjectProduct.EntitiesEntity> {

    public ProjectDetailProAdapter(Context context, List<ProjectProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public ProjectDetailProAdapter(Context context, List<ProjectProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ProjectProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "产品名称:");
        holder.setText(R.id.tv_secondTitle, "产品代码:");
        holder.setText(R.id.tv_thirdTitle, "数量:");
        holder.setText(R.id.tv_firstContent, entity.getProjectProductDTO().getProductName());
        holder.setText(R.id.tv_secondContent, entity.getProjectProductDTO().getProductERPID());
        // The quantity is formatted by StringUtils.convert and the unit is appended with no
        // separator. If convert returns "12" and the unit is "kg", the row reads "12kg".
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getProjectProductDTO().getQuantity()) + entity.getProjectProductDTO().getProductUnit());
    }
}

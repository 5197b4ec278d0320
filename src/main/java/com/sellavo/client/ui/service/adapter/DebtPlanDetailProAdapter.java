/*
 * Shows a read-only list of a debt plan's products. Each row gives the project name, the product
 * name and the booked quantity, filled in by bindData from the entry's product DTO.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtPlanProduct;

import java.util.List;

public class DebtPlanDetailProAdapter extends BaseRecyclerAdapter<DebtPlanProduct.EntitiesEntity> {


    public DebtPlanDetailProAdapter(Context context, List<DebtPlanProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public DebtPlanDetailProAdapter(Context context, List<DebtPlanProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, DebtPlanProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "预定数量:");
        holder.setText(R.id.tv_firstContent, entity.getDebtPlanProductDTO().getProjectName());
        holder.setText(R.id.tv_secondContent, entity.getDebtPlanProductDTO().getProductName());
        // The quantity goes through StringUtils.convert, and the unit is appended directly after
        // whatever that returns, with no separator.
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getDebtPlanProductDTO().getQuantity()) +entity.getDebtPlanProductDTO().getProductUnit());
    }
}

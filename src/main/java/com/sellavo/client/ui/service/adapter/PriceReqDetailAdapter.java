/*
 * Shows a read-only list of special-price material rows in the project product layout. Each row
 * shows the material name and its yearly and whole-project usage under fixed labels. The two
 * constructors differ only in passing the userAnima flag on to the base adapter.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.SpecialMaterial;

import java.util.List;

public class PriceReqDetailAdapter extends BaseRecyclerAdapter<SpecialMaterial.EntitiesEntity> {

    public PriceReqDetailAdapter(Context context, List<SpecialMaterial.EntitiesEntity> entities) {
        super(context, entities);
    }

    public PriceReqDetailAdapter(Context context, List<SpecialMaterial.EntitiesEntity> entities, boolean userAnima) {
        super(context, entities, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    /**
     * Every call rewrites all six text views, so a recycled row keeps nothing from its previous
     * item.
     */
    @Override
    public void bindData(final BaseRecyclerViewHolder holder, int position, SpecialMaterial.EntitiesEntity item) {
        holder.setText(R.id.tv_firstTitle, "使用材料名称:");
        holder.setText(R.id.tv_secondTitle, "年度预计使用量(m2、kg):");
        holder.setText(R.id.tv_thirdTitle, "全工程使用量(m2、kg):");
        holder.setText(R.id.tv_firstContent, item.getMaterialSpecialPriceInfo().getMaterialName());
        // Both usage values go straight into StringUtils.convert, with no blank check first.
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getMaterialSpecialPriceInfo().getYearUsage()));
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(item.getMaterialSpecialPriceInfo().getProjectUsage()));
    }

}

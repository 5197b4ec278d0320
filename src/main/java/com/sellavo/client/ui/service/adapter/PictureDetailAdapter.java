/*
 * Shows picture and sample material demands as read-only four-line rows: name, specification,
 * quantity and amount. Quantity and amount pass through StringUtils.convert before display.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.PictureSamMaterial;

import java.util.List;

public class PictureDetailAdapter extends BaseRecyclerAdapter<PictureSamMaterial.EntitiesEntity> {

    public PictureDetailAdapter(Context context, List<PictureSamMaterial.EntitiesEntity> datas) {
        super(context, datas);
    }

    /**
     * Passes the userAnima flag straight to the base adapter; the other constructor leaves it to
     * the base default.
     */
    public PictureDetailAdapter(Context context, List<PictureSamMaterial.EntitiesEntity> datas, boolean userAnima) {
        super(context, datas, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, PictureSamMaterial.EntitiesEntity item) {

        // The fourth line container is set here because this row uses all four title and content
        // pairs.
        holder.setViewGone(R.id.ll_fourthContainer,false);
        //去掉默认图片
        holder.getTextView(R.id.tv_secondContent).setCompoundDrawables(null, null, null, null);

        holder.setText(R.id.tv_firstTitle,"名称:");
        holder.setText(R.id.tv_secondTitle,"规格:");
        holder.setText(R.id.tv_thirdTitle,"数量:");
        holder.setText(R.id.tv_fourthTitle,"金额:");
        holder.setText(R.id.tv_firstContent,item.getPictureSampleMaterialDemand().getMaterialName());
        holder.setText(R.id.tv_secondContent,item.getPictureSampleMaterialDemand().getSpecification());
        // Quantity and amount are converted only for display; the item itself is not changed.
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(item.getPictureSampleMaterialDemand().getQuantity()));//去精度
        holder.setText(R.id.tv_fourthContent,StringUtils.convert(item.getPictureSampleMaterialDemand().getAmount()));//去精度

    }

}

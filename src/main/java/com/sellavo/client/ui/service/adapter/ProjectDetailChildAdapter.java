/*
 * Shows child projects read-only in item_project_child rows, each with the project name and the
 * location name taken from getChildProjectReportDTO().
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ChildProduct;

import java.util.List;

public class ProjectDetailChildAdapter extends BaseRecyclerAdapter<ChildProduct.EntitiesEntity> {

    public ProjectDetailChildAdapter(Context context, List<ChildProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public ProjectDetailChildAdapter(Context context, List<ChildProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_child;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final ChildProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "所属地区 :");
        holder.setText(R.id.tv_firstContent, entity.getChildProjectReportDTO().getProjectName());
        // This row shows getLocationName(), whereas the editing adapter fills its region field
        // from getRegion().
        holder.setText(R.id.tv_secondContent, entity.getChildProjectReportDTO().getLocationName());
    }
}

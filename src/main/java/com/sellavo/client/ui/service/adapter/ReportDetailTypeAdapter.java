/*
 * Binds each application-type entry of a service report detail into a read-only
 * item_report_detail_type row. Each row pairs three fixed labels with the entry's catalog name,
 * type name and content text.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ServiceReportDetail;

import java.util.List;

public class ReportDetailTypeAdapter extends BaseRecyclerAdapter<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> {

    public ReportDetailTypeAdapter(Context context, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> data) {
        super(context, data);
    }

    /**
     * Same as the two-argument constructor, but passes userAnima through to the base adapter.
     */
    public ReportDetailTypeAdapter(Context context, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_report_detail_type;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity entity) {
        holder.setText(R.id.tv_firstTitle, "申请类型:");
        holder.setText(R.id.tv_secondTitle, "申请事项:");
        holder.setText(R.id.tv_thirdTitle, "具体内容及要求:");
        // Reads through getType().getCatalog(), so every entry needs a non-null type and catalog
        // for its row to bind.
        holder.setText(R.id.tv_firstContent, entity.getType().getCatalog().getName());
        holder.setText(R.id.tv_secondContent, entity.getType().getName());
        holder.setText(R.id.tv_thirdContent, entity.getContent());
    }

}

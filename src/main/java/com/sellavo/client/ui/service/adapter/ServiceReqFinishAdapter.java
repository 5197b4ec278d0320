/*
 * Lists finished service requests in item_request_list rows with date, bill number, title and
 * supervisor, plus a status button. Unlike the other request lists, it sets no bill-number colour,
 * always hides the more icon and attaches no click handler, so rows are display-only.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ServiceRequest;

import java.util.List;

public class ServiceReqFinishAdapter extends BaseRecyclerAdapter<ServiceRequest.EntitiesEntity> {
    public ServiceReqFinishAdapter(Context context, List<ServiceRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ServiceRequest.EntitiesEntity entity) {
        final int workId = entity.getServiceRequest().getId();
        final int status = entity.getServiceRequest().getStatus();
        final boolean updateSign = entity.getServiceRequest().isUpdateSign();
        final int wftFlowState = entity.getServiceRequest().getWftFlowState();
        if (!StringUtils.isBlank(entity.getServiceRequest().getCreated())) {
            // Cuts the value to its first 10 characters, such as the yyyy-MM-dd part of a
            // timestamp; a non-blank value must be at least that long.
            holder.setText(R.id.tv_created, entity.getServiceRequest().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, entity.getServiceRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "标题:");
        // This list fills the second label/content pair with the supervisor instead of hiding it.
        holder.setText(R.id.tv_secondTitle, "负责人:");
        holder.setText(R.id.tv_firstContent, entity.getServiceRequest().getTitle());
        holder.setText(R.id.tv_secondContent, entity.getServiceRequest().getSupervisor());

        // Flow state plays no part here: 0 is awaiting submission, 1 under review, 2 approved, and
        // any other code rejected.
        if (status == 0) {
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        } else if (status == 1) {
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        } else if (status == 2) {
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        } else {
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }

        // Hidden on every bind, so no reused row view can show the icon for this list.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }
}

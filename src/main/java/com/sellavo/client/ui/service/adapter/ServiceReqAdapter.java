/*
 * Lists service requests in item_request_list rows with creation date, bill number and a file
 * title, hiding the unused second content row. bindData maps the status code to a labelled,
 * coloured button, marks unsubmitted items past flow state 1 in red, and shows the more icon only
 * for updatable or reviewable rows. A tap on that icon forwards the row's captured flag, status,
 * flow state and id to the base adapter's showBubblePopup.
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

public class ServiceReqAdapter extends BaseRecyclerAdapter<ServiceRequest.EntitiesEntity> {
    public ServiceReqAdapter(Context context, List<ServiceRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ServiceRequest.EntitiesEntity entity) {
        // Final locals let the listener attached at the end use this entity's values even after
        // the holder is rebound.
        final int workId = entity.getServiceRequest().getId();
        final int status = entity.getServiceRequest().getStatus();
        final boolean updateSign = entity.getServiceRequest().isUpdateSign();
        final int wftFlowState = entity.getServiceRequest().getWftFlowState();
        if (!StringUtils.isBlank(entity.getServiceRequest().getCreated())) {
            // Shows only the first 10 characters, the date in a yyyy-MM-dd HH:mm:ss value; a
            // non-blank value must be at least 10 characters long.
            holder.setText(R.id.tv_created, entity.getServiceRequest().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, entity.getServiceRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_firstContent, entity.getServiceRequest().getTitle());
        // This list shows one title/content pair, so the second container is hidden on every bind.
        holder.getLinerLayout(R.id.ll_secondContainer).setVisibility(View.GONE);
        // Reset on each bind, since a recycled row may still carry the red set for another item.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Red applies only when status is 0 and wftFlowState is 2 or more. Status 1 and 2 are
        // under review and approved, and any other code counts as rejected.
        if (status == 0) {
            if (wftFlowState > 1) {
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
            }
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

        // Shown when updateSign is true, or when status is 1 with flow state at most 1. For
        // example, status 2 without the flag hides it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status != 1 || wftFlowState > 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }
        }

        // The listener is replaced on every bind, so a recycled icon always reports the values of
        // its current row.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }
}

/*
 * Lists application reports in the shared item_request_list row, showing a file title as the only
 * content and hiding the second content row. Status text, bill-number colour and more-icon
 * visibility follow the same rules as the complaint list. Tapping the icon passes the row's update
 * flag, status, flow state and id to the base adapter's showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ServiceReport;

import java.util.List;

public class ServiceReportAdapter extends BaseRecyclerAdapter<ServiceReport.EntitiesEntity> {
    public ServiceReportAdapter(Context context, List<ServiceReport.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ServiceReport.EntitiesEntity entity) {
        // Captured as finals so the anonymous listener keeps the values of the entity bound to
        // this row.
        final int workId = entity.getApplicationReport().getId();
        final int status = entity.getApplicationReport().getStatus();
        final boolean updateSign = entity.getApplicationReport().isUpdateSign();
        final int wftFlowState = entity.getApplicationReport().getWftFlowState();
        if (!StringUtils.isBlank(entity.getApplicationReport().getCreated())) {
            // The first 10 characters give the date part of a yyyy-MM-dd HH:mm:ss value; substring
            // requires at least that many.
            holder.setText(R.id.tv_created, entity.getApplicationReport().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, entity.getApplicationReport().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_firstContent, entity.getApplicationReport().getTitle());
        // Only one title/content pair applies here, so the second container is taken out of the
        // layout.
        holder.getLinerLayout(R.id.ll_secondContainer).setVisibility(View.GONE);
        // The default colour is set before branching because reused row views would otherwise keep
        // red from a previously bound item. Only status 0 with flow state above 1 turns it red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0 maps to awaiting submission, 1 to under review and 2 to approved; every other
        // code falls into the rejected branch.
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
        // Visible if updateSign is true; otherwise only status 1 with wftFlowState at most 1 shows
        // it. For example, status 0 with flow state 1 and no flag hides it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status != 1 || wftFlowState > 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }
        }
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }
}

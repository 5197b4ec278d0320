/*
 * Binds technical-service entries into rows of the shared item_request_list layout, one
 * RecyclerView row per list entry. For each row bindData reads the nested getTechnicalServices()
 * record, fills in the date, bill number, project name and contact, turns the numeric status into
 * a labelled, coloured status button, and decides whether the img_more icon shows. A click on that
 * icon hands the record's id, status, flow state and update flag, with the adapter's mContext, to
 * showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.TechnicalService;

import java.util.List;

/**
 * 科技服务
 */
public class TechnicalServiceAdapter extends BaseRecyclerAdapter<TechnicalService.EntitiesEntity> {
    public TechnicalServiceAdapter(Context context, List<TechnicalService.EntitiesEntity> data) {
        super(context, data);
    }

    /**
     * viewType is ignored: every row inflates the same layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }


    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final TechnicalService.EntitiesEntity item) {

        // These four values are copied into final locals so that the click listener created at the
        // end of this method can capture this row's values.
        final int workId = item.getTechnicalServices().getId();
        final int status = item.getTechnicalServices().getStatus();
        final boolean updateSign = item.getTechnicalServices().isUpdateSign();
        final int wftFlowState = item.getTechnicalServices().getWftFlowState();


        // Only a non-blank created value is cut. The substring keeps the first ten characters,
        // which for a value shaped like yyyy-MM-dd HH:mm:ss is the date part, and it throws if a
        // non-blank value is shorter than ten. A blank value clears the field, so a recycled row
        // shows no leftover date.
        if (!StringUtils.isBlank(item.getTechnicalServices().getCreated())) {
            holder.setText(R.id.tv_created, item.getTechnicalServices().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getTechnicalServices().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "联系人:");
        holder.setText(R.id.tv_firstContent, item.getTechnicalServices().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getTechnicalServices().getProjectContacter());
        // The bill number colour is reset to the primary colour on every bind, before the red
        // override below, so a recycled row that was red for an earlier item does not stay red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Status 0 is pending submission, 1 is under review and 2 is approved. Any other value,
        // including a negative one, falls to not approved. A status-0 item with wftFlowState above
        // 1 also gets a red bill number, for example status 0 with flow state 2.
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
        // The more icon shows when updateSign is set, or when status is 1 and wftFlowState is at
        // most 1. For example, updateSign false, status 1 and flow state 2 hide it. Every branch
        // sets the visibility, which recycled rows need.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item, so the popup always gets this item's values.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }
        });


    }
}

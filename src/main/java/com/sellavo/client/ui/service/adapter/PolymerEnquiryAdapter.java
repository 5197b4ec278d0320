/*
 * Binds polymer enquiry requests into rows of the shared request-list layout, taking every value
 * from the item's enquiry request. bindData shows the created date, bill number, title and project
 * name. It turns the numeric status into a text and brand on the status button and decides whether
 * the more icon is visible. A tap on the icon sends the bind-time id, status, update flag and flow
 * state, with the adapter's context, to the inherited showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.PolymerEnquiry;

import java.util.List;

public class PolymerEnquiryAdapter extends BaseRecyclerAdapter<PolymerEnquiry.EntitiesEntity> {

    public PolymerEnquiryAdapter(Context context, List<PolymerEnquiry.EntitiesEntity> entities) {
        super(context, entities);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final PolymerEnquiry.EntitiesEntity item) {
        // Held in finals so the anonymous listener below can capture them; a tap therefore sees
        // the values from the last bind of this row.
        final int workId = item.getPolymerEnquiryRequest().getId();
        final int status = item.getPolymerEnquiryRequest().getStatus();
        final boolean updateSign = item.getPolymerEnquiryRequest().isUpdateSign();
        final int wftFlowState = item.getPolymerEnquiryRequest().getWftFlowState();

        // substring(0, 10) keeps the date part of a created value shaped like yyyy-MM-dd HH:mm:ss.
        // A non-blank value under ten characters would throw StringIndexOutOfBoundsException. A
        // blank value writes empty text so a recycled view is cleared.
        if (!StringUtils.isBlank(item.getPolymerEnquiryRequest().getCreated())) {
            holder.setText(R.id.tv_created, item.getPolymerEnquiryRequest().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getPolymerEnquiryRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "工程名称:");
        holder.setText(R.id.tv_firstContent, item.getPolymerEnquiryRequest().getTitle());
        holder.setText(R.id.tv_secondContent, item.getPolymerEnquiryRequest().getProjectName());
        // The colour is reset on every bind, before the status check, so that a recycled row that
        // was red returns to the primary colour.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0 shows to-be-submitted, 1 under review and 2 approved. Anything else falls
        // through to not approved with the danger brand. A red bill number appears only for status
        // 0 with a flow state greater than 1, e.g. flow state 3.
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
        // Visible if updateSign is true, or if status is 1 with a flow state of 1 or less;
        // otherwise GONE. For example, status 1 with flow state 0 shows it even without
        // updateSign.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        // Reattached on every bind so the popup gets this row's current values. It is set
        // regardless of whether the icon is visible.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

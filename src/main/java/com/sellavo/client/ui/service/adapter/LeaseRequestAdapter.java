/*
 * Binds each equipment-lease request into the shared request-list row: creation date, bill number,
 * project name, contact, a status button and an optional more-actions icon. bindData reads the
 * request into final locals. The icon's click listener passes those locals, the adapter's context
 * and the tapped view on to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.LeaseRequest;

import java.util.List;

public class LeaseRequestAdapter extends BaseRecyclerAdapter<LeaseRequest.EntitiesEntity> {
    public LeaseRequestAdapter(Context context, List<LeaseRequest.EntitiesEntity> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final LeaseRequest.EntitiesEntity item) {
        // These are final so the anonymous listener below can capture them. A click therefore sees
        // the values from the last bind, not re-read ones.
        final int workId = item.getEquipmentLeaseRequest().getId();
        final int status = item.getEquipmentLeaseRequest().getStatus();
        final boolean updateSign = item.getEquipmentLeaseRequest().isUpdateSign();
        final int wftFlowState = item.getEquipmentLeaseRequest().getWftFlowState();
        // Only the first ten characters of a non-blank created value are shown, so such a value
        // must be at least ten characters long.
        if (!StringUtils.isBlank(item.getEquipmentLeaseRequest().getCreated()))
            holder.setText(R.id.tv_created, item.getEquipmentLeaseRequest().getCreated().substring(0,10));//时间
        else
            holder.setText(R.id.tv_created,"");
        holder.setText(R.id.tv_billsNo, item.getEquipmentLeaseRequest().getBillsNo());//单号
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "联系人:");
        holder.setText(R.id.tv_firstContent, item.getEquipmentLeaseRequest().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getEquipmentLeaseRequest().getConcact());
        // The colour is reset first because a recycled row may still be red from an earlier item.
        // Only status 0 with wftFlowState above 1 turns it red, e.g. status 0 with wftFlowState 2.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status picks the label and brand: 0 is pending submission, 1 is under review, 2 is
        // approved, and any other value, such as 3 or -1, falls to rejected.
        if (status == 0) {
            if (wftFlowState > 1)
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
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
        // The icon shows when updateSign is set, or when status is 1 and wftFlowState is at most
        // 1. For example, status 1 with wftFlowState 2 and no updateSign hides it.
        if (updateSign)
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        else if(status == 1 && wftFlowState <= 1)
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        else
            holder.getImageView(R.id.img_more).setVisibility(View.GONE);
        //点击具体状态的修改按钮
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);//弹出气泡
            }
        });



    }



}

/*
 * Fills each row of the shared request-list layout with one bidding-demand record: the created
 * value, bill number, file title, supervisor, a status button and an optional more icon. Status
 * picks the label and brand, and a flow state above 1 turns the bill number red for unsubmitted
 * records. The update flag, status and flow state decide whether the more icon shows, and tapping
 * it hands these values and the record id to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.BiddingDemand;

import java.util.List;

public class BiddingDemandAdapter extends BaseRecyclerAdapter<BiddingDemand.EntitiesEntity> {
    public BiddingDemandAdapter(Context context, List<BiddingDemand.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, BiddingDemand.EntitiesEntity item) {
        // Kept in finals so the anonymous click listener can capture them as they were at bind
        // time.
        final int workId = item.getBiddingDemand().getId();
        final int status = item.getBiddingDemand().getStatus();
        final boolean updateSign = item.getBiddingDemand().isUpdateSign();
        final int wftFlowState = item.getBiddingDemand().getWftFlowState();
        if (!StringUtils.isBlank(item.getBiddingDemand().getCreated())) {
            // Shows the first ten characters, so any non-blank created value needs at least ten
            // characters.
            holder.setText(R.id.tv_created, item.getBiddingDemand().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getBiddingDemand().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"文件标题:");
        holder.setText(R.id.tv_secondTitle, "负责人:");
        holder.setText(R.id.tv_firstContent, item.getBiddingDemand().getTitle());
        holder.setText(R.id.tv_secondContent, item.getBiddingDemand().getSupervisor());
        // Set before the status branch on every bind so a recycled view that showed red for
        // another row returns to the primary color.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Codes 0, 1 and 2 have distinct labels and brands, and every other code takes the danger
        // branch. Red applies only to status 0 with flow state above 1, for example flow state 3.
        if(status == 0){
            if(wftFlowState>1){
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
            }
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        }else if(status == 1){
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }else if(status == 2){
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        }else{
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // Visible when updateSign is true; otherwise only status 1 with flow state 0 or 1 shows
        // it, so status 2 always hides it unless updateSign is set.
        if(updateSign){
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        }else{
            if(status == 1&&wftFlowState<=1){
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        // The listener is attached even when the icon is gone, so it is ready whenever a later
        // bind makes the icon visible.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign,status,wftFlowState,workId);
            }
        });
    }
}

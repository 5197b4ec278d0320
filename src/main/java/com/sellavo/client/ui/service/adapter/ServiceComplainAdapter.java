/*
 * Lists complaint requests in item_request_list rows, showing creation date, bill number, title
 * and telephone plus a status button. bindData derives the button text and brand from the status
 * code, turns unsubmitted bill numbers red when their flow state exceeds 1, and decides whether
 * the more icon shows. Tapping that icon hands mContext, the view, the row's update flag, status,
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
import com.sellavo.client.bean.ComplainRequest;

import java.util.List;

public class ServiceComplainAdapter extends BaseRecyclerAdapter<ComplainRequest.EntitiesEntity> {
    public ServiceComplainAdapter(Context context, List<ComplainRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ComplainRequest.EntitiesEntity entity) {
        // These are final so the click listener below captures this row's values at bind time.
        final int workId = entity.getComplainRequest().getId();
        final int status = entity.getComplainRequest().getStatus();
        final boolean updateSign = entity.getComplainRequest().isUpdateSign();
        final int wftFlowState = entity.getComplainRequest().getWftFlowState();
        if (!StringUtils.isBlank(entity.getComplainRequest().getCreated())) {
            // Keeps the first 10 characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows as
            // yyyy-MM-dd; substring requires a non-blank value to have at least 10 characters.
            holder.setText(R.id.tv_created, entity.getComplainRequest().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, entity.getComplainRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "标题:");
        holder.setText(R.id.tv_secondTitle, "联系电话:");
        holder.setText(R.id.tv_firstContent, entity.getComplainRequest().getTitle());
        holder.setText(R.id.tv_secondContent, entity.getComplainRequest().getTelephone());
        // Resetting to the default colour first matters because row views are reused; without it,
        // a red number from an earlier row would stay on a row that doesn't qualify.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // 0 shows as awaiting submission, 1 as under review and 2 as approved; any other value,
        // such as 3 or -1, shows as rejected.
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
        // The icon shows when updateSign is set, or when status is 1 and wftFlowState is at most
        // 1. For example, status 1 with flow state 2 and no update flag hides it.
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

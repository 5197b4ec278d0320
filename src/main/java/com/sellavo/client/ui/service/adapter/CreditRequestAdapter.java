/*
 * Binds credit requests to item_request_list rows. The first field shows the promised repayment
 * date and the second shows the requested fee amount in yuan. bindData reads id, status, update
 * flag and flow state from the request once. These drive the status button, the bill-number color
 * and the more icon, and the icon's click forwards them to the inherited showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.CreditRequest;

import java.util.List;

public class CreditRequestAdapter extends BaseRecyclerAdapter<CreditRequest.EntitiesEntity> {

    public CreditRequestAdapter(Context context, List<CreditRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, CreditRequest.EntitiesEntity item) {
        // The values are final for capture by the anonymous listener and reflect the request as it
        // was at bind time.
        final int workId = item.getCreditRequest().getId();
        final int status = item.getCreditRequest().getStatus();
        final boolean updateSign = item.getCreditRequest().isUpdateSign();
        final int wftFlowState = item.getCreditRequest().getWftFlowState();

        // Only the first ten characters of a non-blank created value are shown, so the value must
        // be at least that long.
        if (!StringUtils.isBlank(item.getCreditRequest().getCreated())) {
            holder.setText(R.id.tv_created, item.getCreditRequest().getCreated().substring(0,
                    10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getCreditRequest().getBillsNo());

        holder.setText(R.id.tv_firstTitle, "承诺还款日期:");
        holder.setText(R.id.tv_secondTitle, "费用申请金额:");
        // revertDate has no blank check before the substring call, so it must be non-null with ten
        // or more characters.
        holder.setText(R.id.tv_firstContent, item.getCreditRequest().getRevertDate().substring(0, 10));
        // The amount is formatted by StringUtils.convert before the yuan sign is added.
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getCreditRequest().getAmount()) +
                "元");

        // The color is set on every bind, because reused row views keep whatever color was set for
        // an earlier row.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Statuses 0, 1 and 2 map to pending, in review and approved, and any other value maps to
        // not approved. Status 0 with flow state 2 gives a red bill number.
        if (status == 0) {
            if(wftFlowState > 1) {
                holder.setTextColorRes(R.id.tv_billsNo,R.color.red);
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

        // The icon is visible if updateSign is true, or if status is 1 with a flow state of at
        // most 1. Both paths set visibility, so reused rows never inherit it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        // Rebinding replaces this listener, so the popup always gets the current item's values.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

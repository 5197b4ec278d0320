/*
 * Binds credit applications to item_request_list rows. The first field shows the promised
 * repayment date and the second shows the extra credit amount in yuan. bindData reads the
 * application's id, status, update flag and flow state once. It derives the status button, the
 * bill-number color and the more icon from them, and hands them to the inherited showBubblePopup
 * when the icon is clicked.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.CreditNew;

import java.util.List;

public class CreditNewAdapter extends BaseRecyclerAdapter<CreditNew.EntitiesEntity> {

    public CreditNewAdapter(Context context, List<CreditNew.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, CreditNew.EntitiesEntity item) {
        // These are final so the click handler can capture them, and they are copied when the row
        // is bound.
        final int workId = item.getCreditApplication().getId();
        final int status = item.getCreditApplication().getStatus();
        final boolean updateSign = item.getCreditApplication().isUpdateSign();
        final int wftFlowState = item.getCreditApplication().getWftFlowState();

        // A non-blank created value needs at least ten characters for the substring call below,
        // and a blank one leaves the label empty.
        if (!StringUtils.isBlank(item.getCreditApplication().getCreated())) {
            holder.setText(R.id.tv_created, item.getCreditApplication().getCreated().substring(0,
                    10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getCreditApplication().getBillsNo());

        holder.setText(R.id.tv_firstTitle, "承诺还款日期:");
        holder.setText(R.id.tv_secondTitle, "申请增加信贷金额:");
        // Unlike created, repaymentDate is cut without a blank check, so it must be non-null and
        // hold at least ten characters.
        holder.setText(R.id.tv_firstContent, item.getCreditApplication().getRepaymentDate().substring(0, 10));
        // The amount passes through StringUtils.convert, and the yuan sign is appended to that
        // result.
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getCreditApplication().getAdditionalAmount()) +
                "元");

        // Resetting the color before the status checks stops a reused row view from carrying over
        // red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Each of statuses 0 to 2 has its own label; anything else falls through to the
        // not-approved case. Red marks status 0 only when the flow state exceeds 1.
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

        // For example, updateSign false with status 0 hides the icon whatever the flow state is.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        // The listener is set again on each bind so that the click uses this item's id and state.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

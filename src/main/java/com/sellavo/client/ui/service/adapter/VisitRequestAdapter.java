/*
 * Binds visit-request entries into the same item_request_list row layout used for technical
 * services. It reads each entry's getVisitRequest() record, shows the created date, bill number,
 * project name and visiting company, and sets the status button text and brand from the numeric
 * status. The img_more icon is shown or hidden from the update flag, status and flow state, and
 * its click passes those values and the record id to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.VisitRequest;

import java.util.List;

public class VisitRequestAdapter extends BaseRecyclerAdapter<VisitRequest.EntitiesEntity> {
    public VisitRequestAdapter(Context context, List<VisitRequest.EntitiesEntity> data) {
        super(context, data);
    }

    /**
     * Every row uses one layout, whatever viewType is passed.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final VisitRequest.EntitiesEntity item) {

        // Captured as finals because the anonymous click listener below reads them after bindData
        // returns.
        final int workId = item.getVisitRequest().getId();
        final int status = item.getVisitRequest().getStatus();
        final boolean updateSign = item.getVisitRequest().isUpdateSign();
        final int wftFlowState = item.getVisitRequest().getWftFlowState();



        // The first ten characters of a non-blank created string are shown, so such a string must
        // be at least ten characters long or substring throws. A null or blank value writes an
        // empty string, which clears text left by the row's earlier item.
        if (!StringUtils.isBlank(item.getVisitRequest().getCreated())) {
            holder.setText(R.id.tv_created, item.getVisitRequest().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getVisitRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "参观客户单位名:");
        holder.setText(R.id.tv_firstContent, item.getVisitRequest().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getVisitRequest().getVisitCompany());
        // Primary colour is applied first on each bind, and only the status-0 branch may switch it
        // to red. Without this reset, a reused row could keep red from another item.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Four-way status mapping: 0 is pending submission (INFO), 1 is under review (PRIMARY), 2
        // is approved (SECONDARY), and every other value is not approved (DANGER). The red bill
        // number is added only when status is 0 and wftFlowState is greater than 1.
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
        // Visible if updateSign is true. Otherwise visible only for status 1 with wftFlowState 0
        // or 1, and gone in all other cases. For example, status 2 with updateSign false is gone.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }

        }
        // Replacing the listener on every bind keeps a recycled row from calling the popup with
        // the previous item's id and state.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }

        });
    }


}

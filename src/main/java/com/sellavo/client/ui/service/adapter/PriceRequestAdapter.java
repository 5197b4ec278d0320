/*
 * Binds special-price requests into rows of the shared request-list layout, reading every value
 * from the item's request DTO. bindData fills the created date, bill number, title and project
 * name, and turns the numeric status into a text and brand on the status button. It also chooses
 * whether the more icon is visible. Tapping the icon forwards the bind-time id, status, update
 * flag and flow state, with the adapter's context, to the inherited showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.SpecialRequest;

import java.util.List;

public class PriceRequestAdapter extends BaseRecyclerAdapter<SpecialRequest.EntitiesEntity> {

    public PriceRequestAdapter(Context context, List<SpecialRequest.EntitiesEntity> entities) {
        super(context, entities);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, SpecialRequest.EntitiesEntity item) {
        // Copied into finals so the click listener can capture them; the popup later receives
        // exactly these bind-time values.
        final int workId = item.getSpecialPriceRequestDTO().getId();
        final int status = item.getSpecialPriceRequestDTO().getStatus();
        final boolean updateSign = item.getSpecialPriceRequestDTO().isUpdateSign();
        final int wftFlowState = item.getSpecialPriceRequestDTO().getWftFlowState();

        // Cuts the created value to its first ten characters, e.g. yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd. A non-blank value shorter than ten characters would throw
        // StringIndexOutOfBoundsException, and blank values give empty text.
        if (!StringUtils.isBlank(item.getSpecialPriceRequestDTO().getCreated())) {
            holder.setText(R.id.tv_created, item.getSpecialPriceRequestDTO().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getSpecialPriceRequestDTO().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "项目名称:");
        holder.setText(R.id.tv_firstContent, item.getSpecialPriceRequestDTO().getTitle());
        holder.setText(R.id.tv_secondContent, item.getSpecialPriceRequestDTO().getProjectName());
        // Always reset to the primary colour first, so a recycled row that was drawn red doesn't
        // keep red for an item that shouldn't be.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // 0 maps to to-be-submitted, 1 to under review and 2 to approved, and any other number to
        // not approved with the danger brand. The bill number turns red only when status is 0 and
        // the flow state exceeds 1, e.g. flow state 2.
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

        // The icon is visible when updateSign is true, or when status is 1 and the flow state is 1
        // or lower. Status 2 without updateSign, for instance, hides it. Each path sets visibility
        // so recycled rows are correct.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so it always carries this row's values. It is
        // attached even while the icon is GONE.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

/*
 * Binds each price settlement entry into an item_request_list row showing the date, bill number,
 * title and project name, plus a status badge and an optional more button. bindData reads every
 * value from getSpecialPriceSettleDTO(). status picks the badge text and brand, while wftFlowState
 * and updateSign decide the bill number colour and whether img_more shows. Tapping img_more hands
 * the row's flags and id to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.PriceSettle;

import java.util.List;

/**
 * 价格审批单 适配器
 */

public class PriceSettleAdapter extends BaseRecyclerAdapter<PriceSettle.EntitiesEntity> {

    public PriceSettleAdapter(Context context, List<PriceSettle.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final PriceSettle.EntitiesEntity entity) {
        // These values are captured as final locals so that the img_more click listener below uses
        // the values of the entry bound to this row.
        final int workId = entity.getSpecialPriceSettleDTO().getId();
        final int status = entity.getSpecialPriceSettleDTO().getStatus();
        final boolean updateSign = entity.getSpecialPriceSettleDTO().isUpdateSign();
        final int wftFlowState = entity.getSpecialPriceSettleDTO().getWftFlowState();
        // Only the first ten characters of a non-blank created string are shown. A blank value
        // sets empty text, so a recycled row never keeps an earlier row's date.
        if (!StringUtils.isBlank(entity.getSpecialPriceSettleDTO().getCreated()))
            holder.setText(R.id.tv_created, entity.getSpecialPriceSettleDTO().getCreated().substring(0, 10));
        else
            holder.setText(R.id.tv_created, "");

        holder.setText(R.id.tv_billsNo, entity.getSpecialPriceSettleDTO().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "项目名称:");
        holder.setText(R.id.tv_firstContent, entity.getSpecialPriceSettleDTO().getTitle());
        holder.setText(R.id.tv_secondContent, entity.getSpecialPriceSettleDTO().getSpecialPriceRequestProjectName());
        // The colour is reset on every bind because only status 0 with wftFlowState above 1 sets
        // red. Without the reset, a reused row could stay red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);   ///默认颜色
        // Statuses 0, 1 and 2 each get their own badge. Any other value, negative included, falls
        // through to the DANGER not-approved badge.
        if (status == 0) { //待提交，未提交状态
            if (wftFlowState > 1)
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);    ///流程驳回颜色
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        } else if (status == 1) {   //审核中
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        } else if (status == 2) { //审核通过
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        } else {//审核未通过
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // The more button is visible when updateSign is true, or when status is 1 and wftFlowState
        // is at most 1. For example, status 1 with wftFlowState 2 and updateSign false hides it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else if (status == 1 && wftFlowState <= 1) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.img_more).setVisibility(View.GONE);
        }
        /**
         * 更多菜单
         */
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }
        });
    }
}

/*
 * Binds picture-sample demand requests into rows of the shared request-list layout, reading every
 * value from the item's request DTO. bindData fills the created date, bill number, title and
 * supervisor, and maps the numeric status to a text and brand on the status button. It also
 * decides whether the more icon shows. Tapping that icon passes the values captured at bind time,
 * with the adapter's context, to the inherited showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.PictureSample;

import java.util.List;

public class PictureSampleAdapter extends BaseRecyclerAdapter<PictureSample.EntitiesEntity> {

    public PictureSampleAdapter(Context context, List<PictureSample.EntitiesEntity> entities) {
        super(context, entities);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final PictureSample.EntitiesEntity item) {
        // The four values are read once into finals so the click listener below can capture them.
        // They reflect the item as it was when this row was bound.
        final int workId = item.getPictureSampleDemandRequestDTO().getId();
        final int status = item.getPictureSampleDemandRequestDTO().getStatus();
        final boolean updateSign = item.getPictureSampleDemandRequestDTO().isUpdateSign();
        final int wftFlowState = item.getPictureSampleDemandRequestDTO().getWftFlowState();
        // Only the first ten characters of the created string are shown, e.g. a value shaped
        // yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd. A non-blank value shorter than ten characters
        // would make substring throw StringIndexOutOfBoundsException. Blank values set empty text
        // so a recycled row shows no old date.
        if (!StringUtils.isBlank(item.getPictureSampleDemandRequestDTO().getCreated())) {
            holder.setText(R.id.tv_created, item.getPictureSampleDemandRequestDTO().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getPictureSampleDemandRequestDTO().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "负责人:");
        holder.setText(R.id.tv_firstContent, item.getPictureSampleDemandRequestDTO().getTitle());
        holder.setText(R.id.tv_secondContent, item.getPictureSampleDemandRequestDTO().getSupervisor());
        // Reset to the primary colour on every bind, before the status check, because rows are
        // recycled and a row last drawn red would otherwise keep that colour.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0, 1 and 2 map to to-be-submitted, under review and approved. Any other value,
        // negative ones included, gets the not-approved text with the danger brand. Only status 0
        // with a flow state above 1 turns the bill number red, e.g. status 0 with flow state 2.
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
        // The more icon shows when updateSign is set, or when status is 1 and the flow state is at
        // most 1. For example, updateSign false, status 1 and flow state 2 hide it. Every branch
        // sets visibility explicitly so recycled rows don't carry the previous value.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        // Each bind replaces the listener, so a tap uses the values of the item currently bound.
        // The listener is attached even when the icon is GONE.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

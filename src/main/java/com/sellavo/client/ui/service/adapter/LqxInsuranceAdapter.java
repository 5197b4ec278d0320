/*
 * Binds insurance entries into the shared request-list row: creation date, bill number, document
 * title, total contract amount in yuan, a status button and an optional more-actions icon.
 * bindData reads the entry into final locals. The icon's listener passes those locals, the
 * adapter's context and the tapped view on to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.LqxInsurance;

import java.util.List;

public class LqxInsuranceAdapter extends BaseRecyclerAdapter<LqxInsurance.EntitiesEntity> {
    public LqxInsuranceAdapter(Context context, List<LqxInsurance.EntitiesEntity> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final LqxInsurance.EntitiesEntity item) {
        // These are final so the anonymous listener can capture them. A click uses the values from
        // the last bind.
        final int workId = item.getLqxInsurance().getId();
        final int status = item.getLqxInsurance().getStatus();
        final boolean updateSign = item.getLqxInsurance().isUpdateSign();
        final int wftFlowState = item.getLqxInsurance().getWftFlowState();
        // A non-blank created value is cut to its first ten characters, so it needs at least ten;
        // a blank value shows an empty date.
        if (!StringUtils.isBlank(item.getLqxInsurance().getCreated()))
            holder.setText(R.id.tv_created, item.getLqxInsurance().getCreated().substring(0,10));//时间
        else
            holder.setText(R.id.tv_created,"");
        holder.setText(R.id.tv_billsNo, item.getLqxInsurance().getBillsNo());//单号
        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "合同总金额:");
        holder.setText(R.id.tv_firstContent, item.getLqxInsurance().getTitle());
        // The amount goes through StringUtils.convert, then the yuan suffix is appended.
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getLqxInsurance().getContractAmount())+"元");
        // The colour is reset before the status branch because a recycled row may still be red.
        // Only status 0 with wftFlowState above 1, e.g. 3, turns it red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // 0 is pending submission, 1 is under review, 2 is approved, and any other status is shown
        // as rejected with the danger brand.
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
        // The icon is visible if updateSign is set, or if status is 1 and wftFlowState is 1 or
        // less. Status 2 without updateSign always hides it.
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

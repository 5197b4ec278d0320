/*
 * Binds waterproof-project entities to item_request_list rows, showing the project name and its
 * contact person. bindData reads id, status, update flag and flow state once. It uses them for the
 * status button, the bill-number color and the more icon's visibility. It captures them for the
 * icon's click, which passes them to the inherited showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.WaterproofProject;

import java.util.List;

public class CrossRequestAdapter extends BaseRecyclerAdapter<WaterproofProject.EntitiesEntity> {

    public CrossRequestAdapter(Context context, List<WaterproofProject.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, WaterproofProject.EntitiesEntity item) {
        // These are final locals so the listener below can capture them as they stood at bind
        // time.
        final int workId = item.getWaterproofProject().getId();
        final int status = item.getWaterproofProject().getStatus();
        final boolean updateSign = item.getWaterproofProject().isUpdateSign();
        final int wftFlowState = item.getWaterproofProject().getWftFlowState();

        // The substring call requires at least ten characters when created is non-blank, and a
        // blank value clears the field.
        if (!StringUtils.isBlank(item.getWaterproofProject().getCreated())) {
            holder.setText(R.id.tv_created, item.getWaterproofProject().getCreated().substring(0,
                    10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getWaterproofProject().getBillsNo());

        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "联系人:");
        holder.setText(R.id.tv_firstContent, item.getWaterproofProject().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getWaterproofProject().getContacter());

        // The primary color is applied first on each bind, so a recycled row that was red for a
        // prior item is reset.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Status 0 is pending, 1 is in review and 2 is approved, and any other number is treated
        // as not approved. Status 0 turns the bill number red only when the flow state is above 1.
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

        // For instance, updateSign false with status 1 and flow state 0 shows the icon, while the
        // same with status 2 hides it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        // A fresh listener on every bind ensures the click reports the project currently bound to
        // this row.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

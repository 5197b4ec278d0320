/*
 * Binds waterproof-project entries into the shared request-list row: creation date, bill number,
 * project name, contact and a third row giving the project type, plus a status button. The rows
 * are display-only: the more-actions icon is hidden and no click listener is attached.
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

public class LocalFinishReqAdapter extends BaseRecyclerAdapter<WaterproofProject.EntitiesEntity> {
    public LocalFinishReqAdapter(Context context, List<WaterproofProject.EntitiesEntity> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final WaterproofProject.EntitiesEntity item) {
        item.getWaterproofProject().getId();
        // Only status is kept; it alone drives the button below.
        final int status = item.getWaterproofProject().getStatus();
        item.getWaterproofProject().isUpdateSign();
        item.getWaterproofProject().getWftFlowState();
        // A non-blank created value is cut to its first ten characters, so it must be at least
        // that long; a blank value clears the date field.
        if (!StringUtils.isBlank(item.getWaterproofProject().getCreated()))
            holder.setText(R.id.tv_created, item.getWaterproofProject().getCreated().substring(0,10));//时间
        else
            holder.setText(R.id.tv_created,"");
        holder.setText(R.id.tv_billsNo, item.getWaterproofProject().getBillsNo());//单号
        // The optional third row is made visible on every bind, so recycled rows also show the
        // project type.
        holder.getLinerLayout(R.id.ll_other).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "联系人:");
        holder.setText(R.id.tv_thirdTitle, "项目类型:");
        holder.setText(R.id.tv_firstContent, item.getWaterproofProject().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getWaterproofProject().getContacter());
        // Type 0 is labelled a local project; every other value, e.g. 1 or 2, is labelled
        // cross-region.
        if (item.getWaterproofProject().getType() == 0)
            holder.setText(R.id.tv_thirdContent, "本地项目");
        else
            holder.setText(R.id.tv_thirdContent, "跨区项目");
        // Status mapping: 0 is pending submission, 1 is under review, 2 is approved, and anything
        // else is rejected.
        if (status == 0) {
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
        // The icon is hidden on every bind, so rows never offer the bubble popup.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }


}

/*
 * Binds the waterproof projects held in CrossRequest entities to item_request_list rows for
 * display only. bindData reads just the status, fills the date, bill number, project name and
 * contact, and maps the status to the button's label and brand. It always hides the more icon, so
 * no popup can be opened from these rows.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.CrossRequest;

import java.util.List;

public class CrossCheckAdapter extends BaseRecyclerAdapter<CrossRequest.EntitiesEntity> {

    public CrossCheckAdapter(Context context, List<CrossRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, CrossRequest.EntitiesEntity
            item) {

        // Only the status is read, because this row attaches no click handler that would need the
        // id or flow state.
        final int status = item.getWaterproofProject().getStatus();

        // A non-blank created value must hold at least ten characters, of which the first ten are
        // shown.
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

        // Statuses 0, 1 and 2 each have their own label and brand, and every other value shows as
        // not approved with DANGER.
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

        // This is set on every bind, so a reused row view never shows the icon.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }

}

/*
 * Fills the shared request-list layout with contract records, showing the created value, the bill
 * number, the applicant's agent name, the consignee phone and a status button. The more icon is
 * always hidden, so rows offer no extra actions.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.CompactRecord;

import java.util.List;

public class CompactListAdapter extends BaseRecyclerAdapter<CompactRecord.EntitiesEntity> {
    public CompactListAdapter(Context context, List<CompactRecord.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, CompactRecord.EntitiesEntity item) {
        final int status = item.getCompactRecord().getStatus();
        // A blank value leaves the date empty; otherwise the first ten characters are shown, so
        // the value must be at least that long.
        if (!StringUtils.isBlank(item.getCompactRecord().getCreated())) {
            holder.setText(R.id.tv_created, item.getCompactRecord().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getCompactRecord().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"申请人:");
        holder.setText(R.id.tv_secondTitle, "收货人电话:");
        // Maps the record's agent name and consignee phone onto the generic first and second
        // content fields that the shared layout provides.
        holder.setText(R.id.tv_firstContent, item.getCompactRecord().getAgentName());
        holder.setText(R.id.tv_secondContent, item.getCompactRecord().getConsigneeTelphone());
        // Codes 0, 1 and 2 each set their own label and brand; any other code, such as 3 or -1,
        // gets the danger brand.
        if(status == 0){
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        }else if(status == 1){
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }else if(status == 2){
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        }else{
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // Hidden on every bind so a recycled row view never shows the icon.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }
}

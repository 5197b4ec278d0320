/*
 * Fills the shared request-list layout with agent notification records. Each row gets three title
 * and content pairs (file title, new agent, area manager), the created value, the bill number and
 * a status button. The more icon is hidden and no click handling is attached.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.AgentNotify;

import java.util.List;

public class AgentNotifyAdapter extends BaseRecyclerAdapter<AgentNotify.EntitiesEntity> {
    public AgentNotifyAdapter(Context context, List<AgentNotify.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, AgentNotify.EntitiesEntity item) {
        item.getAgentNotify().getId();
        final int status = item.getAgentNotify().getStatus();

        // A blank created value shows as empty text; otherwise the first ten characters are shown,
        // which requires the value to be at least ten characters long.
        if (!StringUtils.isBlank(item.getAgentNotify().getCreated())) {
            holder.setText(R.id.tv_created, item.getAgentNotify().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getAgentNotify().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"文件标题:");
        holder.setText(R.id.tv_secondTitle, "新代理商:");
        holder.setText(R.id.tv_thirdTitle, "区域经理:");
        // The third title and content pair sits inside ll_other, which is made visible here
        // because this list fills that third pair.
        holder.getLinerLayout(R.id.ll_other).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_firstContent, item.getAgentNotify().getTitle());
        holder.setText(R.id.tv_secondContent, item.getAgentNotify().getAgentName());
        holder.setText(R.id.tv_thirdContent, item.getAgentNotify().getAreaManagerName());
        // Codes 0 to 2 each get a label and brand; every other code, negatives included, gets the
        // danger brand. The labels for 0, 2 and the fallback differ from those of the account and
        // bidding lists.
        if(status == 0){
            holder.getBootButton(R.id.btn_status).setText("待审核");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        }else if(status == 1){
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }else if(status == 2){
            holder.getBootButton(R.id.btn_status).setText("通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        }else{
            holder.getBootButton(R.id.btn_status).setText("驳回");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // Hidden on every bind, so the icon never appears in this list whatever state the recycled
        // row view was in.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }
}

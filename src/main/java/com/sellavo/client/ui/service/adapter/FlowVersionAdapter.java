/*
 * Fills one row for each deployed version of a process definition: the version number, the deploy
 * time cut to 16 characters, and a yes/no current-version flag colored red or in the normal color.
 * The key column shows the title passed to the constructor, so every row shows the same text
 * there.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowVersion;

import java.util.List;

public class FlowVersionAdapter extends BaseRecyclerAdapter<FlowVersion.EntitiesEntity> {
   private String title;

    public FlowVersionAdapter(Context context, List<FlowVersion.EntitiesEntity> data,String title) {
        super(context,data);
        this.title=title;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_flow_version;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final FlowVersion.EntitiesEntity entity) {
        int version=entity.getFlowProcessDefinition().getVersion();
        boolean currVerFlag=entity.getFlowProcessDefinition().isCurrVerFlag();
        String key=entity.getFlowProcessDefinition().getKey();
        String deployTime=entity.getFlowProcessDefinition().getDeployTime();

        // Concatenating with "" turns the int into text, e.g. version 3 shows "3".
        holder.setText(R.id.tv_version,""+version);

        // Only non-blank times are cut. A non-blank time shorter than 16 characters makes
        // substring throw.
        if(!StringUtils.isBlank(deployTime)){
            deployTime=deployTime.substring(0,16);
        }
        holder.setText(R.id.tv_deployTime,deployTime);
        // Both branches set text and color, so a reused row never keeps the other state's color.
        if(currVerFlag){
            holder.setText(R.id.tv_currVerFlag,"是");
            holder.setTextColorRes(R.id.tv_currVerFlag, R.color.red);
        }else{
            holder.setText(R.id.tv_currVerFlag,"否");
            holder.setTextColorRes(R.id.tv_currVerFlag, R.color.goal);
        }
        holder.setText(R.id.tv_key,title);

    }
}

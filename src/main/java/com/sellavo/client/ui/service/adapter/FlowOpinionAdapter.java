/*
 * Lists flow opinions, showing who gave each one, when it was created and the opinion text, all
 * taken from each entry's nested opinion.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowOption;

import java.util.List;

/**
 * 流程意见选项
 */
public class FlowOpinionAdapter extends BaseRecyclerAdapter<FlowOption.EntitiesEntity> {

    /**
     * The extra flag is passed on to the base adapter unchanged.
     */
    public FlowOpinionAdapter(Context context, List<FlowOption.EntitiesEntity> datas, boolean openAnimation) {
        super(context, datas, openAnimation);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_flow_option;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, FlowOption.EntitiesEntity item) {
      holder.setText(R.id.tv_sender,item.getFlowOption().getEmployeeName());
      holder.setText(R.id.tv_checkTime,item.getFlowOption().getCreateDate());
      holder.setText(R.id.tv_checkOpinion,item.getFlowOption().getFlowOption());
    }

}

/*
 * Draws the history of a flow as a timeline, one row per step. The row's position picks the
 * timeline segment type and which sub-views are visible. The first row shows only the node and
 * date. Middle rows also show the opinion and operator. The last row shows the next node and
 * handler, or a flow-end marker.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.alorma.timeline.TimelineView;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowStep;

import java.util.List;

/**
 * 申请流程步骤
 */
public class FlowStepAdapter extends BaseRecyclerAdapter<FlowStep.EntitiesEntity> {

	public FlowStepAdapter(Context context, List<FlowStep.EntitiesEntity> datas) {
		super(context, datas);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_service_flow_step;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, int position, FlowStep.EntitiesEntity item) {
         // Timeline type 0 is used for the first row, 1 for middle rows and 3 for the last row, as
         // set below.
         TimelineView timeline=(TimelineView)holder.getView(R.id.timeline);
         item.getFlowHistoryStepDTO().getOperateType();
         //下一到达环节
         String receiveTask=item.getFlowHistoryStepDTO().getReceiveTask();
         //等同于节点名称
         String allocateTask=item.getFlowHistoryStepDTO().getAllocateTask();
         //意见
         String opinion=item.getFlowHistoryStepDTO().getOpinion();
         //操作人
         String allocateUser=item.getFlowHistoryStepDTO().getAllocateUser();
         //操作时间
         String receiveDate=item.getFlowHistoryStepDTO().getReceiveDate();
         //办理人
         String receiveUser=item.getFlowHistoryStepDTO().getReceiveUser();
         //只要日期，去除时分秒
         if(!StringUtils.isBlank(receiveDate))
         receiveDate=receiveDate.substring(0,10);
         // These texts are written for every row. The last-row branch later replaces the task name
         // and user text.
         holder.setText(R.id.tv_allocateTask,allocateTask);
         holder.setText(R.id.tv_receiveDate,receiveDate);
         // The user field gets the operator here, and the last row replaces it with the handler.
         holder.setText(R.id.tv_receiveUser,allocateUser);
         // A blank opinion shows a placeholder text instead.
         if(!StringUtils.isBlank(opinion))
         holder.setText(R.id.tv_opinion,opinion);
        else  holder.setText(R.id.tv_opinion,"无意见信息...");
        // The first position is tested first, so a list with a single step shows it as a first
        // row, with no end marker and no next node.
        if(position==0){
           timeline.setTimelineType(0);
            holder.getLinerLayout(R.id.ll_opinion).setVisibility(View.GONE);
            holder.getLinerLayout(R.id.ll_receiveUser).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_operateType).setVisibility(View.GONE);

        }else if(position==getItemCount()-1){
            // The last row swaps the opinion block for the handler block, which the end check
            // below can hide again.
            timeline.setTimelineType(3);
            holder.getLinerLayout(R.id.ll_opinion).setVisibility(View.GONE);
            holder.getLinerLayout(R.id.ll_receiveUser).setVisibility(View.VISIBLE);
            // A null next node, or one equal to "结束" or "End", is treated as the end of the flow.
            // The handler is then hidden and a red end label is shown.
            if(receiveTask==null||receiveTask.equals("结束")||receiveTask.equals("End")){
            holder.getLinerLayout(R.id.ll_receiveUser).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_operateType).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_operateType,"(流程结束)");
            holder.setTextColorRes(R.id.tv_operateType,R.color.red);
            }
            // On the last row the node text becomes the next node. When that is null, the text is
            // set from null as well.
            holder.setText(R.id.tv_allocateTask,receiveTask);
            holder.setText(R.id.tv_receiveUser,receiveUser);


        }
        else{
            // Middle rows turn every block back on, because a recycled holder may have had some of
            // them hidden as a first or last row.
            timeline.setTimelineType(1);
            holder.getLinerLayout(R.id.ll_opinion).setVisibility(View.VISIBLE);
            holder.getLinerLayout(R.id.ll_receiveUser).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_operateType).setVisibility(View.GONE);
        }



	}

}

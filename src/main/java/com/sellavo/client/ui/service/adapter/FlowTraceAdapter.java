/*
 * Fills one row of a workflow history list for each step, writing the step's operate type, tasks,
 * users, opinion and receive date into fixed text views. Operate types 1 to 9 map to fixed Chinese
 * labels, and type 4 also swaps the two task columns and shows the receiving user. The last row is
 * handled after the label chain and decides for itself whether it shows a red end-of-flow label or
 * no label.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowTrace;

import java.util.List;

public class FlowTraceAdapter extends BaseRecyclerAdapter<FlowTrace.EntitiesEntity> {
    public FlowTraceAdapter(Context context, List<FlowTrace.EntitiesEntity> data) {
        super(context,data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_flow_trace;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final FlowTrace.EntitiesEntity entity) {



        int operateType=entity.getFlowHistoryStepDTO().getOperateType();
        String receiveTask=entity.getFlowHistoryStepDTO().getReceiveTask();
        String allocateTask=entity.getFlowHistoryStepDTO().getAllocateTask();
        String opinion=entity.getFlowHistoryStepDTO().getOpinion();
        String allocateUser=entity.getFlowHistoryStepDTO().getAllocateUser();
        String receiveDate=entity.getFlowHistoryStepDTO().getReceiveDate();
        String receiveUser=entity.getFlowHistoryStepDTO().getReceiveUser();

       // Only non-blank dates are cut to their first 16 characters. A non-blank date shorter than
       // 16 characters makes substring throw.
       if(!StringUtils.isBlank(receiveDate)){
            receiveDate=receiveDate.substring(0,16);
        }
        holder.setText(R.id.tv_receiveTask,receiveTask);
        holder.setText(R.id.tv_allocateTask,allocateTask);
        holder.setText(R.id.tv_opinion,opinion);
        // By default the receive-user column shows allocateUser. The type-4 branch and the
        // last-row block replace it with receiveUser.
        holder.setText(R.id.tv_receiveUser,allocateUser);
        holder.setText(R.id.tv_receiveDate,receiveDate);
        // The normal color is reset on every bind because the end-of-flow branches tint this view
        // red and row views are reused.
        holder.setTextColorRes(R.id.tv_operateType, R.color.goal);

        if(operateType==1){
            holder.setText(R.id.tv_operateType,"上报");
        }else if(operateType==2){
            holder.setText(R.id.tv_operateType,"发送");
        }else if(operateType==3){
            holder.setText(R.id.tv_operateType,"回退");
        }else if(operateType==4){
            // For type 4 the receive and allocate task columns are swapped, and the receiving user
            // replaces the allocating user.
            holder.setText(R.id.tv_operateType,"撤回");
            holder.setText(R.id.tv_receiveUser,receiveUser);
            holder.setText(R.id.tv_allocateTask,receiveTask);
            holder.setText(R.id.tv_receiveTask,allocateTask);
        }else if(operateType==5){
            holder.setText(R.id.tv_operateType,"终止");
        }else if(operateType==6){
            holder.setText(R.id.tv_operateType,"转发");
        }else if(operateType==7){
            holder.setText(R.id.tv_operateType,"签收");
        }else if(operateType==8){
            holder.setText(R.id.tv_operateType,"并行处理");
        }else if(operateType==9){
            // Type -1 gets the end label only on the last row. Elsewhere it falls to the blank
            // label, like any type not listed. On the last row the block below overwrites this
            // label either way.
            holder.setText(R.id.tv_operateType,"协办");
        }else if(operateType==-1&&position==getItemCount()-1){
            holder.setText(R.id.tv_operateType,"流程结束");
            holder.setTextColorRes(R.id.tv_operateType,R.color.material_red_500);
        }else{
            holder.setText(R.id.tv_operateType,"");
        }

        // The last row clears the task and opinion columns, shows receiveTask in the allocate-task
        // column, and shows receiveUser unless type 4 already did. Example: allocateTask "Review"
        // with receiveTask "End" gives a blank receive user and the red end label. With
        // receiveTask "Approve" the label is blank instead.
        if(position==getItemCount()-1){
            holder.setText(R.id.tv_receiveTask,"");
            holder.setText(R.id.tv_opinion,"");
            holder.setText(R.id.tv_allocateTask,receiveTask);
            if(operateType!=4){
                holder.setText(R.id.tv_receiveUser,receiveUser);
            }
            // The end label needs a non-null allocateTask and a receiveTask that is null, "结束" or
            // "End". The null test runs first, so equals is never called on null.
            if(allocateTask!=null&&(receiveTask==null||receiveTask.equals("结束")||receiveTask.equals("End"))){
                holder.setText(R.id.tv_receiveUser,"");
                holder.setText(R.id.tv_operateType,"流程结束");
                holder.setTextColorRes(R.id.tv_operateType,R.color.material_red_500);
                holder.setText(R.id.tv_allocateTask,receiveTask);
            }else{
                holder.setText(R.id.tv_operateType,"");
            }
        }

    }
}

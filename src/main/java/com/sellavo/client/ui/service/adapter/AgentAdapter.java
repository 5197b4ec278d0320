/*
 * Shows agents as a single-choice check list. Each row is labeled with the agent name and the ERP
 * employee name in parentheses, and the yes icon goes on the row whose member id equals the stored
 * selection.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.Agent;

import java.util.List;

public class AgentAdapter extends BaseRecyclerAdapter<Agent.EntitiesEntity> {
    private int currentId;

    public AgentAdapter(Context context, List<Agent.EntitiesEntity> data) {
        super(context, data);
        currentId = 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Agent.EntitiesEntity item) {
        holder.setText(R.id.tv_province, item.getAgent().getName()+"  ("+item.getAgent().getErpEmployeeName()+")");
        // Compares against the member id, not a row position, so the selection stays on the same
        // agent even if the list order changes.
        if (currentId == item.getAgent().getMemberId()) {
            holder.setImageResource(R.id.img_check,R.mipmap.icon_yes);
        } else {
            holder.setImageResource(R.id.img_check,R.mipmap.icon_no);
        }
    }

    /**
     * Only stores the id; icons change only when rows are bound again, so the caller has to
     * refresh the list after calling this. The initial 0 checks no row unless some member id is 0.
     */
    public void setSelection(int id) {
        currentId = id;
    }
}

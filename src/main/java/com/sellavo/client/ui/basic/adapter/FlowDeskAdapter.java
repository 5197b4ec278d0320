/*
 * Shows workflow to-do modules as rows with a pending count, a module name and an icon. A row tap
 * is forwarded to the registered OnCatalogClickListener with the layout manager and the position
 * the row had when it was bound.
 */
package com.sellavo.client.ui.basic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 流程待办
 *
 */
public class FlowDeskAdapter extends BaseRecyclerAdapter<FlowDeskTop.EntitiesEntity> {

    private OnCatalogClickListener mContentClickListener;

    public FlowDeskAdapter(Context context, List<FlowDeskTop.EntitiesEntity> data, RecyclerView.LayoutManager layoutManager) {
        super(context, data, false, layoutManager);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_catalog;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final FlowDeskTop.EntitiesEntity entity) {
        // Made visible on each bind, so a recycled row always shows its count.
        holder.getTextView(R.id.tv_todoNum).setVisibility(View.VISIBLE);
        DebugUtils.i("=待办列表=="+entity.getFlowDesktopTodoConfigDTO().getTodoNum());
        // The count is turned into a String before being set, and getFlowDesktopTodoConfigDTO()
        // must be non-null for every entity.
        holder.setText(R.id.tv_todoNum, entity.getFlowDesktopTodoConfigDTO().getTodoNum()+"");
        holder.setText(R.id.tv_moduleName, entity.getFlowDesktopTodoConfigDTO().getModuleName());
        // Only the exact key CrossWaterproofProject gets the cross-project icon; any other key,
        // even one that differs only in case, gets the compact-record icon, and a null key fails
        // on equals.
        if(entity.getFlowDesktopTodoConfigDTO().getWorkflowDefKey().equals("CrossWaterproofProject")){
            holder.getImageButton(R.id.imgBtn_service).setImageResource(R.mipmap.icon_cross_project);
        }else{
            holder.getImageButton(R.id.imgBtn_service).setImageResource(R.mipmap.icon_compact_record);
        }

        holder.getRelativeLayout(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, not one looked up at
                // click time, and the listener must be set before a tap.
                mContentClickListener.onCatalogClick(mLayoutManager, position);
            }
        });
    }

    public void setOnCatalogClickListener(OnCatalogClickListener listener) {
        this.mContentClickListener = listener;
    }

    public interface OnCatalogClickListener {
        void onCatalogClick(RecyclerView.LayoutManager layoutManager,int position);
    }
}

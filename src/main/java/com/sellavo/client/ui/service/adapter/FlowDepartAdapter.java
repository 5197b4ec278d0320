/*
 * Lists flow task nodes and shows each node's task name in a single text row.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FindTask;

import java.util.List;

/**
 * 申请流程节点
 */
public class FlowDepartAdapter extends BaseRecyclerAdapter<FindTask.EntitiesEntity> {

	public FlowDepartAdapter(Context context, List<FindTask.EntitiesEntity> datas) {
		super(context, datas);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_province;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, int position, FindTask.EntitiesEntity item) {
		// The name is read from the nested flow task of each entry.
		holder.getTextView(R.id.tv_province).setText(item.getFlowTask().getName());

	}

}

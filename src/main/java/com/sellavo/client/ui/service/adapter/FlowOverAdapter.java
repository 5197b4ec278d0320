/*
 * Shows the next flow node in the shared province row layout. It puts a fixed prefix before the
 * node name and hides the row's next arrow.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FindTask;

import java.util.List;

/**
 * 申请流程结束节点
 */
public class FlowOverAdapter extends BaseRecyclerAdapter<FindTask.EntitiesEntity> {

	public FlowOverAdapter(Context context, List<FindTask.EntitiesEntity> datas) {
		super(context, datas);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_province;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, int position, FindTask.EntitiesEntity item) {
		holder.setText(R.id.tv_province,"下一到达节点："+item.getFlowTask().getName());
		// The arrow is hidden on every bind, so no row in this list ever shows it.
		holder.getImageView(R.id.img_next).setVisibility(View.GONE);
	}

}

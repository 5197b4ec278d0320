/*
 * Lists the employees in a flow task group and shows each one's name, their department when known,
 * and a check mark when the employee is marked as checked.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FindTaskGroup;

import java.util.List;

/**
 * 流程人员
 */
public class FlowOperateAdapter extends BaseRecyclerAdapter<FindTaskGroup.EntitiesEntity> {

	public FlowOperateAdapter(Context context, List<FindTaskGroup.EntitiesEntity> datas) {
		super(context, datas);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_check;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, int position, FindTaskGroup.EntitiesEntity item) {
            // A known department is added in parentheses, for example "Name (Dept)". A null
            // department shows the name alone.
            if(item.getEmployee().getDepartmentName()!=null){
				holder.setText(R.id.tv_province,item.getEmployee().getName()+" ("+ item.getEmployee().getDepartmentName()+")");
			}else{
				holder.getTextView(R.id.tv_province).setText(item.getEmployee().getName());
			}

		// The check image is set on each checked bind, and INVISIBLE keeps its space so the text
		// does not shift between checked and unchecked rows.
		if (item.getEmployee().isChecked()){
			holder.setImageResource(R.id.img_check,R.mipmap.icon_yes);
            holder.getImageView(R.id.img_check).setVisibility(View.VISIBLE);
		}else{

			holder.getImageView(R.id.img_check).setVisibility(View.INVISIBLE);
		}

	}

}

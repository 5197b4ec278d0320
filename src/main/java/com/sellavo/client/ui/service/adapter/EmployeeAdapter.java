/*
 * Lists employees as a name followed by the department in brackets. It ticks every row whose
 * employee id equals the stored selection, so with unique ids this gives single selection by id.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.Employee;

import java.util.List;

public class EmployeeAdapter extends BaseRecyclerAdapter<Employee.EntitiesEntity> {
    /**
     * Starts at 0, so no row is ticked unless an employee has id 0.
     */
    private int currentId=0;
    public EmployeeAdapter(Context context, List<Employee.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Employee.EntitiesEntity entity) {
        holder.setText(R.id.tv_province, entity.getEmployee().getName() + " (" + entity.getEmployee().getDepartmentName() + ")");

        if(currentId==entity.getEmployee().getId()){
            holder.setImageResource(R.id.img_check, R.mipmap.icon_yes);
        }else {
            holder.setImageResource(R.id.img_check, R.mipmap.icon_no);
        }
    }
    /**
     * Only stores the id. The ticks change when rows are next bound, so the adapter must be
     * refreshed for the change to show.
     */
    public void setSelection(int id) {//设置选择的条目的状态信息
        this.currentId = id;
    }

}

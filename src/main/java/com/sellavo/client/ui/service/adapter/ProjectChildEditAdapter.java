/*
 * Shows child projects in editable rows with a project name field and a region field, with
 * behaviour set by the isEdit flag given at construction. bindData fills both EditTexts through
 * bindEditContent and sends taps on them to the OnRegionClickListener together with the row
 * position. A confirmation dialog guards row deletion through ll_check. The listener must be set
 * with setOnRegionClickListener before any field is tapped, because the click handlers call it
 * directly.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ChildProduct;

import java.util.List;

/**
 * 编辑项目子项
 */
public class ProjectChildEditAdapter extends BaseRecyclerAdapter<ChildProduct.EntitiesEntity> {
    private boolean isEdit = false;
    private OnRegionClickListener mRegionListener;

    public ProjectChildEditAdapter(Context context, List<ChildProduct.EntitiesEntity> data,boolean isEdit) {
        super(context, data, false);
        this.isEdit = isEdit;
    }

    @Override
    public int getItemLayoutId(int viewType) {
            return R.layout.item_project_child_edit;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final ChildProduct.EntitiesEntity entity) {
        // mHolder is overwritten on every bind, so getProjectEdit returns the project name field
        // of the most recently bound row.
        mHolder = holder;
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "所属地区 :");
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_projectName), entity.getChildProjectReportDTO().getProjectName());
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_region), entity.getChildProjectReportDTO().getRegion());
        holder.getEditText(R.id.et_projectName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRegionListener.onProjectNameClick(entity.getChildProjectReportDTO().getProjectName(), position);
            }
        });
        holder.getEditText(R.id.et_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mRegionListener.onRegionClick(v, position);

            }
        });
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "是否删除该子项目", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Removes the entry at the position captured when this row was bound, and
                        // only after the user confirms.
                        delete(position);

                    }
                }).show();
            }
        });
    }

    /**
     * 设置 EditText的值
     */
    protected void bindEditContent(boolean isEdit, boolean clickable, EditText view, String content) {
        // Non-blank content is set with the cursor moved to its end, so "abc" puts the selection
        // at 3. Blank content clears the field.
        if (!StringUtils.isBlank(content)) {
            int textLength = content.length();
            view.setText(content);
            view.setSelection(textLength);
            view.clearFocus();
        } else {
            view.setText("");
        }

        // Every call in bindData passes clickable as true. In edit mode the field is therefore not
        // focusable, and a tap reaches the click listener instead of typing. Outside edit mode the
        // hint and side drawables are removed as well.
        if (isEdit) {
            view.setFocusable(!clickable);
            view.setFocusableInTouchMode(clickable ? false : true);
        } else {
            view.setHint("");
            view.setFocusable(false);
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    public EditText getProjectEdit() {
        return mHolder.getEditText(R.id.et_projectName);
    }

    public interface OnRegionClickListener {
        void onRegionClick(View v, int pos);

        void onProjectNameClick(String projectName, int pos);
    }

    public void setOnRegionClickListener(OnRegionClickListener listener) {
        mRegionListener = listener;

    }
}

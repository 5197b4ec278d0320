/*
 * Shows complaint products in the editable product layout with the same three fields as the
 * read-only complaint list, plus a delete control on each row. Tapping ll_check opens a
 * confirmation dialog, and confirming reports the row to OnMoreOperateListener, which is
 * responsible for the removal. Unlike the project product editor, this adapter has no footer row.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ComplainProduct;

import java.util.List;

public class QualityEditProAdapter extends BaseRecyclerAdapter<ComplainProduct.EntitiesEntity> {
    /**
     * Must be set through setOnMoreOperateListener before a delete is confirmed, because the
     * dialog callback calls it directly.
     */
    private QualityEditProAdapter.OnMoreOperateListener mOperateListener;

    public QualityEditProAdapter(Context context, List<ComplainProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final ComplainProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "不良数量:");
        holder.setText(R.id.tv_firstContent, entity.getComplainProduct().getWaterproofProjectName());
        holder.setText(R.id.tv_secondContent, entity.getComplainProduct().getProductName());
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getComplainProduct().getBadnessQuantity()) + entity.getComplainProduct().getProductUnit());
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // v is the tapped ll_check view, and position is the one captured when
                        // this row was bound.
                        mOperateListener.onDeleteProduct(v, position);
                    }
                }).show();

            }
        });
    }

    /**
     * Only deletion is reported; this interface has no add callback.
     */
    public interface OnMoreOperateListener {
        void onDeleteProduct(View v, int pos);

    }

    public void setOnMoreOperateListener(QualityEditProAdapter.OnMoreOperateListener listener) {
        mOperateListener = listener;
    }
}

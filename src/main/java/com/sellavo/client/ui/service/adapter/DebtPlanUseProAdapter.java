/*
 * Lists plan products by plan bill number, product name and required quantity, each with a delete
 * control. Tapping the control opens a confirmation dialog. Only confirming calls onDeleteProduct
 * with the row position, so setOnDeleteOperateListener must be called before any delete is
 * confirmed.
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
import com.sellavo.client.bean.DebtPlanProduct;

import java.util.List;

public class DebtPlanUseProAdapter extends BaseRecyclerAdapter<DebtPlanProduct.EntitiesEntity> {

    private OnDeleteOperateListener mDeleteOperateListener;

    public DebtPlanUseProAdapter(Context context, List<DebtPlanProduct.EntitiesEntity> data) {
        super(context, data);
    }

    public DebtPlanUseProAdapter(Context context, List<DebtPlanProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Uses the same row layout as the edit list but adds no footer, so each position maps
        // straight onto the data list.
        return R.layout.item_project_product_edit;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, DebtPlanProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "预订单编号:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "订货数量:");
        holder.setText(R.id.tv_firstContent, entity.getDebtPlanProductDTO().getPlanBillsNo());
        holder.setText(R.id.tv_secondContent, entity.getDebtPlanProductDTO().getProductName());
        // Shows the required quantity, not the plain quantity the other product lists use. The
        // unit is appended with no separator.
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getDebtPlanProductDTO().getRequiredQuantity()) +entity.getDebtPlanProductDTO().getProductUnit());

        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The position is the one captured when the row was bound.
                        mDeleteOperateListener.onDeleteProduct(v, position);
                    }
                }).show();
            }
        });

    }

    public void setOnDeleteOperateListener(OnDeleteOperateListener mDeleteOperateListener) {
        this.mDeleteOperateListener = mDeleteOperateListener;
    }

    public interface OnDeleteOperateListener {
        void onDeleteProduct(View view, int position);
    }
}

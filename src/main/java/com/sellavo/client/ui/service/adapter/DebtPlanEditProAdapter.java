/*
 * Shows a plan's products for editing, with a footer row after the last product for adding
 * another. getItemCount reports one more than the list size, and getItemViewType marks that last
 * index as type 1. For that type, onCreateViewHolder inflates the footer layout and
 * onBindViewHolder wires its button to onAddProduct. Ordinary rows go through bindData, where the
 * check area asks for confirmation before reporting the row position to onDeleteProduct. The
 * listener from setOnOperateListener must be set before either control is tapped.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtPlanProduct;

import java.util.List;

public class DebtPlanEditProAdapter extends BaseRecyclerAdapter<DebtPlanProduct.EntitiesEntity> {

    private OnMoreOperateListener mOperateListener;

    public DebtPlanEditProAdapter(Context context, List<DebtPlanProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder holder;
        // Footer holders get no item click listener. Only product rows forward taps, and only when
        // mClickListener was already set at the time the holder was created.
        if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));

        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 is RecyclerView's NO_POSITION, which a holder reports while it is
                        // being removed or is not yet placed. Such taps are dropped.
                        if (holder.getAdapterPosition() == -1)
                            return;
                        mClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The footer needs no data, so only its add button is wired here.
        if (getItemViewType(position) == 1) {
            fullSpan(holder, 1);
            holder.setOnClickListener(R.id.tv_addProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOperateListener.onAddProduct();
                }
            });
        } else {
            // Guards mData.get against a null or empty list.
            if (!CollectionUtils.isNullOrEmpty(mData))
                bindData(holder, position, mData.get(position));
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, DebtPlanProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "预定数量:");
        holder.setText(R.id.tv_firstContent, entity.getDebtPlanProductDTO().getProjectName());
        holder.setText(R.id.tv_secondContent, entity.getDebtPlanProductDTO().getProductName());
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getDebtPlanProductDTO().getQuantity()) +entity.getDebtPlanProductDTO().getProductUnit());

        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // position is the index from the last bind, which is the product's index
                        // in mData because the footer comes after all products.
                        mOperateListener.onDeleteProduct(v, position);
                    }
                }).show();
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // With 3 products the count is 4, so position 3 is the footer. With no products, position
        // 0 is the footer.
        if (getItemCount() - 1 == position) {
            viewType = 1;
        } else {
            viewType = bindViewType(position);
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list still gives 1, so the footer row is always present.
        return mData != null ? mData.size() + 1 : 1;
    }
    public void setOnOperateListener(OnMoreOperateListener mOperateListener) {
        this.mOperateListener = mOperateListener;
    }

    public interface OnMoreOperateListener {
        void onAddProduct();
        void onDeleteProduct(View view, int position);
    }
}

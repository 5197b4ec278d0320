/*
 * Lists lease products for editing, with one extra footer row at the end for adding a product.
 * getItemCount adds one to the data size, and getItemViewType marks the last position as type 1.
 * onCreateViewHolder and onBindViewHolder branch on that type to build and bind either the footer
 * or a product row. Add and delete taps go to an OnMoreOperateListener, which must be set before
 * the user taps; the adapter never changes its own data.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.LeaseProduct;

import java.util.List;

public class LeaseEditProAdapter extends BaseRecyclerAdapter<LeaseProduct.EntitiesEntity> {
    private OnMoreOperateListener mOperateListener;

    public LeaseEditProAdapter(Context context, List<LeaseProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lease_product_edit;
    }

    /**
     * Footer holders get no row click. A product holder gets one only if mClickListener is already
     * set when the holder is created, so a listener set later reaches only holders created after
     * it.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // view type 1 is the "add product" footer
        if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            if (mClickListener != null) {
                final BaseRecyclerViewHolder clickHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while the holder has no valid position,
                        // for example after its item was removed, so such taps are dropped.
                        if (clickHolder.getAdapterPosition() != -1)
                            mClickListener.onItemClick(v, clickHolder.getAdapterPosition());
                    }
                });
            }
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            fullSpan(holder, 1);
            holder.setOnClickListener(R.id.tv_addProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setOnMoreOperateListener
                    // must be called before the footer can be tapped.
                    mOperateListener.onAddProduct();
                }
            });
        } else {
            if (!CollectionUtils.isNullOrEmpty(mData)) {
                // The footer always takes the last position, so product positions stay below the
                // data size and mData.get(position) stays in range.
                bindData(holder, position, mData.get(position));
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final LeaseProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "设备名称:");
        holder.setText(R.id.tv_secondTitle, "数量:");
        holder.setText(R.id.tv_thirdTitle, "预计租赁时间:");
        holder.setText(R.id.tv_firstContent, entity.getLeaseProductDTO().getName());
        // Quantity and unit are joined with no separator between them.
        holder.setText(R.id.tv_secondContent, entity.getLeaseProductDTO().getQuantity() + entity.getLeaseProductDTO().getUnit());
        holder.setText(R.id.tv_thirdContent, entity.getLeaseProductDTO().getLeaseDay() + "天");
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Deletion is confirmed first in a warning dialog. Only the confirm button
                // dismisses it and reports the row's view and bind-time position. The listener
                // must then remove the item and refresh the list itself.
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        mOperateListener.onDeleteProduct(view, position);
                    }
                }).show();

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Example: two products give a count of 3, so positions 0 and 1 take the base view type
        // and position 2 is the footer. With null data the count is 1 and position 0 is the
        // footer.
        return (getItemCount() - 1 == position) ? 1 : bindViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() + 1 : 1;
    }


    public void setOnMoreOperateListener(OnMoreOperateListener listener) {
        this.mOperateListener = listener;
    }

    /**
     * Callbacks for the footer's add action and for a confirmed delete, which receives the row's
     * view and position.
     */
    public interface OnMoreOperateListener {

        void onDeleteProduct(View view, int position);

        void onAddProduct();
    }
}

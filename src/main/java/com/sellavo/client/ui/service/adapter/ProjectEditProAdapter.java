/*
 * Shows a project's products in editable rows followed by one footer row for adding a product.
 * getItemCount reports one more than the data size and getItemViewType marks the last position as
 * type 1. onCreateViewHolder and onBindViewHolder use that type to inflate and wire the footer
 * instead of a product row. Adding and deleting are not done here; after the tap or confirmation,
 * both are reported through OnMoreOperateListener, which must be set before either control is
 * used.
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
import com.sellavo.client.bean.ProjectProduct;

import java.util.List;

public class ProjectEditProAdapter extends BaseRecyclerAdapter<ProjectProduct.EntitiesEntity> {
    private OnMoreOperateListener mOperateListener;

    public ProjectEditProAdapter(Context context, List<ProjectProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // view type 1: footer with the "add product" entry
        if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            // The item click is attached only if mClickListener is already set when the holder is
            // created. The -1 check skips taps on a holder that no longer has an adapter position.
            if (mClickListener != null) {
                final BaseRecyclerViewHolder itemHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemHolder.getAdapterPosition() != -1) {
                            mClickListener.onItemClick(v, itemHolder.getAdapterPosition());
                        }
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
            // Only the footer's tv_addProduct view triggers onAddProduct, and the footer holder
            // gets no item click.
            holder.setOnClickListener(R.id.tv_addProduct, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOperateListener.onAddProduct();

                }
            });
        } else {
            // With a null or empty list only the footer exists, so this check keeps mData.get from
            // running without data.
            if (!CollectionUtils.isNullOrEmpty(mData)) {
                bindData(holder, position, mData.get(position));
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final ProjectProduct.EntitiesEntity entity) {
        holder.setText(R.id.tv_firstTitle, "产品代码:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "数量:");
        holder.setText(R.id.tv_firstContent, entity.getProjectProductDTO().getProductERPID());
        holder.setText(R.id.tv_secondContent, entity.getProjectProductDTO().getProductName());
        holder.setText(R.id.tv_thirdContent, StringUtils.convert(entity.getProjectProductDTO().getQuantity()) + entity.getProjectProductDTO().getProductUnit());
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Passes the position captured at bind time; removing the item is left to
                        // the listener.
                        mOperateListener.onDeleteProduct(v, position);
                    }
                }).show();

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With three products getItemCount is 4, so position 3 is the footer, and positions 0 to 2
        // take their type from bindViewType.
        return getItemCount() - 1 == position ? 1 : bindViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list still yields 1, so the add-product footer is always present.
        return mData != null ? mData.size() + 1 : 1;
    }

    public interface OnMoreOperateListener {
        void onDeleteProduct(View v, int pos);

        void onAddProduct();
    }

    public void setOnMoreOperateListener(OnMoreOperateListener listener) {
        mOperateListener = listener;
    }
}

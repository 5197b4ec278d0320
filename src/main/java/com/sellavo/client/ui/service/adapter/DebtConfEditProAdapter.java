/*
 * Backs an editable product list for a debt confirmation, laid out as one row per product, then a
 * tax summary row, then a footer. getItemCount and getItemViewType together fix that layout: with
 * n products the count is n + 2, the tax row sits at position n and the footer at n + 1, while an
 * empty or null list shows only the footer. Product-row clicks go to the base adapter's click
 * listener. The add and delete actions go to an OnMoreOperateListener, which must be set through
 * setOnDeleteOperateListener before the user taps them. The tax figures are held as strings and
 * can be replaced with the setters.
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
import com.sellavo.client.bean.DebtConfProduct;

import java.util.List;

public class DebtConfEditProAdapter extends BaseRecyclerAdapter<DebtConfProduct.EntitiesEntity> {
    private OnMoreOperateListener mOperateListener;
    private String inTaxAmounts;//含税金额
    private String taxAmount;//税额
    /**
     * When true, the footer hides its add-product control, so the list cannot grow from this
     * screen.
     */
    private boolean isDebtPlan;

    public DebtConfEditProAdapter(Context context, List<DebtConfProduct.EntitiesEntity> data, boolean userAnima, String inTaxAmounts, String taxAmounts, boolean isDebtPlan) {
        super(context, data, userAnima);
        this.inTaxAmounts = inTaxAmounts;
        this.taxAmount = taxAmounts;
        this.isDebtPlan = isDebtPlan;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder holder;
        // View type 2 is the tax summary row and 1 is the footer, both chosen by getItemViewType;
        // neither gets the row click listener, so only product rows report item clicks.
        if (viewType == 2) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_debt_conf_product, parent, false));
        } else if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while the holder is detached or its row is
                        // being removed, so such clicks are dropped instead of reporting a
                        // position that no longer exists.
                        if (holder.getAdapterPosition() != -1) {
                            mClickListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (getItemViewType(position) == 2) {
            fullSpan(holder, 2);
            holder.getLinerLayout(R.id.ll_tax).setVisibility(View.VISIBLE);
            // A blank amount leaves the text view untouched, so it keeps whatever the layout or an
            // earlier bind put there.
            if (!StringUtils.isBlank(inTaxAmounts)) {
                holder.setText(R.id.tv_inTaxAmount, "含税金额：" + inTaxAmounts + "元");
            }
            if (!StringUtils.isBlank(taxAmount)) {
                holder.setText(R.id.tv_taxAmount, "税额：" + taxAmount + "元");
            }
        } else if (getItemViewType(position) == 1) {
            fullSpan(holder, 1);
            if (isDebtPlan) {
                holder.getLinerLayout(R.id.ll_addProduct).setVisibility(View.GONE);
            } else {
                // The listener is read when the control is tapped, so it may be set after binding
                // but must be set before the first tap.
                holder.setOnClickListener(R.id.tv_addProduct
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOperateListener.onAddProduct();
                            }
                        });
            }
        } else {
            // Product rows occupy positions 0 to size - 1, so position indexes mData directly; the
            // emptiness check covers a null list.
            if (!CollectionUtils.isNullOrEmpty(mData)) {
                bindData(holder, position, mData.get(position));
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, DebtConfProduct.EntitiesEntity item) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "订货数量:");
        holder.setText(R.id.tv_firstContent, item.getDebtConfirmationProduct().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getDebtConfirmationProduct().getProductName());
        // The unit is appended straight after the converted quantity with no separator.
        holder.setText(R.id.tv_thirdContent
                , StringUtils.convert(item.getDebtConfirmationProduct().getOrderGoodsQuantity()) + item.getDebtConfirmationProduct().getProductUnit());
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.showSweetWarnDialog(mContext
                        , "温馨提示:"
                        , "确定删除该产品?"
                        , "取消"
                        , "确定"
                        , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // position is the one captured when this row was bound, and the listener
                        // is called only from the dialog's confirm button.
                        mOperateListener.onDeleteProduct(v, position);
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 products: the count is 5, so position 3 gives 2 (tax row), 4 gives 1
        // (footer), and 0 to 2 fall through to bindViewType. With a null list the count is 1 and
        // count - 2 is -1, so the && short-circuits before mData.size() is read, and position 0
        // becomes the footer.
        return (getItemCount() - 2) == position && mData.size() != 0 ? 2 : (getItemCount() - 1) == position ? 1 : bindViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list (a new document, no products loaded) and an empty one show only the footer.
        return mData != null ? mData.size() + (mData.size() == 0 ? 1 : 2) : 1;
    }

    /**
     * The setters do not notify the adapter; the caller has to refresh the tax row before the new
     * value shows.
     */
    public void setInTaxAmounts(String inTaxAmounts) {
        this.inTaxAmounts = inTaxAmounts;
    }

    public void setTaxAmounts(String taxAmounts) {
        this.taxAmount = taxAmounts;
    }

    public interface OnMoreOperateListener {
        void onAddProduct();

        void onDeleteProduct(View v, int position);
    }

    public void setOnDeleteOperateListener(OnMoreOperateListener listener) {
        this.mOperateListener = listener;
    }
}

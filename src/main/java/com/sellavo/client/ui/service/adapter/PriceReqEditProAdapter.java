/*
 * Lists the materials of a special-price request for editing and appends one footer row that
 * invites the user to add a material. getItemCount reports the data size plus one, and
 * getItemViewType marks the last position as type 1. onCreateViewHolder and onBindViewHolder
 * branch on that type to build either the footer or a material row. The adapter never changes
 * mData itself: add and delete requests go to the OnMoreOperateListener. That listener must be set
 * before the user taps, since it is called without a null check.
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
import com.sellavo.client.bean.SpecialMaterial;

import java.util.List;

public class PriceReqEditProAdapter extends BaseRecyclerAdapter<SpecialMaterial.EntitiesEntity> {

    /**
     * Receives the add and delete requests; it stays null until setOnMoreOperateListener is
     * called.
     */
    private OnMoreOperateListener mOperateListener;

    public PriceReqEditProAdapter(Context context, List<SpecialMaterial.EntitiesEntity> entities, boolean userAnima) {
        super(context, entities, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_material_product_edit;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Type 1 is the footer and gets its own layout with no item click handler. Other rows get
        // the item click listener only if mClickListener is already set when the holder is
        // created, so setting it later affects only holders created afterwards.
        if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            if (mClickListener != null) {
                final BaseRecyclerViewHolder finalHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 means the holder has no adapter position
                        if (finalHolder.getAdapterPosition() != -1) {
                            mClickListener.onItemClick(v, finalHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The footer spans the full width through fullSpan and is wired to onAddProduct. Material
        // rows index mData by the adapter position, which works because the footer is always last:
        // three materials give positions 0 to 2 for data and 3 for the footer.
        if (getItemViewType(position) == 1) {
            fullSpan(holder, 1);
            holder.setText(R.id.tv_addProduct, "点击添加材料");
            holder.setOnClickListener(R.id.tv_addProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOperateListener.onAddProduct();
                }
            });
        } else {
            if (!CollectionUtils.isNullOrEmpty(mData)) {
                bindData(holder, position, this.mData.get(position));
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, SpecialMaterial.EntitiesEntity item) {
        holder.setText(R.id.tv_firstTitle, "使用材料名称:");
        holder.setText(R.id.tv_secondTitle, "年度预计使用量(m2、kg):");
        holder.setText(R.id.tv_thirdTitle, "全工程使用量(m2、kg):");
        holder.setText(R.id.tv_firstContent, item.getMaterialSpecialPriceInfo().getMaterialName());
        // Blank usage values show as empty text instead of going through StringUtils.convert. The
        // else branches also clear text left over from a recycled row.
        if (!StringUtils.isBlank(item.getMaterialSpecialPriceInfo().getYearUsage())) {
            holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getMaterialSpecialPriceInfo().getYearUsage()));
        }else {
            holder.setText(R.id.tv_secondContent,"");
        }
        if (!StringUtils.isBlank(item.getMaterialSpecialPriceInfo().getProjectUsage())) {
            holder.setText(R.id.tv_thirdContent, StringUtils.convert(item.getMaterialSpecialPriceInfo().getProjectUsage()));
        }else {
            holder.setText(R.id.tv_thirdContent,"");
        }

        // Deletion asks for confirmation first. The supplied dialog listener dismisses the dialog
        // and then reports the tapped view and the position captured at bind time. That position
        // matches mData only while the row has not moved since it was bound.
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该材料?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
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
        // The last position is always the footer (type 1), and other positions defer to the
        // inherited bindViewType. With no data, the only position, 0, is the footer.
        return (getItemCount() - 1 == position) ? 1 : bindViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. A null list still yields 1, so the add-material row is
        // always shown.
        if (mData != null) {
            return mData.size() + 1;
        } else {
            return 1;
        }
    }

    public void setOnMoreOperateListener(OnMoreOperateListener listener) {
        mOperateListener = listener;
    }

    /**
     * Callbacks through which the hosting screen changes the material list; the adapter only
     * reports the tapped row or the add request.
     */
    public interface OnMoreOperateListener {
        void onDeleteProduct(View view, final int position);

        void onAddProduct();
    }
}

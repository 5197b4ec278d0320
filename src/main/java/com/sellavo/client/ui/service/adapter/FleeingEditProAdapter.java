/*
 * Lists the editable products of a transfer order and adds one extra footer row at the end that
 * holds an add-product button. getItemCount reports one more than the data size, and
 * getItemViewType gives view type 1 to that last position, so onCreateViewHolder and
 * onBindViewHolder split on type 1. Footer taps and confirmed deletions are passed to the
 * OnMoreOperateListener, which must be set before either can happen.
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
import com.sellavo.client.bean.FleeingProduct;

import java.util.List;

/**
 * 投诉详情中流转单可以操作产品
 */
public class FleeingEditProAdapter extends BaseRecyclerAdapter<FleeingProduct.EntitiesEntity> {
    /**
     * Called with no null check on footer taps and confirmed deletions.
     */
    private OnMoreOperateListener mOperateListener;

    public FleeingEditProAdapter(Context context, List<FleeingProduct.EntitiesEntity> datas, boolean openAnimation) {
        super(context,datas,openAnimation);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product_edit;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder gets no item click listener, so only product rows report onItemClick.
        final BaseRecyclerViewHolder holder;
        if (viewType == 1) {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(R.layout.item_product_footer, parent, false));
        } else {
            holder = new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
            // The click listener is attached only if one was registered before the holder was
            // created; holders created earlier never get it.
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A position of -1 means the holder is no longer bound to an adapter item,
                        // so the tap is ignored.
                        if(holder.getAdapterPosition() != -1) {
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
        // The footer is checked first because its position is one past the end of mData and must
        // never be read from the list.
        if (getItemViewType(position) == 1) {
            fullSpan(holder, 1);
            holder.setOnClickListener(R.id.tv_addProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOperateListener.onAddProduct();
                }
            });

        } else {
            // With null or empty data the only row is the footer, so this guard returns before any
            // list access.
            if (CollectionUtils.isNullOrEmpty(mData)) return;
            bindData(holder, position, mData.get(position));
        }

    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, FleeingProduct.EntitiesEntity item) {

        holder.setText(R.id.tv_firstTitle,"产品名称:");
        holder.setText(R.id.tv_secondTitle,"使用数量:");
        holder.setText(R.id.tv_thirdTitle,"产品条码:");

        holder.setText(R.id.tv_firstContent,item.getFleeingGoodsProduct().getProductName());
        holder.setText(R.id.tv_secondContent, StringUtils.convert(item.getFleeingGoodsProduct().getAmount())+item.getFleeingGoodsProduct().getProductUnit());
        holder.setText(R.id.tv_thirdContent,item.getFleeingGoodsProduct().getBarcode());
        // The delete area opens a confirmation dialog. The listener runs only after the confirm
        // button is pressed.
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定删除该产品?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The position reported is the one captured when this row was last bound,
                        // not read again at tap time.
                        mOperateListener.onDeleteProduct(view,position);
                    }
                }).show();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // With three products, getItemCount is 4, so position 3 is the footer. With no data,
        // position 0 is the footer.
        boolean isFooter = getItemCount() - 1 == position;
        if (isFooter) return 1;
        // Non-footer positions fall back to the base adapter's view type.
        return bindViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() +1 : 1;  //后添加一条空格，为了显示最底部的添加产品按钮
    }

    /**
     * Must be called before the list is shown, because both the footer tap and the delete
     * confirmation call this listener.
     */
    public void setOnOperateListener(OnMoreOperateListener listener) {
        this.mOperateListener = listener;
    }

    public interface OnMoreOperateListener {
        void onAddProduct();
        void onDeleteProduct(View view,int position);
    }

}

/*
 * Shows a read-only list of a debt confirmation's products, one row per entry with its project
 * name, product name and required delivery date. It uses the same product bean as the edit
 * adapter, but with a plainer layout and no tax row, footer or delete action.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtConfProduct;

import java.util.List;

public class DebtDetailProAdapter extends BaseRecyclerAdapter<DebtConfProduct.EntitiesEntity> {

    public DebtDetailProAdapter(Context context, List<DebtConfProduct.EntitiesEntity> data) {
        super(context, data);
    }

    /**
     * The extra flag is passed to the base constructor as it stands.
     */
    public DebtDetailProAdapter(Context context, List<DebtConfProduct.EntitiesEntity> data, boolean userAnima) {
        super(context, data, userAnima);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_project_product;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final DebtConfProduct.EntitiesEntity item) {
        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "产品名称:");
        holder.setText(R.id.tv_thirdTitle, "要求发货日期:");
        holder.setText(R.id.tv_firstContent, item.getDebtConfirmationProduct().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getDebtConfirmationProduct().getProductName());
        // The delivery date is shown as the raw string from the bean, with no formatting or blank
        // check.
        holder.setText(R.id.tv_thirdContent, item.getDebtConfirmationProduct().getRequireSendDate());
    }
}

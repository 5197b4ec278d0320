/*
 * Shows finished special-price requests as read-only rows of the shared request-list layout.
 * bindData fills the created date, bill number and three label/value pairs, making the ll_other
 * section visible for the third pair, the project address. It maps status to a text and brand on
 * the status button and always hides the more icon. No click handler is attached here, so these
 * rows open no popup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.SpecialRequest;

import java.util.List;

public class PriceReqFinishAdapter extends BaseRecyclerAdapter<SpecialRequest.EntitiesEntity> {

    public PriceReqFinishAdapter(Context context, List<SpecialRequest.EntitiesEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, SpecialRequest.EntitiesEntity item) {
        item.getSpecialPriceRequestDTO().getId();
        // Only the status is kept; it selects the button text and brand below.
        final int status = item.getSpecialPriceRequestDTO().getStatus();
        item.getSpecialPriceRequestDTO().isUpdateSign();
        item.getSpecialPriceRequestDTO().getWftFlowState();

        // The first ten characters of the created string are shown, e.g. yyyy-MM-dd HH:mm:ss
        // becomes yyyy-MM-dd. A non-blank value shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException, and blank input writes empty text.
        if (!StringUtils.isBlank(item.getSpecialPriceRequestDTO().getCreated())) {
            holder.setText(R.id.tv_created, item.getSpecialPriceRequestDTO().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getSpecialPriceRequestDTO().getBillsNo());
        // The third label/value pair lives in ll_other, which is made visible on every bind.
        holder.getLinerLayout(R.id.ll_other).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_firstTitle, "标题:");
        holder.setText(R.id.tv_secondTitle, "项目名称:");
        holder.setText(R.id.tv_thirdTitle, "项目所在地:");
        holder.setText(R.id.tv_firstContent, item.getSpecialPriceRequestDTO().getTitle());
        holder.setText(R.id.tv_secondContent, item.getSpecialPriceRequestDTO().getProjectName());
        holder.setText(R.id.tv_thirdContent, item.getSpecialPriceRequestDTO().getProjectAddress());
        // Status 0, 1 and 2 give to-be-submitted, under review and approved, and every other value
        // gives not approved with the danger brand. Unlike the active lists, no red bill-number
        // colour is applied here.
        if (status == 0) {
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        } else if (status == 1) {
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        } else if (status == 2) {
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        } else {
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // Set to GONE on every bind, whatever the status, so no row in this list shows the more
        // icon.
        holder.getImageView(R.id.img_more).setVisibility(View.GONE);
    }
}

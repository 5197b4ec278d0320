/*
 * Binds each enquiry request into a shared list row: creation date, bill number, title, project
 * name, a status button and a more icon. The status code picks the button text and colour brand.
 * Together with updateSign and wftFlowState, it also decides the bill number colour and whether
 * the icon shows. The row's id, status, updateSign and flow state are captured as finals for the
 * icon's click.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.EnquiryRequest;

import java.util.List;

/**
 * Describe:询价申请
 */
public class EnquiryRequestAdapter extends BaseRecyclerAdapter<EnquiryRequest.EntitiesEntity>{
    public EnquiryRequestAdapter(Context context, List<EnquiryRequest.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final EnquiryRequest.EntitiesEntity entity) {
        final int status = entity.getEnquiryRequest().getStatus();
        final int workId = entity.getEnquiryRequest().getId();
        final boolean updateSign = entity.getEnquiryRequest().isUpdateSign();
        final int wftFlowState = entity.getEnquiryRequest().getWftFlowState();
        // Only the first ten characters of the creation time are shown. A non-blank value must
        // therefore be at least ten characters long, or substring throws
        // StringIndexOutOfBoundsException.
        if(!StringUtils.isBlank(entity.getEnquiryRequest().getCreated())){
            holder.setText(R.id.tv_created,entity.getEnquiryRequest().getCreated().substring(0, 10));
        }else{
            holder.setText(R.id.tv_created,"");
        }
        holder.setText(R.id.tv_billsNo, entity.getEnquiryRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"文件标题:");
        holder.setText(R.id.tv_secondTitle,"工程名称:");
        holder.setText(R.id.tv_firstContent,entity.getEnquiryRequest().getTitle());
        holder.setText(R.id.tv_secondContent,entity.getEnquiryRequest().getProjectName());
        // The colour is reset to colorPrimary on every bind so that a recycled row does not keep
        // red from an earlier entity. Red applies only to status 0 with wftFlowState above 1.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0, 1 and 2 map to to-submit, in review and approved. Any other value, negatives
        // included, shows as not approved with the DANGER brand.
        if (status == 0) {
            if (wftFlowState>1) {
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
            }
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        } else if (status == 1) {
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }else if (status == 2) {
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        } else {
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        //显示状态判断
        if (updateSign) {
            // The more icon shows whenever updateSign is true. Otherwise it shows only for status
            // 1 with wftFlowState at most 1. For example, updateSign false with status 1 and
            // wftFlowState 2 hides it.
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        // The listener is set even when the icon is hidden. It passes the values captured at this
        // bind to showBubblePopup, not values read again at click time.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showBubblePopup(mContext, view,updateSign,status,wftFlowState,workId);
            }
        });
    }
}

/*
 * Binds each exhibition request into the same row layout the enquiry request list uses, with start
 * and end dates in the two title slots. Status, updateSign and wftFlowState drive the status
 * button, the bill number colour and the more icon by the same rules as in the enquiry adapter.
 * The id and those three values are captured as finals and passed to showBubblePopup when the icon
 * is tapped.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ExhibitionRequest;

import java.util.List;

/**
 * Describe:展会申请
 */
public class ExhibitionRequestAdapter extends BaseRecyclerAdapter<ExhibitionRequest.EntitiesEntity>{
    public ExhibitionRequestAdapter(Context context, List<ExhibitionRequest.EntitiesEntity> data) {
        super(context, data);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final ExhibitionRequest.EntitiesEntity entity) {
        final int workId = entity.getExhibitionRequest().getId();
        final int status=entity.getExhibitionRequest().getStatus();
        final boolean updateSign = entity.getExhibitionRequest().isUpdateSign();
        final int wftFlowState = entity.getExhibitionRequest().getWftFlowState();
        // The creation time is cut to ten characters only when it is not blank. A blank value
        // shows as empty text.
        if(!StringUtils.isBlank(entity.getExhibitionRequest().getCreated())){
            holder.setText(R.id.tv_created,entity.getExhibitionRequest().getCreated().substring(0, 10));
        }else{
            holder.setText(R.id.tv_created,"");
        }
        holder.setText(R.id.tv_billsNo, entity.getExhibitionRequest().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"开始日期:");
        holder.setText(R.id.tv_secondTitle,"结束日期:");
        // The start and end dates are cut to their first ten characters with no blank check. Both
        // must be non-null and at least ten characters long, or this bind throws.
        holder.setText(R.id.tv_firstContent,entity.getExhibitionRequest().getStartDate().substring(0,10));
        holder.setText(R.id.tv_secondContent,entity.getExhibitionRequest().getEndDate().substring(0,10));
        // The reset to colorPrimary on every bind clears any red left on a recycled row. Red
        // returns only for status 0 with wftFlowState above 1, for example status 0 at state 2.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0, 1 and 2 map to to-submit, in review and approved. Every other value shows as
        // not approved with the DANGER brand.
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
        }
        else {
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        //显示状态判断
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            // With updateSign false, the icon shows only for status 1 at wftFlowState 1 or below.
            // For example, status 1 at state 3 hides it, as does any status other than 1.
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The click passes the id, status, updateSign and flow state captured at bind
                // time, so a later change to the entity is not seen until the row is bound again.
                showBubblePopup(mContext,view,updateSign,status,wftFlowState,workId);
            }
        });
    }
}

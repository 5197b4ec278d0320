/*
 * Binds contract-review assessments to item_request_list rows, showing the title and the linked
 * project's name. bindData reads id, status, update flag and flow state from the assessment once.
 * It uses them for the status button, the bill-number color and the more icon, and captures them
 * for the icon's click, which calls the inherited showBubblePopup with them.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ContractAssess;

import java.util.List;

public class ContractAssessAdapter extends BaseRecyclerAdapter<ContractAssess.EntitiesEntity> {

    public ContractAssessAdapter(Context context, List<ContractAssess.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ContractAssess.EntitiesEntity
            item) {
        // These are held in final locals because the anonymous listener needs them, and they fix
        // this row's state at bind time.
        final int workId = item.getContractReviewAssessment().getId();
        final int status = item.getContractReviewAssessment().getStatus();
        final boolean updateSign = item.getContractReviewAssessment().isUpdateSign();
        final int wftFlowState = item.getContractReviewAssessment().getWftFlowState();

        // Only the first ten characters of a non-blank created value are kept, so the value must
        // be at least that long.
        if (!StringUtils.isBlank(item.getContractReviewAssessment().getCreated())) {
            holder.setText(R.id.tv_created, item.getContractReviewAssessment().getCreated()
                    .substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getContractReviewAssessment().getBillsNo());

        holder.setText(R.id.tv_firstTitle, "文件标题:");
        holder.setText(R.id.tv_secondTitle, "项目名称:");
        holder.setText(R.id.tv_firstContent, item.getContractReviewAssessment().getTitle());
        // The assessment must carry a non-null project, because its name fills the second field.
        holder.setText(R.id.tv_secondContent, item.getContractReviewAssessment().getProject()
                .getProjectName());

        // Each bind restores the primary color first, so a recycled row that was red for an
        // earlier item does not stay red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Status 0 is pending, 1 is in review and 2 is approved; every other number, negative or
        // above 2, shows as not approved with the DANGER brand.
        if (status == 0) {
            if(wftFlowState > 1) {
                holder.setTextColorRes(R.id.tv_billsNo,R.color.red);
            }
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

        // The icon shows whenever updateSign is true, and otherwise only for status 1 with a flow
        // state of 1 or less. Every branch sets visibility explicitly.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind, so a click always reports the item currently
        // shown in this row.
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

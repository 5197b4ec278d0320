/*
 * Fills each row of the shared request-list layout with one account-opening record: a created
 * value, the bill number, project name, supervisor, a colored status button and an optional more
 * icon. The status code picks the button label and brand, and the flow state can turn the bill
 * number red. Those two values and the update flag decide whether the more icon shows. Tapping the
 * icon passes them, with the record id, to showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.OpenAccount;

import java.util.List;

public class AccountReqAdapter extends BaseRecyclerAdapter<OpenAccount.EntitiesEntity> {
    public AccountReqAdapter(Context context, List<OpenAccount.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, OpenAccount.EntitiesEntity item) {
        // These values are copied into finals so the click listener set at the end can capture
        // them; they hold the item as it was at bind time.
        final int workId = item.getOpenAccount().getId();
        final int status = item.getOpenAccount().getStatus();
        final boolean updateSign = item.getOpenAccount().isUpdateSign();
        final int wftFlowState = item.getOpenAccount().getWftFlowState();

        if (!StringUtils.isBlank(item.getOpenAccount().getCreated())) {
            // Keeps only the first ten characters, so a non-blank created value must be at least
            // ten characters long.
            holder.setText(R.id.tv_created, item.getOpenAccount().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getOpenAccount().getBillsNo());
        holder.setText(R.id.tv_firstTitle,"项目名称:");
        holder.setText(R.id.tv_secondTitle, "负责人:");
        holder.setText(R.id.tv_firstContent, item.getOpenAccount().getProjectName());
        holder.setText(R.id.tv_secondContent, item.getOpenAccount().getSupervisor());
        // Reset to the primary color on every bind because row views are recycled; a view last
        // used for a red row would otherwise stay red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Codes 0, 1 and 2 each have their own label and brand, and any other value, including a
        // negative one, falls to the last branch. Only status 0 with a flow state above 1 turns
        // the bill number red, for example status 0 with flow state 2.
        if(status == 0){
            if(wftFlowState>1){
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
            }
            holder.getBootButton(R.id.btn_status).setText("待提交");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
        }else if(status == 1){
            holder.getBootButton(R.id.btn_status).setText("审核中");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }else if(status == 2){
            holder.getBootButton(R.id.btn_status).setText("审核通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
        }else{
            holder.getBootButton(R.id.btn_status).setText("审核未通过");
            holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        // The icon shows whenever updateSign is set. Without it, the icon shows only for status 1
        // with a flow state of at most 1, so status 1 with flow state 2 hides it.
        if(updateSign){
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        }else{
            if(status == 1&&wftFlowState<=1){
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubblePopup(mContext, v, updateSign,status,wftFlowState,workId);
            }
        });
    }
}

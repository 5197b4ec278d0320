/*
 * Binds contact-letter entities to rows of the shared item_request_list layout. bindData reads the
 * id, status, update flag and flow state from the DTO once. It fills the date, the bill number and
 * two labelled fields, then sets the status button, the bill-number color and the more icon's
 * visibility from those values. The icon's click passes the same values to the inherited
 * showBubblePopup.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ContactLetter;

import java.util.List;

public class ContactLetterAdapter extends BaseRecyclerAdapter<ContactLetter.EntitiesEntity> {

    public ContactLetterAdapter(Context context, List<ContactLetter.EntitiesEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ContactLetter.EntitiesEntity
            item) {
        // These are final so the click listener below can capture them; being primitives, they
        // keep the values read at bind time.
        final int workId = item.getContactLetterDTO().getId();
        final int status = item.getContactLetterDTO().getStatus();
        final boolean updateSign = item.getContactLetterDTO().isUpdateSign();
        final int wftFlowState = item.getContactLetterDTO().getWftFlowState();

        // A non-blank created value must have at least ten characters, since only its first ten
        // are shown; a blank one clears the label.
        if (!StringUtils.isBlank(item.getContactLetterDTO().getCreated())) {
            holder.setText(R.id.tv_created, item.getContactLetterDTO().getCreated().substring(0,
                    10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getContactLetterDTO().getBillsNo());

        holder.setText(R.id.tv_firstTitle, "项目名称:");
        holder.setText(R.id.tv_secondTitle, "参观客户单位名:");
        holder.setText(R.id.tv_firstContent, item.getContactLetterDTO().getWaterproofProjectName());
        holder.setText(R.id.tv_secondContent, item.getContactLetterDTO().getVisitCompanyName());

        // This resets the color on every bind, before the red case, because a reused row view
        // would otherwise keep an earlier row's red.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);

        // Statuses 0, 1 and 2 each get their own label and brand, and any other value falls to the
        // last, not-approved case. Only status 0 with a flow state above 1, for example 2, turns
        // the bill number red.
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

        // With updateSign false and status 1, a flow state of 1 shows the icon and a flow state of
        // 2 hides it.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            }else{
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }

        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId);
            }
        });
    }

}

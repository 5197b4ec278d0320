/*
 * Fills one row of a join-application list. Each row shows the creation date cut to 10 characters,
 * the bill number, and the product name and owning organization under fixed Chinese titles. A
 * status button takes its text and Bootstrap brand from the application state and, for state 1,
 * from the workflow state as well. Combinations that are not mapped hide the button, and the
 * more-icon is hidden on every row.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.JoinApply;

import java.util.List;

public class JoinApplyAdapter extends BaseRecyclerAdapter<JoinApply.EntitiesEntity> {
    public JoinApplyAdapter(Context context, List<JoinApply.EntitiesEntity> data) {
        super(context,data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final JoinApply.EntitiesEntity entity) {
     int id=entity.getJoinApply().getId();
     int applyState=entity.getJoinApply().getApplyState();
     int wftFlowState=entity.getJoinApply().getWftFlowState();

      // A blank or null creation time shows an empty date. A non-blank one shorter than 10
      // characters makes substring throw.
      if(!StringUtils.isBlank(entity.getJoinApply().getCreateTime())){
          holder.setText(R.id.tv_created,entity.getJoinApply().getCreateTime().substring(0,10));
      }else{
          holder.setText(R.id.tv_created,"");
      }
      holder.setText(R.id.tv_billsNo,entity.getJoinApply().getBillsNo());
      holder.setText(R.id.tv_firstTitle,"加盟产品:");
      holder.setText(R.id.tv_secondTitle,"所属机构:");
      holder.setText(R.id.tv_firstContent,entity.getJoinApply().getProductName());
      holder.setText(R.id.tv_secondContent,entity.getJoinApply().getAgentOwnerSystemName());
        // Color and visibility are reset first because rows are reused and the branches below may
        // tint the bill number red or hide the button.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        holder.getBootButton(R.id.btn_status).setVisibility(View.VISIBLE);
     // State -1 is the only one that also turns the bill number red. It shares the "待提交" label and
     // INFO brand with state 1 at workflow state 0.
     if(applyState==-1){
         holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
         holder.getBootButton(R.id.btn_status).setText("待提交");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
     }else if(applyState==1&&wftFlowState==0){
         holder.getBootButton(R.id.btn_status).setText("待提交");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
     }else if(applyState==1&&wftFlowState==1){
         holder.getBootButton(R.id.btn_status).setText("待审核");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
     }else if(applyState==1&&wftFlowState==2){
         holder.getBootButton(R.id.btn_status).setText("审核中");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
     }else if(applyState==2){
         holder.getBootButton(R.id.btn_status).setText("审核通过");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.REGULAR);
     }else if(applyState==0){
         holder.getBootButton(R.id.btn_status).setText("审核不通过");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
     }else if(applyState==4){
         holder.getBootButton(R.id.btn_status).setText("申请成功");
         holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SUCCESS);
     }else{
         // Any other state, such as 3 or state 1 with an unmapped workflow state, hides the
         // button. The next bind makes it visible again.
         holder.getBootButton(R.id.btn_status).setVisibility(View.GONE);
     }


        holder.getImageView(R.id.img_more).setVisibility(View.GONE);

    }
}

/*
 * Shows the list of transfer-order complaints. Each row has its creation date, bill number,
 * project name and contact, a colored status button and an optional more-actions icon. Status,
 * wftFlowState and updateSign decide the bill-number color, the status label and whether the icon
 * shows. The same values are passed to showBubblePopup when the icon is tapped.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.FleeingGoods;

import java.util.List;

/**
 * 流转单列表
 */
public class FleeingGoodsAdapter extends BaseRecyclerAdapter<FleeingGoods.EntitiesEntity> {

	public FleeingGoodsAdapter(Context context, List<FleeingGoods.EntitiesEntity> datas) {
		super(context, datas);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_request_list;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, int position, FleeingGoods.EntitiesEntity item) {
           // These values are copied into final locals so the click listener below can use them.
           final int workId=item.getFleeingGoodsComplain().getId();
		   final int status=item.getFleeingGoodsComplain().getStatus();
           final boolean updateSign=item.getFleeingGoodsComplain().isUpdateSign();
		   final int wftFlowState=item.getFleeingGoodsComplain().getWftFlowState();
		// A non-blank creation time is cut to its first ten characters. A value shorter than ten
		// characters would throw StringIndexOutOfBoundsException.
		if(!StringUtils.isBlank(item.getFleeingGoodsComplain().getCreated()))
		   holder.setText(R.id.tv_created, item.getFleeingGoodsComplain().getCreated().substring(0, 10));
		else holder.setText(R.id.tv_created,"");
		   holder.setText(R.id.tv_billsNo,item.getFleeingGoodsComplain().getBillsNo());
		   holder.setText(R.id.tv_firstTitle,"项目名称:");
		   holder.setText(R.id.tv_secondTitle,"项目联系人:");
		   holder.setText(R.id.tv_firstContent,item.getFleeingGoodsComplain().getProjectName());
		   holder.setText(R.id.tv_secondContent,item.getFleeingGoodsComplain().getProjectContacter());
		   //等待提交:待提交状态或者是被打回
		   holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
		   // Status 0 shows "待提交", 1 shows "审核中" and 2 shows "审核通过". Any other value, such as 3 or
		   // -1, shows "审核未通过".
		   if(status==0){
             // A pending row turns its bill number red only when wftFlowState is above 1.
             if(wftFlowState>1)
			 holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
			 holder.getBootButton(R.id.btn_status).setText("待提交");
 			 holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.INFO);
		   }else if(status==1){
			   holder.getBootButton(R.id.btn_status).setText("审核中");
			   holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
		   }else if(status==2){
			   holder.getBootButton(R.id.btn_status).setText("审核通过");
			   holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.SECONDARY);
		   }else{
			   holder.getBootButton(R.id.btn_status).setText("审核未通过");
			   holder.getBootButton(R.id.btn_status).setBootstrapBrand(DefaultBootstrapBrand.DANGER);
		   }
		   // The icon shows when updateSign is true, or else when status is 1 and wftFlowState is
		   // at most 1. For example, status 1 with wftFlowState 2 and no updateSign hides it.
		   if(updateSign){
			   holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
		   }else{
			   if(status==1&&wftFlowState<=1){
				   holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
			   }else{
				   holder.getImageView(R.id.img_more).setVisibility(View.GONE);
			   }
		   }
           //更多操作
		holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup gets the values captured at bind time for this row.
				showBubblePopup(mContext,view,updateSign,status,wftFlowState,workId);
			}
		});


	}


}

/*
 * Lists debt confirmation documents, showing each one's creation date, bill and contract numbers
 * and a status badge, plus a more icon that opens a bubble popup of actions. bindData reads
 * status, updateSign, wftFlowState and complete from the row and uses them to pick the badge and
 * decide whether the icon appears. When the icon is tapped, bindData hands the same values to
 * showBubblePopup, which decides which of submit, retrieve and delete to show. Submit goes
 * straight to the base adapter's mMoreOperateListener when the document is complete and otherwise
 * only shows a warning. Retrieve and delete reach the listener only after a confirmation dialog.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtConfirm;

import java.util.List;

public class DebtConfirmAdapter extends BaseRecyclerAdapter<DebtConfirm.EntitiesEntity> {

    public DebtConfirmAdapter(Context context, List<DebtConfirm.EntitiesEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_list;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final DebtConfirm.EntitiesEntity item) {
        // The values are copied into finals so the click listener below can capture them; they
        // reflect the item as it was at this bind.
        final int workId = item.getDebtConfirmation().getId();
        final int status = item.getDebtConfirmation().getStatus();
        final boolean updateSign = item.getDebtConfirmation().isUpdateSign();
        final int wftFlowState = item.getDebtConfirmation().getWftFlowState();
        final boolean complete = item.getDebtConfirmation().isComplete();
        // Only the first 10 characters of the created string are shown; a blank value clears the
        // text so a recycled row does not keep an old date.
        if (!StringUtils.isBlank(item.getDebtConfirmation().getCreated())) {
            holder.setText(R.id.tv_created, item.getDebtConfirmation().getCreated().substring(0, 10));
        } else {
            holder.setText(R.id.tv_created, "");
        }
        holder.setText(R.id.tv_billsNo, item.getDebtConfirmation().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "合同编号:");
        holder.setText(R.id.tv_firstContent, item.getDebtConfirmation().getCompactId());
        holder.getLinerLayout(R.id.ll_secondContainer).setVisibility(View.GONE);
        // The bill-number colour is reset to primary on every bind because rows are recycled, and
        // a red set for an earlier item would otherwise stay.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);
        // Status 0 is awaiting submission, 1 is under review and 2 is approved, while any other
        // value is shown as not approved; an item awaiting submission also gets a red bill number
        // when wftFlowState is above 1.
        if (status == 0) {
            if (wftFlowState > 1) {
                holder.setTextColorRes(R.id.tv_billsNo, R.color.red);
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
        // The more icon appears when updateSign is true, or when the item is under review with
        // wftFlowState at most 1. These are exactly the cases in which showBubblePopup leaves at
        // least one action visible.
        if (updateSign) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            if (status == 1 && wftFlowState <= 1) {
                holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
            } else {
                holder.getImageView(R.id.img_more).setVisibility(View.GONE);
            }
        }
        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBubblePopup(mContext, view, updateSign, status, wftFlowState, workId, complete);
            }
        });
    }

    protected void showBubblePopup(Context context, final View view, final boolean updateSign, final int status, final int wftFlowState, final int workId, final boolean complete) {
        final BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_tip, null);
        final PopupWindow popup = BubblePopupHelper.create(context, bubbleLayout);
        int[] windowPos = new int[2];
        view.getLocationInWindow(windowPos);
        // The bubble is placed from the icon's window coordinates, shifted left by a third of its
        // width and down by two thirds of its height: for an icon at (300, 800) that is 60 by 60,
        // it opens at (280, 840).
        popup.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0] - view.getWidth() / 3, windowPos[1] + view.getHeight() * 2 / 3);
        // Items with updateSign offer submit, plus delete and its divider only while wftFlowState
        // is at most 1; retrieval is never offered for them.
        if (updateSign) {
            bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
            bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.GONE);
            if (wftFlowState <= 1) {
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.VISIBLE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            } else {
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            }
        } else {
            // Otherwise only an item under review with wftFlowState at most 1 can be retrieved,
            // and every other case hides all four entries, matching the case in which bindData
            // hides the icon.
            if (status == 1 && wftFlowState <= 1) {
                bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.VISIBLE);
            } else {
                bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.GONE);
            }
        }
        bubbleLayout.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // An incomplete item is never submitted; the user only gets a warning to fill in
                // all required fields. A complete one goes to onSubmitOperate when wftFlowState is
                // above 1 and to onSubmitAssistOperate otherwise, so a state of 0 or 1 takes the
                // assist path.
                if (complete) {
                    if (wftFlowState > 1) {
                        mMoreOperateListener.onSubmitOperate(v, workId);
                    } else {
                        mMoreOperateListener.onSubmitAssistOperate(v, workId);
                    }
                } else {
                    DialogUtils.showSweetWarnDialog(mContext
                            , "温馨提示:"
                            , "请先完善所有必填项"
                            , "取消"
                            , "确定"
                            , new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        bubbleLayout.findViewById(R.id.tv_retrieval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popup.dismiss();
                // Only the confirm button's handler calls onRetrievalOperate, passing the document
                // id captured in bindData.
                DialogUtils.showSweetWarnDialog(mContext
                        , "温馨提示:"
                        , "确定取回单据？"
                        , "取消"
                        , "确定"
                        , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        mMoreOperateListener.onRetrievalOperate(v, workId);
                    }
                }).show();
            }
        });
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popup.dismiss();
                // Deletion follows the same confirm-then-notify pattern, so onDeleteOperate runs
                // only after the user confirms.
                DialogUtils.showSweetWarnDialog(mContext
                        , "温馨提示:"
                        , "确定要删除该单据吗?"
                        , "取消"
                        , "确定"
                        , new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        mMoreOperateListener.onDeleteOperate(v, workId);
                    }
                }).show();
            }
        });
    }
}

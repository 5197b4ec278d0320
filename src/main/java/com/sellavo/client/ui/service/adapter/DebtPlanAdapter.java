/*
 * Binds each debt plan to a row showing its creation date, bill number, contact and phone, a
 * status badge, a more-actions icon and a check mark. The status and the two flags read in
 * bindData decide whether the more icon shows and, in showBubblePopup, which actions the popup
 * offers. Taps become calls on the OnDebtOperateListener given to setOnDebtOperateListener. That
 * listener has to be set before any row is tapped, because every handler calls it without a null
 * check. Retrieval and deletion pass through a confirmation dialog first. Ticking a row reports
 * the fresh total from getPushedCounts.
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
import com.sellavo.client.bean.DebtPlan;

import java.util.List;

/**
 * Lists debt plans with a status badge, a per-row action menu and a check box. Only plans with
 * status 2 can be ticked, and getPushedCounts counts the ticked rows.
 */
public class DebtPlanAdapter extends BaseRecyclerAdapter<DebtPlan.EntitiesEntity> {

    /**
     * Receives every row action. It stays null until setOnDebtOperateListener is called.
     */
    private OnDebtOperateListener mOperateListener;

    public DebtPlanAdapter(Context context, List<DebtPlan.EntitiesEntity> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_debt_plan;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final DebtPlan.EntitiesEntity entity) {
        // These four values are read once per bind and captured by the click handlers below, so a
        // handler acts on the values the row had when it was last bound.
        final int workId = entity.getDebtPlan().getId();
        final int status = entity.getDebtPlan().getStatus();
        final boolean updateSign = entity.getDebtPlan().isUpdateSign();
        final int wftFlowState = entity.getDebtPlan().getWftFlowState();
        if (!StringUtils.isBlank(entity.getDebtPlan().getCreated())){
            // Shows only the first ten characters of the created text. A non-blank value must be
            // at least ten characters long, or substring throws.
            holder.setText(R.id.tv_created, entity.getDebtPlan().getCreated().substring(0,10));
        }else {
            holder.setText(R.id.tv_created,"");
        }
        holder.setText(R.id.tv_billsNo, entity.getDebtPlan().getBillsNo());
        holder.setText(R.id.tv_firstTitle, "联系人:");
        holder.setText(R.id.tv_secondTitle, "联系电话:");
        holder.setText(R.id.tv_firstContent, entity.getDebtPlan().getConcact());
        holder.setText(R.id.tv_secondContent, entity.getDebtPlan().getTelephone());
        // The colour is reset on every bind because holders are recycled. Without the reset, the
        // red set below would stay on a later row that should not have it.
        holder.setTextColorRes(R.id.tv_billsNo, R.color.colorPrimary);


        // Any status other than 0, 1 or 2, including negative values, falls to the last badge.
        if (status == 0) {
            if (wftFlowState>1){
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

        // These three visible cases match the three branches of showBubblePopup. For example,
        // status 1 with flow state 3 and no update sign hides the icon, so no popup can be opened
        // for that row.
        if (updateSign) {//有修订标识则直接显示
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else if (status == 1 && wftFlowState <=1) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);

        } else if (status == 2) {
            holder.getImageView(R.id.img_more).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.img_more).setVisibility(View.GONE);
        }
        // Both the checked state and the drawable are set on each bind, since a recycled button
        // keeps whatever the previous row gave it.
        if (entity.getDebtPlan().isCheck() == false) {
            holder.getRadioButton(R.id.rb_check).setChecked(false);
            holder.getRadioButton(R.id.rb_check).setButtonDrawable(R.mipmap.icon_no);
        } else {
            holder.getRadioButton(R.id.rb_check).setChecked(true);
            holder.getRadioButton(R.id.rb_check).setButtonDrawable(R.mipmap.icon_yes);
        }

        holder.getImageView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // mContext comes from the base adapter. position is the index at bind time and is
               // passed on only to onCreateOperate.
               showBubblePopup(mContext, v, updateSign, status, wftFlowState, workId,position,entity);
            }
        });

        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only approved plans toggle. The listener gets the new count of ticked rows, and
                // every row is redrawn. Other statuses only get the warning dialog.
                if (status==2){
                    entity.getDebtPlan().setCheck(!entity.getDebtPlan().isCheck());
                    mOperateListener.onCheckProduct(v,getPushedCounts());
                    notifyDataSetChanged();
                }else {
                    DialogUtils.showSweetWarnDialog(mContext, "温馨提示:","请选择审核通过的预订单","取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }).show();

                }
            }
        });
    }
    /**
     * The number of rows now ticked, so rows that a refresh or search replaced count no more.
     */
    public int getPushedCounts() {
        int pushCount = 0;
        // getData() is read again on every pass of the loop. A null list gives 0.
        for (int i = 0; getData() != null && i < getData().size(); i++) {
            if (getData().get(i).getDebtPlan().isCheck()) {
                pushCount++;
            }
        }
        return pushCount;
    }

    /**
     * Inflates a fresh bubble for each tap and shows it near the anchor. It then shows or hides
     * four actions and a divider according to the row's flags. Each action closes the popup before
     * reporting to the listener.
     */
    protected void showBubblePopup(Context context, View anchorView,boolean updateSign, int status,  int wftFlowState, final int workId,
                                   final int position, final DebtPlan.EntitiesEntity entity) {

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_tip, null);
        final PopupWindow popup = BubblePopupHelper.create(context, bubbleLayout);
        int[] locations = new int[2];
        anchorView.getLocationInWindow(locations);
        // Shifts the bubble left by a third of the anchor width and down by two thirds of its
        // height. Example: a 48x48 anchor at window position (300, 500) gives x = 16 and y = 32,
        // so the popup opens at (284, 532).
        int x = anchorView.getWidth() / 3;//原始偏移量
        int y =anchorView.getHeight() * 2 / 3;
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, (locations[0] - x), locations[1] + y);
        // With the update sign set, submit is offered whatever the status. Delete and its divider
        // appear only while the flow state is at most 1.
        if (updateSign) {
            bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
            bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.tv_create).setVisibility(View.GONE);

            if (wftFlowState<=1) {
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.VISIBLE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            }else {
                bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
                bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            }
        } else if (status ==1 && wftFlowState <=1) {

            // Status 1 with a flow state of at most 1 offers retrieval alone.
            bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.VISIBLE);
            bubbleLayout.findViewById(R.id.tv_create).setVisibility(View.GONE);

        } else {
            // The remaining cases offer create only for status 2. For other statuses, tv_create
            // keeps whatever visibility the popup layout gives it.
            if (status==2){
                bubbleLayout.findViewById(R.id.tv_create).setVisibility(View.VISIBLE);
            }
            bubbleLayout.findViewById(R.id.tv_submit).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.img_line).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            bubbleLayout.findViewById(R.id.tv_retrieval).setVisibility(View.GONE);
        }
        bubbleLayout.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // A flow state above 1 goes to onSubmitOperate, and 1 or below goes to
                // onSubmitAssistOperate. Both receive the plan id.
                if (wftFlowState >1){
                    mOperateListener.onSubmitOperate(view,workId);
                }else {
                    mOperateListener.onSubmitAssistOperate(view,workId);
                }

            }
        });
        bubbleLayout.findViewById(R.id.tv_retrieval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                    // The popup closes before the confirmation dialog opens. Retrieval reaches the
                    // listener only if the user confirms.
                    popup.dismiss();
                    DialogUtils.showSweetWarnDialog(mContext, "温馨提示:","确定取回单据？","取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            mOperateListener.onRetrievalOperate(view,workId);
                        }
                    }).show();
            }
        });
        bubbleLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final  View view) {
                // Same order as retrieval: close the popup, confirm, then report the plan id to
                // onDeleteOperate.
                popup.dismiss();
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:","确定要删除该单据吗?","取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        //确定则执行这里
                        mOperateListener.onDeleteOperate(view, workId);
                    }
                }).show();
            }
        });
        bubbleLayout.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // Unlike the other actions, create sends the row position rather than the plan id.
                mOperateListener.onCreateOperate(view, position);
            }
        });
    }

    public void setOnDebtOperateListener(OnDebtOperateListener mOperateListener) {
        this.mOperateListener = mOperateListener;
    }

    /**
     * planId arguments carry getDebtPlan().getId() of the row. count is the number of ticked rows,
     * and position is the adapter index at bind time.
     */
    public interface OnDebtOperateListener {
        void onCheckProduct(View view, int count);
        void onCreateOperate(View view, int position);
        void onRetrievalOperate(View view, int planId);
        void onSubmitAssistOperate(View view, int planId);
        void onSubmitOperate(View view, int planId);
        void onDeleteOperate(View view, int planId);
    }
}

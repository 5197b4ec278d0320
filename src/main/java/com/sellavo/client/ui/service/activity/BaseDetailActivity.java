/*
 * Shared base screen for flow detail pages: it reads the flow id, statuses and update flag from
 * the launching intent, sets up the opinion list, and implements the view callbacks that show
 * attachment counts, opinions and errors. initPresenter creates the presenter and model.
 * initIntentExtra fills the fields that forwardAttachmentAty later passes on. Subclasses supply
 * doRetreivalApply, which runs only after the user confirms the retrieval dialog. Subclasses call
 * bindOpinionVisiable to show or hide the status row. onDestroy releases the presenter.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.TUtil;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FlowOpinionAdapter;
import com.sellavo.client.ui.service.common.BaseDetailContract;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public abstract class BaseDetailActivity<T extends BasePresenter, E extends BaseDetailModel, K> extends BaseCompatActivity implements BaseDetailContract.View {

    public T mDetailPresenter;
    public E mDetailModel;
    public K mDetailEntity;
    protected FlowOpinionAdapter mOpinionAdapter;
    /**
     * Filled from intent extras in initIntentExtra and forwarded to the attachment screen when the
     * attachment text is clicked.
     */
    protected int flowId, flowStatus, wftFlowState;
    protected boolean updateSign;

    @Bind(R.id.tv_attachment)
    TextView tv_attachment;
    @Bind(R.id.rv_opinion)
    RecyclerView rv_opinion;
    @Bind(R.id.tv_opinionTip)
    TextView tv_opinionTip;
    @Bind(R.id.tv_opinion)
    TextView tv_opinion;
    @Bind(R.id.ll_opinion)
    LinearLayout ll_opinion;
    @Bind(R.id.btn_retreival)
    BootstrapButton btn_retreival;


    @Override
    public void initPresenter() {
        // Both come from TUtil.getT with indexes 0 and 1 and either may be null, so only a
        // non-null presenter gets this activity as its context.
        mDetailPresenter = TUtil.getT(this, 0);
        mDetailModel = TUtil.getT(this, 1);
        if (mDetailPresenter != null) {
            mDetailPresenter.mContext = this;
        }
    }


    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();

        // Missing extras fall back to 0 for the ids and statuses and to false for updateSign; a
        // status of 0 falls into bindOpinionVisiable's hiding branch.
        flowId = getIntent().getIntExtra("flow_Id", 0);
        flowStatus = getIntent().getIntExtra("flow_status", 0);
        wftFlowState = getIntent().getIntExtra("wft_Flow_State", 0);
        // title is inherited; initView reads it for the toolbar.
        title = getIntent().getStringExtra("activity_title");
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);

        DebugUtils.i("==flowId==" + flowId + "==flowStatus==" + flowStatus + "==wftFlowState==" + wftFlowState + "==updateSign==" + updateSign);
    }

    @Override
    public void initView() {

        setLeftTitle(title, R.id.tool_bar);

        initRecycle(rv_opinion);

    }


    protected void initRecycle(RecyclerView recyclerView) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves with its scrolling parent, and fixed
        // size lets RecyclerView skip measuring itself again when items change.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    @OnClick({R.id.tv_attachment, R.id.btn_retreival})
    public void clickButton(View v) {
        // Only the two ids bound to this handler reach it; any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_attachment:
                // flowDefKey is inherited and becomes the activity_type extra of the attachment
                // screen.
                forwardAttachmentAty("附件", flowDefKey);
                break;
            case R.id.btn_retreival:
                // Retrieval starts only from the confirm button's listener, which dismisses the
                // dialog before calling doRetreivalApply.
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定取回单据?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doRetreivalApply();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg, false);
    }

    @Override
    public void showDetailError(@NonNull String message) {
        showLongWarn(message);
    }

    @Override
    public void showAttachmentList(int size) {
        DebugUtils.i("==附件列表数量==" + size);
        // For example, a size of 3 shows the attachment label followed by (3).
        tv_attachment.setText("附件(" + size + ")");

    }

    @Override
    public void showAttachmentError(@NonNull String message) {
        // On error the count shows zero instead of keeping its previous text.
        tv_attachment.setText("附件(0)");

    }

    @Override
    public void showFlowOpinion(List<FlowOption.EntitiesEntity> option_list) {

        DebugUtils.i("==申请流程意见==" + option_list);
        // A null or empty list counts as having no opinions and goes through the error path with a
        // fixed message, so the tip replaces the list.
        if (!CollectionUtils.isNullOrEmpty(option_list)) {
            rv_opinion.setVisibility(View.VISIBLE);
            tv_opinionTip.setVisibility(View.GONE);
            // Each call builds a new adapter and sets it on the list instead of updating the
            // previous one.
            mOpinionAdapter = new FlowOpinionAdapter(this, option_list, false);
            rv_opinion.setAdapter(mOpinionAdapter);
        } else {
            showFlowOpinionError("暂无审核意见");
        }

    }

    @Override
    public void showFlowOpinionError(@NonNull String message) {

        // The list and the tip are always toggled as a pair, so exactly one of them is visible
        // after either this method or showFlowOpinion.
        rv_opinion.setVisibility(View.GONE);
        tv_opinionTip.setVisibility(View.VISIBLE);
        tv_opinionTip.setText(message);

    }

    @Override
    public void doApplyFail(@NonNull String message) {
        showLongError(message);
    }

    protected abstract void doRetreivalApply();


    /**
     * Uses the same keys initIntentExtra reads, so the target screen gets this flow's id, status
     * and update flag; the caller supplies title and activity_type.
     */
    protected void forwardAttachmentAty(String title, String activity_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("flow_status", flowStatus);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", activity_type);
        bundle.putBoolean("flow_update_sign", updateSign);
        startActivity(AttachmentActivity.class, bundle);
    }


    // 状态: 2 通过/结束, 3 不通过, 1 审核中, 其他隐藏
    protected void bindOpinionVisiable(int flowStatus, boolean isApply_status) {
        // isApply_status matters only for status 2, where it picks between the flow-finished text
        // and the approved text; for example, status 2 with true shows the finished text.
        if (flowStatus == 2) {
            if (isApply_status) {
                tv_opinion.setText("申请流程结束！");
            } else {
                tv_opinion.setText("审核通过！");
            }
            ll_opinion.setVisibility(View.VISIBLE);
        } else if (flowStatus == 3) {
            tv_opinion.setText("审核不通过！");
            ll_opinion.setVisibility(View.VISIBLE);
        }  else if (flowStatus == 1){
            tv_opinion.setText("审核中！");
            ll_opinion.setVisibility(View.VISIBLE);
        }else {
            ll_opinion.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if initPresenter got none, so it is released only when
        // present.
        if (mDetailPresenter != null) {
            mDetailPresenter.onDestroy();
        }
    }


}

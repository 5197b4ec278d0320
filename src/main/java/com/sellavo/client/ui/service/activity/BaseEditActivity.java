/*
 * Abstract base for application-form edit screens. It holds the form's flow id, state and
 * attachment ids, and it gets the flow id from the intent or makes a temporary negative id for a
 * new form. Taps on attachment, save and submit lead to the attachment screen, to the subclass's
 * save dialog, or to the submit path. On submit, when wftFlowState is above 1 the subclass fetches
 * departments; they come back through showSendDept, which shows a pick-then-confirm dialog pair
 * before calling doLockApply. The presenter's view callbacks fill the attachment label and the
 * opinion list, and customBack asks before dropping unsaved edits.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TUtil;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FlowOpinionAdapter;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * @desc 多数申请页面共用内容封装
 */
public abstract class BaseEditActivity<T extends BasePresenter, E extends BaseRequestModel, K> extends BaseCompatActivity implements BaseRequestContract.View {

    @Bind(R.id.tv_attachment)
    TextView tv_attachment;
    @Bind(R.id.tv_headTitle)
    TextView tv_headTitle;

    @Bind(R.id.btn_save)
    BootstrapButton btn_save;
    @Bind(R.id.btn_submit)
    BootstrapButton btn_submit;
    @Bind(R.id.btn_retreival)
    BootstrapButton btn_retreival;
    @Bind(R.id.rv_opinion)
    RecyclerView rv_opinion;
    @Bind(R.id.tv_opinionTip)
    TextView tv_opinionTip;
    @Bind(R.id.ll_opinion)
    LinearLayout ll_opinion;

    /**
     * Comma-joined attachment ids, rebuilt on each showAttachmentList call. It is empty when there
     * are none.
     */
    protected String attachIds = "";
    protected String dateAllFormat = "yyyy-MM-dd HH:mm";
    protected String dateMonthFormat= "yyyy-MM";
    /**
     * Index of the last department chosen, so the next department dialog preselects it.
     */
    protected int defDeptIndex = 0;
    /**
     * Parallel to mSendDept: the id at index i belongs to the name at index i. Both arrays stay
     * null until showSendDept gets a non-empty list.
     */
    protected int[] mSendIds = null;
    protected String[] mSendDept = null;

    /**
     * Positive when read from the intent. For a new form it is a negative temporary id, see
     * initIntentExtra.
     */
    protected int flowId;
    protected int flowStatus;
    protected int wftFlowState;
    protected boolean updateSign;
    /**
     * While false, back shows a discard prompt; customBack returns this value.
     */
    protected boolean isSaveApply;
    protected FlowOpinionAdapter mOpinionAdapter;

    public T mEditPresenter;
    public E mEditModel;//model
    public K mEditEntity;//entity

    @Override
    public void initPresenter() {
        // Both results are cast without a check to the type parameters T and E.
        mEditPresenter = (T) TUtil.getT(this, 0);
        mEditModel = (E) TUtil.getT(this, 1);
        // Only a non-null presenter gets this activity as its context; onDestroy applies the same
        // null check.
        if (mEditPresenter != null) {
            mEditPresenter.mContext = this;
        }
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        flowId = getIntent().getIntExtra("flow_Id", 0);
        flowStatus = getIntent().getIntExtra("flow_status", 0);
        wftFlowState = getIntent().getIntExtra("wft_Flow_State", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign",false);

        // A flow id of 0, the default when the extra is absent, marks a new form.
        if(flowId == 0){//新单据：以负的时间戳作临时id
            // The remainder lies in 0..2147483646, so the result lies in -2147483647..-1. It is
            // never 0 and never positive. Example: a remainder of 1000 gives flowId -1001.
            flowId =-(int)(System.currentTimeMillis() % Integer.MAX_VALUE) - 1;
        }
        DebugUtils.i("=单据id=="+flowId+"=flowStatus=="+flowStatus+"==updateSign="+updateSign);

    }

    @Override
    public void initView() {
        isEdit = true;
        setLeftTitle(title, R.id.tool_bar);
        initRecycle(rv_opinion);
    }

    private void initRecycle(RecyclerView recyclerView) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        // setHasFixedSize tells the RecyclerView its own size does not change with the adapter's
        // contents. Turning off nested scrolling lets the list scroll along with its outer
        // container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Add, move, change and remove animations all run for 250 ms.
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.tv_attachment,R.id.btn_retreival,R.id.btn_submit,R.id.btn_save})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_attachment:
                forwardAttachmentAty("附件", flowDefKey);
                break;
            case R.id.btn_save:
                saveApplyDialog();
                break;
            case R.id.btn_submit:
                // Example: with wftFlowState 2 the subclass loads departments, which leads to
                // showSendDept. With 0 or 1 the employee list opens for this flowId and
                // flowDefKey.
                if(wftFlowState>1){
                    getSendDept();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("flow_Id",flowId);
                    bundle.putString("activity_type", flowDefKey);
                    bundle.putBoolean("is_apply_list", false);
                    startActivity(EmployeeListActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title, false);
    }

    /**
     * 获取到附件ids
     */
    @Override
    public void showAttachmentList(List<Attachment.EntitiesEntity> data) {
        // Ids are joined with commas, e.g. attachments 3, 7 and 9 give "3,7,9". On an empty or
        // null list the label shows zero and attachIds is cleared.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            tv_attachment.setText("附件("+data.size()+")");
            StringBuilder sb=new StringBuilder();
            for (int i=0;i<data.size();i++){
                sb.append(data.get(i).getAttachmentDTO().getId());
                if(i<data.size()-1){
                    sb.append(",");
                }
            }
            attachIds = sb.toString();
            DebugUtils.i("==附件列表ids=="+attachIds);
        }else{
            tv_attachment.setText("附件(0)");
            attachIds = "";
        }
    }

    @Override
    public void showSendDept(List<DataItem.EntitiesEntity> entity) {
        // A null or empty list shows a warning and leaves mSendIds and mSendDept as they were.
        if(!CollectionUtils.isNullOrEmpty(entity)) {
            DebugUtils.i("==部门列表数据==" + entity);
            mSendDept = new String[entity.size()];
            mSendIds = new int[entity.size()];
            for (int i = 0; i < entity.size(); i++) {
                mSendIds[i] = entity.get(i).getDataItem().getId();
                mSendDept[i] = entity.get(i).getDataItem().getName();
            }

            // The dialog lists the names and starts on defDeptIndex. The chosen position indexes
            // both mSendDept and mSendIds.
            DialogUtils.createSingleDialog(BaseEditActivity.this, "单据处理部门:", mSendDept, defDeptIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(final MaterialDialog materialDialog, View view, final int which, CharSequence charSequence) {
                    // The index is stored before confirmation, so it is kept as the next
                    // preselection even if the user cancels the second dialog.
                    defDeptIndex = which;
                    DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // doLockApply gets the list position, not the department id.
                            // mSendIds[which] holds the matching id.
                            doLockApply(which);//锁定单据
                        }
                    }).show();
                    // In MaterialDialog's single-choice callback, returning true accepts the
                    // selection.
                    return true;
                }
            });
        }else{
            showLongWarn("未找到相关数据");
        }
    }

    @Override
    public void showSendDeptError(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void doApplyFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showFlowOpinion(List<FlowOption.EntitiesEntity> data) {
        DebugUtils.i("==流程意见=="+data);
        if(!CollectionUtils.isNullOrEmpty(data)) {
            rv_opinion.setVisibility(View.VISIBLE);
            tv_opinionTip.setVisibility(View.GONE);
            // A new adapter is built on every call, replacing the previous list.
            mOpinionAdapter = new FlowOpinionAdapter(BaseEditActivity.this,data, false);
            rv_opinion.setAdapter(mOpinionAdapter);
        }else{
            // An empty or null list takes the error path, so the tip text shows the empty-opinion
            // string and the list is hidden.
            showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
        }
    }

    @Override
    public void showFlowOpinionError(@NonNull String errorMsg) {
        rv_opinion.setVisibility(View.GONE);
        tv_opinionTip.setVisibility(View.VISIBLE);
        tv_opinionTip.setText(errorMsg);
    }

    @Override
    protected boolean customBack() {
        // When nothing is saved, it returns false and shows the prompt; finish happens only if the
        // user confirms. When saved, it returns true and shows no dialog.
        if(!isSaveApply ){
            DialogUtils.showSweetWarnDialog(BaseEditActivity.this,"温馨提示:","确定要放弃此次编辑?","取消","确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    isSaveApply = false;
                    finish();
                }
            }).show();
        }
        return isSaveApply;
    }

    /**
     * 功能描述:保存申请的具体逻辑
     */
    protected abstract void saveApplyDialog();

    /**
     * 获取可选部门
     */
    protected abstract void getSendDept();
    /**
     * 锁定单据
     * @param which
     */
    protected abstract void doLockApply(int which);


    /**
     * It passes the same extra keys that initIntentExtra reads, so the attachment screen sees the
     * same flow id, status and update flag.
     */
    protected void forwardAttachmentAty(String title, String flowDefKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id",flowId);
        bundle.putInt("flow_status",flowStatus);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("flow_update_sign",updateSign);
        startActivity(AttachmentActivity.class, bundle);
    }

    /**获取用户概要*/
    public String getUserAgentName() {
        // The in-memory user info is preferred. Without it, the value falls back to the one stored
        // under SP_AGENT_NAME, and getUserSupervisor and getUserContact follow the same pattern.
        String agentName;
        if (MyApp.getInstance().getUserInfo() != null) {
            agentName = MyApp.getInstance().getUserInfo().getEntity().getUser().getAgentName();
        }else{
            agentName=SPUtils.getStringData("SP_AGENT_NAME");
        }
        return agentName;
    }

    public String getUserSupervisor() {
        String supervisor;
        if (MyApp.getInstance().getUserInfo() != null) {
            supervisor = MyApp.getInstance().getUserInfo().getEntity().getUser().getSupervisor();
        }else{
            supervisor=SPUtils.getStringData("SP_USER_SUPERVISOR");
        }
        return supervisor;
    }

    public String getUserContact() {
        String contact;
        if (MyApp.getInstance().getUserInfo() != null) {
            contact = MyApp.getInstance().getUserInfo().getEntity().getUser().getContact();
        }else{
            contact=SPUtils.getStringData("SP_USER_CONTACT");
        }
        return contact;
    }

    /**
     * 审核意见退回，才显示
     *
     * @param apply_state
     */
    protected void bindOpinionVisiable(int apply_state, boolean isFirstTaskFlag) {
        // Example: (0, true) shows the opinion block, while (0, false) or (1, true) hide it.
        if (apply_state == 0 && isFirstTaskFlag) {//单据被退回，显示意见
            ll_opinion.setVisibility(View.VISIBLE);
        } else {//隐藏意见
            ll_opinion.setVisibility(View.GONE);
        }
    }

    /**
     * 缩略编辑内容
     * @param content
     * @param editText
     */
    protected void bindEditEvent(String content, EditText editText) {
        // Content over 70 characters is cut to its first 70 plus "...". A 100-character text shows
        // 73 characters, and one of exactly 70 is shown unchanged.
        if(content.length()>70){
            editText.setText(content.substring(0,70)+"...");
        }else{
            editText.setText(content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's own teardown.
        if (mEditPresenter != null) {
            mEditPresenter.onDestroy();
        }
    }

}

/*
 * Holds the shared screen logic for editing one workflow document. It reads the document id,
 * status and type from the host activity's intent. Its view callbacks fill the attachment count,
 * the handling-opinion list and a department picker, while saving, the department lookup and the
 * final submit are left to subclasses. The presenter and model are built by reflection from the
 * first two type arguments in initPresenter, and the presenter is destroyed in onDestroyView.
 * flowDefKey selects the submit path and the DAO name that getClassName returns.
 */
package com.sellavo.client.ui.service.fragment;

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
import com.sellavo.client.ui.basic.common.BaseCompatFragment;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.ui.service.activity.AttachmentActivity;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.adapter.FlowOpinionAdapter;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * function:抽象基类具体页面实现
 */

public abstract class BaseEditFragment<T extends BasePresenter, E extends BaseRequestModel, K> extends BaseCompatFragment
        implements BaseRequestContract.View {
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
     * A new adapter is built on each call to showFlowOpinion that receives a non-empty list.
     */
    protected FlowOpinionAdapter mOpinionAdapter;


    // 这里注入present子类和model子类
    public T mEditPresenter;
    /**
     * Filled from the second type argument in initPresenter; mEditEntity is not assigned in this
     * class.
     */
    public E mEditModel;
    public K mEditEntity;


    protected String title;                         //标题
    /**
     * flowId is replaced by a temporary id when the intent carries none. flowStatus 0, together
     * with the first-task flag, shows the opinion panel.
     */
    protected int flowId, flowStatus;               //流程id及状态
    protected boolean updateSign, isLogin;                  //更新标志
    /**
     * Comma-joined ids from the last showAttachmentList call; empty when there are no attachments.
     */
    protected String attachIds = "";
    /**
     * Set by forwardEditActivity to the index of the row it sent to the edit screen.
     */
    protected int clickIndex = 0;                   //点击条目索引
    /**
     * Values above 1 make submit ask for a handling department first.
     */
    protected int wftFlowState;                     //业务流程当前办理状态
    /**
     * Pre-selected row the next time the department dialog opens.
     */
    protected int defDeptIndex = 0;                 //默认部门选中
    /**
     * Parallel arrays filled by showSendDept: mSendIds[i] is the id for the name mSendDept[i], and
     * doLockApply gets that index i.
     */
    protected int[] mSendIds = null;
    protected String[] mSendDept = null;
    //是否开启编辑功能
    protected boolean isEdit = false;


    /**
     * TUtil.getT reads the concrete subclass's type arguments by position: index 0 gives the
     * presenter T and index 1 the model E. The presenter receives the activity as its context only
     * when it could be created.
     */
    @Override
    public void initPresenter() {
        //按泛型参数位置创建presenter和model
        mEditPresenter = TUtil.getT(this, 0);
        mEditModel = TUtil.getT(this, 1);
        if (mEditPresenter != null) {
            mEditPresenter.mContext = getActivity();
        }
    }

    @Override
    protected void initIntentExtra() {
        // Missing extras default to 0, false or null. forwardAttachmentAty and
        // forwardDetailOrEditAty write the same keys when they open other screens.
        flowId = getActivity().getIntent().getIntExtra("flow_Id", 0);
        flowStatus = getActivity().getIntent().getIntExtra("flow_status", 0);
        title = getActivity().getIntent().getStringExtra("activity_title");
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        wftFlowState = getActivity().getIntent().getIntExtra("wft_Flow_State", 0);
        updateSign = getActivity().getIntent().getBooleanExtra("flow_update_sign", false);

        //自定义id,若为0【新建】
        if (flowId == 0) {
            // A new document gets a temporary id from the clock, always negative so that it
            // never meets a real id.
            flowId = -(int) (System.currentTimeMillis() % Integer.MAX_VALUE) - 1;
        }
        DebugUtils.i("=单据id==" + flowId + "=flowStatus==" + flowStatus + "==updateSign=" + updateSign + "==flowDefKey==" + flowDefKey);
    }

    @Override
    public void initView() {
        // forwardEditActivity opens nothing until this flag is set here.
        isEdit = true;
        initRecycle(rv_opinion);
    }

    /**
     * Sets up a vertical list with nested scrolling turned off, so the list does not run its own
     * nested scroll. Add, move, change and remove animations each last 250 ms.
     */
    protected void initRecycle(RecyclerView recyclerView) {
        //列表显示
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    @OnClick({R.id.btn_retreival, R.id.btn_submit, R.id.btn_save, R.id.tv_attachment})
    public void clickButton(View view) {
        // Switches on the four ids bound in the view binder; any other view falls through to
        // default and does nothing.
        switch (view.getId()) {
            //附件列表
            case R.id.tv_attachment:
                forwardAttachmentAty("附件", flowDefKey);
                break;

            //保存
            case R.id.btn_save:
                saveApplyDialog();
                break;

            //提交
            case R.id.btn_submit:
                //对账单不在此处提交
                if (!flowDefKey.equals("DebtConfirmation")) {
                    //选择处理部门
                    if (wftFlowState > 1) {
                        // A state above 1, such as 2, first asks the subclass for the department
                        // list, and showSendDept then builds the picker from it.
                        getSendDept();
                    } else {
                        //直接转发用户
                        Bundle bundle = new Bundle();
                        // A state of 1 or lower skips the department step and opens the employee
                        // list with the document id and type, with is_apply_list set to false.
                        bundle.putInt("flow_Id", flowId);
                        bundle.putString("activity_type", flowDefKey);
                        bundle.putBoolean("is_apply_list", false);
                        startActivity(EmployeeListActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the department lookup for submitting; showSendDept and showSendDeptError handle the
     * results.
     */
    protected abstract void getSendDept();

    /**
     * Runs when the save button is clicked.
     */
    protected abstract void saveApplyDialog();

    /**
     * Receives the row index picked in the department dialog, which points into mSendIds and
     * mSendDept.
     */
    protected abstract void doLockApply(int which);


    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg, false);
    }


    @Override
    public void showAttachmentList(List<Attachment.EntitiesEntity> data) {
        // A null or empty list resets the label to 0 and clears attachIds.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // The label shows the count, so three attachments give 附件(3). Commas go only between
            // ids, so ids 12, 7 and 30 become "12,7,30".
            tv_attachment.setText("附件(" + data.size() + ")");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getAttachmentDTO().getId());
                if (i < data.size() - 1) {
                    sb.append(",");
                }
            }
            attachIds = sb.toString();
            DebugUtils.i("==附件列表ids==" + attachIds);

        } else {
            tv_attachment.setText("附件(0)");
            attachIds = "";
        }
    }

    @Override
    public void showSendDept(List<DataItem.EntitiesEntity> entity) {
        if (!CollectionUtils.isNullOrEmpty(entity)) {
            DebugUtils.i("==部门列表数据==" + entity);
            mSendDept = new String[entity.size()];
            mSendIds = new int[entity.size()];

            for (int i = 0; i < entity.size(); i++) {
                mSendIds[i] = entity.get(i).getDataItem().getId();
                mSendDept[i] = entity.get(i).getDataItem().getName();

            }
            DialogUtils.createSingleDialog(getActivity(), "单据处理部门:", mSendDept, defDeptIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog materialDialog, View view, final int which, CharSequence charSequence) {
                    // The index is stored before submit is confirmed, so the same row is
                    // pre-selected the next time the dialog opens, even if this submit does not go
                    // ahead.
                    defDeptIndex = which;
                    SweetAlertDialog sd = DialogUtils.showSweetWarnDialog(getActivity(),
                            "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // which is final so the inner listener can read it;
                                    // doLockApply is called only from here in this class.
                                    doLockApply(which);
                                }
                            });
                    sd.show();
                    // Returning true lets MaterialDialog accept the chosen row.
                    return true;
                }
            });
        } else {
            // A null or empty list only shows a warning; mSendIds and mSendDept keep their earlier
            // contents.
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
        DebugUtils.i("==流程意见==" + data);
        // A non-empty list shows the list and hides the tip. An empty or null list goes through
        // showFlowOpinionError with the empty-opinion string, so the tip replaces the list.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            rv_opinion.setVisibility(View.VISIBLE);
            tv_opinionTip.setVisibility(View.GONE);

            mOpinionAdapter = new FlowOpinionAdapter(getActivity(), data, false);
            rv_opinion.setAdapter(mOpinionAdapter);
        } else {
            showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
        }
    }

    @Override
    public void showFlowOpinionError(@NonNull String errorMsg) {
        // Sets visibility the opposite way to showFlowOpinion's success path, so only one of the
        // list and the tip is visible.
        rv_opinion.setVisibility(View.GONE);
        tv_opinionTip.setVisibility(View.VISIBLE);
        tv_opinionTip.setText(errorMsg);
    }

    /**
     * Sends this fragment's flowId, flowStatus and updateSign, together with the given title and
     * key. For a new document, flowId is the negative temporary id.
     */
    protected void forwardAttachmentAty(String title, String flowDefKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("flow_status", flowStatus);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("flow_update_sign", updateSign);
        startActivity(AttachmentActivity.class, bundle);
    }

    /**
     * Uses the in-memory user info when it exists and otherwise falls back to the stored
     * SP_AGENT_NAME value. getUserSupervisor and getUserContact follow the same pattern with their
     * own keys.
     */
    public String getUserAgentName() {
        String agentName;
        if (MyApp.getInstance().getUserInfo() != null) {
            agentName = MyApp.getInstance().getUserInfo().getEntity().getUser().getAgentName();
        } else {
            agentName = SPUtils.getStringData("SP_AGENT_NAME");
        }
        return agentName;
    }

    public String getUserSupervisor() {
        String supervisor;
        if (MyApp.getInstance().getUserInfo() != null) {
            supervisor = MyApp.getInstance().getUserInfo().getEntity().getUser().getSupervisor();
        } else {
            supervisor = SPUtils.getStringData("SP_USER_SUPERVISOR");
        }
        return supervisor;
    }

    public String getUserContact() {
        String contact;
        if (MyApp.getInstance().getUserInfo() != null) {
            contact = MyApp.getInstance().getUserInfo().getEntity().getUser().getContact();
        } else {
            contact = SPUtils.getStringData("SP_USER_CONTACT");
        }
        return contact;
    }



    /******************************************公共***************************************************/

    /**
     * 办理意见
     */
    protected void bindOpinionVisiable(int flowStatus, boolean isFirstTaskFlag) {
        // The opinion panel is shown only when the status is 0 and this is the first task; every
        // other case hides it.
        if (flowStatus == 0 && isFirstTaskFlag) {
            ll_opinion.setVisibility(View.VISIBLE);
        } else {
            ll_opinion.setVisibility(View.GONE);
        }
    }

    protected void bindEditEvent(String strText, EditText editText) {
        // Text longer than 70 characters is cut to its first 70 plus "...", so a 100-character
        // text shows as 73 characters. Text of 70 characters or fewer is shown whole.
        if (strText.length() > 70) {
            editText.setText(strText.substring(0, 70) + "...");
        } else {
            editText.setText(strText);
        }
    }

    protected void forwardEditActivity(int index, String title, String content, int inputLength, boolean isMust) {
        // Does nothing while isEdit is false. clickIndex is stored before the edit screen opens,
        // and the screen also receives the row index as edit_index.
        if (isEdit) {
            clickIndex = index;
            Bundle bundle = new Bundle();
            bundle.putString("activity_title", title);
            bundle.putString("activity_type", flowDefKey);
            bundle.putString("edit_content", content);
            bundle.putBoolean("edit_must", isMust);
            bundle.putInt("input_length", inputLength);
            bundle.putInt("edit_index", index);
            startActivity(EditDetailActivity.class, bundle);
        }
    }

    /**
     * Uses its arguments instead of this fragment's fields, and writes the keys that
     * initIntentExtra reads, including wft_Flow_State.
     */
    protected void forwardDetailOrEditAty(String title, String flowDefKey, boolean updateSign, int flowId, int flowStatus, int state, Class<? extends BaseCompatActivity> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("flow_status", flowStatus);
        bundle.putInt("wft_Flow_State", state);
        bundle.putBoolean("flow_update_sign", updateSign);
        startActivity(cls, bundle);
    }

    /**
     * Maps flowDefKey to a DAO name. Both waterproof keys share one name, and both complaint keys
     * share another. The comparison is case-sensitive, so "debtPlan" matches but "DebtPlan" falls
     * through to null, as any unknown key does.
     */
    protected String getClassName() {
        String flowDAO;
        if (flowDefKey.equals("LocalWaterproofProject") || flowDefKey.equals("CrossWaterproofProject")) {
            flowDAO = "waterproofProjectDAO";
        } else if (flowDefKey.equals("ServiceRequest")) {
            flowDAO = "serviceRequestDAO";
        } else if (flowDefKey.equals("CompactRecord")) {
            flowDAO = "compactRecordDAO";
        } else if (flowDefKey.equals("QualityComplainRequest") || flowDefKey.equals("ServiceComplainRequest")) {
            flowDAO = "complainRequestDAO";
        } else if (flowDefKey.equals("FleeingGoodsComplain")) {
            flowDAO = "fleeingGoodsComplainDAO";
        } else if (flowDefKey.equals("CreditRequest")) {
            flowDAO = "creditRequestDAO";
        } else if (flowDefKey.equals("DebtConfirmation")) {
            flowDAO = "debtConfirmationDAO";
        } else if (flowDefKey.equals("debtPlan")) {
            flowDAO = "debtPlanDAO";
        } else if (flowDefKey.equals("EnquiryRequest")) {
            flowDAO = "enquiryRequestDAO";
        } else if (flowDefKey.equals("flow_leaseFeedback")) {
            flowDAO = "equipmentLeaseFeedbackDAO";
        } else if (flowDefKey.equals("flow_equipmentLease")) {
            flowDAO = "equipmentLeaseRequestDAO";
        } else if (flowDefKey.equals("ExhibitionRequest")) {
            flowDAO = "exhibitionRequestDAO";
        } else if (flowDefKey.equals("flow_join_apply_audit")) {
            flowDAO = "joinApplyDAO";
        } else if (flowDefKey.equals("flow_question_govern_key")) {
            flowDAO = "questionGovernDAO";
        } else if (flowDefKey.equals("flow_repair_record_audit")) {
            flowDAO = "repairRecordDAO";
        } else if (flowDefKey.equals("TechnicalServices")) {
            flowDAO = "technicalServicesDAO";
        } else if (flowDefKey.equals("VisitRequest")) {
            flowDAO = "visitRequestDAO";
        } else if (flowDefKey.equals("openAccount")) {
            flowDAO = "openAccountDAO";
        } else if (flowDefKey.equals("ApplicationReport")) {
            flowDAO = "applicationReportDAO";
        } else if (flowDefKey.equals("SpecialPriceRequest")) {
            flowDAO = "specialPriceRequestDAO";
        } else {
            flowDAO = null;
        }
        return flowDAO;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed after the view teardown, and only if initPresenter managed to
        // create it.
        super.onDestroyView();
        if (mEditPresenter != null) {
            mEditPresenter.onDestroy();//销毁presenter对象，切断依赖
        }
    }
}

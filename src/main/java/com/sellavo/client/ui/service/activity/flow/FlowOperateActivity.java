/*
 * Lets the user pick who receives a workflow step and confirm one operation on it: report,
 * forward, transfer forward, send back, finish or void. The operation code from the intent,
 * clickIndex, picks the adapter, the presenter query in initData, the dialog text and the submit
 * method. People come back through showTaskGroupList and tasks through showTaskList. Taps toggle
 * people, whose checked state is kept in mAllGroupList across keyword searches and flattened into
 * comma-separated ids and names. The toolbar confirm opens a dialog whose positive button runs a
 * do* method, which checks the selection and any required opinion before calling the presenter.
 */
package com.sellavo.client.ui.service.activity.flow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.EditTextWithDele;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.bean.FindTaskGroup;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.FlowOperateAdapter;
import com.sellavo.client.ui.service.adapter.FlowOverAdapter;
import com.sellavo.client.ui.service.contract.FlowOperateContract;
import com.sellavo.client.ui.service.model.FlowOperateModel;
import com.sellavo.client.ui.service.presenter.FlowOperatePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 流程操作页：上报、转发、回退、结束、作废，以及节点人员的选择和意见填写
 */
public class FlowOperateActivity extends RefreshActivity<FlowOperatePresenter, FlowOperateModel, FindTaskGroup.EntitiesEntity> implements
        FlowOperateContract.View {
    /**
     * The bound views are set by the generated binder when the activity binds and cleared on
     * unbind. They are null outside that span.
     */
    @Bind(R.id.et_query)
    EditTextWithDele et_query;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.ll_nextTask)
    LinearLayout ll_nextTask;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.rl_opinion)
    LinearLayout rl_opinion;
    @Bind(R.id.tv_opinion)
    TextView tv_opinion;
    @Bind(R.id.tv_hasOpinion)
    TextView tv_hasOpinion;
    @Bind(R.id.tv_hasOpinion2)
    TextView tv_hasOpinion2;

    /**
     * Holds the latest confirmation dialog. showTipMsg and doFinishOperate dismiss it, so they
     * only run after createSweetDialog has created it.
     */
    private SweetAlertDialog mSweetDialog;
    public static final int PAGE_SIZE = 20;
    private FlowOperateAdapter mOperateAdapter;
    private FlowOverAdapter mOverAdapter;

    private int flowId;
    private String nextTaskDefKey;
    private String taskDefKey;
    private String taskId;
    private String taskName = "";
    /**
     * Holds the operation code from the intent, compared against the AppConstant operation
     * constants everywhere below. It is 0 when the extra is absent.
     */
    private int clickIndex;

    /**
     * Value 1 makes the opinion required for the matching operations in isHasOpinion, and 3 hides
     * the required marker. Other values add no requirement.
     */
    private int forwardOpinionConfig = 0;//流程上报、转发意见配置
    private int transForwardConfig = 0;//流程转发意见配置 4
    private int backOpinionConfig = 0;//回退意见配置   5
    private int overOpinionConfig = 0;//作废意见配置  7

    private String assigneeListIds = "";//下个节点人员Id，逗号分隔
    private String assigneeNames = "未选中人员";//下个节点人员名称
    private String searchTip = "";
    private String opinionContent = "";//填写的意见内容
    /**
     * Limits notLogin to a single re-login attempt for this activity instance.
     */
    private boolean isLogin = false;
    /**
     * Stays false until the first non-empty people result reaches getTaskGroup, which then seeds
     * mAllGroupList instead of merging into it.
     */
    private boolean isFirstLoad = false;
    /**
     * Is set when confirm starts an operation. It is cleared on cancel, on a validation message or
     * on a failed request, so taps in between cannot open a second dialog.
     */
    private boolean isClickSure = false;
    private boolean hasOpinion = false;//是否需要填写意见
    private boolean multiBranchFlag = false;//多分支流程标志


    /**
     * Holds the latest result page after the first one. It stays empty through the first load,
     * which makes getTaskGroup skip its state-restoring pass that time.
     */
    private List<FindTaskGroup.EntitiesEntity> mTaskGroupList = new ArrayList<>();
    /**
     * Master list from the first load, extended by later results; holds the selection state across searches.
     */
    private List<FindTaskGroup.EntitiesEntity> mAllGroupList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_operate;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Attaches this activity as the view and mListModel as the model, so the presenter can
        // deliver the callbacks implemented below.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Absent int extras default to 0 and absent string extras to null. initData and the do*
        // methods check taskId, taskDefKey and nextTaskDefKey for null before using them.
        flowId = getIntent().getIntExtra("flow_Id", 0);
        taskId = getIntent().getStringExtra("task_id");
        taskDefKey = getIntent().getStringExtra("task_def_key");
        nextTaskDefKey = getIntent().getStringExtra("next_task_def_key");
        taskName = getIntent().getStringExtra("task_name");
        clickIndex = getIntent().getIntExtra("operate_type", 0);
        title = getIntent().getStringExtra("activity_title");
        forwardOpinionConfig = getIntent().getIntExtra("forwardOpinionConfig", 0);
        transForwardConfig = getIntent().getIntExtra("transForwardOpinionConfig", 0);
        overOpinionConfig = getIntent().getIntExtra("overOpinionConfig", 0);
        backOpinionConfig = getIntent().getIntExtra("backOpinionConfig", 0);
        multiBranchFlag = getIntent().getBooleanExtra("multiBranchFlag", false);
        DebugUtils.i("==flowId=" + flowId + "==" + "title==" + title + "==taskId=" + taskId + "==taskDefKey==" + taskDefKey
                + "=clickIndex==" + clickIndex + "=multiBranchFlag==" + multiBranchFlag);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        onRefreshing();
        initSearch();
        ininEvent();
    }

    @Override
    protected void initData() {
        // Each branch queries only when the keys its request needs are non-null; otherwise nothing
        // is requested. Report, forward and transfer forward page with mStartPage and PAGE_SIZE
        // and filter by searchTip. Send back takes no paging or keyword, and finish and void call
        // init methods instead.
        switch (clickIndex) {
            case AppConstant.REPORT_OPERATE://上报
                if (nextTaskDefKey != null) {
                    mListPresenter.getReportTaskGroup(mStartPage, PAGE_SIZE, flowId, flowDefKey, taskDefKey, nextTaskDefKey, searchTip, 1, 1);
                }
                break;
            case AppConstant.FORWARD_OPERATE://转发
                if (taskId != null && taskDefKey != null) {
                    mListPresenter.getForwardTaskGroup(mStartPage, PAGE_SIZE, flowId, flowDefKey, taskId, taskDefKey, nextTaskDefKey, searchTip, 1, 2);
                }
                break;
            case AppConstant.TRANS_FORWARD_OPERATE:
                // Transfer forward sends an empty task id, not null, when no id came with the
                // intent.
                if (taskId == null) taskId = "";
                if (nextTaskDefKey != null) {
                    mListPresenter.getTransTaskGroup(mStartPage, PAGE_SIZE, flowId, flowDefKey, taskId, nextTaskDefKey, searchTip);
                }
                break;
            case AppConstant.BACK_OPERATE://回退
                if (nextTaskDefKey != null) {
                    mListPresenter.getBackTaskGroup(flowId, flowDefKey, taskId, nextTaskDefKey);
                }
                break;
            case AppConstant.FINISH_OPERATE://结束
                if (taskId != null) {
                    mListPresenter.initFinishOperate(flowId, taskId, flowDefKey);
                }
                break;
            case AppConstant.OVER_OPERATE://作废
                // Void has no key check, so it queries for every flow.
                mListPresenter.initOverOperate(flowId, flowDefKey);
                break;
        }
    }

    @Override
    protected void initAdapter() {
        // Finish and void list tasks, not people, so the search box is hidden and FlowOverAdapter
        // is used. Every other operation gets FlowOperateAdapter, whose data onItemClick reads.
        if (clickIndex == AppConstant.OVER_OPERATE || clickIndex == AppConstant.FINISH_OPERATE) {//流程作废 ，结束
            et_query.setVisibility(View.GONE);
            mOverAdapter = new FlowOverAdapter(this, null);
            setAdapter(mOverAdapter);
        } else {
            mOperateAdapter = new FlowOperateAdapter(this, null);
            setAdapter(mOperateAdapter);
        }

    }

    private void initSearch() {
        et_query.setHint("请输入人员关键字搜索");
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtils.i("===模糊查询==" + nextTaskDefKey);
                // Every edit re-runs the query for the current operation with the trimmed keyword,
                // from the first page.
                searchTip = s.toString().trim();
                onRefreshing();//进行查询
            }
        });
    }

    private void ininEvent() {
        // Both editor events are handled the same way. The full text goes to opinionContent for
        // submission, while the label shows at most 160 characters. For example, 200 characters
        // display as the first 160 followed by "...".
        mRxManager.on("EDIT_CROSS_OPINION", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===意见编辑编辑==" + event);
                if (event != null) {
                    opinionContent = event.getContent();
                    if (event.getContent().length() > 160) {
                        tv_opinion.setText(event.getContent().substring(0, 160) + "...");
                    } else {
                        tv_opinion.setText(event.getContent());
                    }

                }
            }
        });
        // Same handling as above under the other event name.
        mRxManager.on("EDIT_COMPACT_OPINION", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===意见编辑编辑==" + event);
                if (event != null) {
                    opinionContent = event.getContent();
                    if (event.getContent().length() > 160) {
                        tv_opinion.setText(event.getContent().substring(0, 160) + "...");
                    } else {
                        tv_opinion.setText(event.getContent());
                    }

                }
            }
        });
    }

    @Override
    protected void onRightTitleClick() {
        if (!isClickSure) {
            isClickSure = true;
            operateEntity();
        }
    }

    private void operateEntity() {
        // Report, forward, transfer forward and send back show the selected names as the dialog
        // text. Finish and void ask a fixed question. The positive button closes the dialog before
        // submitting.
        switch (clickIndex) {
            case AppConstant.REPORT_OPERATE://上报
                createSweetDialog(assigneeNames, new SweetAlertDialog.OnSweetClickListener() {//上报操作
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doReport();
                    }
                });
                break;
            case AppConstant.FORWARD_OPERATE://流程转发
                // When the next node is the flow end there is no one to pick, so the dialog shows
                // that node name instead of the selection.
                if (taskName.equals("流程结束")) {
                    assigneeNames = "流程结束";
                }
                createSweetDialog(assigneeNames, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doForward();
                    }
                });
                break;
            case AppConstant.TRANS_FORWARD_OPERATE://流程转发
                createSweetDialog(assigneeNames, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doTransForward();
                    }
                });
                break;
            case AppConstant.BACK_OPERATE://流程回退
                createSweetDialog(assigneeNames, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doBackOperate();
                    }
                });
                break;
            case AppConstant.FINISH_OPERATE://流程结束
                createSweetDialog("是否结束?", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doFinishOperate();
                    }
                });
                break;
            case AppConstant.OVER_OPERATE://流程作废
                createSweetDialog("是否作废?", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        doOverOperate();
                    }
                });
                break;
        }
    }

    /**
     * The caller's listener is the positive action, and the negative one closes the dialog and
     * re-enables confirm. For the people-picking operations the heading becomes "是否" + title +
     * "给:", unless the next node is the flow end, which keeps the plain heading.
     */
    private void createSweetDialog(String content, SweetAlertDialog.OnSweetClickListener showListener) {//弹窗dialog
        String tip = "提示:";
        if (clickIndex == AppConstant.REPORT_OPERATE || clickIndex == AppConstant.SPECIFY_REPORT_OPERATE
                || clickIndex == AppConstant.FORWARD_OPERATE || clickIndex == AppConstant.SPECIFY_FORWARD_OPERATE
                || clickIndex == AppConstant.TRANS_FORWARD_OPERATE || clickIndex == AppConstant.BACK_OPERATE) {//上报、转发、回退
            if (taskName.equals("流程结束")) {
                tip = "提示:";
            } else {
                tip = "是否" + title + "给:";
            }
        }
        mSweetDialog = DialogUtils.showSweetWarnDialog2(this, tip, content, "取消", "确定",
                showListener, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        isClickSure = false;
                    }
                });
        mSweetDialog.show();
    }

    /**
     * Resets the confirm guard and closes the dialog, so the user can correct the input and
     * confirm again.
     */
    private void showTipMsg(String msg) {
        isClickSure = false;
        mSweetDialog.dismiss();
        showLongWarn(msg);
    }

    private void doReport() {// 上报操作
        // Report needs a non-zero flow id and at least one selected person. The task argument
        // joins nextTaskDefKey and taskName with a comma, e.g. "k1" and "n1" give "k1,n1".
        if (flowId == 0 || StringUtils.isBlank(assigneeListIds)) {
            showTipMsg("请选择上报的节点人员");
        } else {
            // isHasOpinion returns true when a required opinion is missing, and it also shows the
            // required marker in that case.
            if (!isHasOpinion(tv_opinion)) {
                mListPresenter.doReport(flowId, flowDefKey, assigneeListIds, nextTaskDefKey + "," + taskName, opinionContent);
            } else {
                showTipMsg("请填写审批意见");
            }
        }
    }

    private void doForward() {//转发、转发结束
        if (!isHasOpinion(tv_opinion)) {
            // Forwarding to the flow end sends an empty assignee list, so no selection is needed
            // there.
            if (taskName.equals("流程结束")) {
                mListPresenter.doForward(flowId, flowDefKey, "", nextTaskDefKey, taskDefKey, "", taskId, opinionContent);
            } else {
                if (!StringUtils.isBlank(assigneeListIds)) {
                    mListPresenter.doForward(flowId, flowDefKey, assigneeListIds, nextTaskDefKey, taskDefKey, "", taskId, opinionContent);
                } else {
                    showTipMsg("请选择发送的节点人员");
                }
            }
        } else {
            showTipMsg("请填写审批意见");
        }
    }

    private void doTransForward() {//转发--没有结束
        if (flowId != 0 && !StringUtils.isBlank(assigneeListIds)) {
            if (!isHasOpinion(tv_opinion)) {
                mListPresenter.doTransForward(flowId, flowDefKey, taskId, assigneeListIds, nextTaskDefKey, opinionContent);
            } else {
                showTipMsg("请填写审批意见");
            }
        } else {

            showTipMsg("请选择转发的节点人员");
        }
    }

    private void doBackOperate() {//流程回退
        // Send back checks the selection and nextTaskDefKey, but not flowId.
        if (!StringUtils.isBlank(assigneeListIds) && nextTaskDefKey != null) {
            if (!isHasOpinion(tv_opinion)) {
                mListPresenter.doBack(flowId, flowDefKey, taskId, opinionContent, assigneeListIds, nextTaskDefKey);
            } else {
                showTipMsg("请填写审批意见");
            }
        } else {
            showTipMsg("请选择回退的节点人员");
        }
    }

    private void doOverOperate() {//流程作废
        if (flowId != 0) {
            // Void sends an empty task id when none came with the intent.
            if (taskId == null) taskId = "";
            if (!isHasOpinion(tv_opinion)) {
                mListPresenter.doOver(flowId, flowDefKey, taskId, opinionContent);
            } else {
                showTipMsg("请填写审批意见");
            }
        }
    }

    private void doFinishOperate() {//流程结束
        // Finish needs both keys. Without them the dialog just closes and confirm is re-enabled,
        // with no message.
        if (nextTaskDefKey != null && taskId != null) {
            if (!isHasOpinion(tv_opinion)) {
                mListPresenter.doFinish(flowId, flowDefKey, "", nextTaskDefKey, taskDefKey, "", taskId, opinionContent);
            } else {
                showTipMsg("请填写审批意见");
            }
        } else {
            mSweetDialog.dismiss();
            isClickSure = false;
        }
    }

    /**
     * Report, forward and finish use forwardOpinionConfig, while transfer forward, send back and
     * void each use their own setting. A value of 1 with a blank label sets the hint to "(必填):",
     * shows the marker and returns true. For example, BACK_OPERATE with backOpinionConfig 1 and an
     * empty label gives true, but once text is entered it falls through. The "(必填):" hint is never
     * reset here, and clickButton reads it.
     */
    private boolean isHasOpinion(TextView content) {//意见必填但未填写时返回true
        boolean result = false;
        if (StringUtils.isBlank(content.getText().toString().trim()) && forwardOpinionConfig == 1 &&
                (clickIndex == AppConstant.REPORT_OPERATE || clickIndex == AppConstant.SPECIFY_REPORT_OPERATE
                        || clickIndex == AppConstant.FORWARD_OPERATE || clickIndex == AppConstant.SPECIFY_FORWARD_OPERATE
                        || clickIndex == AppConstant.FINISH_OPERATE)) {//上报、转发
            result = true;
            tv_hasOpinion2.setText("(必填):");
            tv_hasOpinion.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(content.getText().toString().trim()) && transForwardConfig == 1 && clickIndex == AppConstant.TRANS_FORWARD_OPERATE) {//转发
            result = true;
            tv_hasOpinion2.setText("(必填):");
            tv_hasOpinion.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(content.getText().toString().trim()) && backOpinionConfig == 1 && clickIndex == AppConstant.BACK_OPERATE) {//流程回退
            result = true;
            tv_hasOpinion2.setText("(必填):");
            tv_hasOpinion.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(content.getText().toString().trim()) && overOpinionConfig == 1 && clickIndex == AppConstant.OVER_OPERATE) {//流程作废
            result = true;
            tv_hasOpinion2.setText("(必填):");
            tv_hasOpinion.setVisibility(View.VISIBLE);
        } else if (forwardOpinionConfig == 3 || transForwardConfig == 3 || backOpinionConfig == 3 || overOpinionConfig == 3) {
            result = false;
            tv_hasOpinion.setVisibility(View.INVISIBLE);
        }
        return result;
    }


    @OnClick({R.id.rl_opinion})
    public void clickButton(View view) {//意见填写
        switch (view.getId()) {
            case R.id.rl_opinion:
                Bundle bundle = new Bundle();
                // The editor gets the current text so it can be edited rather than retyped.
                // has_opinion is true only once isHasOpinion has marked the opinion required, and
                // input is limited to 500.
                bundle.putBoolean("has_opinion", tv_hasOpinion2.getText().toString().equals("(必填):"));
                bundle.putString("edit_content", opinionContent);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "审批意见");
                bundle.putInt("edit_index", clickIndex);
                bundle.putInt("input_length", 500);
                startActivity(FlowOpinionActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showTaskGroupError(String errorMsg) {
        // A failed refresh passes code 2 and hides the opinion row. A failed load-more passes code
        // 4 and leaves the row as it is.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
        if (mIsRefresh) rl_opinion.setVisibility(View.GONE);
    }

    @Override
    public void showTaskGroupList(List<FindTaskGroup.EntitiesEntity> entity) {
        DebugUtils.i("==查询节点人员===" + entity);
        // The page counter advances only when a page brought items, so an empty result does not
        // move it.
        if (!CollectionUtils.isNullOrEmpty(entity)) {
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(entity)) {
            // With no people to list, a flow-end next node replaces the list and search with the
            // node name and the opinion row. Any other next node shows the empty state and hides
            // the keyboard.
            if (taskName.equals("流程结束")) {//下一节点为流程结束
                rl_opinion.setVisibility(View.VISIBLE);
                ll_nextTask.setVisibility(View.VISIBLE);
                getRefreshWidget().setVisibility(View.GONE);
                et_query.setVisibility(View.GONE);
                hasOpinion = isHasOpinion(tv_opinion);
                tv_name.setText(taskName);
            } else {
                showTaskGroupError(MyApp.getAppContext().getString(R.string.empty));
                KeyBordUtil.hideSoftKeyboard(this);
            }
        } else {
            // Codes 1 and 3 match the error codes for refresh and load-more. getTaskGroup first
            // restores checked states from the master list.
            updateData(getTaskGroup(entity), "", mIsRefresh ? 1 : 3);
            ll_nextTask.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
            rl_opinion.setVisibility(View.VISIBLE);
            // This is rechecked on every load, so the required marker follows the current opinion
            // settings.
            hasOpinion = isHasOpinion(tv_opinion);
        }
    }

    /**
     * The first non-empty result becomes mAllGroupList. Each later result is stored in
     * mTaskGroupList, and entries whose employee id is not yet in the master list are appended, so
     * the master only grows. Then every row in entity takes the checked state of the master entry
     * with the same id. For example, picking id 7 and then searching a keyword that returns id 7
     * again shows it checked.
     */
    private List<FindTaskGroup.EntitiesEntity> getTaskGroup(List<FindTaskGroup.EntitiesEntity> entity) {
        if (!isFirstLoad) {
            isFirstLoad = true;
            // A new list is made so appending later does not grow the caller's list. The entries
            // themselves are shared with it.
            mAllGroupList = new ArrayList<>(entity);
        } else {
            mTaskGroupList = entity;
            for (FindTaskGroup.EntitiesEntity item : entity) {
                boolean known = false;
                for (FindTaskGroup.EntitiesEntity all : mAllGroupList) {
                    if (all.getEmployee().getId() == item.getEmployee().getId()) known = true;
                }
                if (!known) mAllGroupList.add(item);
            }
        }

        // Skipped on the first load, when mTaskGroupList is still empty and the rows already are
        // the master's entries.
        if (!mTaskGroupList.isEmpty()) {
            for (int i = 0; i < mAllGroupList.size(); i++) {
                for (int j = 0; j < mTaskGroupList.size(); j++) {
                    if (mAllGroupList.get(i).getEmployee().getId() == entity.get(j).getEmployee().getId()) {
                        entity.get(j).getEmployee().setIsChecked(mAllGroupList.get(i).getEmployee().isChecked());
                    }
                }
            }
        }
        return entity;
    }

    @Override
    public void showOpinionConfig(FindTask.PropertiesEntity configEntity) {
        DebugUtils.i("==-意见模板===" + configEntity);
        // Server settings replace the intent's only when the common config block is present. The
        // required marker is then rechecked right away.
        if (configEntity.getFlowCommonConfig() != null) {
            forwardOpinionConfig = configEntity.getFlowCommonConfig().getForwardOpinionConfig();
            transForwardConfig = configEntity.getFlowCommonConfig().getTransForwardOpinionConfig();
            backOpinionConfig = configEntity.getFlowCommonConfig().getBackOpinionConfig();
            overOpinionConfig = configEntity.getFlowCommonConfig().getOverOpinionConfig();
            hasOpinion = isHasOpinion(tv_opinion);
            DebugUtils.i("==forwardOpinionConfig==" + forwardOpinionConfig + "==transForwardConfig==" + transForwardConfig
                    + "==backOpinionConfig==" + backOpinionConfig + "==overOpinionConfig==" + overOpinionConfig);
        }
    }

    @Override
    public void showTaskList(List<FindTask.EntitiesEntity> entity) {//结束初始化，显示任务列表
        DebugUtils.i("==结束-初始化===" + entity);
        // The first task's definition key becomes nextTaskDefKey, which doFinishOperate requires
        // before submitting.
        nextTaskDefKey = entity.get(0).getFlowTask().getTaskDefinitionKey();
        getRefreshWidget().refreshFinish();
        mOverAdapter.showEmptyView(false, "");
        mOverAdapter.setData(entity);
        rl_opinion.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTaskListError(@NonNull String errorMsg) {
        // The error appears in the list's empty view. The opinion row is hidden, so no opinion can
        // be entered for a failed load.
        mOverAdapter.showEmptyView(true, errorMsg);
        mOverAdapter.notifyDataSetChanged();
        rl_opinion.setVisibility(View.GONE);
    }

    @Override
    public void operateApplySuccess(@NonNull String errorMsg) {
        showLongSuccess(errorMsg);
        // Posts a success event on the RxManager bus for two known flow keys; other flow keys post
        // nothing before the screen closes.
        if (flowDefKey.equals("CrossWaterproofProject")) {
            mRxManager.post("DO_CROSS_SUCCESS", true);
        } else if (flowDefKey.equals("CompactRecord")) {
            mRxManager.post("DO_COMPACT_SUCCESS", true);
        }
        finish();
    }

    @Override
    public void operateAppyFail(String msg) {
        // Re-enables confirm. The message is built from the title, not from msg.
        isClickSure = false;
        showLongError(title + "失败");
    }

    @Override
    public void notLogin() {//未登录时重新登录一次
        // Logs in once with the account and password stored in shared preferences. Later
        // not-logged-in replies do nothing.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT")
                    , SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses focus.
        AppUtil.hideSoftInput(this, et_query.getWindowToken());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only people lists are selectable; rows in finish and void are ignored.
        if (clickIndex != AppConstant.OVER_OPERATE && clickIndex != AppConstant.FINISH_OPERATE) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            int id = mOperateAdapter.getData().get(position).getEmployee().getId();
            boolean isSelected = mOperateAdapter.getData().get(position).getEmployee().isChecked();
            // Toggles the tapped row and redraws the list.
            mOperateAdapter.getData().get(position).getEmployee().setIsChecked(!isSelected);
            mOperateAdapter.notifyDataSetChanged();
            // Copies the new state to the master entry with the same id, then rebuilds both
            // strings from every checked master entry, so people picked under earlier searches
            // stay selected. For example, checked ids 3 and 8 give "3,8,".
            for (int j = 0; j < mAllGroupList.size(); j++) {
                if (id == mAllGroupList.get(j).getEmployee().getId()) {
                    mAllGroupList.get(j).getEmployee().setIsChecked(mOperateAdapter.getData().get(position).getEmployee().isChecked());
                }
                if (mAllGroupList.get(j).getEmployee().isChecked()) {
                    sb.append(mAllGroupList.get(j).getEmployee().getId());
                    sb.append(",");
                    sb2.append(mAllGroupList.get(j).getEmployee().getName());
                    sb2.append(",");
                }
            }

            // Cuts at the last comma, so "3,8," becomes "3,8". With nothing checked the ids become
            // empty and the names fall back to "未选中人员", which the confirm dialog then shows.
            if (!StringUtils.isBlank(sb.toString())) assigneeListIds = sb.toString().substring(0, sb.toString().lastIndexOf(","));
            else assigneeListIds = sb.toString();
            if (!StringUtils.isBlank(sb2.toString())) assigneeNames = sb2.toString().substring(0, sb2.toString().lastIndexOf(","));
            else {
                assigneeNames = sb2.toString();
                assigneeNames = "未选中人员";
            }
            DebugUtils.i("=节点人员ids==" + assigneeListIds + "==节点人员names==" + assigneeNames);
        }
    }
}

/*
 * Lists the next tasks that a flow document can move to for one operation, and passes the tapped
 * task on to FlowOperateActivity. initIntentExtra fills the flow id, task id, task definition key,
 * operation type and title, and initData reads them to choose one presenter request. The presenter
 * answers through showTaskList or showTaskListError and through showOpinionConfig, which fill the
 * list, the multi-branch flag and four opinion settings. A tap packs all of these into extras for
 * FlowOperateActivity, and a non-null DO_CROSS_SUCCESS or DO_COMPACT_SUCCESS event closes this
 * screen.
 */
package com.sellavo.client.ui.service.activity.flow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.service.adapter.FlowDepartAdapter;
import com.sellavo.client.ui.service.contract.FlowDepartContract;
import com.sellavo.client.ui.service.model.FlowDepartModel;
import com.sellavo.client.ui.service.presenter.FlowDepartPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class FlowDepartActivity extends BaseListActivity<FlowDepartPresenter, FlowDepartModel, FindTask.EntitiesEntity> implements FlowDepartContract.View {
    private FlowDepartAdapter mCitysAdapter;
    private int id,clickIndex;
    private String taskId,taskDefKey,title,nextTaskDefKey;
    private int forwardOpinionConfig = 0,transForwardOpinionConfig = 0,backOpinionConfig = 0,overOpinionConfig = 0;
    private boolean multiBranchFlag;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        id = getIntent().getIntExtra("flow_Id",0);
        taskId = getIntent().getStringExtra("task_id");
        taskDefKey = getIntent().getStringExtra("task_def_key");
        clickIndex = getIntent().getIntExtra("operate_type",0);
        title = getIntent().getStringExtra("activity_title");
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // The operate_type extra selects exactly one request, and a value matching no case sends
        // none, which leaves the list empty. The report case skips the call when taskDefKey is
        // blank, and the forward and back cases skip it when taskId is null.
        switch (clickIndex){
            case AppConstant.REPORT_OPERATE://报验

                if (!StringUtils.isBlank(taskDefKey)){
                    mListPresenter.getReportTask(id,taskDefKey,flowDefKey);
                }

                break;
            case AppConstant.FORWARD_OPERATE://转发
                if (taskId != null){
                    mListPresenter.getForwardTask(id,taskId,flowDefKey);
                }
                break;
            case AppConstant.TRANS_FORWARD_OPERATE://转发
                // Unlike the other cases, the trans-forward request is always sent, with a null
                // taskId replaced by an empty string. That replacement stays in the field, so
                // onItemClick later passes "" rather than null as task_id.
                if (taskId == null){
                    taskId = "";
                }
                mListPresenter.getTransTask(id,taskId,flowDefKey);
                break;
            case AppConstant.BACK_OPERATE://退回
                if (taskId != null){
                    mListPresenter.getBackTask(id,taskId,flowDefKey);
                }
                break;
        }

    }

    private void initEvent() {

        // Both subscriptions close this list screen once a flow operation reports success with a
        // non-null payload, so after a successful operation the user is not left on a stale branch
        // list.
        mRxManager.on("DO_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object result) {
                DebugUtils.i("===操作单据=="+result);
                if (result != null){
                    finish();
                }

            }
        });
        mRxManager.on("DO_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object result) {
                DebugUtils.i("===操作单据=="+result);
                if (result != null){
                    finish();
                }

            }
        });
    }

    @Override
    protected void initAdapter() {
        mCitysAdapter = new FlowDepartAdapter(this, null);
        setAdapter(mCitysAdapter);
    }

    @Override
    public void showTaskList(List<FindTask.EntitiesEntity> list) {
        DebugUtils.i("==数据源=="+list);
        updateData(list, "", 1);
        // The flag records whether the user had a choice among branches: two entries set it to
        // true, while one entry or an empty list sets it to false. It is sent on to the operate
        // screen as multiBranchFlag.
        if (list.size() > 1){
            multiBranchFlag = true;
        }else {
            multiBranchFlag = false;
        }
    }


    @Override
    public void showTaskListError(@NonNull String errorMsg) {
        updateData(null, errorMsg, 2);
    }

    @Override
    public void showOpinionConfig(FindTask.PropertiesEntity propertiesEntity) {

        // If the properties carry no FlowCommonConfig, all four settings keep their previous
        // values, which start at 0. The same holds if this callback never runs before a tap.
        if (propertiesEntity.getFlowCommonConfig() != null){
            forwardOpinionConfig = propertiesEntity.getFlowCommonConfig().getForwardOpinionConfig();
            transForwardOpinionConfig = propertiesEntity.getFlowCommonConfig().getTransForwardOpinionConfig();
            backOpinionConfig = propertiesEntity.getFlowCommonConfig().getBackOpinionConfig();
            overOpinionConfig = propertiesEntity.getFlowCommonConfig().getOverOpinionConfig();
            DebugUtils.i("==forwardOpinionConfig=="+forwardOpinionConfig+"==transForwardOpinionConfig=="+transForwardOpinionConfig+"==backOpinionConfig=="
                    +backOpinionConfig+"==overOpinionConfig=="+overOpinionConfig);
        }

    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin){
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The extras repeat this screen's own inputs, with flowDefKey stored under activity_type,
        // and add the opinion settings and the flag. The tapped row adds its task name and its
        // definition key, which becomes next_task_def_key.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id",id);
        bundle.putString("task_id",taskId);
        bundle.putString("activity_type",flowDefKey);
        bundle.putString("task_def_key",taskDefKey);
        bundle.putString("activity_title",title);
        bundle.putInt("operate_type",clickIndex);
        bundle.putInt("overOpinionConfig",overOpinionConfig);
        bundle.putInt("backOpinionConfig",backOpinionConfig);
        bundle.putInt("forwardOpinionConfig",forwardOpinionConfig);
        bundle.putInt("transForwardOpinionConfig",transForwardOpinionConfig);
        bundle.putBoolean("multiBranchFlag",multiBranchFlag);
        bundle.putString("task_name",mCitysAdapter.getData().get(position).getFlowTask().getName());
        bundle.putString("next_task_def_key",mCitysAdapter.getData().get(position).getFlowTask().getTaskDefinitionKey());
        startActivity(FlowOperateActivity.class,bundle);
    }
}

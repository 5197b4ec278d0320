/*
 * Lets the user pick one agent from a paged, searchable list and hands the choice back to the
 * screen that opened it through an event bus post. Intent extras supply the title, project type
 * and geolocation used in every list request; the search box text becomes the query, and each
 * result page goes through showAgentList into the adapter. A row click records the agent's id,
 * name and ERP name; the right toolbar button posts them under an event type chosen by flowDefKey
 * and closes the screen. A currentId of 0 means nothing is chosen, which blocks confirmation.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.Agent;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.AgentAdapter;
import com.sellavo.client.ui.service.contract.AgentContract;
import com.sellavo.client.ui.service.model.AgentModel;
import com.sellavo.client.ui.service.presenter.AgentPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * describe: 代理商选择界面
 */

public class AgentListActivity extends RefreshActivity<AgentPresenter, AgentModel,
        Agent.EntitiesEntity> implements AgentContract.View {

    @Bind(R.id.et_query)
    EditText et_query;

    private String title;                  // 标题
    private String projectType;
    private int geolocationId;

    /**
     * 0 means no agent is chosen; onRightTitleClick and finish both test for it.
     */
    private int currentId = 0;            // 当前选中的代理商Id
    private String searchTip = "";        // 搜索关键字
    private String currentName = "";      // 当前选中的名称
    private String currentErpName = ""; // ERP员工名称

    private AgentAdapter mAgentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_request_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        projectType = getIntent().getStringExtra("project_type");
        // A missing geolocation_id reads as 0.
        geolocationId = getIntent().getIntExtra("geolocation_id",0);
        DebugUtils.i("==geolocationId==" + geolocationId+"=projectType=="+projectType);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        // The first load starts before the text watcher is attached.
        onRefreshing();
        initQuery();
    }

    @Override
    protected void initData() {
        // Requests page mStartPage with 20 rows, filtered by the current search text, geolocation
        // and project type.
        mListPresenter.getAgentList(searchTip, geolocationId, mStartPage, 20,projectType);
    }

    /**
     * 模糊查询功能
     */
    private void initQuery() {
        et_query.setHint("请输入代理商名称/负责人");
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtils.i("===模糊查询==" + s.toString());
                searchTip = s.toString();
                // A single non-blank character does not trigger a search: typing "a" leaves the
                // list as it is, "ab" reloads, and clearing the box reloads the unfiltered list.
                if (StringUtils.isBlank(searchTip) || searchTip.length() > 1) {
                    onRefreshing();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        mAgentAdapter = new AgentAdapter(this, null);
        setAdapter(mAgentAdapter);
    }

    @Override
    public void showAgentList(List<Agent.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // The page counter only advances when the page returned rows. Re-applying currentId keeps
        // the chosen agent highlighted after a reload; the mode passed is 1 while refreshing and 3
        // when appending.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        mAgentAdapter.setSelection(currentId);
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showAgentError(@NonNull String errorMsg) {
        // Same as the success path but with no data and the error text, using mode 2 for a refresh
        // and 4 for an append.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void notLogin() {
        // isLogin stops repeated notLogin callbacks from starting more than one login with the
        // saved account and password.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads the id, name and ERP name of the clicked row; notifyDataSetChanged then redraws
        // all rows against the new selection id.
        currentId = mAgentAdapter.getData().get(position).getAgent().getMemberId();
        currentName = mAgentAdapter.getData().get(position).getAgent().getName();
        currentErpName = mAgentAdapter.getData().get(position).getAgent().getErpEmployeeName();
        mAgentAdapter.setSelection(currentId);
        mAgentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTitleClick() {
        // Each known flowDefKey maps to its own event type; any other key posts nothing but still
        // closes the screen.
        if (currentId != 0) {
            if (flowDefKey.equals("CrossWaterproofProject")) { // 跨区
                sendEventToEditAty("AGENT_CROSS_INFO");
            } else if (flowDefKey.equals("FleeingGoodsComplain")) { // 逃货
                sendEventToEditAty("AGENT_FLEEING_INFO");
            } else if (flowDefKey.equals("DebtConfirmation")) { // 欠款确认
                sendEventToEditAty("DEBT_CONF_OPERATE_UNIT");
            }
            finish();
        } else {
            showLongWarn("您未选择代理商");
        }
    }

    /**
     * 传入Id给editAty去显示
     */
    private void sendEventToEditAty(String eventType) {
        // The event carries the id, name and ERP name of the selected agent.
        mRxManager.post(eventType, new EditInfoEvent(currentId, currentName,currentErpName));
    }

    @Override
    public void finish() {
        super.finish();
        // Confirmation only finishes with an agent chosen, so this uncheck event, carrying the
        // project type, comes only from a finish with no selection in the cross-region flow.
        if (flowDefKey.equals("CrossWaterproofProject") && currentId == 0) {
            mRxManager.post("AGENT_CROSS_UN_CHECK", projectType);
        }
    }
}

/*
 * Lists the trace nodes of one flow through the shared list base. The flow id and flow key come
 * from the hosting activity's intent. initView calls initData, which asks the presenter for the
 * trace. The presenter answers through showFlowTraceList or showFlowTraceError, and both forward
 * to updateData with mode 1 or mode 2. A not-logged-in reply causes one login attempt with the
 * saved account and password.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowTrace;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.adapter.FlowTraceAdapter;
import com.sellavo.client.ui.service.contract.FlowTraceContract;
import com.sellavo.client.ui.service.model.FlowTraceModel;
import com.sellavo.client.ui.service.presenter.FlowTracePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class FlowTraceFragment extends BaseListFragment<FlowTracePresenter,FlowTraceModel,FlowTrace.EntitiesEntity>
                                      implements FlowTraceContract.View {
    private FlowTraceAdapter mFlowAdapter;
    /**
     * Defaults to 0 when the intent has no flow_Id extra.
     */
    private int flowId;
    /**
     *@Description创建fragment
     */
    public static Fragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type",type);
        Fragment fragment = new FlowTraceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter needs both this view and the model before initData can request the trace.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_flow_project;
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        flowId =getActivity().getIntent().getIntExtra("flow_Id",0);
        flowDefKey =getActivity().getIntent().getStringExtra("activity_type");
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    @Override
    protected void initData() {
        mListPresenter.getFlowTraceList(flowId,flowDefKey);
    }

    @Override
    protected void initAdapter() {
        // Created with no data; updateData fills it once the trace arrives.
        mFlowAdapter = new FlowTraceAdapter(getActivity(),null);
        setAdapter(mFlowAdapter);
    }

    @Override
    public void showFlowTraceList(List<FlowTrace.EntitiesEntity> data) {
        DebugUtils.i("==获取流程节点=="+data);
        // Success path: mode 1 and an empty message.
        updateData(data,"",1);
    }

    @Override
    public void showFlowTraceError(@NonNull String errorMsg) {
        // Failure path: null data, the message, and mode 2.
        updateData(null,errorMsg,2);
    }

    @Override
    public void notLogin() {
        // Guarded so repeated notLogin calls send only one login request.
        if(!isLogin){
            isLogin=true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}

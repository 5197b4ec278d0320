/*
 * Lists the versions of one flow. The hosting activity's intent supplies the flow id, the flow key
 * and a title; the title goes to the adapter. initView calls initData, which has the presenter
 * fetch the versions. The presenter's answer is forwarded to updateData, with mode 1 for a list
 * and mode 2 for an error. notLogin logs in again once with credentials kept in SPUtils.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.FlowVersion;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.adapter.FlowVersionAdapter;
import com.sellavo.client.ui.service.contract.FlowVersionContract;
import com.sellavo.client.ui.service.model.FlowVersionModel;
import com.sellavo.client.ui.service.presenter.FlowVersionPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class FlowVersionFragment extends BaseListFragment<FlowVersionPresenter,FlowVersionModel,FlowVersion.EntitiesEntity>
                                      implements FlowVersionContract.View {
    private FlowVersionAdapter mFlowAdapter;
    /**
     * Taken from the flow_Id extra, 0 if it is missing.
     */
    private int flowId;
    /**
     *@Description创建fragment
     */
    public static Fragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type",type);
        Fragment fragment = new FlowVersionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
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
        // Uses the id and key set in initIntentExtra, so it depends on that having run first.
        mListPresenter.getFlowVersionList(flowId,flowDefKey);
    }

    @Override
    protected void initAdapter() {
        // Unlike the step and trace lists, the adapter also receives the activity_title extra,
        // which may be null if the intent lacks it.
        mFlowAdapter = new FlowVersionAdapter(getActivity(),null,
                getActivity().getIntent().getStringExtra("activity_title"));
        setAdapter(mFlowAdapter);
    }

    @Override
    public void showFlowVersionList(List<FlowVersion.EntitiesEntity> data) {
        DebugUtils.i("==获取流程版本=="+data);
        // Mode 1 with an empty message reports a loaded list.
        updateData(data,"",1);
    }

    @Override
    public void showFlowVersionError(@NonNull String errorMsg) {
        // Mode 2 with null data reports the error message.
        updateData(null,errorMsg,2);
    }

    @Override
    public void notLogin() {
        // The isLogin flag limits this to one login request until it is cleared elsewhere.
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

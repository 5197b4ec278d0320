/*
 * Shows a searchable, paged list of compact records for one fragment type and opens a detail
 * screen for a tapped row. initPresenter wires the presenter to this view and its model, and
 * initData asks it for a page. The presenter answers through showCompactRecord or
 * showCompactRecordError, and both pass results to the base class's updateData. Typing in et_query
 * stores the text in searchTip and calls onRefreshing, so each reload uses the latest query,
 * mStartPage and flowType.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.CompactRecord;
import com.sellavo.client.ui.basic.common.RefreshFragment;
import com.sellavo.client.ui.service.activity.CompactDetailActivity;
import com.sellavo.client.ui.service.adapter.CompactListAdapter;
import com.sellavo.client.ui.service.contract.CompactListContract;
import com.sellavo.client.ui.service.model.CompactListModel;
import com.sellavo.client.ui.service.presenter.CompactListPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 合同签订
 */

public class CompactRecordFragment extends RefreshFragment<CompactListPresenter, CompactListModel, CompactRecord.EntitiesEntity> implements CompactListContract.View {
    @Bind(R.id.et_query)
    EditText et_query;
    private String title;
    private String searchTip="";
    private CompactListAdapter mFlowAdapter;
    private int flowType;
    /**
     * Set by doApplySuccess and cleared by the next to-do result after that result posts its
     * event, so one apply yields at most one post.
     */
    private boolean isEvent=false;

    /**
     * initIntentExtra reads the type stored here; a fragment created any other way has null
     * arguments, and that read fails.
     */
    public static Fragment newInstance(int fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        Fragment fragment = new CompactRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getActivity().getIntent().getStringExtra("activity_title");
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        flowType=getArguments().getInt("fragment_type");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_search_recycleview;
    }

    @Override
    public void initView() {
        super.initView();
        // Loads before the query listener is attached, so this first request uses the empty
        // searchTip.
        onRefreshing();
        initQuery();
    }

    @Override
    protected void initData() {
        // Requests pages of 10 items with the current query, page counter and fragment type.
        mListPresenter.getCompactRecord(searchTip,mStartPage,10,flowType);
    }

    private void initQuery(){
        et_query.setHint("请输入单据编号");
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtils.i("===模糊查询=="+s.toString());
                searchTip=s.toString();
                // A single non-blank character does not reload: "A" waits, "AB" reloads, and
                // clearing the box reloads the unfiltered list.
                if(StringUtils.isBlank(searchTip) ||searchTip.length()>1){
                    onRefreshing();
                }
            }
        });
    }

    @Override
    protected int getGridCount() {
        return 1;
    }

    @Override
    protected void initAdapter() {
        mFlowAdapter = new CompactListAdapter(getActivity(), null);
        setAdapter(mFlowAdapter);
    }

    @Override
    public void showCompactRecord(List<CompactRecord.EntitiesEntity> compactRecordList,boolean isTodo) {
        DebugUtils.i("===数据源=="+compactRecordList);
        if(isTodo && isEvent){
            isEvent=false;
            mRxManager.post("HOME_CROSS_SUCCESS",true);
        }
        // The counter advances only when items arrive, so an empty page is asked for again on the
        // next load; page 1 with 10 items becomes 2.
        if(!CollectionUtils.isNullOrEmpty(compactRecordList)){
            mStartPage++;
        }
        // updateData gets mode 1 while refreshing and 3 otherwise; the error path uses 2 and 4 in
        // the same way.
        if(mStartPage!=1 && !CollectionUtils.isNullOrEmpty(compactRecordList)){
            updateData(compactRecordList, "", mIsRefresh ? 1 : 3);
        }else {
            // Null or empty results show the empty-list text and close the soft keyboard that a
            // search may have opened.
            showCompactRecordError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(getActivity());
        }
    }

    @Override
    public void showCompactRecordError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void doApplySuccess() {
        isEvent=true;
        onRefreshing();
    }

    @Override
    public void notLogin() {
        // The isLogin flag allows one login attempt while it stays set, using the account and
        // password kept in preferences.
        if(!isLogin){
            isLogin=true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_type", flowType);
        // position indexes the adapter's current data, and each value comes from that row's nested
        // compact record.
        bundle.putInt("flow_Id", mFlowAdapter.getData().get(position).getCompactRecord().getId());
        bundle.putInt("flow_status", mFlowAdapter.getData().get(position).getCompactRecord().getStatus());
        bundle.putInt("wft_Flow_State", mFlowAdapter.getData().get(position).getCompactRecord().getWftFlowState());
        bundle.putBoolean("flow_update_sign", mFlowAdapter.getData().get(position).getCompactRecord().isUpdateSign());
        startActivity(CompactDetailActivity.class, bundle);
    }
}

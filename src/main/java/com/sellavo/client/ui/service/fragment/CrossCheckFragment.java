/*
 * Shows a searchable, paged list of cross-check requests for one fragment type and opens the
 * operate screen for a tapped row. The presenter, wired in initPresenter, fetches pages in
 * initData and reports back through showCrossCheckList or showCrossCheckError. Both of these feed
 * the base class's updateData. Edits in et_query update searchTip and trigger onRefreshing, so
 * each reload reflects the latest query, page counter and flowType.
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
import com.sellavo.client.bean.CrossRequest;
import com.sellavo.client.ui.basic.common.RefreshFragment;
import com.sellavo.client.ui.service.activity.CrossOperateActivity;
import com.sellavo.client.ui.service.adapter.CrossCheckAdapter;
import com.sellavo.client.ui.service.contract.CrossCheckContract;
import com.sellavo.client.ui.service.model.CrossCheckModel;
import com.sellavo.client.ui.service.presenter.CrossCheckPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 跨区检测申请
 */

public class CrossCheckFragment extends RefreshFragment<CrossCheckPresenter, CrossCheckModel, CrossRequest.EntitiesEntity> implements CrossCheckContract.View {

    private CrossCheckAdapter mFlowAdapter;
    @Bind(R.id.et_query)
    EditText et_query;
    private int flowType;
    private String title;
    private String searchTip="";
    /**
     * True between doApplySuccess and the next to-do result, which then posts "HOME_CROSS_SUCCESS"
     * once.
     */
    private boolean isEvent=false;

    /**
     * The stored type is read in initIntentExtra; without these arguments getArguments() is null
     * there.
     */
    public static Fragment newInstance(int fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        Fragment fragment = new CrossCheckFragment();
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
        // The title and flow key come from the host activity's intent and are passed on unchanged
        // in onItemClick.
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
        // The first load runs before the listener exists, so it sends an empty query.
        onRefreshing();
        initQuery();
    }

    @Override
    protected void initData() {
        // Page size is fixed at 10.
        mListPresenter.getCrossCheck(searchTip,mStartPage,10,flowType);
    }

    private void initQuery(){
        et_query.setHint("请输入项目名称/联系人");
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
                // This skips reloads for a lone non-blank character: "A" waits, "AB" reloads, and
                // an emptied box reloads everything.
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
        mFlowAdapter = new CrossCheckAdapter(getActivity(), null);
        setAdapter(mFlowAdapter);
    }

    @Override
    public void showCrossCheckList(List<CrossRequest.EntitiesEntity> crossCheckList, boolean isTodo) {
        DebugUtils.i("===数据源=="+crossCheckList);
        // The flag is reset before posting, so later pages or refreshes do not repeat the event.
        if(isTodo && isEvent){
            isEvent=false;
            mRxManager.post("HOME_CROSS_SUCCESS",true);
        }
        // The counter advances only on a non-empty page; starting at 1, a page of 10 items moves
        // it to 2.
        if(!CollectionUtils.isNullOrEmpty(crossCheckList)){
            mStartPage++;
        }
        if(mStartPage!=1 && !CollectionUtils.isNullOrEmpty(crossCheckList)){
            // The success mode is 1 when refreshing and 3 when appending.
            updateData(crossCheckList, "", mIsRefresh ? 1 : 3);
        }else {
            // A null or empty list takes the error path with the empty-list text and hides the
            // soft keyboard.
            showCrossCheckError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(getActivity());
        }
    }

    @Override
    public void showCrossCheckError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void doApplySuccess() {
        isEvent=true;
        onRefreshing();
    }

    @Override
    public void notLogin() {
        // Only one login request goes out while isLogin stays true, using the stored account and
        // password.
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
        // Every value comes from the tapped row's nested project object, and position must index
        // the adapter's current data.
        bundle.putInt("flow_Id", mFlowAdapter.getData().get(position).getWaterproofProject().getId());
        bundle.putInt("flow_status", mFlowAdapter.getData().get(position).getWaterproofProject().getStatus());
        bundle.putInt("wft_Flow_State", mFlowAdapter.getData().get(position).getWaterproofProject().getWftFlowState());
        bundle.putBoolean("flow_update_sign", mFlowAdapter.getData().get(position).getWaterproofProject().isUpdateSign());
        startActivity(CrossOperateActivity.class, bundle);
    }
}

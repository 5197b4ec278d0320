/*
 * Second step of a province, city and county picker: it loads the cities of the province passed
 * in, lists them, and on a tap forwards the choice to CountiesActivity. The province, the product
 * index and the inherited flowDefKey are passed along unchanged, so the county screen can post the
 * result to the right flow. This screen also listens for every result event the county screen can
 * post and closes itself when one arrives, so both pickers close after a choice.
 */
package com.sellavo.client.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataCatalog;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.mine.adapter.ProvinceAdapter;
import com.sellavo.client.ui.mine.contract.CitysContract;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.mine.model.CitysModel;
import com.sellavo.client.ui.mine.presenter.CitysPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class CitysActivity extends BaseListActivity<CitysPresenter, CitysModel, DataCatalog.EntitiesEntity> implements CitysContract.View {

    private ProvinceAdapter mCitysAdapter;
    private int mProviceId;
    private String mProviceName;
    private int productIndex = 0;//产品更换下标

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        mProviceId = getIntent().getIntExtra("province_id", 0);
        // product_index defaults to -1 when the extra is absent, replacing the field's initial 0.
        productIndex = getIntent().getIntExtra("product_index", -1);
        mProviceName = getIntent().getStringExtra("province_name");
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle("城市选择", R.id.tool_bar);
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Requests the cities of mProviceId; the result comes back through the CitysContract.View
        // callbacks below.
        mListPresenter.getCitys(mProviceId);
    }

    // Close this screen once a county has been chosen for any of the flows
    private void initEvent() {
        // These fourteen tags match the ones CountiesActivity posts for each flowDefKey, so
        // whichever flow started the picker, this screen hears its result.
        bindCountyEvent("PROVINCE_USER_INFO");
        bindCountyEvent("PROVINCE_COMPANY_INFO");
        bindCountyEvent("PROVINCE_ENQUIRY_INFO");
        bindCountyEvent("PROVINCE_CROSS_INFO");
        bindCountyEvent("PROVINCE_ACCOUNT_INFO");
        bindCountyEvent("PROVINCE_EXHIBITION_INFO");
        bindCountyEvent("PROVINCE_VISIT_INFO");
        bindCountyEvent("PROVINCE_POLYMER_INFO");
        bindCountyEvent("PROVINCE_FLEEING_INFO");
        bindCountyEvent("PROVINCE_LEASE_INFO");
        bindCountyEvent("PROVINCE_LOCAL_INFO");
        bindCountyEvent("PROVINCE_LOCAL_CHILD_INFO");
        bindCountyEvent("PROVINCE_DEBT_CONF_INFO");
        bindCountyEvent("PROVINCE_JOIN_INFO");
    }

    private void bindCountyEvent(String flowType) {
        // Subscribes by tag through the inherited mRxManager; a null event is ignored and any
        // non-null one finishes this screen.
        mRxManager.on(flowType, new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent proEvent) {
                DebugUtils.i("===所在地区==" + proEvent);
                if (proEvent != null) {
                    CitysActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        mCitysAdapter = new ProvinceAdapter(this, null);
        setAdapter(mCitysAdapter);
    }

    @Override
    public void showCitysList(List<DataCatalog.EntitiesEntity> data) {
        DebugUtils.i("==获取城市列表数据==" + data);
        // A null or empty list is treated as not found and goes down the error path with the app's
        // empty-text string.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", 1);
        } else {
            notFoundCitys(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void showCitysError(@NonNull String errorMsg) {
        // Passes no data and the message to updateData; notFoundCitys also ends up here.
        updateData(null, errorMsg, 2);
    }

    @Override
    public void notFoundCitys(@NonNull String errorMsg) {
        showCitysError(errorMsg);
    }

    @Override
    public void notLogin() {
        // Log in again once with the stored credentials
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("product_index", productIndex);
        // position indexes the adapter's current data, so the city id and name come from the
        // tapped row's catalog entry.
        bundle.putInt("city_id", mCitysAdapter.getData().get(position).getDataCatalogDTO().getId());
        bundle.putString("city_name", mCitysAdapter.getData().get(position).getDataCatalogDTO().getName());
        bundle.putInt("province_id", mProviceId);
        bundle.putString("province_name", mProviceName);
        startActivity(CountiesActivity.class, bundle);
    }
}

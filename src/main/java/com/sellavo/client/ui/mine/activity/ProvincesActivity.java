/*
 * Shows a list of provinces fetched through the presenter. On a tap it opens CitysActivity with
 * the chosen province's id and name, the flow key and the product index it was given.
 * initPresenter links presenter and model, and initView requests the list and subscribes to the
 * per-flow province events. The presenter answers through showProvinceList or the error methods.
 * When any subscribed event arrives with a non-null payload, the page finishes.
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
import com.sellavo.client.ui.mine.contract.ProvinceContract;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.mine.model.ProvinceModel;
import com.sellavo.client.ui.mine.presenter.ProvincePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * description: 省份选择页面类
 */

public class ProvincesActivity
    extends BaseListActivity<ProvincePresenter, ProvinceModel, DataCatalog.EntitiesEntity>
    implements ProvinceContract.View {
  private ProvinceAdapter mProvinceAdapter;

  /**
   * Becomes -1 when the caller passes no product_index, and is passed unchanged to CitysActivity.
   */
  private int productIndex = 0;

  @Override public void initPresenter() {
    super.initPresenter();
    // Must run before initView, because initData there calls the presenter straight away.
    mListPresenter.setVM(this, mListModel);
  }

  @Override protected void initIntentExtra() {
    super.initIntentExtra();

    //获取页面传递的产品下标
    productIndex=getIntent().getIntExtra("product_index", -1);
  }

  @Override public void initView() {
    super.initView();

    setLeftTitle("省份选择", R.id.tool_bar);
    initData();

    initEvent();
  }

  @Override protected void initData() {
    mListPresenter.getProvince();
  }

  //注册各流程的地区选择事件，收到后关闭本页面
  private void initEvent() {
    // Subscribes to every flow's type, since this page does not check which flow opened it; an
    // event on any of them closes it.
    bindCitysEvent("PROVINCE_USER_INFO");
    bindCitysEvent("PROVINCE_COMPANY_INFO");
    bindCitysEvent("PROVINCE_ENQUIRY_INFO");
    bindCitysEvent("PROVINCE_CROSS_INFO");
    bindCitysEvent("PROVINCE_ACCOUNT_INFO");
    bindCitysEvent("PROVINCE_EXHIBITION_INFO");
    bindCitysEvent("PROVINCE_VISIT_INFO");
    bindCitysEvent("PROVINCE_POLYMER_INFO");
    bindCitysEvent("PROVINCE_FLEEING_INFO");
    bindCitysEvent("PROVINCE_LEASE_INFO");
    bindCitysEvent("PROVINCE_LOCAL_INFO");
    bindCitysEvent("PROVINCE_LOCAL_CHILD_INFO");
    bindCitysEvent("PROVINCE_DEBT_CONF_INFO");
    bindCitysEvent("PROVINCE_JOIN_INFO");
  }

  private void bindCitysEvent(String flowType) {
    mRxManager.on(flowType, new Action1<ProvinceInfoEvent>() {
      @Override public void call(ProvinceInfoEvent event) {
        DebugUtils.i("===所在地区==" + event);
        // A null payload is ignored, so only an actual ProvinceInfoEvent ends the page.
        if (event != null) {
          finish();
        }
      }
    });
  }

  @Override protected void initAdapter() {
    // Starts with no data; rows arrive later through updateData.
    mProvinceAdapter = new ProvinceAdapter(this, null);
    setAdapter(mProvinceAdapter);
  }

  @Override public void showProvinceList(List<DataCatalog.EntitiesEntity> data) {
    if (!CollectionUtils.isNullOrEmpty(data)) {
      updateData(data, "", 1);
    } else {
      // A null or empty result goes through the same error display as a failed load, with the
      // app's empty-text string.
      notFoundProvince(MyApp.getAppContext().getString(R.string.empty));
    }
  }

  @Override public void showProvinceError(@NonNull String errorMsg) {
    updateData(null, errorMsg, 2);
  }

  @Override public void notFoundProvince(@NonNull String errorMsg) {
    showProvinceError(errorMsg);
  }

  @Override public void notLogin() {
    // The isLogin flag stops repeated re-login attempts when several calls report not-logged-in;
    // the credentials come from shared preferences.
    if (!isLogin) {
      isLogin = true;
      mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
          SPUtils.getStringData("SP_LOGIN_PASSWORD"));
    }
  }

  @Override public void onItemClick(View view, int position) {
    Bundle bundle = new Bundle();
    bundle.putString("activity_type", flowDefKey);
    bundle.putInt("product_index", productIndex);
    // Reads the tapped row from the adapter's current data, so position must index the list the
    // adapter is showing.
    bundle.putInt("province_id",
        mProvinceAdapter.getData().get(position).getDataCatalogDTO().getId());
    bundle.putString("province_name",
        mProvinceAdapter.getData().get(position).getDataCatalogDTO().getName());
    startActivity(CitysActivity.class, bundle);
  }
}

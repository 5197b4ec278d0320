/*
 * Lists product categories for a flow, starting from the root category. initIntentExtra reads the
 * title and flow id, and initView sets the toolbar title and triggers initData, which requests the
 * categories under parent id 1. The presenter's replies reach showProductCatalog or
 * showCatalogError, and both feed updateData. Tapping a row opens ProductListActivity for that
 * category, carrying the flow id and definition key along.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.ProductCatalog;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.service.adapter.ProductCatalogAdapter;
import com.sellavo.client.ui.service.contract.ProductCatalogContract;
import com.sellavo.client.ui.service.model.ProductCatalogModel;
import com.sellavo.client.ui.service.presenter.ProductCatalogPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class ProductCatalogActivity extends BaseListActivity<ProductCatalogPresenter, ProductCatalogModel, ProductCatalog.EntitiesEntity> implements ProductCatalogContract.View {

    private  int flowId;
    private ProductCatalogAdapter mCatlogAdapter;
    private static final int INIT_PARENT_ID = 1; //根目录Id
    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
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
        // If the flow_Id extra is missing, flowId falls back to 0.
        flowId =getIntent().getIntExtra("flow_Id",0);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title,R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        mListPresenter.getProductCatalog(INIT_PARENT_ID); //获取根目录(分类)
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data; its rows come from later updateData calls.
        mCatlogAdapter = new ProductCatalogAdapter(this, null);
        setAdapter(mCatlogAdapter);
    }


    @Override
    public void showProductCatalog(List<ProductCatalog.EntitiesEntity>  data) {
        DebugUtils.i("==获取产品分类列表=="+data);
        // updateData gets an empty message and 1 on this success path, while the error path passes
        // null data, the error text and 2.
        updateData(data , "" , 1);
    }

    @Override
    public void showCatalogError(@NonNull String errorMsg) {
        updateData( null , errorMsg , 2);
    }

    @Override
    public void operateProductSuccess() {
        finish();
    }

    @Override
    public void notLogin() {
        if(!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("flow_Id", flowId);
        mBundle.putString("activity_type", flowDefKey);
        // position indexes the adapter's current data, so it must be within getData(). The tapped
        // row's category supplies the next screen's title, ucode and ERP data id.
        mBundle.putString("activity_title", mCatlogAdapter.getData().get(position).getProductCatagory().getText());
        mBundle.putString("product_ucode",mCatlogAdapter.getData().get(position).getProductCatagory().getUCode());
        mBundle.putString("product_erp_code",mCatlogAdapter.getData().get(position).getProductCatagory().getErpDataId());
        startActivity(ProductListActivity.class,mBundle);
    }
}

/*
 * Edits the product list of one cross-check document and reports every change to listeners. The
 * presenter loads the products for flowId, and the result becomes mProductList and the adapter
 * contents. "CROSS_PRODUCT_INFO" events add or replace entries, and "CROSS_ADD_SUCCESS" events set
 * flowId once a new document exists. After each add, replace or delete, sendEventToEdit posts
 * "CROSS_PRODUCT_OPERATE" with the product ids and quantities joined by commas.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.CrossProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.adapter.ProjectEditProAdapter;
import com.sellavo.client.ui.service.contract.CrossProductContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.event.ProjectProductEvent;
import com.sellavo.client.ui.service.model.CrossProductModel;
import com.sellavo.client.ui.service.presenter.CrossProductPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 跨区检测操作，跨区产品列表
 */

public class CrossProductFragment extends BaseListFragment<CrossProductPresenter, CrossProductModel, ProjectProduct.EntitiesEntity> implements CrossProductContract.View, ProjectEditProAdapter.OnMoreOperateListener {
    private ProjectEditProAdapter mProductAdapter;
    /**
     * Replaced by whatever list showProjectProduct receives; later adds, replaces and the posted
     * summary all work on that list.
     */
    private List<ProjectProduct.EntitiesEntity> mProductList=new ArrayList<>();
    private int flowId;
    private boolean updateSign;
    public static Fragment newInstance(String fragmentTYpe) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentTYpe);
        Fragment fragment = new CrossProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_product_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Defaults to 0 when the intent has no id, and "CROSS_ADD_SUCCESS" can overwrite it later.
        flowId = getActivity().getIntent().getIntExtra("flow_Id",0);
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        // Defaults to false when the extra is absent.
        updateSign= getActivity().getIntent().getBooleanExtra("flow_update_sign",false);
        DebugUtils.i("=单据id=="+flowId+"==updateSign="+updateSign);
    }

    @Override
    public void initView() {
        super.initView();
        // Requests the list directly rather than through a refresh, then subscribes to the bus
        // events.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        mListPresenter.getProjectProduct(flowId);
    }

    private void initEvent(){
        mRxManager.on("CROSS_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent projectProductEvent) {
                if(projectProductEvent!=null){
                    operateProductSuccess(projectProductEvent);
                }
            }
        });
        mRxManager.on("CROSS_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object flowId) {
                DebugUtils.i("==新建单据=id="+flowId);
                if(flowId!=null){
                    // The payload is unboxed as an Integer, so any other type throws
                    // ClassCastException.
                    CrossProductFragment.this.flowId=(int)flowId;
                }
            }
        });
    }

    @Override
    public void operateProductSuccess(ProjectProductEvent projectProductEvent) {
        DebugUtils.i("===是否新增产品=="+projectProductEvent.isAdd());
        // Wraps the edited product in a new list entry before it goes into mProductList.
        ProjectProduct.EntitiesEntity mProductEntity = new ProjectProduct.EntitiesEntity();
        mProductEntity.setProjectProductDTO(projectProductEvent.getEntity());
        if (projectProductEvent.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            // A replace needs getProductIndex() to be within mProductList, or set throws
            // IndexOutOfBoundsException.
            mProductList.set(projectProductEvent.getProductIndex(), mProductEntity);
        }
         // Re-shows the same list instance, so the adapter gets mode 1 with the updated entries.
         showProjectProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        mProductAdapter = new ProjectEditProAdapter(getActivity(), null,false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnMoreOperateListener(this);
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        DebugUtils.i("==跨区项目报备产品列表=="+data);
        mProductList=data;
        // Mode 1 goes with loaded data and mode 2 with an error message in showProductError.
        updateData(data, "", 1);
    }

    @Override
    public void showProductError(@NonNull String msg) {
        updateData(null, msg, 2);
    }

    @Override
    public void notFoundProduct(@NonNull String msg) {
        // A missing product uses the same error display as a failed load.
        showProductError(msg);
    }

    @Override
    public void notLogin() {
        if(!isLogin){
            isLogin=true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View v, int position) {
        mProductAdapter.delete(position);
        // The summary is built from mProductList, not from the adapter.
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品分类");
        // Passes flowId so the catalog screen knows which document the new product belongs to.
        startActivity(ProductCatalogActivity.class, bundle);
    }

    private void sendEventToEdit(){
        StringBuilder sb=new StringBuilder();
        StringBuilder sb2=new StringBuilder();
        // With ids 5 and 8, sb becomes "5,8" and sb2 holds the two converted quantities in the
        // same order. An empty list posts two empty strings, and the comma is left off after the
        // last entry.
        for(int i=0;i<mProductList.size();i++){
            sb.append(mProductList.get(i).getProjectProductDTO().getProductId());
            sb2.append(StringUtils.convert(mProductList.get(i).getProjectProductDTO().getQuantity()));
            if(i<mProductList.size()-1){
                sb.append(",");
                sb2.append(",");
            }
        }
        mRxManager.post("CROSS_PRODUCT_OPERATE",new ProductEvent(sb.toString(),sb2.toString(),"",""));
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        // The row position and the product object go to the edit screen, and the update sign is
        // always sent as true.
        bundle.putInt("product_index", position);
        bundle.putBoolean("flow_update_sign", true);
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getProjectProductDTO());
        startActivity(CrossProductActivity.class, bundle);
    }
}

/*
 * Loads and edits the lease products of one document. It keeps them in mProductList, and after
 * every add, edit or delete it turns the list into four comma-joined strings and posts them on the
 * LEASE_PRODUCT_OPERATE channel. A LEASE_ADD_SUCCESS event replaces flowId, so later add requests
 * carry the new document id. Adding a product opens the catalog screen. Clicking a row opens the
 * product editor with its index and data. The result comes back through operateProductSuccess,
 * which appends the product or replaces it at that index.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.LeaseProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.adapter.LeaseEditProAdapter;
import com.sellavo.client.ui.service.contract.LeaseProductContract;
import com.sellavo.client.ui.service.event.LeaseProductEvent;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.LeaseProductModel;
import com.sellavo.client.ui.service.presenter.LeaseProductPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class LeaseProductFragment extends BaseListFragment<LeaseProductPresenter,
                                       LeaseProductModel, LeaseProduct.EntitiesEntity>
                                       implements LeaseProductContract.View, LeaseEditProAdapter.OnMoreOperateListener {
    private LeaseEditProAdapter mProductAdapter;
    /**
     * Read from flow_update_sign, false by default; here it is only logged.
     */
    private boolean updateSign;
    private int flowId;
    /**
     * showLeaseProduct replaces this list, and the add, replace and serialize steps below all work
     * on it.
     */
    private List<LeaseProduct.EntitiesEntity> mProductList =new ArrayList<>();

    /**
     *@Description创建fragment
     */
    public static Fragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type",type);
        Fragment fragment = new LeaseProductFragment();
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
        flowId =getActivity().getIntent().getIntExtra("flow_Id",0);
        flowDefKey =getActivity().getIntent().getStringExtra("activity_type");
        updateSign =getActivity().getIntent().getBooleanExtra("flow_update_sign",false);
        DebugUtils.i("=单据id=="+flowId+"=="+"updateSign="+updateSign);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    private void initEvent(){
        // The event payload must be an Integer, since it is cast to int. A null payload leaves
        // flowId unchanged, and the list is not reloaded.
        mRxManager.on("LEASE_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                DebugUtils.i("==新建单据=id="+event);
                if(null !=event){
                    flowId= (int) event;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mListPresenter.getLeaseProduct(flowId);
    }

    @Override
    public void operateProductSuccess(LeaseProductEvent event) {
        DebugUtils.i("===是否新增产品=="+event);
        // Wraps the returned DTO in a new entity so it matches the list's element type.
        LeaseProduct.EntitiesEntity mProductEntity =new LeaseProduct.EntitiesEntity();
        mProductEntity.setLeaseProductDTO(event.getEntity());
        if(event.isAdd()){
            mProductList.add(mProductEntity);
        }else{
            // Edit path: the product index must lie within the current list, or set throws
            // IndexOutOfBoundsException.
            mProductList.set(event.getProductIndex(),mProductEntity);
        }
        // Re-sends the list to the adapter so the added or changed row appears.
        showLeaseProduct(mProductList);
        // The edit screen always gets fresh strings after each change.
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        // The adapter starts empty and registers this fragment below for delete and add callbacks.
        mProductAdapter = new LeaseEditProAdapter(getActivity(),null,false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnMoreOperateListener(this);
    }

    @Override
    public void showLeaseProduct(List<LeaseProduct.EntitiesEntity> data) {
        DebugUtils.i("==设备租赁申请列表=="+data);
        // Keeps a reference to the loaded list so later edits and serialization use the same data.
        mProductList =data;
        updateData(data,"",1);
    }

    @Override
    public void showProductError(@NonNull String errorMsg) {
        updateData(null,errorMsg,2);
    }

    @Override
    public void notFoundProduct(@NonNull String errorMsg) {
        // A missing product is treated the same as a load error.
        showProductError(errorMsg);
    }

    @Override
    public void notLogin() {
        if(!isLogin){
            isLogin=true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view, int position) {
        // Removes the row through the adapter, then re-sends the serialized list.
        mProductAdapter.delete(position);
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        // Passes the current flowId, which may be the one set by LEASE_ADD_SUCCESS, so the catalog
        // works on this document.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, bundle);
    }

    private void sendEventToEdit(){
        StringBuilder mProductIdSb =new StringBuilder();
        StringBuilder mQuantitySb =new StringBuilder();
        StringBuilder mLeaseDaySB =new StringBuilder();
        StringBuilder mRemarkSb =new StringBuilder();
        // Example: products (id 5, qty 2, 30 days, remark "a,b") and (id 7, qty 1, 10 days, blank
        // remark) give "5,7", "2,1", "30,10" and "a，b,". An empty list gives four empty strings.
        for(int i=0;i<mProductList.size();i++){
            mProductIdSb.append(mProductList.get(i).getLeaseProductDTO().getProductId());
            mQuantitySb.append(mProductList.get(i).getLeaseProductDTO().getQuantity());
            mLeaseDaySB.append(mProductList.get(i).getLeaseProductDTO().getLeaseDay());
            if(!StringUtils.isBlank(mProductList.get(i).getLeaseProductDTO().getRemark())){
                // Commas inside a remark become full-width commas so they cannot be taken as
                // separators between items.
                mRemarkSb.append(mProductList.get(i).getLeaseProductDTO().getRemark().replace(",", "，"));
            }else{
                // A blank remark still takes a slot, so the i-th remark lines up with the i-th
                // product id.
                mRemarkSb.append("");
            }
            // A separator is added after every item except the last.
            if(i<mProductList.size()-1){
                mProductIdSb.append(",");
                mQuantitySb.append(",");
                mLeaseDaySB.append(",");
                mRemarkSb.append(",");
            }
        }
        mRxManager.post("LEASE_PRODUCT_OPERATE",
                new ProductEvent(mProductIdSb.toString(),mQuantitySb.toString(),
                        mLeaseDaySB.toString(),mRemarkSb.toString()));
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        // The position is the row's index in the adapter's data.
        bundle.putInt("product_index", position);
        // Set to true so the editor opens in update mode rather than add mode.
        bundle.putBoolean("flow_update_sign", true);
        // Only the DTO is passed, and it goes as a Serializable extra.
        bundle.putSerializable("product_detail",
                ((LeaseProduct.EntitiesEntity) mProductAdapter.getData().get(position)).getLeaseProductDTO());
        startActivity(LeaseProductActivity.class, bundle);
    }
}

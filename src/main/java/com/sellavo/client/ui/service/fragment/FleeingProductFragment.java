/*
 * A list fragment showing the products of one fleeing-goods complaint and keeping the edit form's
 * product strings in step. initIntentExtra reads the flow id, type and update flag from the host
 * activity's intent, and initData loads the products for that id; FLEEING_ADD_SUCCESS replaces
 * flowId once the form creates the record. Adding opens the product catalog, clicking an item
 * opens the product editor with its position, and operateProductSuccess appends or replaces the
 * returned product. After an add, edit or delete, the list is joined into four comma-separated
 * strings and posted as FLEEING_PRODUCT_OPERATE for the edit form.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.FleeingProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.adapter.FleeingEditProAdapter;
import com.sellavo.client.ui.service.contract.FleeingProductContract;
import com.sellavo.client.ui.service.event.FleeingProductEvent;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.FleeingProductModel;
import com.sellavo.client.ui.service.presenter.FleeingProductPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FleeingProductFragment extends BaseListFragment<FleeingProductPresenter, FleeingProductModel, FleeingProduct.EntitiesEntity> implements FleeingProductContract.View, FleeingEditProAdapter.OnMoreOperateListener {
    /**
     * flowId is 0 when the intent has no flow_Id extra; it is replaced by the new record's id once
     * FLEEING_ADD_SUCCESS arrives.
     */
    private int flowId;
    private boolean updateSign;
    private FleeingEditProAdapter mProductAdapter;
    /**
     * Starts empty and is replaced by each list showFleeingProduct receives; sendEventToEdit joins
     * whatever this holds.
     */
    private List<FleeingProduct.EntitiesEntity> mProductList = new ArrayList<>();

    public static Fragment newInstance(String mStrParams) {
        Bundle mBundle = new Bundle();
        mBundle.putString("fragment_type", mStrParams);
        Fragment mFragment = new FleeingProductFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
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
        flowId = getActivity().getIntent().getIntExtra("flow_Id", 0);
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        updateSign = getActivity().getIntent().getBooleanExtra("flow_update_sign", false);
        DebugUtils.i("=单据id==" + flowId + "==updateSign=" + updateSign);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mRxManager.on("FLEEING_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                DebugUtils.i("==新建单据=id=" + o);
                // The edit form posts its int flowId, so the cast unboxes it; a null event leaves
                // the current id unchanged.
                if (o != null) flowId = (int) o;
            }
        });
    }

    @Override
    protected void initData() {
        mListPresenter.getFleeingProduct(flowId);
    }

    @Override
    public void operateProductSuccess(FleeingProductEvent productEvent) {
        DebugUtils.i("===是否新增产品==" + productEvent);
        FleeingProduct.EntitiesEntity mProductEntity = new FleeingProduct.EntitiesEntity();
        mProductEntity.setFleeingGoodsProduct(productEvent.getEntity());
        // An add appends to the end; an edit replaces the entry at getProductIndex, and List.set
        // throws IndexOutOfBoundsException if that index is outside the list.
        if (productEvent.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            mProductList.set(productEvent.getProductIndex(), mProductEntity);
        }
        // The list is shown again before the strings are posted, so the screen and the edit form
        // get the same list.
        showFleeingProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with null data and gets its rows through updateData.
        mProductAdapter = new FleeingEditProAdapter(getActivity(), null, false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnOperateListener(this);
    }

    @Override
    public void showFleeingProduct(List<FleeingProduct.EntitiesEntity> datas) {
        DebugUtils.i("==窜货投诉列表==" + datas);
        mProductList = datas;
        updateData(datas, "", 1);//加载数据
    }

    @Override
    public void showProductError(@NonNull String error) {
        updateData(null, error, 2);
    }

    @Override
    public void notFoundProduct(@NonNull String error) {
        // A not-found result is handled exactly like a load error.
        showProductError(error);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view,int position) {
        mProductAdapter.delete(position);
        // After the adapter removes the row, the product lists are joined again and posted so the
        // edit form drops the product too.
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle mAddBundle = new Bundle();
        // flowId is passed on so the catalog works on this complaint; it is 0 until the record has
        // been created.
        mAddBundle.putInt("flow_Id", flowId);
        mAddBundle.putString("activity_type", flowDefKey);
        mAddBundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, mAddBundle);
    }

    /**
     * Uses the same join as FleeingGoodsFragment.showFleeingProduct, with a comma only between
     * entries and amounts passed through StringUtils.convert. The event is built with ids,
     * amounts, barcodes and region ids in that order.
     */
    private void sendEventToEdit() {
        StringBuilder mStringProIds = new StringBuilder();
        StringBuilder mStringNumbers = new StringBuilder();
        StringBuilder mStringBarcodes = new StringBuilder();
        StringBuilder mStringProRegionIds = new StringBuilder();
        for (int i = 0; i < mProductList.size(); i++) {
            mStringProIds.append(mProductList.get(i).getFleeingGoodsProduct().getProductId());
            mStringNumbers.append(StringUtils.convert(mProductList.get(i).getFleeingGoodsProduct().getAmount()));
            mStringBarcodes.append(mProductList.get(i).getFleeingGoodsProduct().getBarcode());
            mStringProRegionIds.append(mProductList.get(i).getFleeingGoodsProduct().getRegionId());
            if (i < mProductList.size() - 1) {
                mStringProIds.append(",");
                mStringNumbers.append(",");
                mStringBarcodes.append(",");
                mStringProRegionIds.append(",");
            }
        }
        mRxManager.post("FLEEING_PRODUCT_OPERATE", new ProductEvent(mStringProIds.toString(), mStringNumbers.toString(), mStringBarcodes.toString(), mStringProRegionIds.toString()));
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString("activity_title", "产品信息编辑");
        mBundle.putString("activity_type", flowDefKey);
        mBundle.putInt("product_index", position);
        mBundle.putBoolean("flow_update_sign", true);
        mBundle.putSerializable("product_detail", ((FleeingProduct.EntitiesEntity) mProductAdapter.getData().get(position)).getFleeingGoodsProduct());
        startActivity(FleeingProductActivity.class, mBundle);
    }
}

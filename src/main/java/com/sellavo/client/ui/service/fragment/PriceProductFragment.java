/*
 * Shows and edits the special-price material rows of a price request. On start it reads the record
 * id from the activity's intent and asks PriceReqProductPresenter for the request's materials.
 * Catalogue picks and edits are added or replaced by index, and deletions remove from
 * mProductList. After each change the list is redrawn and mProductList is posted as a whole, with
 * no string building. The record id is refreshed once the request is first saved, and it is passed
 * both to the catalogue and to the material editor.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.activity.SpecialMaterialActivity;
import com.sellavo.client.ui.service.adapter.PriceReqEditProAdapter;
import com.sellavo.client.ui.service.contract.PriceReqProductContract;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;
import com.sellavo.client.ui.service.model.PriceReqProductModel;
import com.sellavo.client.ui.service.presenter.PriceReqProductPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 特价申请，材料特价明细列表
 * The presenter hands the material editor's result ("SPECIAL_REQUEST_PRODUCT_INFO") to
 * operateProductSuccess; every change goes to the form tab as the whole list on
 * "SPECIAL_REQUEST_PRODUCT_OPERATE".
 */
public class PriceProductFragment extends BaseListFragment<PriceReqProductPresenter, PriceReqProductModel, SpecialMaterial.EntitiesEntity>
        implements PriceReqProductContract.View, PriceReqEditProAdapter.OnMoreOperateListener {
    private PriceReqEditProAdapter mProductAdapter;
    private List<SpecialMaterial.EntitiesEntity> mProductList = new ArrayList<>();
    /**
     * Record id from the "flow_Id" extra, 0 when absent; "SPECIAL_REQUEST_ADD_SUCCESS" overwrites
     * it.
     */
    private int flowId;
    private boolean updateSign;

    public static Fragment newInstance(String fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentType);
        Fragment fragment = new PriceProductFragment();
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

    @Override
    protected void initData() {
        mListPresenter.getPriceReqProduct(flowId);
    }

    private void initEvent() {
        // After the request is first saved, its id replaces flowId; the material editor only lets
        // the discount be edited once the request has an id.
        mRxManager.on("SPECIAL_REQUEST_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object id) {
                DebugUtils.i("==新建单据=id=" + id);
                if (id != null) {
                    // The payload is unboxed to int, so it must be an Integer; any other type
                    // throws ClassCastException here.
                    flowId = (int) id;
                }
            }
        });
    }

    /**
     * Adds the material picked from the catalogue, or replaces the edited row at its index.
     */
    @Override
    public void operateProductSuccess(PriceReqProductEvent event) {
        DebugUtils.i("===是否新增材料==" + event.isAdd());
        SpecialMaterial.EntitiesEntity mProductEntity = new SpecialMaterial.EntitiesEntity();
        // The editor's info object is wrapped in a new list entity that holds only that object.
        mProductEntity.setMaterialSpecialPriceInfo(event.getEntity());
        if (event.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            // getProductIndex is the position onItemClick sent to the editor; an index outside the
            // list makes List.set throw IndexOutOfBoundsException.
            mProductList.set(event.getProductIndex(), mProductEntity);
        }
        showPriceReqProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        mProductAdapter = new PriceReqEditProAdapter(getActivity(), null, false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnMoreOperateListener(this);
    }

    @Override
    public void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> list) {
        DebugUtils.i("==材料特价明细列表==" + list);
        // Stores the given list as mProductList, so later adds, edits and deletes change that same
        // list in place.
        mProductList = list;
        updateData(list, "", 1);
    }

    @Override
    public void showProductError(@NonNull String msg) {
        updateData(null, msg, 2);
    }

    @Override
    public void notFoundProduct(@NonNull String msg) {
        showProductError(msg);
    }

    @Override
    public void notLogin() {
        // isLogin keeps repeated notLogin calls from starting more than one login with the stored
        // account and password.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view, int position) {
        // Removes from mProductList first, so both the redraw and the posted list see the shorter
        // list.
        mProductList.remove(position);
        showPriceReqProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        // For an unsaved request this is 0 unless "SPECIAL_REQUEST_ADD_SUCCESS" has already
        // arrived.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, bundle);
    }

    /**
     * The form tab keeps the list as it is and sends it as materialSpecialPriceInfos[i].
     */
    private void sendEventToEdit() {
        // Posts mProductList itself rather than a new list; with no rows it posts an empty list.
        mRxManager.post("SPECIAL_REQUEST_PRODUCT_OPERATE", mProductList);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "材料特价申请信息");
        bundle.putString("activity_type", flowDefKey);
        // The material editor gets the current id, from which it decides whether the discount can
        // be edited.
        bundle.putInt("flow_Id", flowId);
        // The index comes back in the edit event, so the edited material replaces this row.
        bundle.putInt("product_index", position);
        bundle.putBoolean("flow_update_sign", true);
        bundle.putSerializable("product_detail", mProductList.get(position).getMaterialSpecialPriceInfo());
        startActivity(SpecialMaterialActivity.class, bundle);
    }
}

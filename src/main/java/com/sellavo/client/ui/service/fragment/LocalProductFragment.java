/*
 * Shows and edits the product rows of a local project report. On start it reads the record id from
 * the activity's intent and asks CrossProductPresenter for that record's products. Rows from the
 * product editor are added or replaced by index, and rows are deleted through the adapter. After
 * each such change, sendEventToEdit rebuilds comma-joined id and quantity strings from
 * mProductList and posts them to the form. mProductList is the state all of these share; the
 * presenter's delivered list replaces it, and edits then change it in place.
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
 * 本地项目报备，产品列表
 * Same product rows as the cross-region report (project products and their quantities); the
 * form tab hears of every change on "LOCAL_PRODUCT_OPERATE".
 */

public class LocalProductFragment extends BaseListFragment<CrossProductPresenter, CrossProductModel, ProjectProduct.EntitiesEntity> implements CrossProductContract.View, ProjectEditProAdapter.OnMoreOperateListener {
    private ProjectEditProAdapter mProductAdapter;
    private List<ProjectProduct.EntitiesEntity> mProductList = new ArrayList<>();
    /**
     * Record id from the "flow_Id" extra, 0 when absent; "LOCAL_ADD_SUCCESS" overwrites it, and
     * onAddProduct hands it to the catalogue.
     */
    private int flowId;
    private boolean updateSign;

    public static Fragment newInstance(String fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentType);
        Fragment fragment = new LocalProductFragment();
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
        // Uses flowId as initIntentExtra left it, so a report opened without an id asks for the
        // products of id 0.
        mListPresenter.getProjectProduct(flowId);
    }

    private void initEvent() {
        // The product editor posts here for the "LocalWaterproofProject" key.
        mRxManager.on("LOCAL_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent projectProductEvent) {
                if (projectProductEvent != null) {
                    operateProductSuccess(projectProductEvent);
                }
            }
        });
        // After the report is first saved, its id replaces flowId for later product additions.
        mRxManager.on("LOCAL_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object flowId) {
                DebugUtils.i("==新建单据=id=" + flowId);
                if (flowId != null) {
                    // The payload is unboxed to int, so it must be an Integer; any other type
                    // throws ClassCastException here.
                    LocalProductFragment.this.flowId = (int) flowId;
                }
            }
        });
    }

    /**
     * Adds or replaces the product from the editor, then redraws and sends the new list on.
     */
    @Override
    public void operateProductSuccess(ProjectProductEvent projectProductEvent) {
        DebugUtils.i("===是否新增产品==" + projectProductEvent.isAdd());
        // The editor's DTO is wrapped in a new list entity that holds only that DTO.
        ProjectProduct.EntitiesEntity mProductEntity = new ProjectProduct.EntitiesEntity();
        mProductEntity.setProjectProductDTO(projectProductEvent.getEntity());
        if (projectProductEvent.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            // getProductIndex is the position onItemClick sent to the editor; an index outside the
            // list makes List.set throw IndexOutOfBoundsException.
            mProductList.set(projectProductEvent.getProductIndex(), mProductEntity);
        }
        // Passes mProductList itself, and showProjectProduct stores the list it is given, so the
        // field keeps pointing at the same object.
        showProjectProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        mProductAdapter = new ProjectEditProAdapter(getActivity(), null, false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnMoreOperateListener(this);
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> data) {
        DebugUtils.i("==本地项目报备产品列表==" + data);
        // Replaces the list reference with the one delivered; later adds and edits change that
        // list in place.
        mProductList = data;
        updateData(data, "", 1);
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
    public void onDeleteProduct(View v, int position) {
        // Removes the row through the adapter, then builds the strings from mProductList.
        mProductAdapter.delete(position);
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        // For an unsaved report this is 0 unless "LOCAL_ADD_SUCCESS" has already arrived.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, bundle);
    }

    /**
     * Product ids and quantities, comma-joined in list order (the form sends them as
     * productIdArr and productNumberArr).
     */
    private void sendEventToEdit() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        // Two rows with product ids 12 and 15 give "12,15", and their quantities, each passed
        // through StringUtils.convert, are joined the same way; the separator is added only while
        // i is below size - 1, so there is no trailing comma. An empty list sends two empty
        // strings.
        for (int i = 0; i < mProductList.size(); i++) {
            sb.append(mProductList.get(i).getProjectProductDTO().getProductId());
            sb2.append(StringUtils.convert(mProductList.get(i).getProjectProductDTO().getQuantity()));
            if (i < mProductList.size() - 1) {
                sb.append(",");
                sb2.append(",");
            }
        }
        // The last two ProductEvent arguments are always empty here.
        mRxManager.post("LOCAL_PRODUCT_OPERATE", new ProductEvent(sb.toString(), sb2.toString(), "", ""));
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        // The index comes back in the edit event, so the edited product replaces this row.
        bundle.putInt("product_index", position);
        bundle.putBoolean("flow_update_sign", true);
        // Reads the DTO from the adapter's data, not from mProductList.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getProjectProductDTO());
        startActivity(CrossProductActivity.class, bundle);
    }
}

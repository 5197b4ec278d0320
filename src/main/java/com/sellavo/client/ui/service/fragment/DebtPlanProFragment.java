/*
 * Lists the products of one debt plan. The flow id, status, type key and update flag come from the
 * host activity's intent. The product list is loaded through the presenter and then changed
 * locally: a DebtPlanProductEvent adds or replaces a row, and the adapter removes a row on delete.
 * After each change, sendEventToEdit joins the list into comma strings and posts a
 * MoreProductEvent. That event carries the slots DebtPlanFragment.operateProductSuccess reads. Row
 * taps and the add action open the product edit and catalog screens, passing the flow id and type.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.DebtPlanProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.adapter.DebtPlanEditProAdapter;
import com.sellavo.client.ui.service.contract.DebtPlanProContract;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.model.DebtPlanProModel;
import com.sellavo.client.ui.service.presenter.DebtPlanProPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class DebtPlanProFragment extends BaseListFragment<DebtPlanProPresenter,
        DebtPlanProModel, DebtPlanProduct.EntitiesEntity>
        implements DebtPlanProContract.View, DebtPlanEditProAdapter.OnMoreOperateListener {
    /**
     * All three are read from intent extras and default to 0, 0 and false when missing.
     */
    private int flowId;
    private int flowStatus;
    private boolean updateSign;
    /**
     * Replaced by reference in showDebtPlanProduct, so later adds and sets change the list last
     * handed to updateData.
     */
    private List<DebtPlanProduct.EntitiesEntity> mProductList = new ArrayList<>();
    private DebtPlanEditProAdapter mProductAdapter;


    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", type);
        Fragment fragment = new DebtPlanProFragment();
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
        flowStatus = getActivity().getIntent().getIntExtra("flow_status", 0);
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        updateSign = getActivity().getIntent().getBooleanExtra("flow_update_sign", false);
        DebugUtils.i("=单据id==" + flowId + "==updateSign=" + updateSign + "=flowStatus==" + flowStatus);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    @Override
    protected void initData() {
        mListPresenter.getDebtPlanProduct(flowId);
    }

    /**
     * An add appends the product. Otherwise the product replaces the one at getProductIndex, which
     * must be a valid index into mProductList. The list is then redisplayed and re-sent.
     */
    @Override
    public void operatePlanProSuccess(DebtPlanProductEvent event) {
        DebugUtils.i("===是否新增产品==" + event);
        DebtPlanProduct.EntitiesEntity mProductEntity = new DebtPlanProduct.EntitiesEntity();
        mProductEntity.setDebtPlanProductDTO(event.getEntity());
        if (event.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            mProductList.set(event.getProductIndex(), mProductEntity);
        }
        showDebtPlanProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        // Starts with no data; setOnOperateListener(this) routes delete and add callbacks here.
        mProductAdapter = new DebtPlanEditProAdapter(getActivity(), null, false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnOperateListener(this);
    }

    /**
     * The new id is used by later product screens opened from this list.
     */
    @Override
    public void addDebtPlanSuccess(int id) {
        //新增回调
        flowId = id;
    }

    /**
     * State 1 is passed for loaded data and 2, with the message, for errors.
     */
    @Override
    public void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> data) {
        DebugUtils.i("==预订单列表==" + data);
        mProductList = data;
        updateData(data, "", 1);
    }

    @Override
    public void showProductError(@NonNull String errorMsg) {
        updateData(null, errorMsg, 2);
    }

    /**
     * A missing product is shown the same way as a load error.
     */
    @Override
    public void notFoundProduct(@NonNull String errorMsg) {
        showProductError(errorMsg);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * Deletes through the adapter, then re-sends the joined strings built from mProductList.
     */
    @Override
    public void onDeleteProduct(View view, int position) {
        mProductAdapter.delete(position);
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, bundle);
    }

    /**
     * Same reversed join as DebtPlanFragment.showDebtPlanProduct. Example: [A, B] gives "B,A".
     * Descriptions have their commas made full-width, and blanks keep an empty slot.
     */
    private void sendEventToEdit() {
        StringBuilder result1 = new StringBuilder();
        StringBuilder result2 = new StringBuilder();
        StringBuilder result3 = new StringBuilder();
        StringBuilder result4 = new StringBuilder();
        StringBuilder result5 = new StringBuilder();
        for (int i = mProductList.size() - 1; i >= 0; i--) {
            result1.append(mProductList.get(i).getDebtPlanProductDTO().getProductId());
            result2.append(StringUtils.convert(mProductList.get(i).getDebtPlanProductDTO().getQuantity()));
            result3.append(mProductList.get(i).getDebtPlanProductDTO().getRequireDate());
            result5.append(mProductList.get(i).getDebtPlanProductDTO().getProjectId());
            if (!StringUtils.isBlank(mProductList.get(i).getDebtPlanProductDTO().getDescript())) {
                result4.append("" + mProductList.get(i).getDebtPlanProductDTO().getDescript().replace(",", "，"));
            } else {
                result4.append("");
            }
            if (i > 0) {
                result1.append(",");
                result2.append(",");
                result3.append(",");
                result4.append(",");
                result5.append(",");
            }
        }
        // Slot order: 1 ids, 3 quantities, 5 descriptions, 6 require dates, 8 project ids. Slots
        // 2, 4 and 7 are empty strings.
        mRxManager.post("DEBT_PLAN_PRODUCT_OPERATE", new MoreProductEvent(result1.toString(), "", result2.toString()
                , "", result4.toString(), result3.toString(), "", result5.toString(),
                true));
    }

    /**
     * Sends the row position as "product_index" and the row's product as "product_detail", with
     * the update flag set to true.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("product_index", position);
        bundle.putBoolean("flow_update_sign", true);
        bundle.putSerializable("product_detail",
                ((DebtPlanProduct.EntitiesEntity) mProductAdapter.getData().get(position)).getDebtPlanProductDTO());
        startActivity(DebtPlanProductActivity.class, bundle);
    }
}

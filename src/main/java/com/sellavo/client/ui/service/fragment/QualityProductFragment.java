/*
 * Keeps the editable list of products for one quality complaint flow. It loads them through the
 * presenter by flow id, or rebuilds them from a chosen sales order's debt confirmation products,
 * and applies add, edit and delete results to mProductList. After each change the list is redrawn
 * through showQualityProduct, and sendEventToEdit posts its fields as comma-joined strings on
 * QUALITY_PRODUCT_OPERATE. The flow id comes from the host activity's intent and is replaced when
 * a QUALITY_ADD_SUCCESS event arrives, so edit screens opened afterwards get the new id.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.QualityProductActivity;
import com.sellavo.client.ui.service.adapter.QualityEditProAdapter;
import com.sellavo.client.ui.service.contract.QualityProductContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.event.QualityProductEvent;
import com.sellavo.client.ui.service.model.QualityProductModel;
import com.sellavo.client.ui.service.presenter.QualityProductPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * describe：服务-质量投诉-流程-填写投诉产品
 */
public class QualityProductFragment extends BaseListFragment<QualityProductPresenter, QualityProductModel, ComplainProduct.EntitiesEntity> implements QualityProductContract.View, QualityEditProAdapter.OnMoreOperateListener {
    /**
     * Set in initAdapter; onItemClick reads the tapped product from its data.
     */
    private QualityEditProAdapter mProductAdapter;
    /**
     * Complaint flow id: 0 when the intent has no flow_Id, overwritten by QUALITY_ADD_SUCCESS
     * events, and forwarded to the edit screen.
     */
    private int flowId;
    /**
     * Read from the intent and only logged here; the edit screen is always opened with
     * flow_update_sign true.
     */
    private boolean updateSign;//是否要更新
    /**
     * Working list that edits act on; showQualityProduct replaces it with the list it is given, so
     * later add, set, remove and clear calls change that same list object.
     */
    private List<ComplainProduct.EntitiesEntity> mProductList = new ArrayList<>();

    /**
     * Stores the title under fragment_type; the values this fragment uses come from the host
     * activity's intent, not from these arguments.
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", title);
        Fragment fragment = new QualityProductFragment();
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
        // Binds this fragment as the view and the list model to the presenter, so results come
        // back through the QualityProductContract.View methods below.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        flowId = getActivity().getIntent().getIntExtra("flow_Id", 0);
        // flowDefKey is an inherited field, forwarded unchanged as activity_type when a row is
        // opened.
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        updateSign = getActivity().getIntent().getBooleanExtra("flow_update_sign", false);
        DebugUtils.i("=单据id==" + flowId + "==updateSign=" + updateSign);
    }

    @Override
    public void initView() {
        super.initView();
        // Loads the products for the current flowId, then subscribes to the bus events that change
        // flowId or replace the list.
        initData();
        initEvent();
    }

    private void initEvent() {
        mRxManager.on("QUALITY_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object id) {
                DebugUtils.i("==新建单据=id=" + id);
                // The posted value must unbox to int; any other non-null type makes the cast throw
                // ClassCastException.
                if (id != null) {
                    flowId = (int) id;
                }
            }
        });
        mRxManager.on("QUALITY_FINISH_PROJECT", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent productEvent) { //注册关联项目处理的事件
                DebugUtils.i("===质量投诉选择销售订单==" + productEvent);
                if (productEvent != null) {
                    // getIdsArr must hold a single integer string; a comma-joined or non-numeric
                    // value throws NumberFormatException before any request is sent.
                    mListPresenter.getDebtConfProduct(Integer.parseInt(productEvent.getIdsArr()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mListPresenter.getQualityProduct(flowId);
    }

    @Override
    public void operateProductSuccess(QualityProductEvent event) {
        DebugUtils.i("===是否新增产品==" + event);
        // Wraps the edited product in a new list entry; when isAdd is false the event's product
        // index must lie within mProductList, otherwise set throws IndexOutOfBoundsException.
        ComplainProduct.EntitiesEntity mProductEntity = new ComplainProduct.EntitiesEntity();
        mProductEntity.setComplainProduct(event.getEntity());
        if (event.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            mProductList.set(event.getProductIndex(), mProductEntity);
        }
        showQualityProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        mProductAdapter = new QualityEditProAdapter(getActivity(), null, false);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnMoreOperateListener(this);
    }

    @Override
    public void showQualityProduct(List<ComplainProduct.EntitiesEntity> data) {
        DebugUtils.i("==质量投诉列表==" + data);
        // Keeps the given list as the working list, then hands it to the base list with code 1;
        // the error path passes null with code 2.
        mProductList = data;
        updateData(data, "", 1);
    }

    @Override
    public void showProductError(@NonNull String errorMsg) {
        updateData(null, errorMsg, 2);
    }

    @Override
    public void notFoundProduct(@NonNull String errorMsg) {
        // A missing product list is shown the same way as a load error.
        showProductError(errorMsg);
    }

    @Override
    public void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> data) {
        // Replaces rather than merges: every earlier row is dropped before the sales order's
        // products are copied in.
        mProductList.clear();
        for (int i = 0; i < data.size(); i++) {
            ComplainProduct.EntitiesEntity entity = new ComplainProduct.EntitiesEntity();
            ComplainProduct.EntitiesEntity.ComplainProductEntity mProductEntity = new ComplainProduct.EntitiesEntity.ComplainProductEntity();
            mProductEntity.setProductId(data.get(i).getDebtConfirmationProduct().getProductId());
            // Each copied row starts with bad quantity "0", so the sendEventToEdit call below
            // reports the flag as false until every row is edited to a value above zero.
            mProductEntity.setBadnessQuantity("0");
            mProductEntity.setDeliveryQuantity(StringUtils.convert(data.get(i).getDebtConfirmationProduct().getOrderGoodsQuantity()));
            mProductEntity.setProductName(data.get(i).getDebtConfirmationProduct().getProductName());
            mProductEntity.setDeliveryDate(data.get(i).getDebtConfirmationProduct().getRequireSendDate());
            mProductEntity.setProductERPID(data.get(i).getDebtConfirmationProduct().getErpProductID());
            mProductEntity.setProductUnit(data.get(i).getDebtConfirmationProduct().getProductUnit());
            mProductEntity.setProjectAddress(data.get(i).getDebtConfirmationProduct().getProjectAddress());
            mProductEntity.setWaterproofProjectId(data.get(i).getDebtConfirmationProduct().getProjectId());
            mProductEntity.setWaterproofProjectName(data.get(i).getDebtConfirmationProduct().getProjectName());
            entity.setComplainProduct(mProductEntity);
            mProductList.add(entity);
        }
        showQualityProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    public void notLogin() {
        // The inherited isLogin flag is set before re-logging in with the account and password
        // kept in SPUtils, so repeated not-logged-in results do not start further logins while it
        // stays true.
        if (!isLogin) {
            isLogin = true;
            //重新登录服务器
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view, int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        mProductList.remove(i);
        if (!CollectionUtils.isNullOrEmpty(mProductList)) {
            showQualityProduct(mProductList);
        } else {
            // Deleting the last row shows the error state with the empty-list text instead of an
            // empty list.
            showProductError(MyApp.getAppContext().getString(R.string.empty));
        }
        // Posted in both branches, so after the last delete listeners receive empty field strings
        // and "true".
        sendEventToEdit();
    }

    /**
     * Joins product id, delivery quantity, bad quantity, delivery date and project id of every row
     * into five comma-separated strings in list order, for example two rows with product ids 5 and
     * 9 give "5,9", and posts them with the validity flag as a MoreProductEvent.
     */
    private void sendEventToEdit() {
        StringBuilder productId = new StringBuilder();
        StringBuilder deliveryQuantity = new StringBuilder();
        StringBuilder badQuantity = new StringBuilder();
        StringBuilder deliveryDate = new StringBuilder();
        StringBuilder projectId = new StringBuilder();
        String badnessQuantityStr;
        double badnessQuantity;
        // Stays true unless some row has a non-blank bad quantity that parses to zero or less;
        // blank quantities are skipped and count as valid, and an empty list gives true.
        boolean badQuantityValid = true;
        for (int i = 0; i < mProductList.size(); i++) {
            badnessQuantityStr = mProductList.get(i).getComplainProduct().getBadnessQuantity();//不入目的数量，有可能是小数
            productId.append(mProductList.get(i).getComplainProduct().getProductId());
            deliveryQuantity.append(StringUtils.convert(mProductList.get(i).getComplainProduct().getDeliveryQuantity()));
            badQuantity.append(StringUtils.convert(badnessQuantityStr));
            deliveryDate.append(mProductList.get(i).getComplainProduct().getDeliveryDate());
            projectId.append(mProductList.get(i).getComplainProduct().getWaterproofProjectId());
            if (i < mProductList.size() - 1) {
                productId.append(",");
                deliveryQuantity.append(",");
                badQuantity.append(",");
                deliveryDate.append(",");
                projectId.append(",");
            }
            if (!StringUtils.isBlank(badnessQuantityStr)) {
                // A non-numeric bad quantity throws NumberFormatException here, after that row's
                // values were already appended.
                badnessQuantity = Double.parseDouble(badnessQuantityStr);
                if (badnessQuantity <= 0) {
                    badQuantityValid = false;
                }
            }
        }
        // The validity flag travels as the string "true" or "false".
        mRxManager.post("QUALITY_PRODUCT_OPERATE", new MoreProductEvent(productId.toString(), deliveryQuantity.toString(),
                badQuantity.toString(), deliveryDate.toString(), projectId.toString(), badQuantityValid + "", "", "", true));
    }

    @Override
    public void onItemClick(View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("product_index", i);
        bundle.putBoolean("flow_update_sign", true);
        // The product comes from the adapter's data at position i; operateProductSuccess later
        // replaces the row at the event's product index, so that index must match positions in
        // mProductList.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(i).getComplainProduct());
        startActivity(QualityProductActivity.class, bundle);
    }
}

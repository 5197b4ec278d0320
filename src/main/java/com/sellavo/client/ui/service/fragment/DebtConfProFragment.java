/*
 * Shows and edits the product lines of a credit-sale confirmation document held in a list screen.
 * The product list is fetched by flow id through the presenter. Add, edit and delete changes come
 * back through callbacks or adapter listeners and update mProductList. After each change the tax
 * totals are recomputed, the list is redrawn, and the rows are flattened into comma-separated
 * fields. Those fields are posted on the "DEBT_CONF_PRODUCT_OPERATE" channel for the editing
 * screen to submit.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.DebtConfProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.adapter.DebtConfEditProAdapter;
import com.sellavo.client.ui.service.contract.DebtConfProductContract;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.model.DebtConfProductModel;
import com.sellavo.client.ui.service.presenter.DebtConfProductPre;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * <p>赊销单确认产品列表Fragment</p>
 */
public class DebtConfProFragment extends BaseListFragment<DebtConfProductPre, DebtConfProductModel, DebtConfProduct.EntitiesEntity>
        implements DebtConfProductContract.View, DebtConfEditProAdapter.OnMoreOperateListener {

    /**
     * Document id read from the host intent, defaulting to 0. A "DEBT_CONF_ADD_SUCCESS" event
     * overwrites it, so later add-product launches carry the new id.
     */
    private int flowId;
    private boolean isDebtPlan;
    private DebtConfEditProAdapter mProductAdapter;
    /**
     * Current rows in display order. showDebtConfProduct replaces this reference with the list it
     * receives, so positions from the adapter and the product_index used for edits index into it.
     */
    private List<DebtConfProduct.EntitiesEntity> mProductList = new ArrayList<>();
    private boolean updateSign;

    /**
     * Stores the type under "fragment_type" in the arguments bundle; nothing else in this class
     * reads it back.
     */
    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("fragment_type", type);
        Fragment fragment = new DebtConfProFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_product_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the list presenter to this fragment as its view and to mListModel as its model,
        // so presenter results return through the DebtConfProductContract.View callbacks below.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        flowId = getActivity().getIntent().getIntExtra("flow_Id", 0);
        flowDefKey = getActivity().getIntent().getStringExtra("activity_type");
        updateSign = getActivity().getIntent().getBooleanExtra("flow_update_sign", false);
        isDebtPlan = getActivity().getIntent().getBooleanExtra("is_debt_plan", false);
        DebugUtils.i("=单据id==" + flowId + "==updateSign=" + updateSign + "=isDebtPlan==" + isDebtPlan);
    }

    @Override
    public void initView() {
        super.initView();
        // The fetch is requested before the event listener is registered; a new-document id posted
        // earlier is not seen here.
        initData();
        initEvent();
    }

    private void initEvent() {
        mRxManager.on("DEBT_CONF_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                DebugUtils.i("==新建单据=id=" + o);
                if (o != null) {
                    // A non-null payload is cast to int, so the sender must post an Integer or the
                    // cast throws ClassCastException.
                    flowId = (int) o;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mListPresenter.getDebtConfProduct(flowId);
    }

    @Override
    public void operateProductSuccess(DebtConfProductEvent event) {
        DebugUtils.i("===是否新增产品==" + event);
        // The returned product is wrapped in a new list entity so it has the same shape as rows
        // fetched from the server.
        DebtConfProduct.EntitiesEntity mProductEntity = new DebtConfProduct.EntitiesEntity();
        mProductEntity.setDebtConfirmationProduct(event.getEntity());
        if (event.isAdd()) {
            mProductList.add(mProductEntity);
        } else {
            // Replaces the row at the index that onItemClick sent as "product_index". An index
            // outside the list throws IndexOutOfBoundsException.
            mProductList.set(event.getProductIndex(), mProductEntity);
        }
        showDebtConfProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    protected void initAdapter() {
        // Created without listeners; this fragment then registers itself for the delete and add
        // callbacks of OnMoreOperateListener.
        mProductAdapter = new DebtConfEditProAdapter(getActivity(), null, false, null, null, isDebtPlan);
        setAdapter(mProductAdapter);
        mProductAdapter.setOnDeleteOperateListener(this);
    }

    @Override
    public void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> data) {
        DebugUtils.i("==订单产品列表==" + data);
        mProductList = data;
        // Blank amounts count as 0, and any other non-numeric text makes Double.parseDouble throw.
        // For example, rows with inTaxAmount "10.5" and "" give a total of 10.5.
        double inTaxAmounts = 0, TaxAmounts = 0;
        for (int i = 0; i < data.size(); i++) {
            String inTaxAmount = data.get(i).getDebtConfirmationProduct().getInTaxAmount();
            String taxAmount = data.get(i).getDebtConfirmationProduct().getTaxAmount();
            if (StringUtils.isBlank(inTaxAmount)) {
                inTaxAmount = "0";
            }
            if (StringUtils.isBlank(taxAmount)) {
                taxAmount = "0";
            }
            inTaxAmounts += Double.parseDouble(inTaxAmount);
            TaxAmounts += Double.parseDouble(taxAmount);
        }
        mProductAdapter.setInTaxAmounts(StringUtils.convert("" + inTaxAmounts));
        mProductAdapter.setTaxAmounts(StringUtils.convert("" + TaxAmounts));
        // Passes 1 on this success path; showProductError passes 2 with a null list and the
        // message.
        updateData(data, "", 1);
    }

    @Override
    public void showProductError(@NonNull String msg) {
        updateData(null, msg, 2);
    }

    @Override
    public void notFoundProduct(@NonNull String msg) {
        // A product that cannot be found is shown the same way as any load error.
        showProductError(msg);
    }

    @Override
    public void notLogin() {
        // The isLogin flag lets only one login attempt start while the flag is false. The attempt
        // uses the account and password stored under the SP_LOGIN keys.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view, int position) {
        // The position comes from the adapter, which is given the same list through updateData.
        // The list is then re-totalled and re-posted so the editing screen sees the deletion.
        mProductList.remove(position);
        showDebtConfProduct(mProductList);
        sendEventToEdit();
    }

    @Override
    public void onAddProduct() {
        Bundle bundle = new Bundle();
        // The flowId sent is the one current at click time, which may be the id of a document just
        // created.
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("is_debt_plan", isDebtPlan);
        bundle.putString("activity_title", "产品分类");
        startActivity(ProductCatalogActivity.class, bundle);
    }

    private void sendEventToEdit() {
        StringBuilder productIds = new StringBuilder();
        StringBuilder inTaxPrices = new StringBuilder();
        StringBuilder orderGoodsQuantitys = new StringBuilder();
        StringBuilder goodorderIds = new StringBuilder();
        StringBuilder remarks = new StringBuilder();
        StringBuilder requireTimes = new StringBuilder();
        StringBuilder salesTaxs = new StringBuilder();
        StringBuilder projectIds = new StringBuilder();
        boolean isQuantity = true; //产品数量大于0
        // Builds one slot per row in every field, in the same order, so the i-th entries line up.
        // For example, products 5 and 7 where only the second has a saved id 12 give productIds
        // "5,7" and goodorderIds ",12".
        for (int i = 0; i < mProductList.size(); i++) {
            String quantity = mProductList.get(i).getDebtConfirmationProduct().getOrderGoodsQuantity();
            productIds.append(mProductList.get(i).getDebtConfirmationProduct().getProductId());
            inTaxPrices.append(StringUtils.convert(mProductList.get(i).getDebtConfirmationProduct().getInTaxPrice()));
            orderGoodsQuantitys.append(StringUtils.convert(quantity));
            requireTimes.append(mProductList.get(i).getDebtConfirmationProduct().getRequireSendDate());
            salesTaxs.append(StringUtils.convert(mProductList.get(i).getDebtConfirmationProduct().getTaxRate()));
            projectIds.append(mProductList.get(i).getDebtConfirmationProduct().getProjectId());
            // An id of 0 marks a row that has not been saved yet, so its goodorderIds slot is left
            // empty.
            if (mProductList.get(i).getDebtConfirmationProduct().getId() != 0) {
                goodorderIds.append(mProductList.get(i).getDebtConfirmationProduct().getId());
            } else {
                goodorderIds.append("");
            }

            if (!StringUtils.isBlank(mProductList.get(i).getDebtConfirmationProduct().getRemark())) {
                // ASCII commas in a remark become full-width commas so they cannot break the
                // comma-separated remarks field.
                remarks.append(mProductList.get(i).getDebtConfirmationProduct().getRemark().replace(",", "，"));
            } else {
                remarks.append("");
            }

            // Commas go only between rows, so there is no trailing comma. An empty list yields
            // empty strings with isQuantity still true.
            if (i < mProductList.size() - 1) {
                productIds.append(",");
                inTaxPrices.append(",");
                orderGoodsQuantitys.append(",");
                goodorderIds.append(",");
                remarks.append(",");
                requireTimes.append(",");
                salesTaxs.append(",");
                projectIds.append(",");
            }
            // A blank quantity is skipped; only a non-blank value of 0 or less clears isQuantity.
            if (!StringUtils.isBlank(quantity) && Double.parseDouble(quantity) <= 0) {
                isQuantity = false;
            }
        }
        mRxManager.post("DEBT_CONF_PRODUCT_OPERATE", new MoreProductEvent(productIds.toString(), inTaxPrices.toString(),
                orderGoodsQuantitys.toString(), goodorderIds.toString(), remarks.toString(), requireTimes.toString(),
                salesTaxs.toString(), projectIds.toString(), isQuantity));
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        // The position goes back as the product index, and the flow_update_sign flag is set to
        // true. When the edit result returns, operateProductSuccess replaces the row at that index
        // instead of appending a new one.
        bundle.putInt("product_index", position);
        bundle.putBoolean("flow_update_sign", true);
        bundle.putBoolean("is_debt_plan", isDebtPlan);
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getDebtConfirmationProduct());
        startActivity(DebtConfProductActivity.class, bundle);
    }

}

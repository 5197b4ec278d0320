/*
 * Shows the products of the chosen debt plans, lets the user edit or delete them, and turns the
 * remaining list into a debt confirmation order. The presenter loads the list by the debt_plan_ids
 * extra and returns it through showDebtUseProList, which makes it the working list mProductList.
 * Edits come back through operateDebtProSuccess and deletes through onDeleteProduct; both rewrite
 * that list and refresh the adapter. Confirming on the toolbar joins descriptions, ids and
 * quantities into three comma-separated strings for generateDebtConfirm. On success it opens
 * DebtConfEditActivity for the created confirmation and closes this screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.DebtUseProDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.service.adapter.DebtPlanUseProAdapter;
import com.sellavo.client.ui.service.contract.DebtUseProContract;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.ui.service.model.DebtUseProModel;
import com.sellavo.client.ui.service.presenter.DebtUseProPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class DebtUseProductActivity extends BaseListActivity<DebtUseProPresenter, DebtUseProModel, DebtPlanProduct.EntitiesEntity>
        implements DebtUseProContract.View, DebtPlanUseProAdapter.OnDeleteOperateListener {

    /**
     * Id string taken as is from the debt_plan_ids extra and passed unchanged to the presenter's
     * list request.
     */
    private String debtPlanIds;
    private DebtPlanUseProAdapter mProductAdapter;
    /**
     * Starts empty, so a toolbar click before the list loads gets the "no product" warning instead
     * of a crash. showDebtUseProList later replaces it with the presenter's list.
     */
    private List<DebtPlanProduct.EntitiesEntity> mProductList = new ArrayList<>();
    private boolean updateSign;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Wires the presenter to this view and the model before initView calls initData, which
        // needs the presenter ready.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        debtPlanIds = getIntent().getStringExtra("debt_plan_ids");
        title = getIntent().getStringExtra("activity_title");
        DebugUtils.i("==updateSign=" + updateSign + "==debtPlanIds=" + debtPlanIds);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        // The result arrives asynchronously in showDebtUseProList, or in showDebtUseProError on
        // failure.
        mListPresenter.getDebtUseProList(debtPlanIds);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data; rows appear only when updateData is called with a
        // loaded list.
        mProductAdapter = new DebtPlanUseProAdapter(this, null);
        setAdapter(mProductAdapter);
        // Registers this activity so that row deletes reach onDeleteProduct.
        mProductAdapter.setOnDeleteOperateListener(this);
    }

    @Override
    protected void onRightTitleClick() {
        // The confirmation dialog appears only when there are products; the actual build and
        // submit happen after the user confirms.
        if (!CollectionUtils.isNullOrEmpty(mProductList)) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定生成订单？",
                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            generateDebtConfirmation();
                        }
                    }).show();
        } else {
            showLongWarn("暂无产品信息");
        }
    }

    /**
     * Builds three parallel comma-separated strings whose positions line up product by product.
     * For example, descriptions "a,b" and blank, ids 5 and 7, and quantities "2" and "0" give
     * "a，b,", "5,7" and the two converted quantities joined by a comma.
     */
    private void generateDebtConfirmation() {
        StringBuilder sb = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();
        StringBuilder quantityBuilder = new StringBuilder();
        // Becomes true as soon as any product has a nonzero quantity. The order is sent only in
        // that case; otherwise a warning is shown.
        boolean isAllQuantityZero = false;
        for (int i = 0; i < mProductList.size(); i++) {
            if (!StringUtils.isBlank(mProductList.get(i).getDebtPlanProductDTO().getDescript())) {
                // A comma inside a description is replaced with the full-width comma, so the
                // description list keeps exactly one ASCII comma between items and stays aligned
                // with the id and quantity lists.
                sb.append(mProductList.get(i).getDebtPlanProductDTO().getDescript().replace(",", "，"));
            } else {
                sb.append("");
            }
            idBuilder.append(mProductList.get(i).getDebtPlanProductDTO().getId());
            quantityBuilder.append(StringUtils.convert(mProductList.get(i).getDebtPlanProductDTO().getRequiredQuantity()));
            // Adds a separator after every item except the last, so the strings have no trailing
            // comma.
            if (i < mProductList.size() - 1) {
                sb.append(",");
                idBuilder.append(",");
                quantityBuilder.append(",");
            }
            // Quantities are parsed as numbers here. Blank values were already set to "0" in
            // showDebtUseProList.
            if (Double.parseDouble(mProductList.get(i).getDebtPlanProductDTO().getRequiredQuantity()) != 0) {
                isAllQuantityZero = true;
            }
        }
        if (isAllQuantityZero) {
            mListPresenter.generateDebtConfirm(sb.toString(), idBuilder.toString(), quantityBuilder.toString());
        } else {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "所有产品可订数量为0，订单提交失败", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();

                        }
                    }).show();
        }
    }

    @Override
    public void showDebtUseProList(List<DebtPlanProduct.EntitiesEntity> data) {
        DebugUtils.i("==获取有效产品信息列表数据==" + data);

        // Keeps a reference to the incoming list itself, so later edits and deletes change the
        // same list that is passed to updateData.
        this.mProductList = data;
        for (int i = 0; i < mProductList.size(); i++) {
            // Replaces a blank quantity with "0" so that generateDebtConfirmation can parse every
            // quantity as a number.
            if (StringUtils.isBlank(mProductList.get(i).getDebtPlanProductDTO().getRequiredQuantity())) {
                mProductList.get(i).getDebtPlanProductDTO().setRequiredQuantity("0");
            }
        }

        if (!CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", 1);
        } else {
            // An empty result first puts the list into its error state, then shows a dialog whose
            // confirm button closes the activity.
            showDebtUseProError("所选预订单的可订数量为0");
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "所选预订单的可订数量为 0", "取消", "返回", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void showDebtUseProError(@NonNull String errorMsg) {
        // Mode 2 with a null list and a message is the error or empty display path used throughout
        // these screens.
        updateData(null, errorMsg, 2);
    }

    @Override
    public void createDebtConfSuccess(DebtUseProDetail.EntityEntity data) {
        DebugUtils.i("==生成订单=成功=" + data.getDebtConfirmation());

        showLongSuccess("操作成功");
        // Opens the edit screen for the created confirmation using that confirmation's id, status,
        // flow state and flags, then closes this screen so that Back does not return to a list
        // already submitted.
        forwardDetailOrEditAty("销售合同及欠款确认书", "DebtConfirmation", data.getDebtConfirmation().isUpdateSign(),
                data.getDebtConfirmation().getId(), data.getDebtConfirmation().getStatus(),
                data.getDebtConfirmation().getWftFlowState(),
                data.getDebtConfirmation().isDebtPlan(), DebtConfEditActivity.class);
        finish();
    }

    /**
     * Packs the flow parameters into the extras and starts the target activity. The activity_title
     * and flow_update_sign keys are the same ones this activity reads in initIntentExtra.
     */
    protected void forwardDetailOrEditAty(String title, String flowDefKey, boolean updateSign, int flowId,
                                          int flowStatus, int wft_Flow_State, boolean isDebtPlan, Class<? extends BaseCompatActivity> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("flow_status", flowStatus);
        bundle.putInt("wft_Flow_State", wft_Flow_State);
        bundle.putBoolean("flow_update_sign", updateSign);
        bundle.putBoolean("is_debt_plan", isDebtPlan);
        startActivity(clazz, bundle);
    }

    @Override
    public void createDebtConfFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void operateDebtProSuccess(DebtPlanProductEvent event) {
        DebugUtils.i("==产品编辑发送过来的消息=" + event.getProductIndex());
        // Wraps the edited product in a new entity and puts it at the index sent by the editor,
        // which is the position onItemClick passed as product_index. Running showDebtUseProList
        // again normalises blank quantities and refreshes the list.
        DebtPlanProduct.EntitiesEntity mProductEntity = new DebtPlanProduct.EntitiesEntity();
        mProductEntity.setDebtPlanProductDTO(event.getEntity());
        mProductList.set(event.getProductIndex(), mProductEntity);
        showDebtUseProList(mProductList);
    }

    @Override
    public void notLogin() {
        // The isLogin flag makes only the first notLogin callback start a re-login with the saved
        // account and password; later callbacks do nothing while that flag stays set.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onDeleteProduct(View view, int position) {
        // Removes the item from the working list. The list is shown again, or the empty text is
        // shown once the last item is gone.
        mProductList.remove(position);
        if (!CollectionUtils.isNullOrEmpty(mProductList)) {
            updateData(mProductList, "", 1);
        } else {
            showDebtUseProError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("product_index", position);
        // Opens the product editor in edit mode with the generate_debt_confirm flag. The editor
        // receives the row's product details and its position, which comes back through
        // operateDebtProSuccess.
        bundle.putBoolean("flow_update_sign", true);

        bundle.putBoolean("generate_debt_confirm", true);
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getDebtPlanProductDTO());
        startActivity(DebtPlanProductActivity.class, bundle);
    }
}

/*
 * Shows one product's details for a quality complaint and, in update mode, lets the user enter a
 * defective quantity and send the edited product back. initView either fills the views from a
 * product entity passed in the intent or asks the presenter for the product by productId, and the
 * presenter answers through showProductDetail or showProductDetailError. mProductEntity is the
 * shared state: it comes from the intent or is rebuilt from the server reply. It is then
 * overwritten from the views when the right title is clicked and posted on "QUALITY_PRODUCT_INFO"
 * before the activity finishes.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.QualityProductEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

public class QualityProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel,
        ProductDetail.EntityEntity> implements ProductDetailContract.View {

    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_productNumber)
    TextView tv_productNumber;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;
    @Bind(R.id.tv_deliveryQuantity)
    TextView tv_deliveryQuantity;
    @Bind(R.id.tv_dateTitle)
    TextView tv_dateTitle;
    @Bind(R.id.tv_deliveryDate)
    TextView tv_deliveryDate;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.et_badnessQuantity)
    EditText et_badnessQuantity;

    /**
     * projectId starts at 0 and changes only in initDetail, from the entity, so a server-built
     * entity without a project id writes 0 back. productIndex is never changed and is handed back
     * unchanged in the posted event.
     */
    private int productId, flowId, projectId = 0, productIndex;
    private boolean isDebtPlan,updateSign;//isDebtPlan是否为欠单/ updateSign提报修改操作
    /**
     * Holds either the entity passed in the intent or a new one built in showProductDetail, and it
     * is the object sent back in QualityProductEvent.
     */
    private ComplainProduct.EntitiesEntity.ComplainProductEntity mProductEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_product;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model. initData needs both before it can ask for a
        // product.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // title is inherited and is later shown by setLeftTitle in initView.
        title = getIntent().getStringExtra("activity_title");
        // Every int extra defaults to 0 and every boolean extra to false when absent, so a missing
        // product_parent_id leaves productId 0 and lets initView use a passed-in entity.
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        isDebtPlan = getIntent().getBooleanExtra("is_debt_plan", false);
        // This is null when no product_detail extra was sent, and initView then falls through to a
        // server request.
        mProductEntity = (ComplainProduct.EntitiesEntity.ComplainProductEntity) getIntent()
                .getSerializableExtra("product_detail");
        DebugUtils.i("==" + "产品信息数据" + "==" + mProductEntity + "==" + "updateSign"
                + "==" + updateSign + "==productId=" + productId + "=flowId==" + flowId
                + "=isDebtPlan=" + isDebtPlan);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        // The confirm title appears only in update mode. That is the entry point for
        // onRightTitleClick's validation and save.
        if (updateSign) {
            setRightTitle("确定", R.id.tool_bar);
        }
        //无productId：直接显示传入的产品信息，否则从服务器获取
        if (mProductEntity != null && productId == 0) {
            initDetail();
        } else {
            // This branch also runs when productId is non-zero even though an entity was passed;
            // the passed entity is then replaced in showProductDetail. With productId 0 and no
            // entity, it requests product 0.
            initData();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getProductDetail(productId);
    }

    /**
     * Needs a non-null mProductEntity. Fields not set on a server-built entity are shown from
     * whatever its getters hold.
     */
    private void initDetail() {
        projectId = mProductEntity.getWaterproofProjectId();
        String badnessQuantity = StringUtils.convert2(mProductEntity.getBadnessQuantity());
        bindTextView(tv_projectAddress, mProductEntity.getProjectAddress());
        bindTextView(tv_productNumber, mProductEntity.getProductERPID());
        bindTextView(tv_productName, mProductEntity.getProductName());
        bindTextView(tv_productUnit, mProductEntity.getProductUnit());
        bindTextView(tv_deliveryQuantity, StringUtils.convert(mProductEntity.getDeliveryQuantity()));
        bindTextView(tv_deliveryDate, mProductEntity.getDeliveryDate());
        bindTextView(tv_projectName, mProductEntity.getWaterproofProjectName());
        // A stored quantity that converts to "-1" is shown as an empty field, so the user starts
        // from a blank value instead of -1.
        if (badnessQuantity.equals("-1")) badnessQuantity = "";
        bindEditContent(updateSign, false, et_badnessQuantity, badnessQuantity);
        // With no flow id (0), the date label is switched to "发货日期 "; otherwise the layout's own
        // label stays.
        if (flowId == 0) {
            tv_dateTitle.setText("发货日期 ");
        }
    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==" + "获取产品详情" + "==" + data);
        // Only id, ERP id, name and unit are copied from the reply. Delivery, project and badness
        // values on this new entity stay unset until onRightTitleClick fills them from the views.
        mProductEntity = new ComplainProduct.EntitiesEntity.ComplainProductEntity();
        mProductEntity.setProductId(data.getProduct().getId());
        mProductEntity.setProductERPID(data.getProduct().getErpProductID());
        mProductEntity.setProductName(data.getProduct().getName());
        mProductEntity.setProductUnit(data.getProduct().getUnit());
        initDetail();
    }

    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The stored account and password strings are replayed to log in again.
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * The checks run in order and stop at the first failure, and each one shows a bubble on the
     * quantity field. For example, with delivery "10": "" fails as empty, "abc" fails the format
     * check, "0" fails the greater-than-0 check, "12" fails the upper bound, and "3" passes. A
     * blank delivery quantity skips the upper-bound check.
     */
    @Override
    protected void onRightTitleClick() {
        // 不良数量
        if (StringUtils.isBlank(et_badnessQuantity.getText().toString())) {
            showBubblePopup(et_badnessQuantity, "不良数量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }else if (!isNumber(et_badnessQuantity.getText().toString())){
            showBubblePopup(et_badnessQuantity, "不良数量格式不正确");
            return;
        }else if (Double.parseDouble(et_badnessQuantity.getText().toString()) <= 0){
            showBubblePopup(et_badnessQuantity, "不良数量必须大于0");
            return;
        }else if (!StringUtils.isBlank(tv_deliveryQuantity.getText().toString())
                && Double.parseDouble(et_badnessQuantity.getText().toString())
                > Double.parseDouble(tv_deliveryQuantity.getText().toString())) {
            showBubblePopup(et_badnessQuantity, "不良数量不能超过发货数量");
            return;
        }else {
            // If mProductEntity is null, nothing is copied and the event carries null.
            if (mProductEntity != null) {
                mProductEntity.setWaterproofProjectId(projectId);
                mProductEntity.setWaterproofProjectName(tv_projectName.getText().toString());
                mProductEntity.setProjectAddress(tv_projectAddress.getText().toString());
                mProductEntity.setDeliveryDate(tv_deliveryDate.getText().toString());
                mProductEntity.setDeliveryQuantity(tv_deliveryQuantity.getText().toString());
                mProductEntity.setBadnessQuantity(et_badnessQuantity.getText().toString());
            }
            // The first argument is true when the product was loaded by id from the server, and
            // false when it came from the intent.
            mRxManager.post("QUALITY_PRODUCT_INFO", new QualityProductEvent(productId != 0,
                    productIndex, mProductEntity));
            finish();
        }
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as "1e2" or input with surrounding spaces.
     * Only NumberFormatException counts as not a number.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

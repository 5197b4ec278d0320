/*
 * Shows one project product and, in update mode, lets the user confirm a quantity. initIntentExtra
 * reads the extras. initView then either fills the fields from a passed product or asks the
 * presenter for the product by id; the reply is turned into a new product entity and shown the
 * same way. Confirming validates the quantity, stores it in the entity, posts a
 * ProjectProductEvent on a channel picked from flowDefKey, and closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.ProjectProductEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 跨区/本地项目产品信息
 */
public class CrossProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel, ProductDetail.EntityEntity> implements ProductDetailContract.View {

    @Bind(R.id.tv_productERPID)
    TextView tv_productERPID;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_productModel)
    TextView tv_productModel;
    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;
    @Bind(R.id.et_quantity)
    EditText et_quantity;

    /**
     * Zero means no product_parent_id extra was given. It also decides the first value of the
     * posted event.
     */
    private int productId;
    private int flowId;
    /**
     * Position carried back in the event; it is 0 when the extra is absent.
     */
    private int productIndex;
    private boolean updateSign;
    private ProjectProduct.EntitiesEntity.ProjectProductDTOEntity mProductEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_product;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        mProductEntity = (ProjectProduct.EntitiesEntity.ProjectProductDTOEntity) getIntent().getSerializableExtra("product_detail");
        DebugUtils.i("==产品信息数据==" + mProductEntity + "==updateSign==" + updateSign + "==productId=" + productId + "=flowId==" + flowId + "=productIndex=" + productIndex);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        if (updateSign) {
            // The confirm title is shown only in update mode; its click is handled by
            // onRightTitleClick.
            setRightTitle("确定", R.id.tool_bar);
        }

        // A passed product with no parent id is shown as is, which is how CrossDetailActivity
        // opens this screen. A nonzero id fetches the product even if one was passed, and a
        // missing product with id 0 requests id 0.
        if (mProductEntity != null && productId == 0) {
            initDetail();
        } else {
            initData();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getProductDetail(productId);
    }

    private void initDetail() {
        tv_productERPID.setText(mProductEntity.getProductERPID());
        tv_productName.setText(mProductEntity.getProductName());
        tv_productModel.setText(mProductEntity.getProductModel());
        tv_productUnit.setText(mProductEntity.getProductUnit());

        // A blank stored quantity stays empty instead of going through StringUtils.convert.
        String quantity = "";
        if (!StringUtils.isBlank(mProductEntity.getQuantity())) {
            quantity = StringUtils.convert(mProductEntity.getQuantity());
        }
        // updateSign is passed through here; it is the same flag that decides whether the confirm
        // title is shown.
        bindEditContent(updateSign, false, et_quantity, quantity);
    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==获取产品详情==" + data);
        // The fetched product is copied into a fresh entity tied to flowId, with an empty quantity
        // for the user to fill in.
        mProductEntity = new ProjectProduct.EntitiesEntity.ProjectProductDTOEntity();
        mProductEntity.setProjectId(flowId);
        mProductEntity.setProductERPID(data.getProduct().getErpProductID());
        mProductEntity.setProductId(data.getProduct().getId());
        mProductEntity.setProductModel(data.getProduct().getModel());
        mProductEntity.setProductName(data.getProduct().getName());
        mProductEntity.setProductUnit(data.getProduct().getUnit());
        mProductEntity.setQuantity("");
        initDetail();
    }

    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        // The guard flag makes repeated notLogin callbacks start at most one login with the saved
        // credentials.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {
        // Checks run in order and stop at the first failure: blank, not in number format, not
        // above zero, converted text longer than 15. For "0" the format check passes and the third
        // check shows the greater-than-zero hint. parseDouble is reached only after the format
        // check has passed.
        if (StringUtils.isBlank(et_quantity.getText().toString())) {
            showBubblePopup(et_quantity, "请输入产品数量");
        } else if (!StringUtils.isDecimalInteger(et_quantity.getText().toString())) {
            showBubblePopup(et_quantity, "请输入数字格式");
        } else if (Double.parseDouble(et_quantity.getText().toString()) <= 0) {
            showBubblePopup(et_quantity, "产品数量必须大于0");
        } else if (StringUtils.convert(et_quantity.getText().toString()).length() > 15) {
            // Only the length failure also clears the field.
            et_quantity.setText("");
            showBubblePopup(et_quantity, "输入内容的长度不要超过15");
        } else {
            if (mProductEntity != null) {
                mProductEntity.setQuantity(et_quantity.getText().toString());
            }

            // CrossWaterproofProject posts to CROSS_PRODUCT_INFO and LocalWaterproofProject posts
            // to LOCAL_PRODUCT_INFO. The event's first value is true only for a nonzero productId.
            // Any other key posts nothing, but the screen still finishes.
            if (flowDefKey.equals("CrossWaterproofProject")) {
                mRxManager.post("CROSS_PRODUCT_INFO", new ProjectProductEvent(productId == 0 ? false : true, productIndex, mProductEntity));
            } else if (flowDefKey.equals("LocalWaterproofProject")) {
                mRxManager.post("LOCAL_PRODUCT_INFO", new ProjectProductEvent(productId == 0 ? false : true, productIndex, mProductEntity));
            }
            finish();
        }
    }
}

/*
 * Shows one fleeing-goods product for viewing or editing and hands the edited amount, barcode and
 * usage region back to the screen that opened it. The intent extras choose the data source. A
 * passed product entity with no product id is shown directly; otherwise the presenter fetches the
 * detail and showProductDetail builds a blank entity from it. A region picked through
 * ProvincesActivity returns as a ProvinceInfoEvent on the RxManager bus. In update mode, the
 * right-hand title validates the inputs, copies them into the entity, posts a FleeingProductEvent
 * and closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.FleeingProductEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 逃货产品编辑界面
 */
public class FleeingProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel, ProductDetail.EntityEntity>
        implements ProductDetailContract.View {

    @Bind(R.id.tv_productERPID)
    TextView tv_productERPID;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_productModel)
    TextView tv_productModel;
    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;
    @Bind(R.id.et_amount)
    EditText et_amount;
    @Bind(R.id.et_barcode)
    EditText et_barcode;
    @Bind(R.id.et_region)
    EditText et_region;

    /**
     * The product being edited: either taken from the intent or built in showProductDetail, then
     * written back in onRightTitleClick before it is posted.
     */
    private FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity mProductEntity;
    /**
     * productId, read from product_parent_id, selects fetch or direct display and is reported in
     * the posted event; regionId holds the county id of the current region.
     */
    private int productId, flowId, productIndex, regionId;
    /**
     * True when the caller allows editing; it enables the confirm title and is passed to
     * bindEditContent for each input.
     */
    private boolean updateSign;

    public int getLayoutId() {
        return R.layout.activity_fleeing_product;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model, so getProductDetail and login report back
        // through the contract callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        // Missing extras default to 0 or false, so a caller that passes product_detail but omits
        // product_parent_id gets the direct display path in initView.
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        mProductEntity = (FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity) getIntent().
                getSerializableExtra("product_detail");
        DebugUtils.i("==产品信息数据==" + mProductEntity + "==updateSign==" + updateSign
                + "==productId=" + productId + "=flowId==" + flowId + "=productIndex=" + productIndex);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        if (updateSign) {
            setRightTitle("确定", R.id.tool_bar);
        }
        // Example: product_detail set and product_parent_id 0 fills the fields from the entity;
        // product_parent_id 42 fetches the detail instead, and showProductDetail later replaces
        // any passed entity.
        if (mProductEntity != null && productId == 0) {
            initDetail();
        } else {
            initData();
        }
        initEvent();
    }

    private void initEvent() {
        // Only events posted under this key reach this screen; each one supplies both the text
        // shown in et_region and the county id kept for the confirm step.
        mRxManager.on("PROVINCE_FLEEING_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    regionId = event.getCountyId();
                    et_region.setText(event.getContent());
                    DebugUtils.i("===使用地区==" + event.getCountyId());
                }
            }
        });
    }


    @Override
    protected void initData() {
        mPresenter.getProductDetail(productId);
    }

    private void initDetail() {
        // regionId is reloaded from the entity, so confirming without picking a new region keeps
        // the stored id.
        regionId = mProductEntity.getRegionId();
        tv_productERPID.setText(mProductEntity.getProductNumber());
        tv_productName.setText(mProductEntity.getProductName());
        tv_productModel.setText(mProductEntity.getProductModel());
        tv_productUnit.setText(mProductEntity.getProductUnit());
        // The amount stays empty when blank; otherwise it is passed through StringUtils.convert
        // before display.
        String quantity = "";
        if (!StringUtils.isBlank(mProductEntity.getAmount())) {
            quantity = StringUtils.convert(mProductEntity.getAmount());
        }
        // Only the region call passes true as the second argument, and the region field is the one
        // that opens a picker on click.
        bindEditContent(updateSign, false, et_amount, quantity);
        bindEditContent(updateSign, false, et_barcode, mProductEntity.getBarcode());
        bindEditContent(updateSign, true, et_region, mProductEntity.getRegion());
    }

    @OnClick({R.id.et_region})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.et_region:
                Bundle bundle = new Bundle();
                // The base class's flowDefKey is forwarded as activity_type to the region picker.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==获取产品详情==" + data);
        // A fresh entity with type 0 and an empty amount, barcode and region for the user to fill
        // in; initDetail then displays it.
        mProductEntity = new FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity();
        mProductEntity.setType(0);
        mProductEntity.setProductNumber(data.getProduct().getProductNumber());
        mProductEntity.setProductId(data.getProduct().getId());
        mProductEntity.setProductName(data.getProduct().getName());
        mProductEntity.setProductModel(data.getProduct().getModel());
        mProductEntity.setProductUnit(data.getProduct().getUnit());
        mProductEntity.setAmount("");
        mProductEntity.setBarcode("");
        mProductEntity.setRegion("");
        initDetail();
    }

    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        // The isLogin flag lets only the first notLogin call start a login with the stored account
        // and password while the flag stays set.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {
        // The checks run in order and stop at the first failure, showing a bubble on that field: a
        // blank amount, an amount not above 0, a blank barcode, then a blank region.
        if (StringUtils.isBlank(et_amount.getText().toString())) {
            showBubblePopup(et_amount, "请输入产品使数量");
        } else if (parseAmount(et_amount.getText().toString()) <= 0) {
            showBubblePopup(et_amount, "使用数量必须大于0");
        } else if (StringUtils.isBlank(et_barcode.getText().toString())) {
            showBubblePopup(et_barcode, "产品条码" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_region.getText().toString())) {
            showBubblePopup(et_region, "使用地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            // When the entity is null the inputs are not saved, but the event is still posted with
            // a null entity.
            if (mProductEntity != null) {
                mProductEntity.setAmount(et_amount.getText().toString());
                mProductEntity.setBarcode(et_barcode.getText().toString());
                mProductEntity.setRegion(et_region.getText().toString());
                mProductEntity.setRegionId(regionId);
            }
            mRxManager.post("FLEEING_PRODUCT_INFO",
                    new FleeingProductEvent(productId != 0, productIndex, mProductEntity));
            finish();
        }
    }

    /**
     * Returns 0 for any text Double.parseDouble rejects, which the caller then treats as an
     * invalid amount.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

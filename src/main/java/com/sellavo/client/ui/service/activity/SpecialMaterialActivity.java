/*
 * Edits one material line of a special price request and returns it to the screen that opened it.
 * Intent extras give the title, ids, index, edit flag and an optional entity. If an entity is
 * passed and the parent id is 0, it is shown at once; otherwise the presenter loads the product,
 * and showProductDetail builds a new entity from it before initData fills the fields. Changing
 * either price recomputes the discount. The confirm title checks five fields, copies all values
 * into the entity, posts a PriceReqProductEvent and closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 特价管理(易耗) - 特价原材料明细编辑
 */
public class SpecialMaterialActivity extends BaseCompatActivity<ProductDetailPresenter,
        ProductDetailModel, ProductDetail.EntityEntity> implements
        ProductDetailContract.View {

    /**
     * These six fields are filled by the generated view binder, which looks up each view by its
     * id.
     */
    @Bind(R.id.et_materialName)
    EditText et_materialName;
    @Bind(R.id.et_yearUsage)
    EditText et_yearUsage;
    @Bind(R.id.et_projectUsage)
    EditText et_projectUsage;
    @Bind(R.id.et_agentPrice)
    EditText et_agentPrice;
    @Bind(R.id.et_specialPrice)
    EditText et_specialPrice;
    @Bind(R.id.et_discountAmount)
    EditText et_discountAmount;

    private int productId;//产品的父级id/我们后台的逻辑主键id(即等价于parentId字段),用于获取产品信息
    private boolean updateSign;//获取是否可编辑
    private int flowId;//流程id
    /**
     * Passed back unchanged in the event, so the receiving screen can find the row it sent; it is
     * 0 when the extra is missing.
     */
    private int productIndex;//产品索引
    //产品信息(注意的是添加产品的时候,mProductEntity对象为空)
    private SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity mProductEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_material;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Missing int extras become 0 and a missing update flag becomes false, so the form is then
        // read-only and the discount field depends on flowId alone.
        title = getIntent().getStringExtra("activity_title");
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        // Null when no "product_detail" extra is passed, which changes the branch that initView
        // takes.
        mProductEntity = (SpecialMaterial.EntitiesEntity.
                MaterialSpecialPriceInfoEntity)
                getIntent().getSerializableExtra("product_detail");
        DebugUtils.i("==产品信息数据==" + mProductEntity + "==updateSign==" + updateSign
                + "==productId=" + productId + "=flowId==" + flowId + "=productIndex=" + productIndex);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        // The "确定" title is added only when updateSign is true.
        if (updateSign) {
            //添加产品的确定按钮
            setRightTitle("确定", R.id.tool_bar);
        }
        // An entity with productId 0 is shown as it is; productId 5 always asks the presenter,
        // even if an entity was passed, and that entity is replaced in showProductDetail.
        if (mProductEntity != null && productId == 0) {
            //直接显示传入的数据
            initData();
        } else {
            //添加产品,编辑产品
            mPresenter.getProductDetail(productId);
        }
    }

    @Override
    protected void initData() {
        //产品名称
        bindEditContent(updateSign, true, et_materialName,
                mProductEntity.getMaterialName());
        //年度预计使用量
        String yearUsage = "";
        // Each numeric value is passed to StringUtils.convert only when it is not blank, so a null
        // or blank value is shown as an empty string.
        if (!StringUtils.isBlank(mProductEntity.getYearUsage())) {
            yearUsage = StringUtils.convert(mProductEntity.getYearUsage());
        }
        bindEditContent(updateSign, false, et_yearUsage, yearUsage);
        //全工程使用量
        String projectUsage = "";
        if (!StringUtils.isBlank(mProductEntity.getProjectUsage())) {
            projectUsage = StringUtils.convert(mProductEntity.getProjectUsage());
        }
        bindEditContent(updateSign, false, et_projectUsage, projectUsage);
        //代理商价格
        String agentPrice = "";
        if (!StringUtils.isBlank(mProductEntity.getAgentPrice())) {
            agentPrice = StringUtils.convert(mProductEntity.getAgentPrice());
        }
        bindEditContent(updateSign, false, et_agentPrice, agentPrice);
        //特价/结算价价格
        String specialPrice = "";
        if (!StringUtils.isBlank(mProductEntity.getSpecialPrice())) {
            specialPrice = StringUtils.convert(mProductEntity.getSpecialPrice());
        }
        bindEditContent(updateSign, false, et_specialPrice, specialPrice);
        //优惠金额
        String discountAmount = "";
        if (!StringUtils.isBlank(mProductEntity.getDiscountAmount())) {
            discountAmount = StringUtils.convert(mProductEntity.getDiscountAmount());
        }
        // The discount field's edit flag follows flowId and not updateSign: flowId 0 gives false,
        // and any other value gives true.
        boolean flowExists = flowId == 0 ? false : true;
        bindEditContent(flowExists, false, et_discountAmount, discountAmount);
        //自动计算优惠金额
        et_agentPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A recalculation happens only when both price fields have text; clearing either
                // one leaves the last discount in place.
                if (!StringUtils.isBlank(et_specialPrice.getText().toString()) &&
                        !StringUtils.isBlank(editable.toString())) {
                    calculateDiscount();
                }
            }
        });

        et_specialPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isBlank(et_agentPrice.getText().toString()) &&
                        !StringUtils.isBlank(editable.toString())) {
                    calculateDiscount();
                }
            }
        });
    }

    /**
     * A price that fails isDecimalInteger gets a bubble and counts as 0 in the subtraction.
     * Example: agent 120.5 and special 100 give 20.5, which is written through
     * StringUtils.convert, while agent 80 and special 100 give -20, which is written as "0".
     */
    private void calculateDiscount() {
        double agentPrice = 0;//代理商价格
        double specialPrice = 0;//特价/结算价价格
        if (StringUtils.isDecimalInteger(et_agentPrice.getText().toString())) {
            agentPrice = Double.parseDouble(et_agentPrice.getText().toString());
        } else {
            showBubblePopup(et_agentPrice, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        }
        if (StringUtils.isDecimalInteger(et_specialPrice.getText().toString())) {
            specialPrice = Double.parseDouble(et_specialPrice.getText().toString());
        } else {
            showBubblePopup(et_specialPrice, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        }
        double discount = agentPrice - specialPrice;//优惠金额
        if (discount > 0.00) {
            et_discountAmount.setText(StringUtils.convert(discount + ""));
        } else {
            et_discountAmount.setText("0");
        }
    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==获取产品详情==" + data);
        // A new entity with only the material id and name, so initData leaves every numeric field
        // empty.
        mProductEntity = new
                SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity();
        mProductEntity.setMaterialId(data.getProduct().getId());
        mProductEntity.setMaterialName(data.getProduct().getName());
        initData();
    }

    /**
     * The fields stay empty, because initData is not called on this path.
     */
    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        //弹出一个警告框
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {
        // Checks run in order, and only the first blank field gets a bubble; the discount is never
        // required, and nothing is saved until every check passes.
        if (StringUtils.isBlank(et_materialName.getText().toString())) {
            showBubblePopup(et_materialName,
                    "使用材料名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_yearUsage.getText().toString())) {
            showBubblePopup(et_yearUsage,
                    "年度预计使用量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectUsage.getText().toString())) {
            showBubblePopup(et_projectUsage,
                    "全工程使用量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_agentPrice.getText().toString())) {
            showBubblePopup(et_agentPrice,
                    "代理商价格 " + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_specialPrice.getText().toString())) {
            showBubblePopup(et_specialPrice,
                    "申请特价价格 " + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            // If neither an extra nor a presenter reply supplied the entity, the copy is skipped
            // and the event carries null.
            if (mProductEntity != null) {
                mProductEntity.setYearUsage(et_yearUsage.getText().toString());
                mProductEntity.setProjectUsage(et_projectUsage.getText().toString());
                mProductEntity.setAgentPrice(et_agentPrice.getText().toString());
                mProductEntity.setSpecialPrice(et_specialPrice.getText().toString());
                mProductEntity.setDiscountAmount(et_discountAmount.getText().toString());
            }
            //途中顺便封装了model对象
            mRxManager.post("SPECIAL_REQUEST_PRODUCT_INFO", new PriceReqProductEvent
                    (productId != 0, productIndex, mProductEntity));
            finish();
        }
    }
}

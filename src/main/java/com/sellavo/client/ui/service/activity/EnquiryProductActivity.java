/*
 * Shows the fields of one enquiry product, filled either from a product entity passed in the
 * intent or from a detail fetched by product id. initIntentExtra reads the extras, then initView
 * picks the source. A passed entity with a zero product id is shown directly through initDetail;
 * otherwise initData asks the presenter for the detail, and showProductDetail copies the name and
 * model into the entity before calling initDetail. initDetail switches labels and visible rows
 * between a type-1 roll product (usage in m2, thickness rows) and a coating product (usage in kg,
 * pack-model row). The updateSign extra is passed to every bindEditContent call and decides
 * whether a right-hand title is shown.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * Receives the presenter's product-detail results through showProductDetail and
 * showProductDetailError.
 */
public class EnquiryProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel, ProductDetail.EntityEntity>
        implements ProductDetailContract.View {

    @Bind(R.id.ll_packModel)
    LinearLayout ll_packModel;
    @Bind(R.id.ll_singleOrSided)
    LinearLayout ll_singleOrSided;
    @Bind(R.id.ll_fetal)
    LinearLayout ll_fetal;
    @Bind(R.id.ll_totalThickness)
    LinearLayout ll_totalThickness;
    @Bind(R.id.ll_sheetThickness)
    LinearLayout ll_sheetThickness;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_usage)
    TextView tv_usage;
    @Bind(R.id.et_productName)
    EditText et_productName;
    @Bind(R.id.et_model)
    EditText et_model;
    @Bind(R.id.et_packModel)
    EditText et_packModel;
    @Bind(R.id.et_singleOrSided)
    EditText et_singleOrSided;
    @Bind(R.id.et_fetal)
    EditText et_fetal;
    @Bind(R.id.et_totalThickness)
    EditText et_totalThickness;
    @Bind(R.id.et_sheetThickness)
    EditText et_sheetThickness;
    @Bind(R.id.et_invokeStandard)
    EditText et_invokeStandard;
    @Bind(R.id.et_otherStandard)
    EditText et_otherStandard;
    @Bind(R.id.et_usage)
    EditText et_usage;
    //----------------------------------------------------
    private EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity mProductEntity;
    private boolean updateSign;//当前为添加详情还是查看详情，true：添加详情 false:查看详情
    private int productId;//父产品流程ID
    /**
     * Read from the intent and, in the shown code, only written to the debug log.
     */
    private int flowId;
    /**
     * Like flowId, read from the intent and only logged.
     */
    private int productIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enquiry_product;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and model so the result of getProductDetail comes
        // back through showProductDetail.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        // Defaults to 0 when the extra is absent, and 0 is the value initView treats as having no
        // parent product to fetch.
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        // Null when the extra is absent, which initView handles by fetching the detail instead.
        mProductEntity = (EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity) getIntent()
                .getSerializableExtra("product_detail");
        DebugUtils.i("==产品信息数据==" + mProductEntity + "==updateSign==" + updateSign +
                "==productId=" + productId + "=flowId==" + flowId + "=productIndex=" + productIndex);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        // The right-hand title is added only when the screen was opened with updateSign true.
        if (updateSign) {
            setRightTitle("确定", R.id.tool_bar);
        }
        // With an entity passed and productId 0, the fields are filled locally and no request is
        // made. With an entity and productId 5, the detail for 5 is fetched and its name and model
        // overwrite those of the passed entity, while the entity's other fields stay as they were.
        if (mProductEntity != null && productId == 0) {
            initDetail();
        } else {
            initData();
        }
    }

    @Override
    protected void initData() {
        // Sent even when productId is still 0 because neither the extra nor an entity was
        // supplied.
        mPresenter.getProductDetail(productId);
    }

    /***
     * 处理界面显示
     */
    private void initDetail() {
        // Only type 1 gets the roll layout; any other type value falls through to the coating
        // layout.
        if (mProductEntity.getEnquiryProductType() == 1) {
            tv_productName.setText("卷材产品名称");
            tv_usage.setText("产品用量(m2)");
            ll_packModel.setVisibility(View.GONE);
            ll_fetal.setVisibility(View.VISIBLE);
            ll_singleOrSided.setVisibility(View.VISIBLE);
            ll_totalThickness.setVisibility(View.VISIBLE);
            ll_sheetThickness.setVisibility(View.VISIBLE);
            // Every call passes updateSign first and false second; numeric thickness values go
            // through StringUtils.convert before they are bound.
            bindEditContent(updateSign, false, et_singleOrSided, mProductEntity.getSingleOrSided());
            bindEditContent(updateSign, false, et_fetal, mProductEntity.getFetal());
            bindEditContent(updateSign, false, et_totalThickness, StringUtils.convert(mProductEntity.getTotalThickness()));
            bindEditContent(updateSign, false, et_sheetThickness, StringUtils.convert(mProductEntity.getSheetThickness()));
        } else {
            tv_productName.setText("涂料产品名称");
            tv_usage.setText("产品用量(kg)");
            ll_packModel.setVisibility(View.VISIBLE);
            ll_fetal.setVisibility(View.GONE);
            ll_singleOrSided.setVisibility(View.GONE);
            ll_totalThickness.setVisibility(View.GONE);
            ll_sheetThickness.setVisibility(View.GONE);
            bindEditContent(updateSign, false, et_packModel, mProductEntity.getPackModel());
        }
        // Fields common to both product types are bound after the branch, so they are filled
        // whichever layout was chosen.
        bindEditContent(updateSign, false, et_productName, mProductEntity.getProductName());
        bindEditContent(updateSign, false, et_model, mProductEntity.getModel());
        bindEditContent(updateSign, false, et_invokeStandard, mProductEntity.getInvokeStandard());//执行标准
        bindEditContent(updateSign, false, et_otherStandard, mProductEntity.getOtherStandard());
        bindEditContent(updateSign, false, et_usage, StringUtils.convert(mProductEntity.getUsage()));
    }

    /**
     * 显示产品详情
     *
     * @param data
     */
    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==获取产品详情==" + data);
        // A screen opened without the product extra has no entity yet, so an empty one is created
        // here for initDetail to read.
        if (mProductEntity == null) {
            mProductEntity = new EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity();
        }
        // Only the name and model are taken from the fetched detail; data.getProduct() is read
        // without a null check.
        mProductEntity.setProductName(data.getProduct().getName());
        mProductEntity.setModel(data.getProduct().getModel());
        initDetail();
    }

    /**
     * 显示加载失败
     *
     * @param errorMsg
     */
    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        // The isLogin flag lets only the first not-logged-in callback start a login while it stays
        // true, using the account and password held in shared preferences.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {

    }
}

/*
 * Shows one lease product line and, when the flow can be edited, lets the user set its quantity,
 * lease days and remark. initIntentExtra reads the intent before initView picks a data source. A
 * serialized DTO is used when productId is 0; otherwise the presenter fetches the product by id
 * and showProductDetail builds a fresh DTO. Both paths fill the views through initDetail.
 * onRightTitleClick checks the two numeric fields, writes them into mProductEntity, posts a
 * LeaseProductEvent under "LEASE_PRODUCT_INFO" and closes the screen.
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
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.LeaseProductEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * 功能描述:租赁产品信息编辑
 */
public class LeaseProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel, ProductDetail.EntityEntity>
        implements ProductDetailContract.View {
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
    @Bind(R.id.et_leaseDay)
    EditText et_leaseDay;
    @Bind(R.id.et_remark)
    EditText et_remark;
    /**
     * A value of 0 means the product came in as a DTO. Any other value is fetched from the
     * presenter and also makes the event's first flag true.
     */
    private int productId;
    private int flowId;
    /**
     * Sent back unchanged in the event so the receiver can tell which list position was edited; it
     * is 0 when the extra is missing.
     */
    private int productIndex;
    private boolean updateSign;
    /**
     * Written by initIntentExtra or showProductDetail, read by initDetail, and updated in place
     * before it is posted in the event.
     */
    private LeaseProduct.EntitiesEntity.LeaseProductDTOEntity mProductEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lease_product;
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
        // Callers that open an existing line, such as LeaseDetailActivity, do not send this extra,
        // so it falls back to 0.
        productId = getIntent().getIntExtra("product_parent_id", 0);
        flowId = getIntent().getIntExtra("flow_Id", 0);
        productIndex = getIntent().getIntExtra("product_index", 0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        mProductEntity = (LeaseProduct.EntitiesEntity.LeaseProductDTOEntity) getIntent().getSerializableExtra("product_detail");

        DebugUtils.i("==产品信息数据==" + this.mProductEntity + "==updateSign==" + this.updateSign +
                "==productId=" + this.productId + "=flowId==" + this.flowId + "=productIndex=" + this.productIndex);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        // The confirm button exists only in edit mode, so onRightTitleClick cannot run when
        // updateSign is false.
        if (updateSign) {
            setRightTitle("确定", R.id.tool_bar);
        }

        // Both a DTO and productId 0 are needed to skip the network. For example, with
        // product_parent_id 5 the product is fetched even if a DTO came along, and with no DTO and
        // id 0 the presenter is asked for product 0.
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
        tv_productERPID.setText(mProductEntity.getProductNumber());
        tv_productName.setText(mProductEntity.getName());
        tv_productModel.setText(mProductEntity.getModel());
        tv_productUnit.setText(mProductEntity.getUnit());

        String quanlity = "", leaseDay = "", remark = "";
        // A stored 0 is shown as an empty field, while 3 becomes "3" through string concatenation.
        if (mProductEntity.getQuantity() != 0) {
            quanlity += mProductEntity.getQuantity();
        }
        // Every field passes updateSign through, so the same method covers both read-only and
        // editable display.
        bindEditContent(updateSign, false, et_quantity, quanlity);

        if (mProductEntity.getLeaseDay() != 0) {
            leaseDay += mProductEntity.getLeaseDay();
        }
        bindEditContent(updateSign, false, et_leaseDay, leaseDay);


        if (!StringUtils.isBlank(mProductEntity.getRemark())) {
            remark = mProductEntity.getRemark();
        }
        bindEditContent(updateSign, false, et_remark, remark);
    }

    /**
     * 产品信息展示
     *
     * @param data
     */
    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("==获取产品详情==" + data);
        // The fetched product starts as a new line with quantity and lease days 0 and an empty
        // remark, so initDetail shows those fields empty.
        mProductEntity = new LeaseProduct.EntitiesEntity.LeaseProductDTOEntity();
        mProductEntity.setProductNumber(data.getProduct().getProductNumber());
        // The product id is copied only on this path; a DTO from the intent keeps whatever id it
        // already carries.
        mProductEntity.setProductId(data.getProduct().getId());
        mProductEntity.setName(data.getProduct().getName());
        mProductEntity.setModel(data.getProduct().getModel());
        mProductEntity.setUnit(data.getProduct().getUnit());
        mProductEntity.setQuantity(0);
        mProductEntity.setLeaseDay(0);
        mProductEntity.setRemark("");
        initDetail();
    }

    /**
     * 请求产品详情失败
     *
     * @param errorMsg
     */
    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    /**
     * 没有登录的处理
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {
        // The checks run in order and stop at the first failure, which shows a bubble on that
        // field. For example, quantity "0" passes the blank and number checks but fails the
        // at-least-1 check; lease days are checked only after quantity passes.
        if (StringUtils.isBlank(et_quantity.getText().toString())) {
            showBubblePopup(et_quantity, "产品数量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_quantity.getText().toString())) {
            showBubblePopup(et_quantity, "请输入数字格式");
        } else if (Integer.parseInt(et_quantity.getText().toString()) <= 0) {
            showBubblePopup(et_quantity, "数量至少为1");
        } else if (StringUtils.isBlank(et_leaseDay.getText().toString())) {
            showBubblePopup(et_leaseDay, "预计租赁时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_leaseDay.getText().toString())) {
            showBubblePopup(et_leaseDay, "请输入数字格式");
        } else if (Integer.parseInt(et_leaseDay.getText().toString()) <= 0) {
            showBubblePopup(et_leaseDay, "预计租赁时间至少为1天");
        } else {//通知修改相应item信息
            // The three setters are skipped when no entity is held, but the event below is still
            // posted.
            if (mProductEntity != null) {
                mProductEntity.setQuantity(Integer.valueOf(et_quantity.getText().toString()));
                mProductEntity.setLeaseDay(Integer.valueOf(et_leaseDay.getText().toString()));
                mProductEntity.setRemark(et_remark.getText().toString());
            }
            // The event carries whether the line came from a fetch by id (productId not 0), its
            // list index and the updated DTO, and finish follows right away.
            mRxManager.post("LEASE_PRODUCT_INFO", new LeaseProductEvent(productId != 0, productIndex, mProductEntity));
            finish();
        }
    }
}

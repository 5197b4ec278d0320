/*
 * Screen for adding or editing one product line of a debt confirmation, then handing it back to
 * the calling screen through an Rx event. Intent extras decide the path: an existing product
 * entity with no product id is shown directly, otherwise the product is fetched through the
 * presenter and showProductDetail builds a new entity with defaults before showing it. Quantity
 * and tax-inclusive price watchers recompute the tax-inclusive amount and tax amount whenever both
 * are filled. The project comes from a separate list screen through a "DEBT_CONF_FINISH_PROJECT"
 * event, and the confirm button in the toolbar validates the input, copies it into the entity and
 * posts it on "DEBT_CONF_PRODUCT_INFO".
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * <p>描述：单条产品（添加、编辑）</p>
 */
public class DebtConfProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel, ProductDetail.EntityEntity>
        implements ProductDetailContract.View {
    @Bind(R.id.ll_planBillsNo)
    LinearLayout ll_planBillsNo;
    @Bind(R.id.ll_planDate)
    LinearLayout ll_planDate;
    @Bind(R.id.ll_inTaxPrice)
    LinearLayout ll_inTaxPrice;
    @Bind(R.id.ll_inTaxAmount)
    LinearLayout ll_inTaxAmount;
    @Bind(R.id.ll_taxAmount)
    LinearLayout ll_taxAmount;
    @Bind(R.id.ll_taxRate)
    LinearLayout ll_taxRate;
    @Bind(R.id.tv_productNumber)
    TextView tv_productNumber;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_productModel)
    TextView tv_productModel;
    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;
    @Bind(R.id.tv_planBillsNo)
    TextView tv_planBillsNo;
    @Bind(R.id.tv_planDate)
    TextView tv_planDate;
    @Bind(R.id.tv_inTaxAmount)
    TextView tv_inTaxAmount;
    @Bind(R.id.tv_taxAmount)
    TextView tv_taxAmount;
    @Bind(R.id.tv_taxRate)
    TextView tv_taxRate;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_requireSendDate)
    EditText et_requireSendDate;
    @Bind(R.id.et_orderGoodsQuantity)
    EditText et_orderGoodsQuantity;
    @Bind(R.id.et_inTaxPrice)
    EditText et_inTaxPrice;
    @Bind(R.id.et_remark)
    EditText et_remark;
    /**
     * Passed on to the project-list screen so it can filter by the same flow.
     */
    private int flowId;
    /**
     * Nonzero means the product has to be fetched from the server and the result is treated as a
     * new line; zero means an existing entity was passed in for editing.
     */
    private int productId;
    /**
     * Stays 0 until initDetail copies it from the entity or a project is picked, and is written
     * back into the entity on confirm.
     */
    private int projectId = 0;
    /**
     * Echoed back in the result event so the caller knows which list entry to replace.
     */
    private int productIndex; // 产品位置
    /**
     * Holds the last loaded or picked send date so the date picker opens on it; it is only
     * replaced by today when the field is blank.
     */
    private String sendDate = "";
    /**
     * Set once in initView and used as the lower bound when validating the send date.
     */
    private String currentDate = ""; // 当前时间
    /**
     * Either taken from the intent or rebuilt in showProductDetail; onRightTitleClick fills it
     * with the edited values before it is sent back.
     */
    private DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity mProductEntity;
    /**
     * Only when true does the toolbar get the confirm action, so a screen opened without it has no
     * way to send changes back.
     */
    private boolean updateSign; // 修改标识
    private boolean isDebtPlan; // 产品类型（默认是计划外）

    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_conf_product;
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
        isDebtPlan = getIntent().getBooleanExtra("is_debt_plan", false);
        mProductEntity = (DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity)
                getIntent().getSerializableExtra("product_detail");
        DebugUtils.i("==产品信息数据==" + mProductEntity + "==updateSign==" + updateSign + "==productId=" + productId
                + "=flowId==" + flowId + "=isDebtPlan=" + isDebtPlan);
    }

    @Override
    public void initView() {
        // The right title is the only entry point to onRightTitleClick, so adding it only for
        // editable screens keeps read-only ones from posting results.
        setLeftTitle(title, R.id.tool_bar);
        if (updateSign) setRightTitle("确定", R.id.tool_bar);
        // An entity combined with a nonzero productId still goes to the server, so the passed
        // entity is used only when productId is 0.
        if (mProductEntity != null && productId == 0) {
            initDetail();
        } else {
            initData();
        }
        // Registered after the local initDetail call, so any text it puts into the fields does not
        // run calculateTax and overwrite the stored amounts.
        initEvent();
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    @Override
    protected void initData() {
        // The result arrives asynchronously in showProductDetail or showProductDetailError.
        mPresenter.getProductDetail(productId);
    }

    private void initEvent() {
        // Receives the project chosen on the LocalFinishActivity screen that clickButton opens; a
        // null event is ignored so the current selection stays.
        mRxManager.on("DEBT_CONF_FINISH_PROJECT", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent projectEvent) {
                if (projectEvent == null) return;
                projectId = projectEvent.getId();
                et_projectName.setText(projectEvent.getName());
                tv_projectAddress.setText(projectEvent.getRegion());
            }
        });
        // Each of the two watchers recalculates only when both quantity and price are non-blank,
        // so typing in either field updates the totals once the other one is filled.
        et_orderGoodsQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inTaxAmount = et_inTaxPrice.getText().toString();
                if (!StringUtils.isBlank(inTaxAmount) && !StringUtils.isBlank(s.toString())) calculateTax();
            }
        });
        et_inTaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String orderGoodsNumber = et_orderGoodsQuantity.getText().toString();
                if (!StringUtils.isBlank(orderGoodsNumber) && !StringUtils.isBlank(s.toString())) calculateTax();
            }
        });
    }

    /**
     * Fills every view from mProductEntity; it runs either from initView with the passed entity or
     * from showProductDetail with the rebuilt one, so the entity must be set first.
     */
    private void initDetail() {
        projectId = mProductEntity.getProjectId();
        String inTaxAmount = StringUtils.convert2(mProductEntity.getInTaxAmount());
        String taxAmount = StringUtils.convert2(mProductEntity.getTaxAmount());
        String orderGoodsQuantity = StringUtils.convert2(mProductEntity.getOrderGoodsQuantity());
        String inTaxPrice = StringUtils.convert2(mProductEntity.getInTaxPrice());
        String taxRate = StringUtils.convert2(mProductEntity.getTaxRate());
        bindTextView(tv_projectAddress, mProductEntity.getProjectAddress()); // 项目地址
        bindTextView(tv_productNumber, mProductEntity.getProductNumber());  // 产品代码
        bindTextView(tv_productName, mProductEntity.getProductName());  // 产品名称
        bindTextView(tv_productModel, mProductEntity.getProductModel()); // 规格
        bindTextView(tv_productUnit, mProductEntity.getProductUnit()); // 单位
        // Plan number and plan date rows are shown only for in-plan products and are hidden
        // completely otherwise.
        if (isDebtPlan) { // 计划内
            ll_planBillsNo.setVisibility(View.VISIBLE);
            ll_planDate.setVisibility(View.VISIBLE);
            bindTextView(tv_planBillsNo, mProductEntity.getPlanBillsNo()); // 计划单号
            bindTextView(tv_planDate, mProductEntity.getPlanDate()); // 计划日期
        } else { // 计划外
            ll_planBillsNo.setVisibility(View.GONE);
            ll_planDate.setVisibility(View.GONE);
        }
        // For the "CompactRecord" flow all four price and tax rows are hidden, while their values
        // are still loaded below and sent back on confirm.
        if (flowDefKey.equals("CompactRecord")) { // 合同备案
            ll_inTaxPrice.setVisibility(View.GONE);
            ll_inTaxAmount.setVisibility(View.GONE);
            ll_taxAmount.setVisibility(View.GONE);
            ll_taxRate.setVisibility(View.GONE);
        }
        // A value of "-1" after convert2 means "not set" and is shown as an empty field instead of
        // a number.
        if (inTaxAmount.equals("-1")) inTaxAmount = "";
        bindTextView(tv_inTaxAmount, inTaxAmount); // 含税金额
        if (taxAmount.equals("-1")) taxAmount = "";
        bindTextView(tv_taxAmount, taxAmount); // 税额
        if (taxRate.equals("-1")) taxRate = "";
        bindTextView(tv_taxRate, taxRate); // 税率
        // The second argument is true only for the project name and send date, the two fields that
        // open another screen or a picker when clicked.
        bindEditContent(updateSign, true, et_projectName, mProductEntity.getProjectName()); // 项目名称
        // Keeps the entity's date in sendDate so the picker opens on it; with a blank date
        // sendDate keeps its previous value.
        if (!StringUtils.isBlank(mProductEntity.getRequireSendDate()))
            sendDate = "" + mProductEntity.getRequireSendDate();
        bindEditContent(updateSign, true, et_requireSendDate, sendDate); // 要求发货日期
        if (orderGoodsQuantity.equals("-1")) orderGoodsQuantity = "";
        bindEditContent(updateSign, false, et_orderGoodsQuantity, orderGoodsQuantity); // 订货数量
        if (inTaxPrice.equals("-1")) inTaxPrice = "";
        bindEditContent(updateSign, false, et_inTaxPrice, inTaxPrice); // 含税单价
        bindEditContent(updateSign, false, et_remark, mProductEntity.getRemark()); // 备注
    }

    /**
     * 计算含税金额和税额
     */
    private void calculateTax() {
        // Inputs that fail isDecimalInteger stay at 0 and show a hint bubble, so the totals are
        // still recalculated, just with that factor as zero.
        double orderGoodsNumber = 0; // 数量
        double inTaxAmount = 0; // 含税单价
        double actualTax = 0; // 实际税额
        double taxRate = 0; // 税率
        if (StringUtils.isDecimalInteger(et_orderGoodsQuantity.getText().toString()))
            orderGoodsNumber = Double.parseDouble(et_orderGoodsQuantity.getText().toString());
        else showBubblePopup(et_orderGoodsQuantity, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        if (StringUtils.isDecimalInteger(et_inTaxPrice.getText().toString()))
            inTaxAmount = Double.parseDouble(et_inTaxPrice.getText().toString());
        else showBubblePopup(et_inTaxPrice, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        // The tax rate is read from its text view and has no hint; a blank or non-numeric rate
        // counts as 0, which makes the tax 0.
        if (StringUtils.isDecimalInteger(tv_taxRate.getText().toString()))
            taxRate = Double.parseDouble(tv_taxRate.getText().toString());
        // Example: quantity 10 at price 11.7 gives a tax-inclusive amount of 117.
        double inTaxAmountResult = inTaxAmount * orderGoodsNumber; // 含税金额 = 单价 * 数量
        // The rate is a percentage, so 17 becomes 0.17; with the 117 above the tax is 117 / 1.17 *
        // 0.17 = 17, the tax part of a price that already includes it.
        actualTax = (inTaxAmountResult / (1 + taxRate * 0.01)) * (taxRate * 0.01); // 税额 = 含税金额 / （1 + 税率 * 0.01）* （税率 * 0.01）
        tv_inTaxAmount.setText(StringUtils.convert("" + inTaxAmountResult)); // 含税金额
        tv_taxAmount.setText(StringUtils.convert("" + actualTax)); // 税额
    }

    @OnClick({R.id.et_projectName, R.id.et_requireSendDate})
    public void clickButton(View view) {
        switch (view.getId()) {
            // Only opens the list; the chosen project comes back through the
            // "DEBT_CONF_FINISH_PROJECT" subscription registered in initEvent.
            case R.id.et_projectName: // 项目名称(跳入本地已走完流程的项目)
                Bundle bundleProject = new Bundle();
                bundleProject.putInt("flow_Id", flowId);
                bundleProject.putString("activity_type", flowDefKey);
                bundleProject.putString("activity_title", "已走完流程的项目报备");
                startActivity(LocalFinishActivity.class, bundleProject); // 已走完流程的本地项目列表
                break;
            case R.id.et_requireSendDate: // 要求发货日期
                // Hidden first so the soft keyboard does not stay open under the date picker
                // popup.
                KeyBordUtil.hideSoftKeyboard(this);
                // A blank field makes the picker start on today; otherwise it starts on sendDate
                // from the entity or the last pick.
                if (StringUtils.isBlank(et_requireSendDate.getText().toString()))
                    sendDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DatePickerPopWin datePickerPopWin = DialogUtils.showDate(this, sendDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_requireSendDate.setText(dateDesc);
                        sendDate = dateDesc;
                    }
                });
                datePickerPopWin.showPopWin(this);
                break;
        }
    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity entity) {
        // 数据封装
        DebugUtils.i("==获取产品详情==" + entity);
        // Builds a fresh entity from the server product, so any entity passed in the intent is
        // replaced on this path.
        mProductEntity = new DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity();
        mProductEntity.setProductNumber(entity.getProduct().getProductNumber());
        mProductEntity.setErpProductID(entity.getProduct().getErpProductID());
        mProductEntity.setProductId(entity.getProduct().getId());
        mProductEntity.setProductName(entity.getProduct().getName());
        mProductEntity.setProductModel(entity.getProduct().getModel());
        mProductEntity.setProductUnit(entity.getProduct().getUnit());
        // Order-specific fields start empty and the send date starts as today, leaving the user to
        // fill them in.
        mProductEntity.setProjectName("");
        mProductEntity.setRequireSendDate(TimeUtil.formatSystemDate("yyyy-MM-dd"));
        mProductEntity.setOrderGoodsQuantity("");
        mProductEntity.setInTaxPrice("");
        // The tax rate shown and used by calculateTax starts at 17.00 for every fetched product.
        mProductEntity.setTaxRate("17.00");
        mProductEntity.setRemark("");
        initDetail();
    }

    @Override
    public void showProductDetailError(@NonNull String message) {
        showLongWarn(message);
    }

    @Override
    public void notLogin() {
        // The isLogin flag lets only the first not-logged-in callback start an automatic re-login
        // with the saved account and password.
        if (!isLogin) {
            isLogin = true;
            /** 自动重登录 */
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onRightTitleClick() {
        // The checks run in order and stop at the first failure, which gets a bubble hint on its
        // field; nothing is saved until all pass.
        if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "请选择项目");
        } else if (StringUtils.isBlank(et_requireSendDate.getText().toString())) {
            showBubblePopup(et_requireSendDate, "要求发货日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.compareDate(et_requireSendDate.getText().toString(), currentDate) != 1) {
            showBubblePopup(et_requireSendDate, "必须在当天(" + currentDate + ")或当天之后");
        } else if (StringUtils.isBlank(et_orderGoodsQuantity.getText().toString())) {
            showBubblePopup(et_orderGoodsQuantity, "订货数量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_orderGoodsQuantity.getText().toString().trim())) {
            showBubblePopup(et_orderGoodsQuantity, "请输入数字格式");
        } else if (Double.parseDouble(et_orderGoodsQuantity.getText().toString()) <= 0) {
            showBubblePopup(et_orderGoodsQuantity, "订货数量必须大于0");
        } else if (StringUtils.isBlank(et_inTaxPrice.getText().toString())) {
            showBubblePopup(et_inTaxPrice, "含税单价" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isDecimalInteger(et_inTaxPrice.getText().toString())) {
            showBubblePopup(et_inTaxPrice, "请输入数字格式");
        } else {
            // The amounts are taken from the text views as last computed by calculateTax or loaded
            // by initDetail, not recalculated here.
            if (mProductEntity != null) {
                mProductEntity.setProjectId(projectId);
                mProductEntity.setProjectName(et_projectName.getText().toString());
                mProductEntity.setProjectAddress(tv_projectAddress.getText().toString());
                mProductEntity.setRequireSendDate(et_requireSendDate.getText().toString());
                mProductEntity.setOrderGoodsQuantity(et_orderGoodsQuantity.getText().toString());
                mProductEntity.setInTaxPrice(et_inTaxPrice.getText().toString());
                mProductEntity.setRemark(et_remark.getText().toString());
                mProductEntity.setTaxRate(tv_taxRate.getText().toString());
                mProductEntity.setInTaxAmount(tv_inTaxAmount.getText().toString());
                mProductEntity.setTaxAmount(tv_taxAmount.getText().toString());
            }
            // The first argument is true when the line was built from a fetched product (productId
            // nonzero) and false when an existing entity was edited; the index tells the caller
            // which entry it belongs to.
            mRxManager.post("DEBT_CONF_PRODUCT_INFO", new DebtConfProductEvent(productId == 0 ? false : true, productIndex, mProductEntity));
            finish();
        }
    }
}

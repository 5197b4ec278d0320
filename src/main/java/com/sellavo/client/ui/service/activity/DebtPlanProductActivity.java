/*
 * Screen for viewing, adding or editing one product line of a debt or booking plan, and for
 * confirming that line when a debt plan is generated. initIntentExtra reads the mode flags and the
 * passed product. initView then either binds that product at once or asks the presenter for
 * product details, whose callback builds a fresh entity and binds it the same way through
 * initDetail. The project choice arrives through an RxManager event and the date through a picker
 * dialog. The toolbar's right title validates the form, copies the fields back into the entity,
 * posts it on one of three event topics and closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.contract.ProductDetailContract;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.ProductDetailModel;
import com.sellavo.client.ui.service.presenter.ProductDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 预订明细
 */

public class DebtPlanProductActivity extends BaseCompatActivity<ProductDetailPresenter, ProductDetailModel,ProductDetail.EntityEntity> implements ProductDetailContract.View {
    /*********
     * 布局文件和View初始化
     *********/

    //预定单号
    @Bind(R.id.ll_planBillsNo)
    LinearLayout ll_planBillsNo;
    //可定数量
    @Bind(R.id.ll_surplus)
    LinearLayout ll_surplus;
    //在库数量
    @Bind(R.id.ll_quantity)
    LinearLayout ll_quantity;
    //预订数量
    @Bind(R.id.ll_requiredQuantity)
    LinearLayout ll_requiredQuantity;

    //项目地址
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    //产品编号
    @Bind(R.id.tv_productNumber)
    TextView tv_productNumber;
    //产品名称
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    //产品型号
    @Bind(R.id.tv_productModel)
    TextView tv_productModel;
    //产品单位
    @Bind(R.id.tv_productUnit)
    TextView tv_productUnit;
    //预定单号
    @Bind(R.id.tv_planBillsNo)
    TextView tv_planBillsNo;
    //可定数量
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    //在库数量
    @Bind(R.id.tv_quantity)
    TextView tv_quantity;
    //可定数量 标题
    @Bind(R.id.tv_surplusTitle)
    TextView tv_surplusTitle;

    //项目名称
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    //提货日期
    @Bind(R.id.et_requireDate)
    EditText et_requireDate;
    //提货日期 标题
    @Bind(R.id.tv_requireDate)
    TextView tv_requireDate;
    //预订数量 标题
    @Bind(R.id.tv_requiredQuantity)
    TextView tv_requiredQuantity;
    //预订数量
    @Bind(R.id.et_requiredQuantity)
    EditText et_requiredQuantity;
    //预订备注
    @Bind(R.id.et_descript)
    EditText et_descript;
    @Bind(R.id.tv_descript)
    TextView tv_descript;

    /**
     * The product line being shown. It may arrive through the intent or be replaced in
     * showProductDetail, and it is the object sent in every posted event, so the edits made in
     * onRightTitleClick land on whichever instance is current.
     */
    private DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity mProductEntity;

    //项目id
    private int projectId = 0;
    //提货日期
    private String requireDate = "";
    //最早可选的提货日期
    private String laterDate = "";
    //产品id  0为新增
    private int productId;
    /**
     * Passed on to the project list screen; in edit mode a value of 0 also replaces the
     * description label.
     */
    private int flowId;
    //当前 item 的index
    private int productIndex;
    //修改标志
    private boolean updateSign;
    //true 生成归档计划跳转  false 预定供货跳转
    private boolean createDebtConfirm;

    /**********
     * 重写父类 的方法
     ***********/
    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_plan_product;
    }

    /**
     * setVM hands the presenter this screen and the model, which it uses when initData and
     * notLogin call into it.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Absent extras fall back to 0 or false; title is an inherited field that initView passes
        // to setLeftTitle.
        title = getIntent().getStringExtra("activity_title");

        /**获取跳转传递参数*/
        productId = getIntent().getIntExtra("product_parent_id",0);
        flowId = getIntent().getIntExtra("flow_Id",0);
        productIndex = getIntent().getIntExtra("product_index",0);
        updateSign = getIntent().getBooleanExtra("flow_update_sign",false);
        createDebtConfirm = getIntent().getBooleanExtra("generate_debt_confirm",false);
        // The product is optional; when it is null, initView falls through to loading details from
        // the presenter.
        mProductEntity = (DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity) getIntent().getSerializableExtra("product_detail");

        DebugUtils.i("=="+"产品信息数据=="+mProductEntity+"==updateSign=="+updateSign+"==productId="+productId+"=flowId=="+flowId+"=productIndex="+productIndex+"==createDebtConfirm=="+createDebtConfirm);
    }

    /**
     * A passed product with productId 0 is bound directly. Any other case, including a null
     * product, goes through initData and the presenter, and the form is filled in
     * showProductDetail once details arrive.
     */
    @Override
    public void initView() {
        setLeftTitle(title,R.id.tool_bar);
        // The right title appears only in edit mode; tapping it runs onRightTitleClick.
        if (updateSign)setRightTitle("确定",R.id.tool_bar);
        //新增 productId = 0
        if (mProductEntity != null && productId == 0)initDetail();
        else initData();
        // laterDate, set below, is the bound checked in onRightTitleClick and the default date
        // given to products loaded in showProductDetail.
        initEvent();
        /**预订日期 》=当前日期+5  formatSystemDate是传入的显示格式  */
        laterDate = TimeUtil.getDateStr(TimeUtil.formatSystemDate("yyyy-MM-dd"),5);
    }


    @Override
    protected void onRightTitleClick() {
        // Checks run in order and stop at the first failure, which shows a bubble on the offending
        // field and skips saving. The order is project name, quantity present, quantity numeric,
        // quantity above zero, quantity within surplus in debt-confirm mode, date present, and the
        // date check against laterDate in the other modes.
        if(StringUtils.isBlank(et_projectName.getText().toString())){
            showBubblePopup(et_projectName,"请选择项目");
        }else if(StringUtils.isBlank(et_requiredQuantity.getText().toString())){
            showBubblePopup(et_requiredQuantity,"预定数量"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isDecimalInteger(et_requiredQuantity.getText().toString().trim())){
            showBubblePopup(et_requiredQuantity,"请输入数字格式");
        }else if(Double.parseDouble(et_requiredQuantity.getText().toString()) <= 0){
             showBubblePopup(et_requiredQuantity,"订货数量必须大于0");
        }else if(createDebtConfirm && !StringUtils.isBlank(tv_surplus.getText().toString()) && Double.parseDouble(et_requiredQuantity.getText().toString()) > Double.parseDouble(tv_surplus.getText().toString())){
            showBubblePopup(et_requiredQuantity,"订货数量不能超过可定数量");
        }
        else if(StringUtils.isBlank(et_requireDate.getText().toString())){
            showBubblePopup(et_requireDate,"提货日期"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!createDebtConfirm && StringUtils.compareDate(et_requireDate.getText().toString(),laterDate) != 1){
            showBubblePopup(et_requireDate,"不能早于("+laterDate+")");
        } else {

            // Form values, including the read-only labels, are written back as text onto the
            // current entity, so the receiver sees exactly what the screen displays.
            if (mProductEntity != null) {
                mProductEntity.setProjectId(projectId);
                mProductEntity.setProjectName(et_projectName.getText().toString());
                mProductEntity.setProjectAddress(tv_projectAddress.getText().toString());
                mProductEntity.setRequireDate(et_requireDate.getText().toString());
                mProductEntity.setDescript(et_descript.getText().toString());
                mProductEntity.setSurplus(tv_surplus.getText().toString());
                mProductEntity.setPlanBillsNo(tv_planBillsNo.getText().toString());
                mProductEntity.setQuantity(tv_quantity.getText().toString());
                mProductEntity.setRequiredQuantity(et_requiredQuantity.getText().toString());
            }

            // In debt-confirm mode the event's flag is true for an existing product (productId 12
            // gives true) and false for a new one (productId 0).
            if(createDebtConfirm) mRxManager.post("DEBT_PLAN_USE_PRODUCT", new DebtPlanProductEvent(productId == 0 ? false : true, productIndex, mProductEntity));
            else{
                // In edit mode the quantity is overwritten with the entered amount, replacing the
                // label text copied above. This matches initDetail, which fills the editable
                // amount from quantity in this mode.
                if (updateSign && mProductEntity != null)mProductEntity.setQuantity(et_requiredQuantity.getText().toString());
                // Existing products go to the info topic with true, new ones to the update topic
                // with false; productIndex, the item's position, travels with the entity either
                // way.
                if (productId != 0) mRxManager.post("DEBT_PLAN_PRODUCT_INFO", new DebtPlanProductEvent(true, productIndex, mProductEntity));
                else  mRxManager.post("DEBT_PLAN_PRODUCT_UPDATE", new DebtPlanProductEvent(false, productIndex, mProductEntity));
            }
            // The screen closes only after a post; every validation failure leaves it open.
            finish();
        }

    }



    @Override
    protected void initData() {
       // The view callbacks for this request are showProductDetail on success and
       // showProductDetailError on failure.
       mPresenter.getProductDetail(productId);

    }

    @Override
    public void showProductDetail(ProductDetail.EntityEntity data) {
        DebugUtils.i("=="+"获取产品详情=="+data);
        /*************重新赋值处理 跳转传递的类型*************/
        mProductEntity = new DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity();
        mProductEntity.setProductNumber(data.getProduct().getProductNumber());
        mProductEntity.setProductId(data.getProduct().getId());
        mProductEntity.setProductName(data.getProduct().getName());
        mProductEntity.setProductModel(data.getProduct().getModel());
        mProductEntity.setProductUnit(data.getProduct().getUnit());
        mProductEntity.setProjectName("");
        mProductEntity.setProjectAddress("");
        // laterDate gives a new line its default pickup date, which initDetail then copies into
        // requireDate.
        mProductEntity.setRequireDate(laterDate);
        mProductEntity.setQuantity("");
        mProductEntity.setSurplus("");
        mProductEntity.setDescript("");
        mProductEntity.setRequiredQuantity("");
        initDetail();
    }

    @Override
    public void showProductDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void notLogin() {
        // isLogin is set before the call and not reset here, so repeated not-logged-in callbacks
        // trigger only one re-login with the stored account and password.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /***********
     * 页面绑定
     **************/
    private void initDetail() {
       /*整型转化 string etc*/
        projectId = mProductEntity.getProjectId();
        // Both quantities pass through convert2 once. Afterwards "-1" is treated as no value and
        // shown as an empty string in every branch that displays them.
        String quantity = StringUtils.convert2(mProductEntity.getQuantity());
        String requiredQuantity = StringUtils.convert2(mProductEntity.getRequiredQuantity());
        bindTextView(tv_projectAddress, mProductEntity.getProjectAddress());
        bindTextView(tv_productNumber, mProductEntity.getProductNumber());
        bindTextView(tv_productName, mProductEntity.getProductName());
        bindTextView(tv_productModel, mProductEntity.getProductModel());
        bindTextView(tv_productUnit, mProductEntity.getProductUnit());
        bindEditContent(updateSign, true, et_projectName, mProductEntity.getProjectName());
        // A blank stored date leaves requireDate at its previous value, which is empty on the
        // first bind.
        if (!StringUtils.isBlank(mProductEntity.getRequireDate())) requireDate = "" + mProductEntity.getRequireDate();
        bindEditContent(updateSign, true, et_requireDate, requireDate);
        bindEditContent(updateSign, false, et_descript, mProductEntity.getDescript());
        // Debt-confirm mode shows all four optional rows. It also rebinds project name and date
        // with false as the first argument, overriding the updateSign binding made above for those
        // two fields.
        if(createDebtConfirm){
            ll_planBillsNo.setVisibility(View.VISIBLE);
            ll_surplus.setVisibility(View.VISIBLE);
            ll_quantity.setVisibility(View.VISIBLE);
            ll_requiredQuantity.setVisibility(View.VISIBLE);
            tv_surplusTitle.setText("可定数量");
            tv_requireDate.setText("预订提货日期");
            bindEditContent(false, true, et_projectName, mProductEntity.getProjectName());
            bindTextView(tv_planBillsNo, mProductEntity.getPlanBillsNo());
            bindTextView(tv_surplus, StringUtils.convert(mProductEntity.getSurplus()));
            if (quantity.equals("-1")) quantity = "";
            bindTextView(tv_quantity, quantity);
            if (requiredQuantity.equals("-1")) requiredQuantity = "";
            bindEditContent(updateSign, false, et_requiredQuantity, requiredQuantity);
            bindEditContent(false, true, et_requireDate, requireDate);
        }else{
            /**修改状态隐藏*/
            if (updateSign){
                // Edit mode hides the plan number, surplus and stock rows and shows only the
                // ordered-amount row.
                ll_planBillsNo.setVisibility(View.GONE);
                ll_surplus.setVisibility(View.GONE);
                ll_quantity.setVisibility(View.GONE);
                ll_requiredQuantity.setVisibility(View.VISIBLE);
                // With no flow id the description label text is replaced.
                if (flowId==0)tv_descript.setText("备注");
                if (quantity.equals("-1")) quantity = "";
                // The editable amount is filled from quantity, not requiredQuantity, matching
                // onRightTitleClick, which writes the entered amount back to quantity in this
                // mode.
                bindEditContent(updateSign, false, et_requiredQuantity, quantity);
            }else{
                /**查询状态隐藏*/
                ll_planBillsNo.setVisibility(View.VISIBLE);
                // Query mode is the reverse of edit mode: the three read-only rows are shown and
                // the amount input is hidden.
                ll_surplus.setVisibility(View.VISIBLE);
                ll_quantity.setVisibility(View.VISIBLE);
                ll_requiredQuantity.setVisibility(View.GONE);
                bindTextView(tv_planBillsNo, mProductEntity.getPlanBillsNo());
                bindTextView(tv_surplus, StringUtils.convert(mProductEntity.getSurplus()));
                if (quantity.equals("-1")) quantity = "";
                bindTextView(tv_quantity, quantity);
            }
        }
    }

    /***********
     * 点击事件处理
     ***********/

   @OnClick({R.id.et_projectName,R.id.et_requireDate})
   public void clickButton(View view){
       // Both inputs are wired here and in the binder's click listeners; the view id chooses the
       // branch.
       switch (view.getId()){
           case R.id.et_projectName:
               /**预订 点击 项目名称 跳转 本地已走完流程的项目*/
               Bundle bundle = new Bundle();
               /**传递 flowId 查询隐藏项目 */
               bundle.putInt("flow_Id",flowId);
               // flowDefKey and flow_Id pass through to the project list. This method reads no
               // result; the chosen project is applied by initEvent's subscription instead.
               bundle.putString("activity_type",flowDefKey);
               bundle.putString("activity_title","已走完流程的项目报备");
               startActivity(LocalFinishActivity.class,bundle);
               break;
           case R.id.et_requireDate:
               KeyBordUtil.hideSoftKeyboard(this);
               // A blank field resets requireDate to today, so the picker opens on today;
               // otherwise it opens on the last bound or picked date.
               if (StringUtils.isBlank(et_requireDate.getText().toString())) requireDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
               DialogUtils.showDate(this, requireDate, new DatePickerPopWin.OnDatePickedListener() {
                   @Override
                   public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                       // The picked text updates both the field and requireDate, so the next
                       // opening of the picker starts from it.
                       et_requireDate.setText(dateDesc);
                       requireDate = dateDesc;
                   }
               }).showPopWin(this);
               break;
       }
   }



    /**
     * 处理项目名称
     */
    private void initEvent() {
        // Each event replaces projectId, the project name and the address label; projectId is
        // later saved onto the entity in onRightTitleClick.
        mRxManager.on("DEBT_PLAN_FINISH_PROJECT", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent publicEvent) {
                // A null event is ignored, leaving the current project unchanged.
                if (publicEvent != null) {
                    projectId = publicEvent.getId();
                    et_projectName.setText(publicEvent.getName());
                    tv_projectAddress.setText(publicEvent.getRegion());
                }


            }
        });
    }
}

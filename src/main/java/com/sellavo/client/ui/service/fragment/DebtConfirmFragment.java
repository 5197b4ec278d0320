/*
 * Creates or updates one debt-confirmation record: it shows an empty form in add mode, or fills
 * the form from the detail and product list the presenter loads when updateSign is set. Dictionary
 * pickers set clickIndex and ask the presenter for a list, and showDataItem then opens the dialog
 * for that field. Address, signing party, operation unit and remark fields are filled from
 * RxManager events registered once in initEvent. Product rows are held as eight comma-joined
 * strings filled by showDebtConfProduct or operateProductSuccess, and addDebtConfRequest validates
 * the form and sends them with the rest. After a successful save, operateEnquirySuccess takes the
 * server's id and state and runs initData again, which switches the form into update mode when the
 * server says so.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.CompanyActivity;
import com.sellavo.client.ui.service.activity.DebtConfDetailActivity;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.contract.DebtConfAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.model.DebtConfAddModel;
import com.sellavo.client.ui.service.presenter.DebtConfAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 功能：债务确认的新增、更新
 */

public class DebtConfirmFragment extends BaseEditFragment<DebtConfAddPresenter, DebtConfAddModel, DebtConfDetail.EntityEntity>
        implements DebtConfAddContract.View {
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_compactId)
    LinearLayout ll_compactId;
    @Bind(R.id.ll_isTranscationERP)
    LinearLayout ll_isTranscationERP;
    @Bind(R.id.rb_isDebtPlan)
    RadioButton rb_isDebtPlan;
    @Bind(R.id.ll_isDebtPlan)
    LinearLayout ll_isDebtPlan;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_compactId)
    EditText et_compactId;
    @Bind(R.id.et_isTranscationERP)
    EditText et_isTranscationERP;
    @Bind(R.id.et_buyCompanyName)
    EditText et_buyCompanyName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_currencyType)
    EditText et_currencyType;
    @Bind(R.id.et_payforWay)
    EditText et_payforWay;
    @Bind(R.id.et_settlementWay)
    EditText et_settlementWay;
    @Bind(R.id.et_freightType)
    EditText et_freightType;
    @Bind(R.id.et_consignee)
    EditText et_consignee;
    @Bind(R.id.et_consigneeTelphone)
    EditText et_consigneeTelphone;
    @Bind(R.id.et_deliveryLocation)
    EditText et_deliveryLocation;
    @Bind(R.id.et_deliveryAddress)
    EditText et_deliveryAddress;
    @Bind(R.id.et_postFactory)
    EditText et_postFactory;
    @Bind(R.id.et_deadDate)
    EditText et_deadDate;
    @Bind(R.id.et_capitalSum)
    EditText et_capitalSum;
    @Bind(R.id.et_interest)
    EditText et_interest;
    @Bind(R.id.et_debtAmount)
    EditText et_debtAmount;
    @Bind(R.id.et_debtRemark)
    EditText et_debtRemark;
    @Bind(R.id.et_orderRemark)
    EditText et_orderRemark;
    @Bind(R.id.et_operationUnit)
    EditText et_operationUnit;
    @Bind(R.id.et_laborAndMaterials)
    EditText et_laborAndMaterials;
    @Bind(R.id.et_ownerName)
    EditText et_ownerName;

    /**
     * Set only by initDetail from the loaded record, so it stays false until the server has
     * returned a complete saved record; submit and send-for-review both require it.
     */
    private boolean isComplete;//是否完整
    /**
     * Values of clickIndex that tell showDataItemDialog which field a dictionary reply is for;
     * each of the four must differ from the others.
     */
    public static final int CURRENCY_TYPE = 2;//币别
    public static final int PAY_FOR_WAY = 3;//支付方式
    public static final int FREIGHT_TYPE = 5;//运费承担
    public static final int SETTLE_WAY = 4;//结算方式
    /**
     * Match the first argument given to forwardEditActivity for the two remark fields and the
     * index that comes back in EditInfoEvent.
     */
    private static final int DEBT_REMARK = 0;//欠款备注
    private static final int ORDER_REMARK = 1;//订货说明
    /**
     * Dictionary ids of the chosen items; they stay 0 until the user picks an item or initDetail
     * loads one, and they are sent on save.
     */
    private int currencyTypeId;//币别存储的Id
    private int payforWayId;//支付方式存储的Id
    private int freightTypeId;//运费承担存储的Id
    private int settleWayId;//结算方式存储的Id
    /**
     * operationUnitId starts as the logged-in user id in add mode and is replaced by the
     * operation-unit event or the loaded record.
     */
    private int operationUnitId, defFactoryIndex;//操作单位的id,发货工厂默认的Index
    /**
     * -1 means nothing chosen yet, and save refuses the form then; index 0 means true and 1 means
     * false, in the order of R.array.choose.
     */
    private int defMaterialsIndex = -1;//是否使用卓宝包装包料默认选中的
    /**
     * Preselected rows for the four dictionary dialogs, recomputed in showDataItem from the stored
     * ids.
     */
    private int defCurrencyTypeIndex, defPayforWayIndex, defFreightTypeIndex, defSettleWayIndex;
    /**
     * Start date of the date picker, reset to today whenever the field is blank when it is
     * clicked.
     */
    private String deadDate = "";//到期时间
    //关于产品信息列表字典
    private String idArr = "", inTaxPriceArr = "", orderGoodsQuantityArr = "", productIdArr = "", remarkArr = "",
            requireSendDateArr = "", taxRateArr = "", projectIdArr = "", agentName = "", supervisor = "";
    /**
     * Set by the product editor event; showDebtConfProduct sets it to true for loaded rows without
     * checking the quantities.
     */
    private boolean validQuantity;//判断产品订货数量均大于0
    //关于债务原因、订货说明
    private String debtRemark = "", orderRemark = "";
    /**
     * Ids sent on save; ownerId 0 is what clearing the signing party leaves, and petitionerId is
     * set only by initDetail.
     */
    private int ownerId, geolocationId, petitionerId, postFactoryId;
    private boolean isDebtPlan;
    /**
     * Rebuilt on every dictionary reply, so they always hold the list for the picker opened last.
     */
    private int[] mDataItemIds = null;//接收数据字典ID
    private String[] mDataItem = null;//接收数据字典名称
    private int[] mFactoryIds = null;//接收发货工厂ID
    private String[] mFactory = null;//接收发货工厂
    private String[] mLaborAndMaterials = null;

    /**
     * Puts the type name in the arguments under "fragment_type"; that key is not read anywhere in
     * this class.
     */
    public static Fragment newInstance(String typeName) {
        Fragment fragment = new DebtConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_debt_conf_edit;
    }

    /**
     * After the base setup, the presenter receives this fragment and mEditModel, so its replies
     * such as showDataItem and showDebtConfDetail come back to this class.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    /**
     * Read from the host activity's intent, defaulting to false; it only sets the rb_isDebtPlan
     * radio in initDetail.
     */
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        isDebtPlan = getActivity().getIntent().getBooleanExtra("is_debt_plan", false);
        DebugUtils.i("===isDebtPlan=" + isDebtPlan);
    }

    /**
     * The base handler runs first for every click, and then the switch handles the ids of this
     * form; an id with no case here does nothing more.
     */
    @Override
    @OnClick({R.id.et_debtRemark, R.id.et_orderRemark, R.id.et_payforWay, R.id.et_freightType,
            R.id.et_postFactory, R.id.et_currencyType, R.id.et_promise, R.id.et_deliveryLocation,
            R.id.et_ownerName, R.id.et_deadDate, R.id.et_settlementWay, R.id.et_laborAndMaterials, R.id.et_operationUnit})
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_promise:
                DialogUtils.createCustomDialog(getActivity(), R.string.hint_about_debt_conf);
                break;
            // btn_submit is not in this method's @OnClick list, so this case runs only when a
            // click on that button is passed to this method.
            case R.id.btn_submit:
                if (isComplete) {
                    // A record with wftFlowState above 1 goes straight to the review confirmation;
                    // otherwise an employee list is opened with this flow's id to choose who to
                    // send it to.
                    if (wftFlowState > 1) getSendDept();
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flow_Id", flowId);
                        bundle.putString("activity_type", flowDefKey);
                        bundle.putBoolean("is_apply_list", false);
                        startActivity(EmployeeListActivity.class, bundle);
                    }
                } else {
                    DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "请先完善所有必填项", "取消", "确定",
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
                break;
            // A blank field resets deadDate to today before the picker opens; otherwise the picker
            // starts on the last picked or loaded date, and the chosen date is written to both the
            // field and deadDate.
            case R.id.et_deadDate://到期时间
                KeyBordUtil.hideSoftKeyboard(getActivity());
                if (StringUtils.isBlank(et_deadDate.getText().toString())) {
                    deadDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(getActivity(), deadDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_deadDate.setText(dateDesc);
                        deadDate = dateDesc;
                    }
                }).showPopWin(getActivity());
                break;
            // clickIndex has to be set before the request because showDataItem, which runs when
            // the reply arrives, reads it to choose the field; a fast double tap sends no second
            // request.
            case R.id.et_currencyType://选择币别
                if (!AppUtil.isFastDoubleClick()) {
                    clickIndex = CURRENCY_TYPE;
                    mEditPresenter.getDataItem(DataItemType.CURRENCY_TYPE.toString());
                }
                break;
            case R.id.et_payforWay://选择支付方式
                if (!AppUtil.isFastDoubleClick()) {
                    clickIndex = PAY_FOR_WAY;
                    mEditPresenter.getDataItem(DataItemType.PAY_TYPE.toString());
                }
                break;
            case R.id.et_settlementWay://选择结算方式
                if (!AppUtil.isFastDoubleClick()) {
                    clickIndex = SETTLE_WAY;
                    mEditPresenter.getDataItem(DataItemType.SETTLE_WAY.toString());
                }
                break;
            case R.id.et_freightType://选择运费承担
                if (!AppUtil.isFastDoubleClick()) {
                    clickIndex = FREIGHT_TYPE;
                    mEditPresenter.getDataItem(DataItemType.RESPONSIBLE_TYPE.toString());
                }
                break;
            // The choice list is loaded from resources on every tap, even when the double-tap
            // guard then skips the dialog; a negative index returns false and changes nothing.
            case R.id.et_laborAndMaterials://是否使用卓宝包装包料
                mLaborAndMaterials = getResources().getStringArray(R.array.choose);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(getActivity(), "请选择卓宝包工包料", mLaborAndMaterials,
                            defMaterialsIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    if (i >= 0) {
                                        defMaterialsIndex = i;
                                        et_laborAndMaterials.setText(mLaborAndMaterials[i]);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
                break;
            // Index 0 here and 1 for order remark come back in the EDIT_DEBT_CONF_INFO event and
            // decide which remark the edited text goes to.
            case R.id.et_debtRemark://欠款备注
                forwardEditActivity(0, "欠款备注", debtRemark, 1000, false);
                break;
            case R.id.et_orderRemark://订货说明
                forwardEditActivity(1, "订货说明", orderRemark, 200, false);
                break;
            // Only the request is made here; showFactoryList opens the dialog when the factory
            // list arrives.
            case R.id.et_postFactory://发货工厂
                if (!AppUtil.isFastDoubleClick()) {
                    mEditPresenter.getFactoryList();
                }
                break;
            // Location data reaches this fragment only through the PROVINCE_DEBT_CONF_INFO handler
            // in initEvent, which sets geolocationId.
            case R.id.et_deliveryLocation://收货地址
                Bundle bundles = new Bundle();
                bundles.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundles);
                break;
            // The first listener opens the company picker; the second resets ownerId to 0 and
            // empties the field, so a cleared signing party is saved as "0".
            case R.id.et_ownerName://签约主体
                DialogUtils.showSweetWarnDialog2(getActivity(), "提示:", "是否选择签约主体", "清空", "选择", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_type", flowDefKey);
                        bundle.putString("activity_title", "签约主体");
                        startActivity(CompanyActivity.class, bundle);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ownerId = 0;
                        et_ownerName.setText("");
                    }
                }).show();
                break;
            // The agent list is opened with an empty project type and geolocation 0; the chosen
            // unit comes back through DEBT_CONF_OPERATE_UNIT.
            case R.id.et_operationUnit://操作单位
                Bundle bundle1 = new Bundle();
                bundle1.putString("activity_type", flowDefKey);
                bundle1.putString("project_type", "");
                bundle1.putInt("geolocation_id", 0);
                bundle1.putString("activity_title", "操作单位");
                startActivity(AgentListActivity.class, bundle1);
                break;
        }
    }

    /**
     * super.initView runs first so the bound views exist before initData fills them; initEvent is
     * called only here, so the listeners are not registered again when initData runs after a save.
     */
    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * Also runs after each successful add or update, so the mode can change between calls: update
     * mode shows the header rows and loads detail, products and, for flowStatus 0, the flow
     * opinions, while add mode hides them.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        agentName = getUserAgentName();
        supervisor = getUserSupervisor();
        if (updateSign) {//更新
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            ll_isDebtPlan.setVisibility(View.VISIBLE);
            ll_compactId.setVisibility(View.VISIBLE);
            ll_isTranscationERP.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getDebtConfDetail(flowId);
            mEditPresenter.getDebtConfProduct(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {//新增
            ll_isDebtPlan.setVisibility(View.GONE);
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            ll_compactId.setVisibility(View.GONE);
            ll_isTranscationERP.setVisibility(View.GONE);
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            et_supervisor.setText(supervisor);
            // In add mode the operation unit defaults to the stored user id, and the field text
            // set below is the user's agent name.
            operationUnitId = SPUtils.getIntData("SP_USER_ID");
        }
        et_buyCompanyName.setText(agentName);//甲方
        // Only the text before the first "-" is kept for the operation unit, so "North-Depot"
        // becomes "North"; the full name still goes to the buyer field above.
        if (!StringUtils.isBlank(agentName) && agentName.contains("-")) {
            agentName = agentName.split("-")[0];
        }
        et_operationUnit.setText(agentName);//操作单位
        // deadDate is reset to today on every call, but the field is filled only when blank; in
        // update mode initDetail later sets both from the server date when it is non-blank.
        deadDate = TimeUtil.formatSystemDate("yyyy-MM-dd");//默认到期时间为系统当前时间
        if (StringUtils.isBlank(et_deadDate.getText().toString())) {
            et_deadDate.setText(deadDate);
        }
        //附件列表
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /*相关监听*/
    private void initEvent() {
        /*省级地区*/
        mRxManager.on("PROVINCE_DEBT_CONF_INFO", new Action1<ProvinceInfoEvent>() {
            // The county id from the event becomes geolocationId, which is sent on save; a null
            // event changes nothing.
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===收货地址==" + event);
                if (event != null) {
                    geolocationId = event.getCountyId();
                    et_deliveryLocation.setText(event.getContent());
                }
            }
        });
        /*订单编辑*/
        mRxManager.on("EDIT_DEBT_CONF_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===订单编辑==" + event);
                if (event != null) {
                    // Indexes other than DEBT_REMARK and ORDER_REMARK are ignored; bindEditEvent
                    // shows the text that was saved into the matching remark variable.
                    switch (event.getIndex()) {
                        case DEBT_REMARK://欠款备注
                            debtRemark = event.getContent();
                            bindEditEvent(debtRemark, et_debtRemark);
                            break;
                        case ORDER_REMARK://订货说明
                            orderRemark = event.getContent();
                            bindEditEvent(orderRemark, et_orderRemark);
                            break;
                    }
                }
            }
        });
        mRxManager.on("DEBT_CONF_OWNER_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===签约主体==" + event);
                if (event != null) {
                    // For the signing party the event's index carries the owner id and its content
                    // carries the name.
                    ownerId = event.getIndex();
                    et_ownerName.setText(event.getContent());
                }
            }
        });
        mRxManager.on("DEBT_CONF_OPERATE_UNIT", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                if (event != null) {
                    // Replaces the default user id set in initData with the id of the chosen unit.
                    operationUnitId = event.getIndex();
                    et_operationUnit.setText(event.getContent());
                    DebugUtils.i("===操作单位==" + event.getIndex());
                }
            }
        });

        // The sum is recalculated only when both capital and interest are non-blank; clearing
        // either one leaves the previous debt amount in place.
        et_capitalSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // For example, typing the last digit of capital "1000" while interest holds "50" calls
            // calculateDebtAmount, which sets the debt amount from "1050.0".
            @Override
            public void afterTextChanged(Editable s) {
                String interestStr = et_interest.getText().toString();
                if (!StringUtils.isBlank(interestStr) && !StringUtils.isBlank(s.toString())) {
                    calculateDebtAmount();
                }
            }
        });

        et_interest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String captalStr = et_capitalSum.getText().toString();
                if (!StringUtils.isBlank(captalStr) && !StringUtils.isBlank(s.toString())) {
                    calculateDebtAmount();
                }
            }
        });

    }


    //本金+利息=欠款金额
    private void calculateDebtAmount() {
        // A part that fails isDecimalInteger counts as 0 and gets a warning bubble; for capital
        // "x" and interest "20" the debt amount becomes StringUtils.convert("20.0").
        double captalDouble = 0, interestDouble = 0;
        if (StringUtils.isDecimalInteger(et_capitalSum.getText().toString())) {
            captalDouble = Double.parseDouble(et_capitalSum.getText().toString());
        } else {
            showBubblePopup(et_capitalSum, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        }
        if (StringUtils.isDecimalInteger(et_interest.getText().toString())) {
            interestDouble = Double.parseDouble(et_interest.getText().toString());
        } else {
            showBubblePopup(et_interest, MyApp.getAppContext().getString(R.string.tip_no_decimal));
        }
        double temp = captalDouble + interestDouble;
        et_debtAmount.setText(StringUtils.convert("" + temp));
    }

    /*附件操作回调*/
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * The product editor's event replaces all eight product strings and the quantity flag at once,
     * so the strings stay aligned.
     */
    @Override
    public void operateProductSuccess(MoreProductEvent event) {
        DebugUtils.i("==产品总数变化==" + event.isValid());
        idArr = event.getFirstArr();
        inTaxPriceArr = event.getSecondAdr();
        orderGoodsQuantityArr = event.getThirdArr();
        productIdArr = event.getForthArr();
        remarkArr = event.getFiveArr();
        requireSendDateArr = event.getSixArr();
        taxRateArr = event.getSevenArr();
        projectIdArr = event.getEightArr();
        validQuantity = event.isValid();
    }

    /*是否保存*/
    @Override
    protected void saveApplyDialog() {
        addDebtConfRequest(updateSign);
    }

    /*添加或修改债务确认*/
    private void addDebtConfRequest(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
            return;
        }
        String buyCompanyName = et_buyCompanyName.getText().toString();//甲方
        String currencyTypeName = et_currencyType.getText().toString();//币别
        String payforWayName = et_payforWay.getText().toString();//支付方式
        String settlementWayName = et_settlementWay.getText().toString();//结算方式
        String freightTypeName = et_freightType.getText().toString();//运费承担
        String consignee = et_consignee.getText().toString();//甲方指定收货人
        String consigneeTlephone = et_consigneeTelphone.getText().toString();//收货人电话
        String deliveryRegion = et_deliveryLocation.getText().toString();//收货地址
        String deliveryAddress = et_deliveryAddress.getText().toString();//详细地址
        String factoryName = et_postFactory.getText().toString();//发货工厂名
        String operationUnit = et_operationUnit.getText().toString();//操作单位
        String capitalSumStr = et_capitalSum.getText().toString();//本金
        String interestStr = et_interest.getText().toString();//利息
        String debtAmountStr = et_debtAmount.getText().toString();//欠款金额
        if (StringUtils.isBlank(buyCompanyName)) {
            showBubblePopup(et_buyCompanyName, "甲方（购货方）" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(currencyTypeName)) {
            showBubblePopup(et_currencyType, "币别" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(payforWayName)) {
            showBubblePopup(et_payforWay, "支付方式" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }

        if (StringUtils.isBlank(settlementWayName)) {
            showBubblePopup(et_settlementWay, "结算方式" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(freightTypeName)) {
            showBubblePopup(et_freightType, "运费承担" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }

        if (defMaterialsIndex == -1) {
            showBubblePopup(et_laborAndMaterials, "请选择卓宝包工包料");
            return;
        }
        if (StringUtils.isBlank(consignee)) {
            showBubblePopup(et_consignee, "甲方指定收货人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(consigneeTlephone)) {
            showBubblePopup(et_consigneeTelphone, "收货人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!StringUtils.isHomeNumberValid(consigneeTlephone)) {
            showBubblePopup(et_consigneeTelphone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
            return;
        }
        if (StringUtils.isBlank(deliveryRegion)) {
            showBubblePopup(et_deliveryLocation, "收货地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(deliveryAddress)) {
            showBubblePopup(et_deliveryAddress, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(factoryName)) {
            showBubblePopup(et_postFactory, "发货工厂" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(operationUnit)) {
            showBubblePopup(et_operationUnit, "操作单位" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(capitalSumStr)) {
            showBubblePopup(et_capitalSum, "其中：本金" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!StringUtils.isDecimalInteger(capitalSumStr)) {
            showBubblePopup(et_capitalSum, MyApp.getAppContext().getString(R.string.tip_no_decimal));
            return;
        }

        if (StringUtils.isBlank(interestStr)) {
            showBubblePopup(et_interest, "利息(逾期违约金)" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!StringUtils.isDecimalInteger(interestStr)) {
            showBubblePopup(et_interest, MyApp.getAppContext().getString(R.string.tip_no_decimal));
            return;
        }

        // Debt amount comes from the text watchers, so a blank or non-numeric value here means
        // capital and interest did not both pass as numbers.
        if (StringUtils.isBlank(debtAmountStr) || !StringUtils.isDecimalInteger(debtAmountStr)) {
            showBubblePopup(et_debtAmount, MyApp.getAppContext().getString(R.string.tip_no_decimal));
            return;
        }

        // A blank idArr means no product rows are loaded or edited; validQuantity is checked only
        // after that.
        if (StringUtils.isBlank(idArr)) {
            showLongWarn("请填写产品信息");
            return;
        }
        if (!validQuantity) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "所有产品的订货数量必须大于0", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
            return;
        }

        //布尔参数封装
        boolean laborAndMaterials = defMaterialsIndex == 0;
        String ownerNameStr = et_ownerName.getText().toString();
        // The dead date is taken from the field text, not from deadDate; add sends attachIds where
        // update sends flowId, and the other arguments are the same.
        if (!isUpdate) {//新增
            mEditPresenter.addDebtConfirm(attachIds, buyCompanyName, capitalSumStr, consignee, consigneeTlephone,
                    currencyTypeId, et_deadDate.getText().toString(), debtAmountStr, debtRemark, deliveryAddress,
                    geolocationId, freightTypeId, interestStr, orderRemark, payforWayId, payforWayName,
                    settleWayId, settlementWayName, petitionerId, postFactoryId, idArr, productIdArr,
                    inTaxPriceArr, orderGoodsQuantityArr, remarkArr, requireSendDateArr, taxRateArr,
                    projectIdArr, operationUnitId, operationUnit, laborAndMaterials, ownerId + "", ownerNameStr);
        } else {//更新
            mEditPresenter.updateDebtConfirm(flowId, buyCompanyName, capitalSumStr, consignee, consigneeTlephone,
                    currencyTypeId, et_deadDate.getText().toString(), debtAmountStr, debtRemark, deliveryAddress,
                    geolocationId, freightTypeId, interestStr, orderRemark, payforWayId, payforWayName,
                    settleWayId, settlementWayName, petitionerId, postFactoryId, idArr, productIdArr,
                    inTaxPriceArr, orderGoodsQuantityArr, remarkArr, requireSendDateArr, taxRateArr,
                    projectIdArr, operationUnitId, operationUnit, laborAndMaterials, ownerId + "", ownerNameStr);
        }
    }

    /*送审相关操作*/
    @Override
    protected void getSendDept() {
        // isComplete reflects the last record loaded from the server, not the fields on screen, so
        // unsaved edits cannot make the form submittable.
        if (!AppUtil.isFastDoubleClick()) {
            if (isComplete)
                DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "确定提交审核?", "取消", "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Locks the flow with 0 as the recipient id; doLockApply passes a
                                // chosen recipient id instead.
                                mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                            }
                        }).show();
            else
                DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "请先完善所有必填项，保存后再提交", "取消", "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int position) {
        // position indexes mSendIds, the recipient ids held by the base fragment.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[position]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent true skips the message; in both cases the status becomes 1, listeners are told,
        // the detail screen opens and the host activity is closed.
        if (!isEvent) showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("DEBT_CONF_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, DebtConfDetailActivity.class);
        getActivity().finish();
    }

    /*未登录时重新登录*/
    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Logs in again with the account and password saved in SPUtils.
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showDebtConfDetail(DebtConfDetail.EntityEntity data) {
        DebugUtils.i("==订单详情==" + data);
        initDetail(data);
        bindOpinionVisiable(data.getDebtConfirmation().getStatus(), data.getDebtConfirmation().isFirstTaskFlag());
    }

    @Override
    public void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> data) {
        // Builds the eight strings with a comma only between entries; an empty list leaves all
        // eight empty, so a save then asks for products.
        StringBuilder idBuilder = new StringBuilder();
        StringBuilder inTaxPriceBuilder = new StringBuilder();
        StringBuilder orderGoodsQuantityBuilder = new StringBuilder();
        StringBuilder productIdBuilder = new StringBuilder();
        StringBuilder remarkBuilder = new StringBuilder();
        StringBuilder requireSendDateBuilder = new StringBuilder();
        StringBuilder taxRateBuilder = new StringBuilder();
        StringBuilder projectIdBuilder = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            // idArr takes getProductId while productIdArr takes the row's getId; for two rows with
            // product ids 7 and 9, idArr is "7,9".
            idBuilder.append(data.get(i).getDebtConfirmationProduct().getProductId());
            inTaxPriceBuilder.append(StringUtils.convert(data.get(i).getDebtConfirmationProduct().getInTaxPrice()));
            orderGoodsQuantityBuilder.append(StringUtils.convert(data.get(i).getDebtConfirmationProduct().getOrderGoodsQuantity()));
            requireSendDateBuilder.append(data.get(i).getDebtConfirmationProduct().getRequireSendDate());
            taxRateBuilder.append(StringUtils.convert(data.get(i).getDebtConfirmationProduct().getTaxRate()));
            projectIdBuilder.append(data.get(i).getDebtConfirmationProduct().getProjectId());

            // A row id of 0 gives an empty entry but keeps its comma slot, so row ids 12 and 0
            // give "12,".
            if (data.get(i).getDebtConfirmationProduct().getId() != 0) {
                productIdBuilder.append(data.get(i).getDebtConfirmationProduct().getId());
            } else {
                productIdBuilder.append("");
            }

            if (!StringUtils.isBlank(data.get(i).getDebtConfirmationProduct().getRemark())) {
                // Commas in a remark are turned into full-width commas so the remark cannot split
                // into extra entries of the joined string.
                remarkBuilder.append(data.get(i).getDebtConfirmationProduct().getRemark().replace(",", "，"));
            } else {
                remarkBuilder.append("");
            }

            if (i < data.size() - 1) {
                idBuilder.append(",");
                inTaxPriceBuilder.append(",");
                orderGoodsQuantityBuilder.append(",");
                productIdBuilder.append(",");
                remarkBuilder.append(",");
                requireSendDateBuilder.append(",");
                taxRateBuilder.append(",");
                projectIdBuilder.append(",");
            }
        }
        idArr = idBuilder.toString();
        inTaxPriceArr = inTaxPriceBuilder.toString();
        orderGoodsQuantityArr = orderGoodsQuantityBuilder.toString();
        productIdArr = productIdBuilder.toString();
        remarkArr = remarkBuilder.toString();
        requireSendDateArr = requireSendDateBuilder.toString();
        taxRateArr = taxRateBuilder.toString();
        projectIdArr = projectIdBuilder.toString();

        // Loaded rows are treated as valid without checking their quantities.
        validQuantity = true;
        DebugUtils.i("==产品信息Ids===" + idArr);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // Clearing idArr makes the next save stop at the product check.
        idArr = "";
        inTaxPriceArr = "";
        orderGoodsQuantityArr = "";
        productIdArr = "";
        remarkArr = "";
        requireSendDateArr = "";
        taxRateArr = "";
        projectIdArr = "";
        validQuantity = false;
    }


    /*字典数据*/
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> data) {
        // The stored ids are matched against every reply whatever field it is for; a stored id
        // with no match leaves the earlier default index unchanged.
        DebugUtils.i("==数据字典列表==" + data);
        mDataItemIds = new int[data.size()];
        mDataItem = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mDataItemIds[i] = data.get(i).getDataItem().getId();
            mDataItem[i] = data.get(i).getDataItem().getName();

            if (currencyTypeId == mDataItemIds[i]) {//币别
                defCurrencyTypeIndex = i;
            }

            if (payforWayId == mDataItemIds[i]) {//支付方式
                defPayforWayIndex = i;
            }
            if (settleWayId == mDataItemIds[i]) {//结算方式
                defSettleWayIndex = i;
            }

            if (freightTypeId == mDataItemIds[i]) {//运费承担
                defFreightTypeIndex = i;
            }
        }
        // The dialog opens only after the arrays are rebuilt, so the callbacks read the list for
        // this reply.
        showDataItemDialog();
    }

    private void showDataItemDialog() {
        // Chooses the field from clickIndex, which was set at the click; any other value opens no
        // dialog.
        switch (clickIndex) {
            case CURRENCY_TYPE://币别
                createSingDialog("请选择币别", defCurrencyTypeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The index, the shown name and the stored id are updated together, so
                        // reopening the dialog preselects this item.
                        defCurrencyTypeIndex = i;
                        et_currencyType.setText(mDataItem[i]);
                        currencyTypeId = mDataItemIds[i];
                        return true;
                    }
                });
                break;
            case PAY_FOR_WAY://支付方式
                createSingDialog("请选择支付方式", defPayforWayIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        defPayforWayIndex = i;
                        et_payforWay.setText(mDataItem[i]);
                        payforWayId = mDataItemIds[i];
                        return true;
                    }
                });
                break;
            case SETTLE_WAY://结算方式
                createSingDialog("请选择结算方式", defSettleWayIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        defSettleWayIndex = i;
                        et_settlementWay.setText(mDataItem[i]);
                        settleWayId = mDataItemIds[i];
                        return true;
                    }
                });
                break;
            case FREIGHT_TYPE://运费承担
                createSingDialog("请选择运费承担", defFreightTypeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        defFreightTypeIndex = i;
                        et_freightType.setText(mDataItem[i]);
                        freightTypeId = mDataItemIds[i];
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void showFactoryList(List<Factory.EntitiesEntity> data) {
        mFactoryIds = new int[data.size()];
        mFactory = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mFactoryIds[i] = data.get(i).getFactory().getId();
            mFactory[i] = data.get(i).getFactory().getName();

            if (postFactoryId == mFactoryIds[i]) {
                defFactoryIndex = i;
            }
        }
        DialogUtils.createSingleDialog(getActivity(), "请选择发货工厂", mFactory, defFactoryIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // A negative index means no row was picked; it returns false and keeps the
                // previous factory.
                if (i >= 0) {
                    defFactoryIndex = i;
                    et_postFactory.setText(mFactory[i]);
                    postFactoryId = mFactoryIds[i];
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Always uses mDataItem from the latest dictionary reply, with "确定" as the confirm label.
     */
    private void createSingDialog(String title, int defDataItemIndex, MaterialDialog.ListCallbackSingleChoice choiceCallback) {
        DialogUtils.createSingleDialog(getActivity(), title, mDataItem, defDataItemIndex, "确定", choiceCallback);
    }

    /*添加债务确认单*/
    @Override
    public void addDebtConfSuccess(DebtConfDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
        // Posted after operateEnquirySuccess, so flowId is already the id of the newly added
        // record.
        mRxManager.post("DEBT_CONF_ADD_SUCCESS", flowId);
    }

    /*更新债务确认单*/
    @Override
    public void updateDebtConfSuccess(DebtConfDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Takes the server's id, status, update flag and flow state, then runs initData again; if the
     * flag is now true, the form switches to update mode and reloads detail and products.
     */
    private void operateEnquirySuccess(DebtConfDetail.EntityEntity data) {
        flowId = data.getDebtConfirmation().getId();
        flowStatus = data.getDebtConfirmation().getStatus();
        updateSign = data.getDebtConfirmation().isUpdateSign();
        wftFlowState = data.getDebtConfirmation().getWftFlowState();
        initData();
        mRxManager.post("DEBT_CONF_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateDebtConfFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /*债务确认详情的绑定*/
    private void initDetail(DebtConfDetail.EntityEntity data) {
        // The stored ids are copied from the record, so a save without changes sends them back as
        // they were.
        isComplete = data.getDebtConfirmation().isComplete();
        geolocationId = data.getDebtConfirmation().getDeliveryLocationId();
        ownerId = data.getDebtConfirmation().getOwnerId();
        petitionerId = data.getDebtConfirmation().getPetitionerId();
        postFactoryId = data.getDebtConfirmation().getPostFactoryId();
        currencyTypeId = data.getDebtConfirmation().getCurrencyType();
        payforWayId = data.getDebtConfirmation().getPayforWay();
        settleWayId = data.getDebtConfirmation().getSettlementWay();
        freightTypeId = data.getDebtConfirmation().getFreightType();
        operationUnitId = data.getDebtConfirmation().getOperationUnitId();
        debtRemark = data.getDebtConfirmation().getDebtRemark();
        orderRemark = data.getDebtConfirmation().getOrderRemark();
        // The server date replaces deadDate only when it is non-blank; otherwise the date from
        // initData stays.
        if (!StringUtils.isBlank(data.getDebtConfirmation().getDeadDate())) {
            deadDate = data.getDebtConfirmation().getDeadDate();
        }
        // The radio shows the intent extra, not a value from the loaded record.
        bindRadioView(rb_isDebtPlan, isDebtPlan);
        // The first argument is false for the header values and the debt amount, and isEdit for
        // the other form fields.
        bindEditContent(false, false, et_billsNo, data.getDebtConfirmation().getBillsNo());
        bindEditContent(false, true, et_created, data.getDebtConfirmation().getCreated());
        bindEditContent(false, false, et_compactId, data.getDebtConfirmation().getCompactId());
        bindEditContent(false, false, et_isTranscationERP, data.getDebtConfirmation().geteRPOrderId());
        bindEditContent(false, false, et_supervisor, data.getDebtConfirmation().getSupervisor());
        bindEditContent(isEdit, true, et_currencyType, data.getDebtConfirmation().getCurrencyTypeName());
        bindEditContent(isEdit, true, et_payforWay, data.getDebtConfirmation().getPayforWayName());
        bindEditContent(isEdit, true, et_settlementWay, data.getDebtConfirmation().getSettlementWayName());
        bindEditContent(isEdit, true, et_freightType, data.getDebtConfirmation().getFreightTypeName());
        bindEditContent(isEdit, false, et_consignee, data.getDebtConfirmation().getConsignee());
        bindEditContent(isEdit, false, et_consigneeTelphone, data.getDebtConfirmation().getConsigneeTelphone());
        bindEditContent(isEdit, true, et_deliveryLocation, data.getDebtConfirmation().getDeliveryRegion());
        bindEditContent(isEdit, false, et_deliveryAddress, data.getDebtConfirmation().getDeliveryAddress());
        bindEditContent(isEdit, true, et_postFactory, data.getDebtConfirmation().getPostFactoryName());
        bindEditContent(isEdit, true, et_deadDate, deadDate);
        bindEditContent(isEdit, true, et_operationUnit, data.getDebtConfirmation().getOperationUnit());
        bindEditContent(isEdit, true, et_ownerName, data.getDebtConfirmation().getOwnerName());
        bindEditContent(isEdit, false, et_capitalSum, StringUtils.convert((data.getDebtConfirmation().getCapitalSum())));
        bindEditContent(isEdit, false, et_interest, StringUtils.convert((data.getDebtConfirmation().getInterest())));
        bindEditContent(false, false, et_debtAmount, StringUtils.convert(data.getDebtConfirmation().getDebtAmount()));
        bindEditContent(isEdit, true, et_debtRemark, debtRemark);
        bindEditContent(isEdit, true, et_orderRemark, orderRemark);
        // true maps to index 0 and "是", false to index 1 and "否", matching the defMaterialsIndex
        // == 0 test used on save.
        if (data.getDebtConfirmation().isLaborAndMaterials()) {
            defMaterialsIndex = 0;
            bindEditContent(isEdit, true, et_laborAndMaterials, "是");
        } else {
            defMaterialsIndex = 1;
            bindEditContent(isEdit, true, et_laborAndMaterials, "否");
        }
    }
}

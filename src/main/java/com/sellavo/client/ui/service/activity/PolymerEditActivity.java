/*
 * Edits one polymer material inquiry form, either new or loaded by flowId when updateSign is set.
 * Typed fields are read straight from their EditTexts. Picked fields keep their values in activity
 * state: date picker, multi-choice dialogs that set boolean flags and remember selected indexes, a
 * region screen, and a text-edit screen whose results come back on the RxManager bus. Saving
 * validates the fields in a fixed order, then asks the presenter to add or update. The presenter's
 * result callbacks copy the new flow id and status back and rerun initData. Submitting asks for
 * confirmation and then requests a lock through the presenter.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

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
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.PolymerAddContract;
import com.sellavo.client.ui.service.model.PolymerAddModel;
import com.sellavo.client.ui.service.presenter.PolymerAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 功能描述：高分子材料询价单编辑
 */
public class PolymerEditActivity extends BaseEditActivity<PolymerAddPresenter, PolymerAddModel, PolymerDetail.EntityEntity> implements PolymerAddContract.View {
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_region)
    EditText et_region;
    @Bind(R.id.et_locationAddress)
    EditText et_locationAddress;
    @Bind(R.id.et_contactTelphone)
    EditText et_contactTelphone;
    @Bind(R.id.et_dosage)
    EditText et_dosage;
    @Bind(R.id.et_standards)
    EditText et_standards;
    @Bind(R.id.et_constructionDate)
    EditText et_constructionDate;
    @Bind(R.id.et_product)
    EditText et_product;
    @Bind(R.id.et_category)
    EditText et_category;
    @Bind(R.id.et_exposed)
    EditText et_exposed;
    @Bind(R.id.et_thickness)
    EditText et_thickness;
    @Bind(R.id.et_otherProductName)
    EditText et_otherProductName;
    @Bind(R.id.et_projectDemand)
    EditText et_projectDemand;
    /**
     * County id from the region picker or loaded detail; it is what gets sent, while the visible
     * region text is only checked for blankness.
     */
    private int projectLocationId = 0;
    /**
     * constructionDate holds the picker's start value and the picked result in yyyy-MM-dd form;
     * currentDate is today's date in the same format, used to reject past construction dates.
     */
    private String currentDate = "", constructionDate = "", otherProductName = "", projectDemand = "";
    /**
     * Sent with forwardEditActivity and matched against EditInfoEvent.getIndex to tell which field
     * the returned text belongs to.
     */
    private static final int OTHER_PRODUCT_NAME = 0, PROJECT_DEMAND = 1;
    /**
     * Selection flags sent to the presenter; each one corresponds to one option position in its
     * dialog (for example categoryH is index 0, categoryL 1, categoryP 2).
     */
    private boolean productPVC, productTPO, categoryH, categoryL, categoryP, exposed, notExposed, thickness1, thickness2, thickness3, thickness4;
    private String[] mProductResource = null, mCategoryResource = null, mExposedResource = null, mThicknessResource = null;
    /**
     * Rebuilt on every confirmed selection to produce the display text for its field.
     */
    private StringBuilder sb_product = null, sb_category, sb_exposed, sb_thickness;
    /**
     * Indexes passed to the dialogs as the preselection; null until the user confirms a choice or
     * initDetail rebuilds them from the loaded flags.
     */
    private Integer[] defProductIndexs, defCategoryIndexs, defExposedIndexs, defThicknessIndexs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_polymer_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // setVM hands this activity as the view and the base class's model to the presenter before
        // any request is made.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        // The base setup runs first; initData then issues the load requests and initEvent
        // registers the bus listeners for results from the sub-screens.
        super.initView();
        initData();
        initEvent();
    }

    /**
     * 加载初始数据
     */
    @Override
    protected void initData() {
        // The save button shows in both modes; only update mode also shows submit, hides retrieval
        // and loads the stored form.
        btn_save.setVisibility(View.VISIBLE);
        // initData also runs again from operateEnquirySuccess, so after a first save that returns
        // updateSign true the header and buttons switch to edit mode and the detail is fetched.
        if (updateSign) {//编辑
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            //加载数据
            mEditPresenter.getPolymerDetail(flowId);
            //是否显示意见
            if (flowStatus == 0) mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        //附件列表刷新
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        //获取系统日期
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    /**
     * 初始化事件绑定
     */
    private void initEvent() {
        //编辑
        mRxManager.on("EDIT_POLYMER_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===高分子材料询价单编辑==" + event);
                // Null events are ignored, and an index other than the two constants matches no
                // case and changes nothing.
                if (null != event) {
                    switch (event.getIndex()) {
                        case OTHER_PRODUCT_NAME:
                            // The text is kept in this field, which addPolymerRequest sends, not
                            // the EditText content.
                            otherProductName = event.getContent();
                            bindEditEvent(otherProductName, et_otherProductName);
                            break;
                        case PROJECT_DEMAND:
                            projectDemand = event.getContent();
                            bindEditEvent(projectDemand, et_projectDemand);
                            break;
                    }
                }
            }
        });
        //省市区数据返回
        mRxManager.on("PROVINCE_POLYMER_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (null != event) {
                    projectLocationId = event.getCountyId();
                    et_region.setText(event.getContent());
                    DebugUtils.i("===工程地点==" + event.getCountyId());
                }
            }
        });
    }

    /**
     * 附件操作回调
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // Attachment changes to an existing form mark it as saved; the list is then reloaded in
        // either mode.
        if (updateSign) isSaveApply = true;
        //附件列表刷新
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @OnClick({R.id.et_region, R.id.et_constructionDate, R.id.et_product, R.id.et_category, R.id.et_exposed, R.id.et_thickness, R.id.et_otherProductName, R.id.et_projectDemand})
    @Override
    public void clickButton(View view) {
        // The base handler sees every click first; this switch handles only the eight ids bound
        // here.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_region:
                Bundle bundle = new Bundle();
                // The region screen receives this form's flowDefKey as activity_type.
                bundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundle);
                break;
            case R.id.et_constructionDate: //预计施工时间
                // The keyboard is hidden so it does not cover the date picker.
                KeyBordUtil.hideSoftKeyboard(this);
                // With an empty field the picker starts at today; otherwise it starts at the last
                // picked or loaded date held in constructionDate.
                if (StringUtils.isBlank(et_constructionDate.getText().toString()))
                    constructionDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                DialogUtils.showDate(PolymerEditActivity.this, constructionDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_constructionDate.setText(dateDesc);
                        // Both the field and constructionDate are updated, so reopening the picker
                        // starts at the new date.
                        constructionDate = dateDesc;
                    }
                }).showPopWin(PolymerEditActivity.this);
                break;
            case R.id.et_product: //产品
                // Options are reloaded on each click, but a fast repeat click does not open a
                // second dialog.
                mProductResource = getResources().getStringArray(R.array.productPT);
                if (!AppUtil.isFastDoubleClick()) bindClickProduct();
                break;
            case R.id.et_category: //类别
                mCategoryResource = getResources().getStringArray(R.array.category);
                if (!AppUtil.isFastDoubleClick()) bindClickCategory();
                break;
            case R.id.et_exposed: //是否外露
                mExposedResource = getResources().getStringArray(R.array.exposed);
                if (!AppUtil.isFastDoubleClick()) bindClickExposed();
                break;
            case R.id.et_thickness: //厚度
                mThicknessResource = getResources().getStringArray(R.array.thickness);
                if (!AppUtil.isFastDoubleClick()) bindClickThickness();
                break;
            case R.id.et_otherProductName: //其他产品
                // Opens the text editor with the current value and the index that the
                // EDIT_POLYMER_INFO listener later switches on.
                forwardEditActivity(OTHER_PRODUCT_NAME, "其他产品名称", otherProductName, 1000, false);
                break;
            case R.id.et_projectDemand: //其他指标要求
                forwardEditActivity(PROJECT_DEMAND, "其他指标要求", projectDemand, 1000, false);
                break;
        }
    }

    /**
     * 产品选项
     */
    private void bindClickProduct() {
        // Opens with defProductIndexs preselected; confirming passes the chosen positions in which
        // and their labels in text.
        DialogUtils.createMultiChoiceLimited(this, "请选择产品:", mProductResource, defProductIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                // Stored before the empty check, so confirming with nothing selected clears the
                // preselection for the next opening.
                defProductIndexs = which;
                sb_product = new StringBuilder();
                // Flags are reset before the loop so unticked options become false; which = {1}
                // leaves productPVC false and productTPO true.
                productPVC = false;
                productTPO = false;
                if (which.length > 0) {
                    for (int i = 0; i < which.length; i++) {
                        if (which[i] == 0)
                            productPVC = true;
                        if (which[i] == 1)
                            productTPO = true;
                    }
                    // Labels are joined with two trailing spaces each, so two choices give "A  B
                    // " for labels A and B.
                    for (int i = 0; i < text.length; i++) {
                        sb_product.append(text[i] + "  ");
                    }
                    //绑定选择数据
                    et_product.setText(sb_product.toString());
                } else {
                    et_product.setText("");
                    // An empty selection clears the field and returns false; any selection returns
                    // true.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 类别选项
     */
    private void bindClickCategory() {
        // Same flow as the product dialog, with three flags: index 0 sets categoryH, 1 sets
        // categoryL and 2 sets categoryP.
        DialogUtils.createMultiChoiceLimited(this, "请选择类别:", mCategoryResource, defCategoryIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                defCategoryIndexs = which;
                sb_category = new StringBuilder();
                categoryP = false;
                categoryH = false;
                categoryL = false;
                if (which.length > 0) {
                    for (int i = 0; i < which.length; i++) {
                        if (which[i] == 0)
                            categoryH = true;
                        if (which[i] == 1)
                            categoryL = true;
                        if (which[i] == 2)
                            categoryP = true;
                    }
                    for (int i = 0; i < text.length; i++) {
                        sb_category.append(text[i] + "  ");
                    }
                    //绑定选择数据
                    et_category.setText(sb_category.toString());
                } else {
                    et_category.setText("");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 是否外露
     */
    private void bindClickExposed() {
        // A multi-choice dialog, so both exposed and notExposed can be true at once; index 0 sets
        // exposed and 1 sets notExposed.
        DialogUtils.createMultiChoiceLimited(this, "请选择是否外露:", mExposedResource, defExposedIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                defExposedIndexs = which;
                sb_exposed = new StringBuilder();
                exposed = false;
                notExposed = false;
                if (which.length > 0) {
                    for (int i = 0; i < which.length; i++) {
                        if (which[i] == 0)
                            exposed = true;
                        if (which[i] == 1)
                            notExposed = true;
                    }
                    for (int i = 0; i < text.length; i++) {
                        sb_exposed.append(text[i] + "  ");
                    }
                    //绑定选择数据
                    et_exposed.setText(sb_exposed.toString());
                } else {
                    et_exposed.setText("");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 厚度选项
     */
    private void bindClickThickness() {
        // Four thickness flags follow option order: positions 0 to 3 set thickness1 to thickness4,
        // so which = {0, 2} sets thickness1 and thickness3.
        DialogUtils.createMultiChoiceLimited(this, "请选择厚度:", mThicknessResource, defThicknessIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                defThicknessIndexs = which;
                sb_thickness = new StringBuilder();
                thickness1 = false;
                thickness2 = false;
                thickness3 = false;
                thickness4 = false;
                if (which.length > 0) {
                    for (int i = 0; i < which.length; i++) {
                        if (which[i] == 0)
                            thickness1 = true;
                        if (which[i] == 1)
                            thickness2 = true;
                        if (which[i] == 2)
                            thickness3 = true;
                        if (which[i] == 3)
                            thickness4 = true;
                    }
                    for (int i = 0; i < text.length; i++) {
                        sb_thickness.append(text[i] + "  ");
                    }
                    //绑定选择数据
                    et_thickness.setText(sb_thickness.toString());
                } else {
                    et_thickness.setText("");
                    return false;
                }
                return true;
            }
        });
    }


    /**
     * 保存提示
     */
    @Override
    protected void saveApplyDialog() {
        // Saving skips any prompt and chooses add or update from the current updateSign.
        addPolymerRequest(updateSign);
    }

    /**
     * 添加、更新询价单
     *
     * @param isUpdate
     */
    private void addPolymerRequest(boolean isUpdate) {
        // Checks run in order and only the first failure is shown, each bubble anchored to the
        // field at fault; dosage is not checked.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "询价标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "工程名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_region.getText().toString())) {
            showBubblePopup(et_region, "工程地点" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_locationAddress.getText().toString())) {
            showBubblePopup(et_locationAddress, "详情地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_contactTelphone.getText().toString())) {
            showBubblePopup(et_contactTelphone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_contactTelphone.getText().toString())) {
            showBubblePopup(et_contactTelphone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_standards.getText().toString())) {
            showBubblePopup(et_standards, "执行标准" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_constructionDate.getText().toString())) {
            showBubblePopup(et_constructionDate, "预计开始施工时间" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.compareDate(et_constructionDate.getText().toString(), currentDate) != 1) {
            showBubblePopup(et_constructionDate, "必须在当天(" + currentDate + ")或当天之后");
        } else if (!isUpdate) {
            // Adding sends attachIds, while updating sends flowId instead; both send the flags,
            // the edited texts held in fields and projectLocationId rather than the region text.
            mEditPresenter.addPolymerEnquiry(attachIds, categoryH, categoryL, categoryP,
                    et_constructionDate.getText().toString(), et_contactTelphone.getText().toString(), et_dosage.getText().toString(),
                    exposed, et_locationAddress.getText().toString(), notExposed, otherProductName, productPVC, productTPO, projectDemand,
                    projectLocationId, et_projectName.getText().toString(), et_standards.getText().toString(),
                    thickness1, thickness2, thickness3, thickness4, et_title.getText().toString());
        } else {
            mEditPresenter.updatePolymerEnquiry(flowId, categoryH, categoryL, categoryP,
                    et_constructionDate.getText().toString(), et_contactTelphone.getText().toString(), et_dosage.getText().toString(),
                    exposed, et_locationAddress.getText().toString(), notExposed, otherProductName, productPVC, productTPO, projectDemand,
                    projectLocationId, et_projectName.getText().toString(), et_standards.getText().toString(),
                    thickness1, thickness2, thickness3, thickness4, et_title.getText().toString());
        }
    }

    /**
     * 提交审核确认（不能重复快速点击）
     */
    @Override
    protected void getSendDept() {
        // A fast repeat tap shows a toast instead of a second confirmation dialog.
        if (!AppUtil.isFastDoubleClick()) {
            //加载提交提示框
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // After confirming, a lock is requested with 0 as the last argument;
                    // doLockApply later repeats the request with a chosen person's id.
                    sweetAlertDialog.dismiss();
                    //加载锁
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * 锁申请回调
     *
     * @param which 选择提交人员的位置索引
     */
    @Override
    protected void doLockApply(int which) {
        // which is a position in mSendIds, so the lock request carries the selected person's id.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * 申请回调
     *
     * @param isEvent
     * @param msg     提示内容
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // The success message is skipped when isEvent is true; the rest runs either way.
        if (!isEvent) showLongSuccess(msg);
        // Status becomes 1 before forwarding so the detail page opens with the submitted state;
        // the list screen is told to refresh and this screen closes.
        flowStatus = 1;
        //更新询价单列表数据
        mRxManager.post("POLYMER_OPERATE_SUCCESS", true);
        //Intent转发（可查看数据）详情或编辑页面
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, PolymerDetailActivity.class);
        finish();
    }

    /**
     * 未登录
     */
    @Override
    public void notLogin() {
        // isLogin allows only one automatic login attempt, using the account and password stored
        // in shared preferences.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**
     * 获取表单详情回调
     *
     * @param data
     */
    @Override
    public void showPolymerDetail(PolymerDetail.EntityEntity data) {
        DebugUtils.i("==高分子材料询价单详情==" + data);
        // A null result is reported through the same error path as a failed operation.
        if (null != data) {
            initDetail(data);
            //意见框是否显示
            bindOpinionVisiable(data.getPolymerEnquiryRequest().getStatus(), data.getPolymerEnquiryRequest().isFirstTaskFlag());
        } else {
            operatePolymerFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * 新建询价单回调
     *
     * @param data
     */
    @Override
    public void addPolymerSuccess(PolymerDetail.EntityEntity data) {
        // Add and update share operateEnquirySuccess and differ only in the message shown.
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        //头部重新加载
        operateEnquirySuccess(data);
    }

    /**
     * 编辑询价单回调
     *
     * @param data
     */
    @Override
    public void updatePolymerSuccess(PolymerDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * 添加、更新成功，初始化数据
     *
     * @param data
     */
    private void operateEnquirySuccess(PolymerDetail.EntityEntity data) {
        // flowId must be copied from the response before initData runs, because initData loads the
        // detail and attachments by flowId.
        isSaveApply = true;//保存申请
        flowId = data.getPolymerEnquiryRequest().getId();
        flowStatus = data.getPolymerEnquiryRequest().getStatus();
        // The server's updateSign decides whether the rerun of initData switches the screen to
        // edit mode.
        updateSign = data.getPolymerEnquiryRequest().isUpdateSign();
        wftFlowState = data.getPolymerEnquiryRequest().getWftFlowState();
        //加载初始数据
        initData();
        //更新询价单列表数据
        mRxManager.post("POLYMER_OPERATE_SUCCESS", true);
    }

    /**
     * 操作询价单失败
     *
     * @param errorMsg
     */
    @Override
    public void operatePolymerFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * 初始化详情内容
     *
     * @param data
     */
    private void initDetail(PolymerDetail.EntityEntity data) {
        // Only the first ten characters are kept, the yyyy-MM-dd length used by the picker and the
        // date check.
        if (!StringUtils.isBlank(data.getPolymerEnquiryRequest().getConstructionDate()))
            constructionDate = data.getPolymerEnquiryRequest().getConstructionDate().substring(0, 10);
        else constructionDate = "";
        projectLocationId = data.getPolymerEnquiryRequest().getProjectLocationId();
        otherProductName = data.getPolymerEnquiryRequest().getOtherProductName();
        projectDemand = data.getPolymerEnquiryRequest().getProjectDemand();
        // Flags are copied before the index arrays are rebuilt, because initProduct to
        // initThickness read them.
        productPVC = data.getPolymerEnquiryRequest().isProductPVC();
        productTPO = data.getPolymerEnquiryRequest().isProductTPO();
        categoryH = data.getPolymerEnquiryRequest().isCategoryH();
        categoryL = data.getPolymerEnquiryRequest().isCategoryL();
        categoryP = data.getPolymerEnquiryRequest().isCategoryP();
        exposed = data.getPolymerEnquiryRequest().isExposed();
        notExposed = data.getPolymerEnquiryRequest().isNotExposed();
        thickness1 = data.getPolymerEnquiryRequest().isThickness1();
        thickness2 = data.getPolymerEnquiryRequest().isThickness2();
        thickness3 = data.getPolymerEnquiryRequest().isThickness3();
        thickness4 = data.getPolymerEnquiryRequest().isThickness4();
        //初始化选择框
        initProduct();
        initCategory();
        initExposed();
        initThickness();
        //加载数据
        bindEditContent(isEdit, false, et_title, data.getPolymerEnquiryRequest().getTitle());
        bindEditContent(isEdit, false, et_projectName, data.getPolymerEnquiryRequest().getProjectName());
        bindEditContent(isEdit, true, et_region, data.getPolymerEnquiryRequest().getRegion());
        bindEditContent(isEdit, false, et_locationAddress, data.getPolymerEnquiryRequest().getLocationAddress());
        bindEditContent(isEdit, false, et_contactTelphone, data.getPolymerEnquiryRequest().getContactTelphone());
        bindEditContent(isEdit, false, et_dosage, data.getPolymerEnquiryRequest().getDosage());
        bindEditContent(isEdit, false, et_standards, data.getPolymerEnquiryRequest().getStandards());
        bindEditContent(isEdit, true, et_constructionDate, constructionDate);
        bindEditContent(isEdit, true, et_otherProductName, otherProductName);
        bindEditContent(isEdit, true, et_projectDemand, projectDemand);
        // The display text uses fixed labels with the same two-space separator as the dialogs; PVC
        // and TPO both set give "PVC  TPO  ".
        StringBuilder sb = new StringBuilder();
        if (productPVC) sb.append("PVC  ");
        if (productTPO) sb.append("TPO  ");
        bindEditContent(isEdit, true, et_product, sb.toString());
        StringBuilder sbCategory = new StringBuilder();
        if (categoryH) sbCategory.append("均质(H)  ");
        if (categoryL) sbCategory.append("背衬(L)  ");
        if (categoryP) sbCategory.append("织物内增强(P)  ");
        bindEditContent(isEdit, true, et_category, sbCategory.toString());
        // When both exposed flags are true only "外露" is shown, and when neither is set the field
        // is not filled at all.
        if (exposed) bindEditContent(isEdit, true, et_exposed, "外露");
        else if (notExposed) bindEditContent(isEdit, true, et_exposed, "非外露");
        StringBuilder sbThickness = new StringBuilder();
        if (thickness1) sbThickness.append("1.2mm  ");
        if (thickness2) sbThickness.append("1.5mm  ");
        if (thickness3) sbThickness.append("1.8mm  ");
        if (thickness4) sbThickness.append("2.0mm  ");
        bindEditContent(isEdit, true, et_thickness, sbThickness.toString());
    }

    /**
     * 初始化产品
     */
    private void initProduct() {
        // Counts the set flags to size the array, then fills it in option order; only TPO set
        // gives k = 1 and {1}, both give {0, 1}.
        int k = 0, length = 0;
        if (productPVC) k++;
        if (productTPO) k++;
        defProductIndexs = new Integer[k];
        // length advances after every write except the last possible one, since no later flag can
        // follow it.
        if (productPVC) defProductIndexs[length++] = 0;
        if (productTPO) defProductIndexs[length] = 1;
    }

    /**
     * 初始化产品类别
     */
    private void initCategory() {
        // Same counting and filling as initProduct; categoryH and categoryP set give k = 2 and {0,
        // 2}.
        int k = 0, length = 0;
        if (categoryH) k++;
        if (categoryL) k++;
        if (categoryP) k++;
        defCategoryIndexs = new Integer[k];
        if (categoryH) {
            defCategoryIndexs[length++] = 0;
        }
        if (categoryL) {
            defCategoryIndexs[length++] = 1;
        }
        if (categoryP) {
            defCategoryIndexs[length] = 2;
        }
    }

    /**
     * 初始化外露
     */
    private void initExposed() {
        // Both flags set gives {0, 1}, so the dialog ticks both options even though initDetail
        // shows only one label.
        int k = 0, length = 0;
        if (exposed) k++;
        if (notExposed) k++;
        defExposedIndexs = new Integer[k];
        if (exposed) defExposedIndexs[length++] = 0;
        if (notExposed) defExposedIndexs[length] = 1;
    }

    /**
     * 初始化厚度
     */
    private void initThickness() {
        // With thickness2 and thickness4 set, k = 2 and the array is {1, 3}; no flags gives an
        // empty array and nothing preselected.
        int k = 0, length = 0;
        if (thickness1) k++;
        if (thickness2) k++;
        if (thickness3) k++;
        if (thickness4) k++;
        defThicknessIndexs = new Integer[k];
        if (thickness1) defThicknessIndexs[length++] = 0;
        if (thickness2) defThicknessIndexs[length++] = 1;
        if (thickness3) defThicknessIndexs[length++] = 2;
        if (thickness4) defThicknessIndexs[length] = 3;
    }
}

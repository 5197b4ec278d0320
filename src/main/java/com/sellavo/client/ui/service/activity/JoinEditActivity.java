/*
 * Creates or edits a join application. initData picks the mode from updateSign: update mode loads
 * the saved record through getJoinDetail and then fetches six attachment categories, while new
 * mode asks initJoinApply for prefill based on the agent type and product code. The area, receiver
 * and main-project pickers are separate activities whose results come back as RxManager events
 * registered in initEvent. Those results are stored in fields (cityId, localityId, wftAssigneId,
 * wftAssigne, mainProject) that the submit request later reads. Submitting goes through
 * saveApplyDialog and addJoinApplyRequest, which validate in a fixed order, call addJoinApply or
 * updateJoinApply, and on success post JOIN_OPERATE_SUCCESS and finish.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.InitJoinSave;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.mine.activity.CompanyInfoActivity;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.activity.UserInfoActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.contract.JoinAddContract;
import com.sellavo.client.ui.service.model.JoinAddModel;
import com.sellavo.client.ui.service.presenter.JoinAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 加盟申请编辑Activity
 */
public class JoinEditActivity extends BaseEditActivity<JoinAddPresenter, JoinAddModel, JoinDetail.PropertiesEntity> implements JoinAddContract.View {
    /**
     * Tag used both when opening the main-project editor and when matching the returning
     * EditInfoEvent index, so the two must stay equal.
     */
    private static final int MAIN_PROJECT = 0X0001;
    /**
     * Set by the area picker event or the server data; 0 means no area has been chosen yet. The
     * receiver picker reads it.
     */
    private int cityId = 0;
    /**
     * The county id from the area picker; it is sent as a decimal string in both the create and
     * update requests.
     */
    private int localityId = 0;
    private int agentSign = 0;//0：个人 1:公司
    /**
     * Filled from the JOIN_EMPLOYEE_INFO event, whose index carries the employee id; only the
     * create request sends it.
     */
    private int wftAssigneId = 0;//单据接收人
    private String wftAssigne = "";
    /**
     * Product code read from the "product_ucode" extra; it is null if that extra was absent. It is
     * passed to initJoinApply and to both submit calls.
     */
    private String productType = "";
    private String productName = "";
    /**
     * Kept apart from et_mainProject's text because the request sends this value; it is normalised
     * from null to "" wherever it is loaded.
     */
    private String mainProject = "";
    /**
     * Id string for one attachment category, written by showAttachmentList. A blank value means
     * nothing has been uploaded, and the required categories are checked for this on submit.
     */
    private String bussinessAttachIds = "";
    private String taxRegAttachIds = "";
    private String orgcodeAttachIds = "";
    private String legalpersonAttachIds = "";
    private String ensurepersonAttachIds = "";
    private String supervisorAttachIds = "";

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_receiveMan)
    LinearLayout ll_receiveMan;
    @Bind(R.id.rb_personalSign)
    RadioButton rb_personalSign;
    @Bind(R.id.rb_companySign)
    RadioButton rb_companySign;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_useName)
    EditText et_useName;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_area)
    EditText et_area;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_receiveMan)
    EditText et_receiveMan;
    @Bind(R.id.et_mainProject)
    EditText et_mainProject;
    @Bind(R.id.et_bussinessLicense)
    EditText et_bussinessLicense;
    @Bind(R.id.et_taxRegLicense)
    EditText et_taxRegLicense;
    @Bind(R.id.et_orgcodeLicense)
    EditText et_orgcodeLicense;
    @Bind(R.id.et_legalpersonId)
    EditText et_legalpersonId;
    @Bind(R.id.et_ensurepersonId)
    EditText et_ensurepersonId;
    @Bind(R.id.et_supervisorId)
    EditText et_supervisorId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this activity as its view and to the model, so callbacks such as
        // showJoinApplyDetail and initJoinApply arrive here.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Both values come from the launching intent and must be read before initView, because
        // initData passes productType to the presenter.
        productType = getIntent().getStringExtra("product_ucode");
        productName = getIntent().getStringExtra("product_detail");
        DebugUtils.i("=productType==" + productType + "=productName==" + productName);
    }

    @Override
    public void initView() {
        super.initView();
        // initData sends the first server request, then initEvent registers the picker and
        // profile-update listeners.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Both modes show the bottom bar and a save button labelled as submit; initJoinFail may
        // hide the bar again.
        ll_bottom.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setText(MyApp.getAppContext().getString(R.string.btn_submit_apply));
        // Update mode hides the retrieval button and the receiver row, and shows the bill number
        // and creation date. Validation likewise requires a receiver only when creating.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_retreival.setVisibility(View.GONE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            ll_receiveMan.setVisibility(View.GONE);
            mEditPresenter.getJoinDetail(flowId);
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            ll_receiveMan.setVisibility(View.VISIBLE);
            // Personal checked gives 0, anything else gives 1; the presenter's prefill depends on
            // this agent type.
            agentSign = rb_personalSign.isChecked() ? 0 : 1;
            mEditPresenter.initJoinApply(agentSign, productType);
        }
    }

    private void initEvent() {
        // Each subscription is keyed by a string tag that other screens post to; the payload type
        // must match what the poster sends.
        mRxManager.on("EDIT_JOIN_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===加盟申请信息编辑==" + event);
                if (event != null) {
                    // Only the MAIN_PROJECT index is handled; other indexes posted on this tag are
                    // ignored.
                    switch (event.getIndex()) {
                        case MAIN_PROJECT:
                            mainProject = event.getContent();
                            bindEditEvent(mainProject, et_mainProject);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mRxManager.on("PROVINCE_JOIN_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    // The picker's county id becomes localityId, and the displayed text is the
                    // picker's own content string.
                    cityId = event.getCityId();
                    localityId = event.getCountyId();
                    et_area.setText(event.getContent());
                    DebugUtils.i("===申请加盟区域==" + event.getCountyId());
                }
            }
        });
        mRxManager.on("USER_INFO_UPDATE", new Action1<Object>() {
            @Override
            public void call(Object event) {
                DebugUtils.i("===个人信息修改成功==" + event);
                if (event != null) {
                    // When a profile screen reports a change, initData runs again and re-requests
                    // the prefill or detail. This closes the loop started by initJoinFail's
                    // redirect.
                    initData();
                }
            }
        });
        mRxManager.on("COMPANY_INFO_UPDATE", new Action1<Object>() {
            @Override
            public void call(Object event) {
                DebugUtils.i("===公司信息修改成功==" + event);
                if (event != null) {
                    initData();
                }
            }
        });
        mRxManager.on("JOIN_EMPLOYEE_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                if (event != null) {
                    // The event's index field is reused to carry the employee id, and its content
                    // carries the display name.
                    wftAssigneId = event.getIndex();
                    wftAssigne = event.getContent();
                    et_receiveMan.setText(wftAssigne);
                    DebugUtils.i("===单据处理人=id=" + wftAssigneId);
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String tag) {
        // Called after an attachment is changed on the attachment screen; tag is the category key.
        DebugUtils.i("=附件操作=flowDefKey=" + tag);
        if (updateSign) {
            // In update mode this sets the base flag isSaveApply to true.
            isSaveApply = true;
        }
        // Re-fetches that category so its id string and count label reflect the change.
        getAttachment(tag);
    }

    @OnClick({
            R.id.ll_personalSign,
            R.id.ll_companySign,
            R.id.et_area,
            R.id.et_receiveMan,
            R.id.et_mainProject,
            R.id.et_bussinessLicense,
            R.id.et_taxRegLicense,
            R.id.et_orgcodeLicense,
            R.id.et_legalpersonId,
            R.id.et_ensurepersonId,
            R.id.et_supervisorId,
            R.id.et_promise
    })
    @Override
    public void clickButton(View view) {
        // The base handler sees every click first; the switch below then handles this screen's
        // ids, and any other id falls through.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.ll_personalSign:
                bindClickRadio(rb_personalSign, rb_companySign);
                break;
            case R.id.ll_companySign:
                bindClickRadio(rb_companySign, rb_personalSign);
                break;
            case R.id.et_promise:
                DialogUtils.createCustomDialog(JoinEditActivity.this, R.string.hint_about_join_apply);
                break;
            case R.id.et_area:
                Bundle areaBundle = new Bundle();
                areaBundle.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, areaBundle);
                break;
            case R.id.et_receiveMan:
                // The area id is sent only once an area is chosen: localityId 3207 becomes "3207",
                // while 0 leaves it "". cityId travels under the key "flow_Id".
                String provinceId = "";
                if (localityId != 0) {
                    provinceId = localityId + "";
                }
                Bundle joinBundle = new Bundle();
                joinBundle.putInt("flow_Id", cityId);
                joinBundle.putString("activity_type", flowDefKey);
                joinBundle.putString("province_id", provinceId);
                joinBundle.putBoolean("is_apply_list", false);
                startActivity(EmployeeListActivity.class, joinBundle);
                break;
            case R.id.et_mainProject:
                // Opens the shared text editor with the MAIN_PROJECT index and the current value;
                // the edited text returns through the EDIT_JOIN_INFO event.
                forwardEditActivity(MAIN_PROJECT, "公司主营项目", mainProject, 200, true);
                break;
            case R.id.et_bussinessLicense:
                // Each attachment row passes its category key; the same key returns through
                // doAttachmentSuccess and selects the field in showAttachmentList.
                forwardAttachmentAty("企业法人营业执照", "joinapply_category_bussiness_license");
                break;
            case R.id.et_taxRegLicense:
                forwardAttachmentAty("税务登记证", "joinapply_category_tax_reg_license");
                break;
            case R.id.et_orgcodeLicense:
                forwardAttachmentAty("组织架构代码证", "joinapply_category_orgcode_license");
                break;
            case R.id.et_legalpersonId:
                forwardAttachmentAty("法人身份证", "joinapply_category_legalperson_idcard");
                break;
            case R.id.et_ensurepersonId:
                forwardAttachmentAty("保证人身份证", "joinapply_category_ensureperson_idcard");
                break;
            case R.id.et_supervisorId:
                forwardAttachmentAty("负责人身份证", "joinapply_category_supervisor_idcard");
                break;

        }
    }

    /**
     * Both branches give the same result: the tapped radio is checked with the yes icon and the
     * other is unchecked with the no icon. Afterwards agentSign is recomputed and the prefill is
     * requested again, so switching the agent type reloads the prefill and may route to
     * initJoinFail.
     */
    private void bindClickRadio(RadioButton currenRadio, RadioButton otherRadio) {
        if (currenRadio.isChecked()) {
            currenRadio.setChecked(true);
            currenRadio.setButtonDrawable(R.mipmap.icon_yes);
            otherRadio.setChecked(false);
            otherRadio.setButtonDrawable(R.mipmap.icon_no);
        } else {
            currenRadio.setChecked(true);
            currenRadio.setButtonDrawable(R.mipmap.icon_yes);
            otherRadio.setChecked(false);
            otherRadio.setButtonDrawable(R.mipmap.icon_no);
        }
        agentSign = rb_personalSign.isChecked() ? 0 : 1;
        mEditPresenter.initJoinApply(agentSign, productType);
    }

    @Override
    protected void saveApplyDialog() {
        // Asks for confirmation first; on confirm the dialog is dismissed and validation runs with
        // the current updateSign.
        DialogUtils.showSweetWarnDialog(JoinEditActivity.this, "温馨提示:", "是否提交申请？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                addJoinApplyRequest(updateSign);
            }
        }).show();
    }

    /**
     * Checks run in this order: network, name, supervisor, area, address, phone blank and phone
     * format, receiver (create only), main project, then attachments. The business licence and
     * legal-person id are required only for a company; the guarantor and supervisor ids are always
     * required; tax and organisation-code attachments are never required. The first failure shows
     * a bubble on its field and sends nothing.
     */
    private void addJoinApplyRequest(boolean updateSign) {
        if (!NetWorkUtils.isNetConnected(JoinEditActivity.this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_name.getText().toString())) {
            showBubblePopup(et_name, "加盟名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_supervisor.getText().toString())) {
            showBubblePopup(et_supervisor, "负责人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_area.getText().toString())) {
            showBubblePopup(et_area, "申请加盟区域" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_address.getText().toString())) {
            showBubblePopup(et_address, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_phone.getText().toString())) {
            showBubblePopup(et_phone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_phone.getText().toString())) {
            showBubblePopup(et_phone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (!updateSign && StringUtils.isBlank(et_receiveMan.getText().toString())) {
            showBubblePopup(et_receiveMan, "单据接收人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_mainProject.getText().toString())) {
            showBubblePopup(et_mainProject, "公司主营项目" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (rb_companySign.isChecked() && StringUtils.isBlank(bussinessAttachIds)) {
            showBubblePopup(et_bussinessLicense, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (rb_companySign.isChecked() && StringUtils.isBlank(legalpersonAttachIds)) {
            showBubblePopup(et_legalpersonId, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (StringUtils.isBlank(ensurepersonAttachIds)) {
            showBubblePopup(et_ensurepersonId, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (StringUtils.isBlank(supervisorAttachIds)) {
            showBubblePopup(et_supervisorId, MyApp.getAppContext().getString(R.string.tip_no_attach));
        } else if (!updateSign) {
            // The create request carries the joined attachment ids and the receiver id and name.
            // The update request below carries flowId and the bill number instead, and neither of
            // those values.
            mEditPresenter.addJoinApply(getAttachIds(), et_address.getText().toString(), et_name.getText().toString(),
                    mainProject, agentSign, et_useName.getText().toString(), et_phone.getText().toString(),
                    cityId, localityId + "", et_supervisor.getText().toString(), productType, wftAssigneId, wftAssigne);
        } else {
            mEditPresenter.updateJoinApply(flowId, et_billsNo.getText().toString(), et_address.getText().toString(), et_name.getText().toString(),
                    mainProject, agentSign, et_useName.getText().toString(), et_phone.getText().toString(),
                    cityId, localityId + "", et_supervisor.getText().toString(), productType);
        }
    }

    /**
     * Appends each non-blank category string followed by a comma, then drops the final character.
     * For example, business "12", tax blank and legal-person "34,35" give "12,34,35," and then
     * "12,34,35". If every category is blank the result is "".
     */
    private String getAttachIds() {
        StringBuilder attachIds = new StringBuilder();
        if (!StringUtils.isBlank(bussinessAttachIds)) {
            attachIds.append(bussinessAttachIds);
            attachIds.append(",");
        }
        if (!StringUtils.isBlank(taxRegAttachIds)) {
            attachIds.append(taxRegAttachIds);
            attachIds.append(",");
        }
        if (!StringUtils.isBlank(orgcodeAttachIds)) {
            attachIds.append(orgcodeAttachIds);
            attachIds.append(",");
        }
        if (!StringUtils.isBlank(legalpersonAttachIds)) {
            attachIds.append(legalpersonAttachIds);
            attachIds.append(",");
        }
        if (!StringUtils.isBlank(ensurepersonAttachIds)) {
            attachIds.append(ensurepersonAttachIds);
            attachIds.append(",");
        }
        if (!StringUtils.isBlank(supervisorAttachIds)) {
            attachIds.append(supervisorAttachIds);
            attachIds.append(",");
        }

        return !StringUtils.isBlank(attachIds.toString()) ? attachIds.toString().substring(0, attachIds.toString().length() - 1) : "";
    }

    @Override
    protected void getSendDept() {
        // A second tap too soon after the first shows a toast instead of requesting departments
        // again.
        if (!AppUtil.isFastDoubleClick()) {
            mEditPresenter.getSendDept();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int sendId) {
        // sendId is a position in mSendIds, the department list filled by the base class.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[sendId]);
    }

    @Override
    public void doApplySuccess(boolean sign, @NonNull String successMsg) {
        // When sign is true no success message is shown, but the status change, broadcast and
        // finish still happen.
        if (!sign) {
            showLongSuccess(successMsg);
        }
        // Marks the flow with status 1 before listeners are told and the screen closes.
        flowStatus = 1;
        mRxManager.post("JOIN_OPERATE_SUCCESS", true);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Signs in again with the account and password stored in shared preferences.
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showJoinApplyDetail(JoinDetail.PropertiesEntity list) {
        DebugUtils.i("==加盟申请详情==" + list);
        // A null detail is reported through the same error path as a failed operation.
        if (list != null) {
            initDetail(list);
        } else {
            operateJoinFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void initJoinFail(@NonNull String msg) {
        Bundle bundle = new Bundle();
        // The bar is hidden first and shown again only for the exact "already joined" message. For
        // any other failure the user is sent to the user-info or company-info screen matching the
        // checked agent type.
        ll_bottom.setVisibility(View.GONE);
        if (msg.equals("该产品已加盟")) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (rb_personalSign.isChecked()) {
            bundle.putString("activity_type", "userInfo_type");
            startActivity(UserInfoActivity.class, bundle);
        } else {
            bundle.putString("activity_type", "company_type");
            startActivity(CompanyInfoActivity.class, bundle);
        }
    }

    @Override
    public void addJoinApplySuccess(JoinDetail.PropertiesEntity entity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(entity);
    }

    @Override
    public void updateJoinSuccess(JoinDetail.PropertiesEntity entity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(entity);
    }

    /**
     * Tells listening screens that the application changed, then closes this one;
     * addJoinApplySuccess and updateJoinSuccess both end here.
     */
    private void operateEnquirySuccess(JoinDetail.PropertiesEntity entity) {
        mRxManager.post("JOIN_OPERATE_SUCCESS", true);
        finish();
    }

    @Override
    public void operateJoinFail(@NonNull String msg) {
        showLongError(msg);
    }

    /**
     * Copies the record's area ids and main project into the fields the submit request reads. A
     * null main project becomes "" so later blank checks and the editor get text.
     */
    private void initDetail(JoinDetail.PropertiesEntity detail) {
        cityId = detail.getJoinApply().getCityId();
        localityId = detail.getJoinApply().getLocalityId();
        mainProject = detail.getJoinApply().getMainProject();
        DebugUtils.i("=cityId==" + cityId + "=localityId==" + localityId);
        if (mainProject == null) {
            mainProject = "";
        }
        // The bill number, creation time and applicant name are always read-only; the other fields
        // follow isEdit. Area and main project pass true as the second flag.
        bindEditContent(false, false, et_billsNo, detail.getJoinApply().getBillsNo());
        if (!StringUtils.isBlank(detail.getJoinApply().getCreateTime())) {
            // Keeps only the first ten characters of the creation time; a blank time leaves the
            // field untouched.
            bindEditContent(false, false, et_created, detail.getJoinApply().getCreateTime().substring(0, 10));
        }
        bindEditContent(false, false, et_useName, detail.getJoinApply().getAgentUserName());
        bindEditContent(isEdit, false, et_supervisor, detail.getJoinApply().getSupervisor());
        bindEditContent(isEdit, true, et_area, detail.getJoinApply().getArea());
        bindEditContent(isEdit, false, et_name, detail.getJoinApply().getName());
        bindEditContent(isEdit, false, et_address, detail.getJoinApply().getAddress());
        bindEditContent(isEdit, false, et_phone, detail.getJoinApply().getPhone());
        bindEditContent(isEdit, true, et_mainProject, detail.getJoinApply().getMainProject());
        // Any non-zero server value counts as company: 0 maps to 0, and 2 maps to 1.
        agentSign = detail.getJoinApply().getAgentSign() == 0 ? 0 : 1;
        bindRadioView(rb_personalSign, detail.getJoinApply().getAgentSign() == 0);
        bindRadioView(rb_companySign, detail.getJoinApply().getAgentSign() != 0);
        if (updateSign) {
            // Requests all six categories; each answer arrives separately through
            // showAttachmentList.
            getAttachment("joinapply_category_bussiness_license");
            getAttachment("joinapply_category_tax_reg_license");
            getAttachment("joinapply_category_orgcode_license");
            getAttachment("joinapply_category_legalperson_idcard");
            getAttachment("joinapply_category_ensureperson_idcard");
            getAttachment("joinapply_category_supervisor_idcard");
        }
    }

    private void getAttachment(String category) {
        mEditPresenter.getAttachmentList(flowId, category);
    }

    @Override
    public void showAttachmentList(int size, String category, String ids) {
        DebugUtils.i("==附件列表ids==" + ids);
        if (category.equals("joinapply_category_bussiness_license")) {
            bussinessAttachIds = ids;
            et_bussinessLicense.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        } else if (category.equals("joinapply_category_tax_reg_license")) {
            taxRegAttachIds = ids;
            et_taxRegLicense.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        } else if (category.equals("joinapply_category_orgcode_license")) {
            orgcodeAttachIds = ids;
            et_orgcodeLicense.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        } else if (category.equals("joinapply_category_legalperson_idcard")) {
            legalpersonAttachIds = ids;
            et_legalpersonId.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        } else if (category.equals("joinapply_category_ensureperson_idcard")) {
            ensurepersonAttachIds = ids;
            et_ensurepersonId.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        } else if (category.equals("joinapply_category_supervisor_idcard")) {
            supervisorAttachIds = ids;
            et_supervisorId.setText(MyApp.getAppContext().getString(R.string.upload_attach) + "(" + size + ")");
        }
    }

    @Override
    public void initJoinApply(InitJoinSave.EntityEntity init, int sign) {
        cityId = init.getJoinApply().getCityId();
        localityId = init.getJoinApply().getLocalityId();
        mainProject = init.getJoinApply().getMainProject();
        if (mainProject == null) {
            mainProject = "";
        }
        bindEditContent(false, false, et_useName, init.getJoinApply().getUsername());
        bindEditContent(isEdit, false, et_name, init.getJoinApply().getName());
        bindEditContent(isEdit, false, et_supervisor, init.getJoinApply().getSupervisor());
        bindEditContent(isEdit, true, et_area, init.getJoinApply().getArea());
        bindEditContent(isEdit, false, et_address, init.getJoinApply().getAddress());
        bindEditContent(isEdit, false, et_phone, init.getJoinApply().getPhone());
        bindEditContent(isEdit, true, et_mainProject, init.getJoinApply().getMainProject());
    }
}

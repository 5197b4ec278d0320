/*
 * Shows and edits the current user's profile form. On start it asks the presenter for the profile,
 * which comes back through showUserInfo; that method fills the fields and allows editing only for
 * user type 1. Tapping gender or certificate type asks the presenter for option lists, which come
 * back through showGender and showDataItem as single-choice dialogs. Area opens ProvincesActivity,
 * whose choice returns as a PROVINCE_USER_INFO event, and birthday opens a date picker. Save asks
 * for confirmation, validates in update and sends the form to the presenter; on success the screen
 * broadcasts USER_INFO_UPDATE and closes.
 */
package com.sellavo.client.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Catalog;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.UserInfoContract;
import com.sellavo.client.ui.basic.model.UserInfoModel;
import com.sellavo.client.ui.basic.presenter.UserInfoPresenter;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class UserInfoActivity extends BaseCompatActivity<UserInfoPresenter, UserInfoModel, Catalog>
        implements UserInfoContract.View {

    @Bind(R.id.et_nickName)
    EditText et_nickName;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_gender)
    EditText et_gender;//性别
    @Bind(R.id.et_certificateType)
    EditText et_certificateType;//证件类型
    @Bind(R.id.et_certificateNumber)
    EditText et_certificateNumber;//证件号码
    @Bind(R.id.et_phone)
    EditText et_phone;//手机
    @Bind(R.id.et_email)
    EditText et_email;//邮箱
    @Bind(R.id.et_birthday)
    EditText et_birthday;//生日
    @Bind(R.id.et_qq)
    EditText et_qq;//qq
    @Bind(R.id.et_msn)
    EditText et_msn;//msn
    @Bind(R.id.et_telephone)
    EditText et_telephone;//固定电话
    @Bind(R.id.et_area)
    EditText et_area;//所在地区
    @Bind(R.id.et_address)
    EditText et_address;//详细地址

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    public static final int GENDER = 0;
    public static final int NICK_NAME = 1;
    public static final int BIRTHDAY = 2;
    /**
     * Profile record id taken from showUserInfo and sent back by update to identify the record.
     */
    private int id;
    /**
     * Private and never reassigned in this class, so update always sends 0 here.
     */
    private int cityId = 0;
    /**
     * Starts as the loaded profile's value and is replaced by the county id from the area event.
     */
    private int geolocationId;
    /**
     * Certificate type id: loaded with the profile, then replaced by the id of the type picked in
     * showDataItem.
     */
    private int identifyType;
    /**
     * Preselected row of the certificate-type dialog; it starts at 0 and changes only after a
     * pick, so the first dialog preselects the first entry whatever type was loaded.
     */
    private int defDataItemIndex = 0;
    /**
     * Zero-based gender index: showUserInfo stores the server gender id minus 1, and update adds 1
     * back, e.g. server id 2 becomes index 1, preselects row 1 and is sent as 2.
     */
    private int genderId;
    /**
     * Read from SP_USER_TYPE in initData; only the value 1 makes the form editable.
     */
    private int userType = 0;
    /**
     * Date string used as the date picker's starting value; it is set to an empty string when the
     * profile has no birthday.
     */
    private String birthday;

    //性别
    private String[] mGender = null;

    //证件类型
    private String[] mDataItem = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter receives this view and the model here, before initView triggers any
        // presenter call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("个人资料", R.id.tool_bar);
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // The result comes back through showUserInfo, showUserInfoError or notFoundUserInfo.
        mPresenter.getUserInfo();
        userType = SPUtils.getIntData("SP_USER_TYPE");
    }

    private void initEvent() {
        //所在地区选择完成后的回调事件
        mRxManager.on("PROVINCE_USER_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===所在地区==" + event);
                // A null event is ignored; otherwise the county id is kept for saving and the area
                // text is shown.
                if (event != null) {
                    geolocationId = event.getCountyId();
                    et_area.setText(event.getContent());
                }
            }
        });
    }

    //提交修改的信息
    private void update() {
        // The network check comes first, then the checks run in order; the first failing one shows
        // a bubble on its field and nothing is sent. Required fields: nickname, name, area,
        // address, certificate type and number, phone and email. MSN and telephone are checked
        // only when filled in, and QQ and birthday are never checked.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_nickName.getText().toString())) {
            showBubblePopup(et_nickName , "昵称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_name.getText().toString())) {
            showBubblePopup(et_name , "真实姓名" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_area.getText().toString())) {
            showBubblePopup(et_area,"所在地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_address.getText().toString())) {
            showBubblePopup(et_address, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_certificateType.getText().toString())) {
            showBubblePopup(et_certificateType, "证件类型" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_certificateNumber.getText().toString())) {
            showBubblePopup(et_certificateNumber, "证件号码" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (et_certificateType.getText().toString().equals("身份证") && !FormatUtil.isIdCardNo(et_certificateNumber.getText().toString())) {
            showBubblePopup(et_certificateNumber, "请输入正确的身份证号码格式");
        } else if (StringUtils.isBlank(et_phone.getText().toString())) {
            showBubblePopup(et_phone, "手机号码" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isPhoneNumberValid(et_phone.getText().toString())) {
            showBubblePopup(et_phone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_email.getText().toString())) {
            showBubblePopup(et_email, "Email" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isEmailValid(et_email.getText().toString())) {
            showBubblePopup(et_email, "请输入正确的Email格式");
        } else if (!StringUtils.isBlank(et_msn.getText().toString()) && !StringUtils.isEmailValid(et_msn.getText().toString())) {
            showBubblePopup(et_msn, "请输入正确的MSN格式");
        } else if (!StringUtils.isBlank(et_telephone.getText().toString()) && !StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else {
            // Called only when every check passes. genderId + 1 turns the dialog index back into
            // the server gender id.
            mPresenter.updateUserInfo(id,
                    et_address.getText().toString(),
                    et_birthday.getText().toString(),
                    cityId,
                    genderId + 1,
                    geolocationId,
                    et_certificateNumber.getText().toString(),
                    identifyType,
                    et_email.getText().toString(),
                    et_phone.getText().toString(),
                    et_msn.getText().toString(),
                    et_name.getText().toString(),
                    et_nickName.getText().toString(),
                    et_qq.getText().toString(),
                    et_telephone.getText().toString());
        }
    }

    @OnClick({R.id.et_gender, R.id.et_certificateType, R.id.et_birthday, R.id.et_area, R.id.btn_save})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // update runs only from the confirm button, after the dialog is dismissed; the
                // cancel button has no callback here.
                DialogUtils.showSweetWarnDialog(this,
                        "温馨提示:",
                        "是否修改个人资料？",
                        "取消",
                        "确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                update();
                            }
                        }).show();
                break;
            case R.id.et_area:
                // Unlike the other pickers, area has no fast-double-click guard; flowDefKey is
                // passed under "activity_type" to the province screen.
                if (isEdit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_type", flowDefKey);
                    startActivity(ProvincesActivity.class, bundle);
                }
                break;
            case R.id.et_gender:
                // The fast-double-click guard keeps a quick second tap from asking for the gender
                // list again.
                if (isEdit && !AppUtil.isFastDoubleClick()) {
                    mPresenter.getGender();
                }
                break;
            case R.id.et_certificateType:
                if (isEdit && !AppUtil.isFastDoubleClick()) {
                    // The data-item request is keyed by the enum constant's string form.
                    mPresenter.getDataItem(DataItemType.IDENTIFICATION_TYPE.toString());
                }
                break;
            case R.id.et_birthday:
                if (isEdit && !AppUtil.isFastDoubleClick()) {
                    // If the field is blank, the picker starts at today's date in yyyy-MM-dd form;
                    // otherwise it starts at the last loaded or picked birthday.
                    if (StringUtils.isBlank(et_birthday.getText().toString())) {
                        birthday = TimeUtil.formatSystemDate("yyyy-MM-dd");
                    }
                    DialogUtils.showDate(this, birthday, new DatePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            et_birthday.setText(dateDesc);
                            // Storing the picked date makes the next picker open on it.
                            birthday = dateDesc;
                        }
                    }).showPopWin(UserInfoActivity.this);
                }
                break;
        }
    }

    //个人信息
    @Override
    public void showUserInfo(UserInfo.EntityEntity data) {
        DebugUtils.i("==个人信息==" + data.getInformation().getId());
        // These ids are not shown in fields but are kept so update can send them back.
        id = data.getInformation().getId();
        geolocationId = data.getInformation().getGeolocationId();
        identifyType = data.getInformation().getIdentificationTypeId();

        // Anyone but user type 1 gets a read-only form with the bottom bar hidden.
        isEdit = userType == 1 ? true : false;//用户类型为1时才能编辑资料
        if (!isEdit) {
            ll_bottom.setVisibility(View.GONE);
        }
        // See genderId: a server id of 1 becomes index 0.
        genderId = data.getInformation().getGendarId() - 1;

        // A blank birthday from the server is normalized to an empty string so the picker path
        // sees a blank field.
        if (!StringUtils.isBlank(data.getInformation().getBirthday())) {
            birthday = data.getInformation().getBirthday();
        } else {
            birthday = "";
        }

        // The second argument is true for exactly the four fields that open a picker on tap:
        // gender, certificate type, birthday and area.
        bindEditContent(isEdit, false, et_nickName, data.getInformation().getNickName());
        bindEditContent(isEdit, false, et_name, data.getInformation().getName());
        bindEditContent(isEdit, true, et_gender, data.getInformation().getGendarName());
        bindEditContent(isEdit, true, et_certificateType, data.getInformation().getIdentificationTypeName());
        bindEditContent(isEdit, false, et_certificateNumber, data.getInformation().getIdentification());
        bindEditContent(isEdit, false, et_phone, data.getInformation().getMobile());
        bindEditContent(isEdit, false, et_email, data.getInformation().getEmail());
        bindEditContent(isEdit, true, et_birthday, birthday);
        bindEditContent(isEdit, false, et_qq, data.getInformation().getQq());
        bindEditContent(isEdit, false, et_msn, data.getInformation().getMsn());
        bindEditContent(isEdit, false, et_telephone, data.getInformation().getTelephone());
        bindEditContent(isEdit, true, et_area, data.getInformation().getArea());
        bindEditContent(isEdit, false, et_address, data.getInformation().getAddress());

    }

    @Override
    public void showUserInfoError(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void notFoundUserInfo() {
        showLongWarn("未找到数据");
    }

    @Override
    public void updateSuccess(@NonNull String msg) {
        // The USER_INFO_UPDATE event, with an empty payload, is posted before finish so that
        // subscribers learn of the change.
        mRxManager.post("USER_INFO_UPDATE", "");
        showLongSuccess(msg);
        finish();
    }

    @Override
    public void updateFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    //性别
    @Override
    public void showGender(List<Gender.EntitiesEntity> entity) {
        // A null list shows a warning and opens no dialog.
        if (entity != null) {
            DebugUtils.i("==性别数据==" + entity);
            // The names array is rebuilt on every call, and the dialog callback reads it when a
            // row is picked.
            mGender = new String[entity.size()];
            for (int i = 0; i < entity.size(); i++) {
                mGender[i] = entity.get(i).getDataItem().getName();
            }
            DialogUtils.createSingleDialog(this,
                    "请选择性别:",
                    mGender,
                    genderId,
                    "确定",
                    new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                            // This stores the row index, not the server id; update converts it by
                            // adding 1.
                            genderId = which;
                            et_gender.setText(mGender[which]);
                            return true;
                        }
                    });
        } else {
            showLongWarn("未找到相关数据");
        }
    }

    @Override
    public void showGenderFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    //证件类型
    @Override
    public void showDataItem(final List<DataItem.EntitiesEntity> entity) {
        // A null list shows a warning and opens no dialog.
        if (entity != null) {
            DebugUtils.i("==证件类型数据==" + entity);
            mDataItem = new String[entity.size()];
            for (int i = 0; i < entity.size(); i++) {
                mDataItem[i] = entity.get(i).getDataItem().getName();
            }
            DialogUtils.createSingleDialog(this,
                    "请选择证件类型:",
                    mDataItem,
                    defDataItemIndex,
                    "确定",
                    new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                            defDataItemIndex = which;
                            et_certificateType.setText(mDataItem[which]);
                            // The list is final so the callback can read the picked entry's id;
                            // that id is what update sends as the certificate type.
                            identifyType = entity.get(which).getDataItem().getId();
                            return true;
                        }
                    });
        } else {
            showLongWarn("未找到相关数据");
        }

    }

    @Override
    public void showDataItemFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void updateUserInfoEvent() {

    }

    @Override
    public void downloadHeadImgSuccess(String filePath) {

    }

    @Override
    public void downloadHeadImgFail(@NonNull String errorMsg) {

    }

    @Override
    public void notLogin() {
        // The isLogin flag limits this to one login attempt with the account and password saved
        // under the SP_LOGIN keys; once it is set, later calls here do nothing.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

/*
 * Drives the registration screen in a presenter and view split. The activity reads and validates
 * the form, hands the values to mPresenter, and the presenter answers through the
 * RegisterContract.View callbacks implemented here. A verification code image is requested when
 * the screen opens and whenever the code image or its button is tapped, and the button and image
 * swap visibility depending on whether loading the code succeeded. After a successful
 * registration, or on tapping login, the screen opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes itself.
 */
package com.sellavo.client.ui.basic.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.RegisterInfo;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.RegisterContract;
import com.sellavo.client.ui.basic.model.RegisterModel;
import com.sellavo.client.ui.basic.presenter.RegisterPresenter;

public class RegisterActivity extends BaseCompatActivity<RegisterPresenter, RegisterModel, RegisterInfo> implements RegisterContract.View {

    @Bind(R.id.et_userName)
    EditText et_userName;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_surePassword)
    EditText et_surePassword;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_yanzhengma)
    EditText et_yanzhengma;

    @Bind(R.id.img_yzm)
    ImageView img_yzm;
    @Bind(R.id.getYanZhengma)
    BootstrapButton btn_getYzm;
    /**
     * Trimmed copies of the form fields, refreshed at the start of each register call.
     */
    private String userName;
    private String password;
    private String surePassword;
    private String email;
    private String phone;
    private String yanzhengma;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this activity as its view and the model, so the callbacks below can
        // reach the screen.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("注册", R.id.tool_bar);
        // The first code is requested as soon as the view is set up, so the user does not have to
        // tap to get one.
        getYanZhengMa();
    }


    /**
     * img_yzm and getYanZhengma fall through to the same case, so tapping either the code image or
     * its button fetches a new code.
     */
    @OnClick({R.id.img_yzm, R.id.button_register, R.id.button_login,R.id.getYanZhengma})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.img_yzm:
            case R.id.getYanZhengma:
                getYanZhengMa();
                break;
            case R.id.button_register:
                register();
                break;
            case R.id.button_login:
                startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                break;
        }
    }

    private void getYanZhengMa() {
        // The presenter is asked for a code only when AppUtil.verifyStoragePermissions(this)
        // returns true; otherwise nothing is requested on this call.
        if (AppUtil.verifyStoragePermissions(this)) {
            mPresenter.getDynamicCode();
        }
    }

    @Override
    protected void browserFiles() {
        // Runs the same permission-gated code request as the screen's other code fetches.
        getYanZhengMa();
    }

    /**
     * 注册
     */
    private void register() {
        //获取到控件中的值
        userName = et_userName.getText().toString().trim();
        password = et_password.getText().toString().trim();
        surePassword = et_surePassword.getText().toString().trim();
        email = et_email.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        yanzhengma = et_yanzhengma.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one warning shows per tap;
        // for example a 5-character password that matches its confirmation gets the at-least-6
        // warning before equality is ever checked. When every check passes, surePassword is passed
        // twice to the presenter, and by the equality check it holds the same text as password.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(userName)) {
            showLongWarn("用户名不能为空");
        } else if (StringUtils.isBlank(password)) {
            showLongWarn("密码不能为空");
        } else if (password.length() < 6) {
            showLongWarn("密码至少6位");
        } else if (StringUtils.isBlank(surePassword)) {
            showLongWarn("请输入确认密码");
        } else if (surePassword.length() < 6) {
            showLongWarn("确认密码至少6位");
        } else if (!password.equals(surePassword)) {
            showLongWarn("密码必须保持一致");
        } else if (StringUtils.isBlank(email)) {
            showLongWarn("邮箱不能为空");
        } else if (!StringUtils.isEmail(email)) {
            showLongWarn("请输入正确的邮箱格式");
        } else if (StringUtils.isBlank(phone)) {
            showLongWarn("手机号码不能为空");
        } else if (!StringUtils.isPhoneNumberValid(phone)) {
            showLongWarn("请输入正确的手机号码格式");
        } else if (StringUtils.isBlank(yanzhengma)) {
            showLongWarn("验证码不能为空");
        } else {
            //执行注册操作
            mPresenter.register(userName, surePassword, email, phone, yanzhengma,surePassword);
        }

    }

    /**
     * Logs in again with the account and password stored in SPUtils under SP_LOGIN_ACCOUNT and
     * SP_LOGIN_PASSWORD.
     */
    @Override
    public void notLogin() {
        //如果没登陆，重新登陆
        mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
    }

    @Override
    public void registerSuccess() {
        // Only the button bound to this listener dismisses the dialog and opens LoginActivity;
        // finish then removes the registration screen so back does not return to it.
        DialogUtils.showSweetSuccess(this, "注册成功!", "立即登录？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }
        }).show();

    }

    @Override
    public void registerFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }


    @Override
    public void showDynamicCode(String path) {
        // The button and the image are shown one at a time: on success the image replaces the
        // button and Glide loads path into it.
        btn_getYzm.setVisibility(View.GONE);
        img_yzm.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(img_yzm);
    }

    @Override
    public void showDynamicFail(@NonNull String errorMsg) {
        // On failure the button comes back with errorMsg as its label, and tapping it requests a
        // new code again through clickButton.
        btn_getYzm.setVisibility(View.VISIBLE);
        img_yzm.setVisibility(View.GONE);
        btn_getYzm.setText(errorMsg);
    }

}

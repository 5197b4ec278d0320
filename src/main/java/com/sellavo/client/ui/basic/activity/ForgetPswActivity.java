/*
 * Drives the password-reset screen. When the screen starts, and when the code button or the code
 * image is tapped, it asks the presenter for a verification code image. When the submit button is
 * tapped, it validates the typed fields before asking the presenter to reset the password. The
 * presenter answers through the contract callbacks, which either switch between showing the code
 * image and showing the button with an error text, or report the reset result.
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
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.ForgetPswContract;
import com.sellavo.client.ui.basic.model.ForgetPswModel;
import com.sellavo.client.ui.basic.presenter.ForgetPswPresenter;

/**
 * 忘记密码
 *
 */

public class ForgetPswActivity  extends BaseCompatActivity<ForgetPswPresenter, ForgetPswModel, SuccessMsg> implements ForgetPswContract.View{
    @Bind(R.id.et_yzm)
    EditText et_yzm;
    @Bind(R.id.et_userName)
    EditText et_userName;
    @Bind(R.id.et_setPsw)
    EditText et_setPsw;
    @Bind(R.id.et_ensurePsw)
    EditText et_ensurePsw;
    @Bind(R.id.getYanZhengma)
    BootstrapButton btn_getYzm;
    @Bind(R.id.img_yzm)
    ImageView img_yzm;
    private String userName;
    private String password;
    private String surePassword;
    private String yanzhengma;
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and to mModel; the presenter calls made in initData and
        // resetPsw rely on this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("找回密码",R.id.tool_bar);
        initData();
    }
    @OnClick({R.id.getYanZhengma,R.id.img_yzm,R.id.button_login})
    public void clickButton(View view){
        switch (view.getId()){
            case R.id.getYanZhengma:
            // A tap on either the get-code button or the code image already on screen fetches a
            // fresh code, which lets the user replace a hard-to-read image.
            case R.id.img_yzm:
                initData();
                break;
            case R.id.button_login:
                resetPsw();
                break;
            default:
                break;
        }
    }

    @Override
    protected void browserFiles() {                //权限允许时
        initData();
    }

    @Override
    protected void initData() {
        // If verifyStoragePermissions returns false, no code is requested here; browserFiles calls
        // this method again, which retries the request.
        if(AppUtil.verifyStoragePermissions(this)){
            mPresenter.getDynamicCode();
        }
    }
    /***
     * 找回密码
     */
    private void resetPsw() {
        userName = et_userName.getText().toString().trim();
        password = et_setPsw.getText().toString().trim();
        surePassword = et_ensurePsw.getText().toString().trim();
        yanzhengma = et_yzm.getText().toString().trim();
        // The checks run in this order and only the first failure is shown. For example, with the
        // network up, password "abc" and confirmation "abd", the user sees the mismatch warning
        // and the code field is not checked yet. All inputs were trimmed first, so " abc" and
        // "abc" count as equal.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(userName)){
            showLongWarn("用户名不能为空");
        }else if(StringUtils.isBlank(password)){
            showLongWarn("新密码不能为空");
        }else if(StringUtils.isBlank(surePassword)){
            showLongWarn("请输入确认密码");
        }else if(!password.equals(surePassword)){
            showLongWarn("密码必须保持一致");
        }else if(StringUtils.isBlank(yanzhengma)){
            showLongWarn("验证码不能为空");
        }else {
            mPresenter.getForgetPsw(yanzhengma,password,surePassword,userName);
        }
    }

    @Override
    public void notLogin() {
    }

    @Override
    public void getForgetPswSuccess() {
        DialogUtils.showSweetSuccess(ForgetPswActivity.this, "找回成功!", "立即登录？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, then finishes this
                // activity.
                ForgetPswActivity.this.startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }
        }).show();
    }

    @Override
    public void getForgetPswFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showDynamicCode(String path) {
        // Hides the button and shows the image that Glide loads from path; taps on the image still
        // lead to initData.
        btn_getYzm.setVisibility(View.GONE);
        img_yzm.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(img_yzm);
    }

    @Override
    public void showDynamicFail(@NonNull String errorMsg) {
        // Shows the button again with errorMsg as its label, so that one button both reports the
        // failure and retries through clickButton.
        btn_getYzm.setVisibility(View.VISIBLE);
        img_yzm.setVisibility(View.GONE);
        btn_getYzm.setText(errorMsg);
    }
}

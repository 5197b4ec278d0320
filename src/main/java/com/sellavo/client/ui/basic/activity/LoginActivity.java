/*
 * Shows the sign-in screen. It prefills the account and password inputs and highlights the
 * underline beneath whichever input was touched. It checks the network and both inputs before
 * asking LoginPresenter to log in, and it opens the register or forgotten-password screens. The
 * presenter answers through the LoginContract.View callbacks. On success, saveLoginInfo stores the
 * credentials and the first-login flag that MainActivity reads, then replaces this screen with
 * MainActivity.
 */
package com.sellavo.client.ui.basic.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.LoginContract;
import com.sellavo.client.ui.basic.model.LoginModel;
import com.sellavo.client.ui.basic.presenter.LoginPresenter;

public class LoginActivity extends BaseCompatActivity<LoginPresenter, LoginModel, LoginInfo> implements LoginContract.View{

    @Bind(R.id.login_et_account)
    EditText mEt_username;
    @Bind(R.id.login_et_pwd)
    EditText mEt_password;
    @Bind(R.id.line_account)
    View line_account;
    @Bind(R.id.line_pwd)
    View line_pwd;

    /**
     * Trimmed input captured by verifyUI and written to storage by saveLoginInfo after a
     * successful login.
     */
    private String username;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        line_account.setSelected(true);

        // When SPUtils also holds an account, the block below replaces this text, so the stored
        // value wins over the intent extra.
        if(getIntent().getStringExtra("SP_LOGIN_ACCOUNT")!=null){
            mEt_username.setText(getIntent().getStringExtra("SP_LOGIN_ACCOUNT"));
            // The cursor goes to the trimmed length, so for "bob  " it lands at 3, before the two
            // trailing spaces.
            mEt_username.setSelection(getIntent().getStringExtra("SP_LOGIN_ACCOUNT").trim().length());
        }

        if(SPUtils.getStringData("SP_LOGIN_ACCOUNT")!=null){
            mEt_username.setText(SPUtils.getStringData("SP_LOGIN_ACCOUNT"));
            mEt_username.setSelection(SPUtils.getStringData("SP_LOGIN_ACCOUNT").trim().length());
        }

        if(SPUtils.getStringData("SP_LOGIN_PASSWORD")!=null){
            mEt_password.setText(SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @OnTouch({R.id.login_et_account,R.id.login_et_pwd})
    public boolean onTouch(View v, MotionEvent event){
        switch (v.getId()){
            case R.id.login_et_account:
                line_account.setSelected(true);
                line_pwd.setSelected(false);
                break;
            case R.id.login_et_pwd:
                line_account.setSelected(false);
                line_pwd.setSelected(true);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }

    @OnClick({R.id.login_btn_login, R.id.button_forget, R.id.login_btn_register})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login: //登录
                verifyUI();
                break;
            case R.id.login_btn_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.button_forget:
                startActivity(ForgetPswActivity.class);
                break;
        }
    }

    private void verifyUI(){
        username = mEt_username.getText().toString().trim();
        password = mEt_password.getText().toString().trim();
        // Checks run in the order network, account, password, and only the first failure is shown.
        // Input was trimmed above, so an account of only spaces counts as empty.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (username.equals("")) {
            showLongWarn(R.string.enter_account);
        } else if (password.equals("")) {
            showLongWarn(R.string.enter_psw);
        } else {
            mPresenter.login(username,password);
        }
    }

    @Override
    public void notLogin() {

    }

    @Override
    public void saveLoginInfo(LoginInfo loginInfo) {
        // Base-class success handling runs before the credentials are stored and the screen is
        // left.
        super.loginSuccess(loginInfo);    //调用父类

        // This flag lets MainActivity.initData skip the login screen on later launches. The stored
        // account and password are what MainActivity.notLogin sends again.
        SPUtils.setBooleanData("ISFISRT_LOGIN",true);
        SPUtils.setStringData("SP_LOGIN_ACCOUNT",username);
        SPUtils.setStringData("SP_LOGIN_PASSWORD",password);

        Intent intent2 = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with finish leaves MainActivity without this login screen beneath it.
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent2);

        finish();
    }

    @Override
    public void showLoginErrorTip(String msg) {
        showLongError(msg);
    }
}

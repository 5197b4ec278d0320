/*
 * Screen where the user changes their password. A click on the update button runs local checks
 * and, if they all pass, gives the old, new and confirmation values to the presenter, which calls
 * back through the contract methods. On success the saved login password is replaced, the login
 * screen opens and this screen closes. When the user is not logged in, it logs in again with the
 * saved credentials.
 */
package com.sellavo.client.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.contract.UpdatePswContract;
import com.sellavo.client.ui.mine.model.UpdatePswModel;
import com.sellavo.client.ui.mine.presenter.UpdatePswPresenter;

public class UpdatePswActivity extends BaseCompatActivity<UpdatePswPresenter,UpdatePswModel,SuccessMsg> implements UpdatePswContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_psw;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this activity as its view and to the model, so the presenter
        // can call back into this screen.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("修改密码", R.id.tool_bar);
    }

    @Bind(R.id.et_forePsw)
    EditText et_forePsw;
    @Bind(R.id.et_newPassword)
    EditText et_newPassword;
    @Bind(R.id.et_ensurePsw)
    EditText et_ensurePsw;

    @OnClick(R.id.btn_update)
    public void doclik(View view){
        switch (view.getId()){
            case R.id.btn_update:
                updatePsw();
                break;
        }
    }

    /**
     * Checks stop at the first failure, so each click shows at most one message. Length counts
     * chars: "abc12" (5) is too short, 16 passes and 17 fails. The confirmation must match
     * exactly, including spaces, while the old password is only checked for blankness.
     */
    private void updatePsw() {
        //检查网络是否已连接
        if (!NetWorkUtils.isNetConnected(this)){
            showLongError(R.string.check_net);
        }else if (StringUtils.isBlank(et_forePsw.getText().toString())){
            showLongWarn("原密码不能为空");
        }else if (StringUtils.isBlank(et_newPassword.getText().toString())){
            showLongWarn("新密码不能为空");
        }else if (et_newPassword.getText().toString().length()<6){
            showLongWarn("新密码至少6位");
        }else if (et_newPassword.getText().toString().length()>16){
            showLongWarn("新密码不能超过16位");
        }else if (StringUtils.isBlank(et_ensurePsw.getText().toString())){
            showLongWarn("确认密码不能为空");
        }else if (!et_ensurePsw.getText().toString().equals(et_newPassword.getText().toString())){
            showLongWarn("确认密码和新密码必须保持一致");
        }else {
            mPresenter.udpatePsw(et_forePsw.getText().toString(),et_newPassword.getText().toString(),et_ensurePsw.getText().toString());
        }
    }

    @Override
    public void notLogin() {
        // Reads the account and password saved under these keys; after a successful change the
        // password key holds the new value.
        mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
    }

    @Override
    public void udpatePswSuccess() {
        // Saving the new password means a later notLogin re-login sends the new value.
        SPUtils.setStringData("SP_LOGIN_PASSWORD",et_newPassword.getText().toString());
        showLongSuccess("修改成功");
        // Opens the login screen with the clear-top flag, then finishes this screen so Back does
        // not return to it.
        startActivity(LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void udpatePswFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }
}

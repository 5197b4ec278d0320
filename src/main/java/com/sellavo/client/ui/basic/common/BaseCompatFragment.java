/*
 * Base for the app's presenter-driven fragments: initPresenter creates the presenter and model and
 * gives the presenter the host activity as its context, and onDestroyView tears the presenter
 * down. When the login has expired, showLoginErrorTip sends the user to LoginActivity, while
 * loginSuccess stores the returned user fields in SPUtils and reruns initData. The bind helpers
 * put text and check state into EditText, TextView and RadioButton views. Runtime permission
 * results pass through EasyPermissions into onPermissionsGranted or onPermissionsDenied, and from
 * there, or back from the app-settings screen via onActivityResult, into the browserFiles and
 * openCamera hooks that subclasses override.
 */
package com.sellavo.client.ui.basic.common;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TUtil;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseCompatFragment<T extends BasePresenter, E extends BaseModel, K> extends
        BaseFragment implements BaseLoadView, EasyPermissions.PermissionCallbacks {

    public T mPresenter;
    public E mModel;
    public K mEntity;
    /**
     * Within this class only loginSuccess writes this field, setting it back to false.
     */
    protected boolean isLogin = false;
    /**
     * 流程key
     */
    protected String flowDefKey;

    @Override
    public void initPresenter() {
        // TUtil supplies the presenter from index 0 and the model from index 1; the presenter is
        // null-checked here, and the same check guards onDestroyView.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
    }

    /**
     * Empty hook for subclasses to load their data; loginSuccess calls it once the new session is
     * stored, so reloading after a re-login goes through here.
     */
    protected void initData() {
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * 用户没登录，隐式登录（或者登录信息已过期）无感登录提示
     *
     * @param errorMsg
     */
    @Override
    public void showLoginErrorTip(String errorMsg) {
        // Closes any progress dialog first, then opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP
        // and finishes the host activity, so pressing back from the login screen does not return
        // to this one.
        stopLoading();
        startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
    }

    /**
     * 登录成功
     *
     * @param data
     */
    @Override
    public void loginSuccess(LoginInfo data) {
        // the re-login is done: the next expiry gets its own
        isLogin = false;
        // The three numeric user fields are written every time, replacing the earlier values.
        SPUtils.setIntData("SP_USER_ID", data.getEntity().getUser().getId());
        SPUtils.setIntData("SP_USER_TYPE", data.getEntity().getUser().getType());
        SPUtils.setIntData("SP_HEAD_IMG", data.getEntity().getUser().getHeadImgId());
        // Each text field is stored only when it is not blank, so a blank value in the response
        // leaves the earlier saved value in place.
        if (!StringUtils.isBlank(data.getEntity().getUser().getContact())) {
            SPUtils.setStringData("SP_USER_CONTACT", data.getEntity().getUser().getContact());
        }
        if (!StringUtils.isBlank(data.getEntity().getUser().getSupervisor())) {
            SPUtils.setStringData("SP_USER_SUPERVISOR", data.getEntity().getUser().getSupervisor());
        }
        if (!StringUtils.isBlank(data.getEntity().getUser().getUsername())) {
            SPUtils.setStringData("SP_USER_NAME", data.getEntity().getUser().getUsername());
        }
        if (!StringUtils.isBlank(data.getEntity().getUser().getAgentName())) {
            SPUtils.setStringData("SP_AGENT_NAME", data.getEntity().getUser().getAgentName());
        }
        // Runs after every preference above is written, so subclass loading sees the new user id
        // and type.
        initData();
    }

    /**
     * 绑定编辑框内容
     *
     * @param editable 是否可编辑
     * @param focus    是否为点击选择（不可直接输入）
     * @param edit     editext编辑框
     * @param content  绑定的内容
     */
    protected void bindEditContent(boolean editable, boolean focus, EditText edit, String content) {
        if (!StringUtils.isBlank(content)) {
            int selection = content.length();
            // Text is cut only for editable click-to-pick fields: 100 characters become the first
            // 70 plus "..." (73 in all) with the cursor at 70, just before the dots; in every
            // other case, such as 100 characters in a read-only field, the full text is set and
            // the cursor goes to 100.
            if (selection > 70 && editable && focus) {
                selection = 70;
                edit.setText(content.substring(0, selection) + "...");
            } else {
                edit.setText(content);
            }
            // 设置焦点到最后
            try {
                // setSelection throws when the index is past the text the EditText actually holds,
                // for example if it kept fewer characters than content has; the catch only logs,
                // so the enabled and focus setup below still runs.
                edit.setSelection(selection);
            } catch (Exception e) {
                DebugUtils.i("==数字过长==");
            }
            edit.clearFocus();
        } else {
            edit.setText("");
        }
        edit.setEnabled(editable);
        if (editable) {
            // An editable click-to-pick field (focus true) stays enabled but cannot take focus, so
            // a tap does not put it into typing; a plain editable field stays focusable.
            edit.setFocusable(!focus);
            edit.setFocusableInTouchMode(!focus);
        } else {
            // 清空提示
            edit.setHint("");
            // 不可编辑
            edit.setFocusable(false);
            // 去掉编辑框的图标
            edit.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 绑定textview内容
     *
     * @param tv
     * @param content
     */
    public void bindTextView(TextView tv, String content) {
        if (!StringUtils.isBlank(content)) {
            tv.setText(content);
        } else {
            tv.setText("");
        }
    }

    /**
     * Flips the checked state and swaps the icon to match, icon_yes when checked and icon_no when
     * not; bindRadioView sets the same pair from a given value.
     */
    protected void bindClickRadio(RadioButton cb) {
        if (cb.isChecked()) {
            // 反选
            cb.setChecked(false);
            cb.setButtonDrawable(R.mipmap.icon_no);
        } else {
            cb.setChecked(true);
            cb.setButtonDrawable(R.mipmap.icon_yes);
        }
    }

    public void bindRadioView(RadioButton rb, boolean result) {
        rb.setChecked(result);
        if (result) {
            rb.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            rb.setButtonDrawable(R.mipmap.icon_no);
        }
    }

    /**
     * 显示提示语
     *
     * @param view
     */
    @SuppressLint("InflateParams")
    protected void showBubblePopup(EditText view, String content) {
        // set layout for bubble
        BubbleLayout bl = (BubbleLayout) LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_tip_view, null);
        // for tooltip arrow position
        PopupWindow tooltip = BubblePopupHelper.create(getActivity(), bl);
        // for bubblelayout text
        TextView tvMsg = (TextView) bl.findViewById(R.id.tv_tip);
        tvMsg.setText(content);

        // With no gravity the coordinates are the popup's own top-left corner, so it opens at the
        // field's top-left corner in window coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // show popup
        tooltip.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * 将权限请求结果交给EasyPermissions处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // EasyPermissions examines the result after the super call and calls back
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugUtils.i("==EasyPermissions的回调==" + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限打开
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DebugUtils.i("==权限打开==" + requestCode);
        // Only the storage and camera request codes lead anywhere: storage runs browserFiles and
        // camera runs openCamera, while any other code is just logged.
        switch (requestCode) {
            case AppUtil.REQUEST_CODE_STORAGE:
                browserFiles();
                break;
            case AppUtil.REQUEST_CODE_CAMERA:
                openCamera();
                break;
        }
    }

    /**
     * 权限禁止
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        DebugUtils.i("==权限关闭==" + requestCode);
        // A denial of either code goes to showSettingDialog with that same code; other codes are
        // only logged.
        switch (requestCode) {
            case AppUtil.REQUEST_CODE_STORAGE:
                showSettingDialog(AppUtil.REQUEST_CODE_STORAGE, perms);
                break;
            case AppUtil.REQUEST_CODE_CAMERA:
                showSettingDialog(AppUtil.REQUEST_CODE_CAMERA, perms);
                break;
        }
    }

    /**
     * 再次请求权限
     *
     * @param code
     * @param perms
     */
    private void showSettingDialog(int code, List<String> perms) {
        // If the user chose never to be asked again, a dialog offers the app settings screen,
        // tagged with code so that onActivityResult can pick the hook to run on return; otherwise
        // the permission request is made again right away.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "以下权限需要您授权，否则将不能正常使用App:\n"
                    + "1、读取SD卡读写权限\n"
                    + "2、相机权限")
                    .setTitle("权限设置")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the settings prompt also finishes the host activity.
                            dialog.cancel();
                            getActivity().finish();
                        }
                    })
                    .setRequestCode(code)
                    .build()
                    .show();
        } else {
            // 未被永久禁止，重新请求存储权限
            AppUtil.verifyStoragePermissions(getActivity());
        }
    }

    /**
     * 对其他的意图返回值进行处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtils.i("==设置权限后==" + requestCode);
        // Dispatches on requestCode alone, so coming back from the settings screen runs
        // browserFiles or openCamera whatever resultCode is.
        switch (requestCode) {
            // EasyPermission权限设置回来
            case AppUtil.REQUEST_CODE_STORAGE:
                browserFiles();
                break;
            // EasyPermission权限设置回来
            case AppUtil.REQUEST_CODE_CAMERA:
                openCamera();
                break;
        }
    }

    /**
     * 获得存储权限后调用，子类重写
     */
    protected void browserFiles() {
    }

    /**
     * 获得相机权限后调用，子类重写
     */
    protected void openCamera() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // The presenter is released when the view goes, after super has run, not in onDestroy.
            mPresenter.onDestroy();
        }
    }
}

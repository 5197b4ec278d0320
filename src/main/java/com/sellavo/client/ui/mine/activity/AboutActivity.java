/*
 * Shows the app's About page with the installed version, and handles manual update checks and
 * logout. A tap on the update button checks storage permission and asks the presenter for the
 * latest version info, which comes back through showApkInfo or showApkError. When the remote
 * version differs from the installed one, a dialog offers the download. The download returns
 * through the presenter to downloadApkSuccess, which opens the system installer, or to
 * downloadApkFail, which offers a retry. versionId and mAlertDialog carry state between these
 * callbacks.
 */
package com.sellavo.client.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.AppVersion;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.UpdateApkContract;
import com.sellavo.client.ui.basic.model.UpdateApkModel;
import com.sellavo.client.ui.basic.presenter.UpdateApkPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.File;

public class AboutActivity extends BaseCompatActivity<UpdateApkPresenter, UpdateApkModel, AppVersion.EntityEntity> implements UpdateApkContract.View {

    @Bind(R.id.tv_currentVersion)
    TextView tv_currentVersion;
    @Bind(R.id.tv_versionName)
    TextView tv_versionName;
    @Bind(R.id.common_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Attachment id of the newest APK, saved by showApkInfo so the retry in downloadApkFail
     * downloads the same file again; it stays 0 until version info arrives.
     */
    private int versionId = 0;
    /**
     * Loading dialog created by showUploadLoading; downloadApkFail reuses this same instance to
     * show the failure and retry prompt.
     */
    private SweetAlertDialog mAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and the inherited model, so later presenter calls
        // report back through the UpdateApkContract.View methods here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("关于CRM", R.id.tool_bar);
        SetStatusBarColor(ContextCompat.getColor(this, R.color.main_blue));
        rlTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.main_blue));
        ll_back.setBackgroundColor(ContextCompat.getColor(this, R.color.main_blue));
        // Joins the fixed product name with the installed version string from AppUtil, the same
        // value showApkInfo compares against.
        tv_versionName.setText("星联CRM客户版" + " | " + AppUtil.getlocalVersion(this));
    }

    @OnClick({R.id.btn_update})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                checkApkVersion();
                break;
            default:
                break;
        }
    }

    private void checkApkVersion() {
        // The version request runs only when verifyStoragePermissions returns true; on false this
        // method does nothing more.
        if (AppUtil.verifyStoragePermissions(AboutActivity.this)) {
            mPresenter.getApkInfo(0, 0);
        }
    }

    @Override
    protected void browserFiles() {
        // This base-class hook runs the same permission-gated version check as the update button.
        checkApkVersion();
    }

    @Override
    protected void onRightTitleClick() {
        // Asks for confirmation before logging out: only the confirm button calls exitAccount, and
        // cancel just closes the dialog.
        DialogUtils.createDialog(this, "温馨提示", "是否退出当前账号？", "确定", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                exitAccount();
            }
        }, "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    private void exitAccount() {
        // Opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen so going
        // back does not return to it.
        startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void showUploadLoading(@NonNull String msg) {
        // Each call builds a new loading dialog and overwrites mAlertDialog, so stopUploadLoading
        // and downloadApkFail act only on the latest one.
        mAlertDialog = DialogUtils.createLoadDialog(AboutActivity.this, msg, false);
        mAlertDialog.show();
    }

    @Override
    public void stopUploadLoading() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void showApkInfo(AppVersion.EntityEntity data) {
        String versionNo = data.getAppVersionInfo().getVersionNo();
        versionId = data.getAppVersionInfo().getNewestApkAttachId();
        DebugUtils.i("==app版本号==" + versionNo + "=attachId=" + versionId);
        // Any difference in the version strings counts as an update, not only a higher number:
        // remote "2.1" against local "2.0" opens the dialog, and equal strings show the
        // already-latest warning.
        if (!versionNo.equals(AppUtil.getlocalVersion(AboutActivity.this))) {
            String content = "新功能：\n" + data.getAppVersionInfo().getNewFunctionRemark() + "\n已修复：\n" + data.getAppVersionInfo().getRepairBugRemark();
            // An updateType of 0 offers both update and later; any other value takes the branch
            // below with a single update button.
            if (data.getAppVersionInfo().getUpdateType() == 0) {
                DialogUtils.createDialog(AboutActivity.this, "检测到新版本", content, "更新", new
                        MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        downloadApk(versionId);
                    }
                }, "稍后更新", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            } else {
                // Forced update: no option to postpone
                DialogUtils.createDialog(AboutActivity.this, "检测到新版本", content, "立即更新", new
                        MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        downloadApk(versionId);
                    }
                });
            }
        } else {
            showLongWarn("已是最新版本");
        }
    }

    private void downloadApk(int versionId) {
        // Asks the presenter to download the attachment with the file name CRM.apk; the result
        // comes back through downloadApkSuccess or downloadApkFail.
        mPresenter.downloadApk(versionId, "CRM.apk");
    }

    @Override
    public void showApkError(@NonNull String errorMsg) {
        DebugUtils.i("==获取apk版本信息=" + errorMsg);
        showLongWarn(errorMsg);
    }

    @Override
    public void downloadApkSuccess(String apkPath) {
        DebugUtils.i("==apk路径==" + apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file Uri with the package-archive MIME type hands the downloaded file to the system
        // installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void downloadApkFail(@NonNull String errorMsg) {
        // Relies on showUploadLoading having created mAlertDialog for the download. The dialog is
        // made cancelable and turned into a failure prompt whose button downloads versionId again.
        mAlertDialog.setCancelable(true);
        DialogUtils.showSweetSuccessOrFail(mAlertDialog, "温馨提示", "更新失败!", "重新下载", 1, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                downloadApk(versionId);
            }
        });
    }

    @Override
    public void notLogin() {
        // Log in again once with the stored credentials
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}

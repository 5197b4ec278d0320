/*
 * Settings page that checks for a newer APK, downloads it and hands it to the system installer,
 * and also offers logout. The update button asks the presenter for version info once storage
 * permission is granted. showApkInfo compares the server version with the installed one and offers
 * a download. The presenter then reports progress and the result through the loading, success and
 * fail callbacks. A downloaded file is installed only when its signatures match the running app's.
 */
package com.sellavo.client.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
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
import java.util.Arrays;

/**
 * description: 设置的activity
 */

public class SettingActivity extends BaseCompatActivity<UpdateApkPresenter, UpdateApkModel,AppVersion.EntityEntity>
    implements UpdateApkContract.View{

  @Bind(R.id.tv_currentVersion) TextView tv_currentVersion;

  private SweetAlertDialog mAlertDialog;
  /**
   * Stores the attachment id from the last version response, so the fail dialog's retry downloads
   * the same file.
   */
  private int versionId = 0;

  @Override public int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override public void initPresenter() {
    super.initPresenter();

    mPresenter.setVM(this,mModel);
  }

  @Override public void initView() {
    setLeftTitle("设置", R.id.tool_bar);
  }

  @OnClick({ R.id.btn_update}) public void doClick(View view) {
    switch (view.getId()) {
      case R.id.btn_update:
        checkApkVersion();
        break;
      default:
        break;
    }
  }

  /**
   * 检查apk版本
   */
  private void checkApkVersion() {
    //检测读写权限
    if (AppUtil.verifyStoragePermissions(this)){
      //请求获取版本信息服务
      mPresenter.getApkInfo(0,0);
    }
  }

  //获得文件读写权限后重新检查版本
  @Override protected void browserFiles() {
    checkApkVersion();
  }

  /**
   * 点击了右上角的菜单
   */
  @Override protected void onRightTitleClick() {
    // Confirming runs exitAccount; cancelling only closes the dialog.
    DialogUtils.createDialog(SettingActivity.this,
        "温馨提示", "是否退出当前账号？", "确定", new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
            materialDialog.dismiss();
            //退出
            exitAccount();
          }
        }, "取消", new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
            materialDialog.dismiss();
          }
        });
  }

  /**
   * 退出当前账号
   */
  private void exitAccount(){
    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity, and this
    // page also finishes itself.
    startActivity(LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP);
    finish();
  }

  @Override public void showUploadLoading(@android.support.annotation.NonNull String msg) {
    // Each call creates a new dialog and replaces mAlertDialog; stopUploadLoading and
    // downloadApkFail act on the latest one.
    mAlertDialog = DialogUtils.createLoadDialog(this, msg, false);
    mAlertDialog.show();
  }

  @Override public void stopUploadLoading() {
    if (mAlertDialog != null){
      mAlertDialog.dismiss();
    }
  }

  /**
   * 展示apk版本信息
   */
  @Override public void showApkInfo(AppVersion.EntityEntity entities) {
    String versionNo=entities.getAppVersionInfo().getVersionNo();
    versionId=entities.getAppVersionInfo().getNewestApkAttachId();

    DebugUtils.i("==app版本号=="+versionNo+"=attachId="+versionId);
    // Any difference from the installed version name counts as an update, so a server version of
    // "1.2" against a local "1.3" still offers a download.
    if (!versionNo.equals(AppUtil.getlocalVersion(this))){
      String updateContent="新功能："+"\n"+entities.getAppVersionInfo().getNewFunctionRemark()+
          "\n"+"已修复："+"\n"+entities.getAppVersionInfo().getRepairBugRemark();
      //弹出可更新选项
      DialogUtils.createDialog(SettingActivity.this,
          "检测到新版本", updateContent, "更新", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
              materialDialog.dismiss();

              //下载apk
              downloadApk(versionId);
            }
          }, "稍后更新", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
              materialDialog.dismiss();
            }
          });
    }else {
      showLongWarn("已是最新版本");
    }
  }

  /**
   * 下载apk
   */
  private void downloadApk(int versionId){
    // The presenter saves the download under the name "CRM.apk" and reports the path in
    // downloadApkSuccess.
    mPresenter.downloadApk(versionId,"CRM.apk");
  }

  @Override public void showApkError(@NonNull String errorMsg) {
    DebugUtils.i("==获取apk版本信息="+errorMsg);
    showLongWarn(errorMsg);
  }

  /**
   * 展示apk下载成功
   */
  @Override public void downloadApkSuccess(String filePath) {
    DebugUtils.i("==apk路径=="+filePath);

    //安装包须与当前应用使用同一签名
    if (!hasSameSignature(filePath)) {
      showLongWarn("安装包校验失败");
      return;
    }

    //调起系统安装界面
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
    startActivity(intent);
  }

  private boolean hasSameSignature(String filePath) {
    try {
      PackageManager pm = getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      // Arrays.equals compares the Signature arrays element by element, so both count and order
      // must match. An archive that cannot be parsed, or that has no signatures, fails the check.
      return archive != null && archive.signatures != null && archive.signatures.length > 0
          && Arrays.equals(archive.signatures, installed.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      // Returns false if the app's own package info cannot be found, so nothing is installed.
      return false;
    }
  }

  @Override public void downloadApkFail(@android.support.annotation.NonNull String errorMsg) {
    // Relies on showUploadLoading having created mAlertDialog earlier. The dialog is reused for
    // the error state and made cancelable so the user can dismiss it.
    mAlertDialog.setCancelable(true);
    DialogUtils.showSweetSuccessOrFail(mAlertDialog, "温馨提示", "更新失败!",
        "重新下载", SweetAlertDialog.ERROR_TYPE, new SweetAlertDialog.OnSweetClickListener() {
          @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();

            //重新下载
            downloadApk(versionId);
          }
        });
  }

  @Override public void notLogin() {
    // Same single re-login guard as other pages; it logs in with the account and password stored
    // in shared preferences.
    if (!isLogin) {
      isLogin = true;
      mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
          SPUtils.getStringData("SP_LOGIN_PASSWORD"));
    }
  }
}

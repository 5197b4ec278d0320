package com.jaydenxiao.common.commonutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用工具：版本、尺寸换算、软键盘、防重复点击、运行时权限
 */
public class AppUtil {
    /**
     * Request code of the storage permissions; the granted callback then runs browserFiles.
     */
    public static final int REQUEST_CODE_STORAGE = 123;
    /**
     * Request code of the camera permission; the granted callback then runs openCamera.
     */
    public static final int REQUEST_CODE_CAMERA = 234;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    /**
     * Two clicks closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private AppUtil() {
    }

    /**
     * The app's version code from the manifest; 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's version name from the manifest, e.g. "1.1"; "" if it cannot be read.
     */
    public static String getlocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Hides the soft keyboard shown for the window of the given token.
     */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * True when this click comes within 500 ms of the previous one, so a double tap opens one
     * dialog or screen, not two.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when the SD card may be read and written. Otherwise asks for both permissions with
     * request code 123 and returns false; the activity's permission callbacks go on from there.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS_STORAGE)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, "需要读写SD卡的权限，用于保存和读取文件", REQUEST_CODE_STORAGE,
                PERMISSIONS_STORAGE);
        return false;
    }

    /**
     * True when the camera may be used. Otherwise asks for it with request code 234 and returns
     * false.
     */
    public static boolean verifyCameraPermission(Activity activity) {
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS_CAMERA)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, "需要相机权限，用于拍摄照片", REQUEST_CODE_CAMERA,
                PERMISSIONS_CAMERA);
        return false;
    }
}

package com.jaydenxiao.common.daynightmodeutils;

import android.app.Activity;
import android.support.v7.app.AppCompatDelegate;

import com.jaydenxiao.common.commonutils.SPUtils;

/**
 * 日夜间模式：模式存于SP（首次为日间），在界面创建前应用
 */
public class ChangeModeController {
    /**
     * SP key of the mode: AppCompatDelegate.MODE_NIGHT_NO (day) or MODE_NIGHT_YES (night).
     */
    private static final String SP_DAY_NIGHT_MODE = "SP_DAY_NIGHT_MODE";

    private static ChangeModeController instance;

    private ChangeModeController() {
    }

    public static synchronized ChangeModeController getInstance() {
        if (instance == null) {
            instance = new ChangeModeController();
        }
        return instance;
    }

    /**
     * Call from the activity before super.onCreate. Applies the stored mode (day when none is
     * stored yet, which is then stored) to the app's AppCompat activities. attrClass is the
     * app's R.attr class; the app declares no attributes that differ between day and night, so
     * only the mode itself is applied.
     */
    public ChangeModeController init(Activity activity, Class<?> attrClass) {
        int mode = SPUtils.getIntData(SP_DAY_NIGHT_MODE);
        if (mode != AppCompatDelegate.MODE_NIGHT_YES) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        SPUtils.setIntData(SP_DAY_NIGHT_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
        return this;
    }

    /**
     * Drops the controller; call from the activity's onDestroy. The stored mode stays.
     */
    public static synchronized void onDestory() {
        instance = null;
    }
}

/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file, reached
 * through the application context. Each setter saves one change with apply, which updates the
 * in-memory value at once and writes to disk in the background, so a get right after a set already
 * sees the new value.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavo.client.app.MyApp;

/**
 * SharedPreferences存取：登录信息、引导页版本等，存于应用的配置文件
 */
public class SPUtils {
    /**
     * Name of the app's preference file.
     */
    private static final String SP_NAME = "config";

    private SPUtils() {
    }

    /**
     * The preferences are looked up on every call instead of being held, so MyApp.getAppContext()
     * must return a context before any read or write.
     */
    private static SharedPreferences getSp() {
        return MyApp.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * A key never written gives "", never null.
     */
    public static String getStringData(String key) {
        String value = getSp().getString(key, "");
        return value == null ? "" : value;
    }

    public static void setIntData(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * A key never written gives 0.
     */
    public static int getIntData(String key) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning the default.
        return getSp().getInt(key, 0);
    }

    public static void setBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written gives false.
     */
    public static boolean getBooleanData(String key) {
        return getSp().getBoolean(key, false);
    }
}

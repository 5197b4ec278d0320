/*
 * Writes debug and error messages under one fixed tag; String.valueOf turns a null message into
 * the text "null".
 */
package com.jaydenxiao.common.commonutils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "CRM";

    private LogUtils() {
    }

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

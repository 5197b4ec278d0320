/*
 * Writes info-level log lines under the fixed tag "CRM"; a null message is logged as the text
 * "null".
 */
package com.sellavo.client.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugUtils {
    private static final String TAG = "CRM";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

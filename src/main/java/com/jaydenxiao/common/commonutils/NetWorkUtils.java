/*
 * Reports whether the device currently has an active network that is connected, as read from
 * ConnectivityManager.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetConnected(Context context) {
        // The service is looked up through the application context; a missing manager and a
        // missing active network both give false.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

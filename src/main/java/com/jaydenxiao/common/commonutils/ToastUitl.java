package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellavo.client.app.MyApp;

/**
 * Toast提示
 */
public class ToastUitl {

    private ToastUitl() {
    }

    /**
     * A short toast in the middle of the screen that shows only the given drawable (e.g. a
     * "no network" icon).
     */
    public static void showToastErrorTip(int drawableRes) {
        Context context = MyApp.getAppContext();
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        Toast toast = new Toast(context);
        toast.setView(icon);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

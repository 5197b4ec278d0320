/*
 * Application class that stores itself in a static field during onCreate, so any code can reach
 * the app context; both static getters return null before onCreate runs.
 */
package com.sellavo.client.app;

import android.app.Application;
import android.content.Context;

import com.jaydenxiao.common.basebean.LoginInfo;

/**
 * 应用入口
 */
public class MyApp extends Application {
    private static MyApp instance;

    /**
     * 内存中的登录信息；为空时各界面改读SP中保存的值
     */
    private LoginInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public LoginInfo getUserInfo() {
        return userInfo;
    }
}

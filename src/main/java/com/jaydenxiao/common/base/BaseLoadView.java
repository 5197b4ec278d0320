package com.jaydenxiao.common.base;

import com.jaydenxiao.common.basebean.LoginInfo;

/**
 * 所有View的基础接口：加载框、登录状态的回调
 */
public interface BaseLoadView {

    /**
     * 显示加载框
     */
    void showLoading(String title);

    /**
     * 关闭加载框
     */
    void stopLoading();

    /**
     * 登录失败或请求出错时的提示
     */
    void showLoginErrorTip(String msg);

    /**
     * 重新登录成功
     */
    void loginSuccess(LoginInfo info);

    /**
     * 服务器返回530：未登录
     */
    void notLogin();
}

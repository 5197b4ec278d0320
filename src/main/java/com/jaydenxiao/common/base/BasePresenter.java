/*
 * Holds a screen's view and model: setVM stores both, then calls onStart, so onStart can use mView
 * and mModel. onDestroy cancels everything added to mRxManage.
 */
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

/**
 * Presenter基类：持有View和Model，mRxManage管理请求订阅和事件监听，
 * onDestroy时统一取消
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * 绑定View和Model，随后调用onStart注册事件
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}

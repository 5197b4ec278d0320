/*
 * Request subscriber. onStart shows a non-cancelable loading dialog only when showDialog is set
 * and the context is a non-finishing Activity. onCompleted and onError close it, onNext forwards
 * to _onNext, and onError turns the failure into a one-line message for _onError.
 */
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.content.Context;

import com.jaydenxiao.common.commonutils.LogUtils;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;
import rx.Subscriber;

/**
 * 订阅封装：结果交给_onNext，失败时把原因变成一句提示交给_onError；
 * showDialog为true时请求期间显示加载框
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final Context mContext;
    private final boolean showDialog;
    private SweetAlertDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        LogUtils.loge("==请求出错==" + e);
        // Timeouts and unknown hosts are IOException subclasses, so they get the network message,
        // while all other failures get the generic one.
        if (e instanceof IOException) {
            _onError("网络连接失败，请检查网络");
        } else {
            _onError("请求出错，请稍后重试");
        }
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so that a second dismiss, such as onError after onCompleted, does nothing.
        mDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}

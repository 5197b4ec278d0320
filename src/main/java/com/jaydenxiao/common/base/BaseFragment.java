/*
 * Base fragment with the same setup order as the base activity, but done in onCreateView: it
 * inflates the layout, creates a fresh RxManager, binds views, then runs initIntentExtra,
 * initPresenter and initView. onDestroyView ends the RxManager and the bindings, so requests and
 * events follow the lifetime of the view, not of the fragment. The dialog and the toasts use the
 * host activity and skip their work while the fragment is detached.
 */
package com.jaydenxiao.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaydenxiao.common.baserx.RxManager;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragment基类：布局、ButterKnife绑定、RxManager、提示和加载框
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    public RxManager mRxManager;
    private SweetAlertDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Recreated with every new view, for example when the fragment comes back from the back
        // stack, since onDestroyView cleared the previous one.
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        initIntentExtra();
        initPresenter();
        initView();
        return rootView;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutResource();

    /**
     * 创建Presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 读取宿主Activity的Intent或参数，在initPresenter之前调用
     */
    protected void initIntentExtra() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, (Bundle) null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Goes through Fragment.startActivity, which needs the fragment attached to a host.
        startActivity(intent);
    }

    /**
     * 带Intent标志启动
     */
    public void startActivity(Class<?> cls, int flags) {
        Intent intent = new Intent(getActivity(), cls);
        intent.setFlags(flags);
        startActivity(intent);
    }

    public void startProgressDialog(String msg) {
        startProgressDialog(msg, true);
    }

    /**
     * 加载框，cancelable为false时不能点返回取消
     */
    public void startProgressDialog(String msg, boolean cancelable) {
        // Returns early when the fragment is detached or its host is finishing, since the dialog
        // needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One dialog is reused for the whole view lifetime, and later calls only update its text
        // and its cancelable flag.
        if (mProgressDialog == null) {
            mProgressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        }
        mProgressDialog.setTitleText(msg);
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Quietly drops the message when there is no host activity.
     */
    private void toast(String text, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, duration).show();
        }
    }

    public void showShortToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public void showShortToast(int resId) {
        toast(getString(resId), Toast.LENGTH_SHORT);
    }

    public void showLongSuccess(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public void showLongWarn(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public void showLongWarn(int resId) {
        toast(getString(resId), Toast.LENGTH_LONG);
    }

    public void showLongError(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away, then requests and bus events are cancelled and the
        // bound view references released.
        stopProgressDialog();
        super.onDestroyView();
        mRxManager.clear();
        ButterKnife.unbind(this);
    }
}

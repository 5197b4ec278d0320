/*
 * Base screen. onCreate sets up in a fixed order: it creates the RxManager, sets the layout from
 * getLayoutId, binds ButterKnife views, then calls initIntentExtra, initPresenter and initView.
 * Because of this order, subclasses get their bound views and intent values before the presenter
 * and the UI are built. The title bar helpers find their views by resource name inside a given
 * toolbar view, and both the back key and the title back button go through customBack. onDestroy
 * dismisses the progress dialog, cancels everything in the RxManager and unbinds the views.
 */
package com.jaydenxiao.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.baserx.RxManager;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Activity基类：布局、ButterKnife绑定、RxManager、标题栏、提示和加载框。
 * 标题栏是布局 layout_title_bar（tool_bar 下的 ll_back、tv_left_title、tv_right_title、img_right_title）。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Points at this activity once onCreate has run, and is null before that.
     */
    public Context mContext;
    /**
     * Created anew in each onCreate and cleared in onDestroy, so subscriptions added to it live
     * only as long as this activity.
     */
    public RxManager mRxManager;
    /**
     * Created lazily by startProgressDialog and then reused, so there is at most one loading
     * dialog per activity.
     */
    private SweetAlertDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so initPresenter and initView can already register events
        // or add requests to it.
        mRxManager = new RxManager();
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView: the views to bind exist only once the layout is inflated.
        ButterKnife.bind(this);
        // Runs before initPresenter so the presenter can be built from values in the starting
        // Intent.
        initIntentExtra();
        initPresenter();
        initView();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 创建Presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 读取Intent参数，在initPresenter之前调用
     */
    protected void initIntentExtra() {
    }

    /**
     * 返回键和标题栏返回：返回true时关闭界面
     */
    protected boolean customBack() {
        // Returning false keeps the screen open for both the back key and the title back button,
        // for example to ask for confirmation first.
        return true;
    }

    protected void onRightTitleClick() {
    }

    protected void onRightImgClick() {
    }

    @Override
    public void onBackPressed() {
        // The system back handling, which finishes the screen, runs only when customBack agrees.
        if (customBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Searches only inside the given toolbar, so one layout can hold several title bars with the
     * same child ids. It returns null when either the toolbar or the child is missing.
     */
    private View titleView(int toolBarId, int viewId) {
        View toolBar = findViewById(toolBarId);
        return toolBar == null ? null : toolBar.findViewById(viewId);
    }

    /**
     * Resolves an id by its name in this app's package; getIdentifier returns 0 when no such id
     * exists.
     */
    private int titleId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /**
     * 左侧标题，点击返回
     */
    public void setLeftTitle(String title, int toolBarId) {
        // Each part is optional: a missing title text or back view is skipped without error.
        TextView tvTitle = (TextView) titleView(toolBarId, titleId("tv_left_title"));
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = titleView(toolBarId, titleId("ll_back"));
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the back key, but this calls finish directly rather than
                    // onBackPressed.
                    if (customBack()) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 右侧文字按钮，点击回调onRightTitleClick
     */
    public void setRightTitle(String title, int toolBarId) {
        TextView tvRight = (TextView) titleView(toolBarId, titleId("tv_right_title"));
        if (tvRight != null) {
            tvRight.setText(title);
            // Made visible here, so setting a right title always shows the button, whatever
            // visibility the layout gave it.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTitleClick();
                }
            });
        }
    }

    /**
     * 右侧图片按钮，点击回调onRightImgClick
     */
    public void setRightImgTitle(int resId, int toolBarId) {
        ImageView imgRight = (ImageView) titleView(toolBarId, titleId("img_right_title"));
        if (imgRight != null) {
            imgRight.setImageResource(resId);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightImgClick();
                }
            });
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon takes no space in the title bar.
     */
    public void setRightImgVisable(boolean visible, int toolBarId) {
        View imgRight = titleView(toolBarId, titleId("img_right_title"));
        if (imgRight != null) {
            imgRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 状态栏颜色
     */
    public void SetStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so on older systems the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void startActivity(Class<?> cls) {
        // A null bundle adds no extras, so this starts the screen with a bare Intent.
        startActivity(cls, (Bundle) null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带Intent标志启动
     */
    public void startActivity(Class<?> cls, int flags) {
        Intent intent = new Intent(this, cls);
        // setFlags replaces every flag on the Intent instead of adding to them.
        intent.setFlags(flags);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back in onActivityResult under the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void startProgressDialog(String msg) {
        // Defaults to cancelable, so the user can dismiss this dialog with back.
        startProgressDialog(msg, true);
    }

    /**
     * 加载框，cancelable为false时不能点返回取消
     */
    public void startProgressDialog(String msg, boolean cancelable) {
        // Skipped while the activity is finishing, because a dialog window cannot attach to an
        // activity that is going away.
        if (isFinishing()) {
            return;
        }
        // Later calls only change the title and the cancelable flag of the same dialog, so
        // repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        mProgressDialog.setTitleText(msg);
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void stopProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        showShortToast(getString(resId));
    }

    /**
     * Success, warning and error all show the same plain long toast; only the method name differs.
     */
    public void showLongSuccess(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showLongWarn(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showLongWarn(int resId) {
        showLongWarn(getString(resId));
    }

    public void showLongError(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showLongError(int resId) {
        showLongError(getString(resId));
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void exitApp() {
        // Finishes this activity and those below it in the task that share its affinity; it does
        // not end the process.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window is not left attached
        // to a destroyed activity.
        stopProgressDialog();
        super.onDestroy();
        // Unsubscribes from pending requests and unregisters bus events, so no callback reaches
        // this destroyed screen.
        mRxManager.clear();
        ButterKnife.unbind(this);
    }
}

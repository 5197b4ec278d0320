/*
 * Shows one notice's HTML content in a WebView, with a tip panel for failures and an attachments
 * button in the toolbar. The notice id and read status arrive as intent extras, and initData asks
 * the presenter for the notice and its attachment list. The presenter answers through
 * showNoticeDetail, the error methods or showAttachmentList. Tapping the tip panel runs initData
 * again, and the back key steps back through the WebView history before finishing. Viewing an
 * unread notice posts a NOTICE_READED event.
 */
package com.sellavo.client.ui.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.NoticeDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.home.contract.NoticeDetailContract;
import com.sellavo.client.ui.home.model.NoticeDetailModel;
import com.sellavo.client.ui.home.presenter.NoticeDetaiPresenter;
import com.sellavo.client.ui.service.activity.AttachmentActivity;
import com.sellavo.client.utils.DebugUtils;

public class NoticeDetailActivity extends
        BaseCompatActivity<NoticeDetaiPresenter, NoticeDetailModel, NoticeDetail> implements NoticeDetailContract.View {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.ll_reload)
    LinearLayout ll_reload;
    @Bind(R.id.img_tip)
    ImageView img_tip;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Notice id from the intent. A value of 0 means none was passed, and initData then requests
     * nothing.
     */
    private int id;
    /**
     * Read status from the intent. A value of 1 means the notice is already read, and no
     * NOTICE_READED event is posted.
     */
    private int readStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and to mModel, so results come back through the
        // NoticeDetailContract.View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        id = getIntent().getIntExtra("notice_id", 0);
        readStatus = getIntent().getIntExtra("notice_status", 0);
        DebugUtils.i("==通知公告详情=id=" + id + "=readStatus==" + readStatus);
    }

    @Override
    public void initView() {
        setLeftTitle("通知公告详情", R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        // With id 0 nothing loads and the layout stays as inflated. Otherwise the tip panel is
        // hidden before both requests start.
        if (id != 0) {
            ll_reload.setVisibility(View.GONE);
            mPresenter.getNoticeDetail(id + "");
            // The result decides whether the attachments title appears, through showAttachmentList
            // or showAttachmentError.
            mPresenter.getAttachmentList(id, flowDefKey);
        }

    }

    @Override
    protected void onRightTitleClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", id);
        bundle.putInt("flow_status", 1);
        bundle.putString("activity_title", "附件");
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("flow_update_sign", false);
        startActivity(AttachmentActivity.class, bundle);
    }

    @Override
    public void showNoticeDetail(NoticeDetail.EntityEntity entities) {
        webview.setVisibility(View.VISIBLE);
        ll_reload.setVisibility(View.GONE);
        if (entities != null) {
            showWebView(entities);
            // Only a status other than 1 posts the event, so reopening a read notice does not post
            // it again. A null entity leaves the WebView empty and posts nothing.
            if (readStatus != 1)
                mRxManager.post("NOTICE_READED", true);
        }
    }

    @Override
    public void showNoticeDetailError(@NonNull String errorMsg) {
        bindUnexpectedView(errorMsg, R.drawable.ic_wrong);
    }

    @Override
    public void notFoundDetail(@NonNull String not_find) {
        bindUnexpectedView(not_find, R.drawable.ic_empty);
    }

    @Override
    public void showAttachmentList(int size) {
        if (size > 0)
            setRightTitle("附件", R.id.tool_bar);
    }

    @Override
    public void showAttachmentError() {
        // A failed attachment lookup still shows the button, so the attachment screen can be
        // opened anyway.
        setRightTitle("附件", R.id.tool_bar);
    }

    private void showWebView(NoticeDetail.EntityEntity entities) {
        // The charset is given inside the MIME type and the encoding argument is null. The
        // settings below are applied after loadData is called.
        webview.loadData(entities.getNotice().getContent(), "text/html; charset=UTF-8", null);//这种写法可以正确解码
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //  设置这个属性，可以支持缩放
        ws.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        ws.setDisplayZoomControls(false);
        // The value is a percentage, so 150 starts the page at one and a half times its normal
        // size.
        webview.setInitialScale(150);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.requestFocus();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads inside this WebView instead of being passed to another app,
                // which is what gives the back key a page history to step through.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows the bar at that value, so 40
                // shows it 40 percent full.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    protected void bindUnexpectedView(String tip, int logo) {
        webview.setVisibility(View.GONE);
        ll_reload.setVisibility(View.VISIBLE);
        tv_tip.setText(tip);
        img_tip.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), logo));
        // A tap runs initData again, which with a non-zero id hides this panel and repeats both
        // requests.
        ll_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK on key down is consumed here. Every other key falls through to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webview.canGoBack()) {//点击返回按钮的时候判断有没有上一页
                        webview.goBack(); // goBack()表示返回上一次的页面
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips these WebView calls when the field has been cleared, as unbind
        // does.
        if (webview != null)
            webview.destroy();
    }

    @Override
    protected void onPause() {
        if (webview != null)
            webview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null)
            webview.onResume();
    }

    @Override
    public void notLogin() {
        // Logs in again with the account and password stored under these SPUtils keys.
        mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
    }
}

/*
 * Hosts the app's three-tab home screen and its startup routing. initData decides whether to go to
 * the guide screen or the login screen, or to stay and ask UpdateApkPresenter for the latest
 * version. Selecting a tab swaps among three lazily created fragments in one container. A boolean
 * published on MENU_SHOW_HIDE slides and fades the tab bar. Version info from the presenter may
 * raise an update dialog, and the download result either opens the package installer or offers a
 * retry with the same stored versionId.
 */
package com.sellavo.client.ui.basic.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.daynightmodeutils.ChangeModeController;
import com.sellavo.client.R;
import com.sellavo.client.bean.AppVersion;
import com.sellavo.client.bean.TabEntity;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.basic.contract.UpdateApkContract;
import com.sellavo.client.ui.basic.fragment.HomeFragment;
import com.sellavo.client.ui.basic.fragment.MineFragment;
import com.sellavo.client.ui.basic.fragment.ServiceFragment;
import com.sellavo.client.ui.basic.model.UpdateApkModel;
import com.sellavo.client.ui.basic.presenter.UpdateApkPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

public class MainActivity extends BaseCompatActivity<UpdateApkPresenter, UpdateApkModel, AppVersion.EntityEntity> implements UpdateApkContract.View{


    //TabLayout高度,执行动画
    private static int tabLayoutHeight;
    //切换fragment
    private int currentTabPosition = 0;
    //退出
    private long exitTime;

    /**
     * Attachment id of the newest package, set by showApkInfo. Every download and retry path
     * passes this value.
     */
    private int versionId = 0;

    /**
     * Loading dialog created by showUploadLoading; downloadApkFail turns this same dialog into the
     * failure prompt.
     */
    private SweetAlertDialog mAlertDialog;

    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private HomeFragment homeFragment;
    private ServiceFragment serviceFragment;
    private MineFragment mineFragment;


    //切换fragment
    private String[] mTitles = {"首页","服务", "个人中心"};
    /**
     * The icon arrays are parallel to mTitles: index i gives the title, unselected icon and
     * selected icon of tab i. SwitchTo uses the same index to pick a fragment.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tabbar_community, R.mipmap.tabbar_recipes,
            R.mipmap.tabbar_mine};
    private int[] mIconSelectIds = {
            R.mipmap.tabbar_community_selected, R.mipmap.tabbar_recipes_selected,
            R.mipmap.tabbar_mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter(){
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        initData();
        initTab();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The day/night mode controller is initialized before super.onCreate, and onDestroy
        // releases it.
        ChangeModeController.getInstance().init(this, R.attr.class);
        super.onCreate(savedInstanceState);
        // Fragment restore runs after super.onCreate, by which point the support fragment manager
        // has restored any saved fragments.
        initFragment(savedInstanceState);
        // Measuring with 0 specs (UNSPECIFIED) gives the bar's natural height before any layout
        // pass. tabLayout must already be bound by super.onCreate for this to work.
        tabLayout.measure(0, 0);   //获取tabLayout高度
        tabLayoutHeight = tabLayout.getMeasuredHeight();

        //注册RxBus，监听菜单显示或隐藏
        mRxManager.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean hideOrShow) {
                DebugUtils.i("=监听菜单显示或隐藏=="+hideOrShow);
                startAnimation(hideOrShow);
            }
        });
    }

    @Override
    protected void initData() {
        // A stored code lower than the running one, e.g. 3 against 4, opens the guide. Otherwise a
        // false first-login flag, which LoginActivity.saveLoginInfo sets to true, sends the user
        // to login. Only when neither applies is the version check made.
        int lastVersionCode = SPUtils.getIntData("LOAD_GUIDE");
        int versionCode = AppUtil.getVersionCode(this);
        DebugUtils.i("==老版本=="+lastVersionCode+"=当前版本=="+versionCode);
        if (versionCode>lastVersionCode){            //新版本，则进入引导页
            startActivity(GuideActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }else if(!SPUtils.getBooleanData("ISFISRT_LOGIN")){
            startActivity(LoginActivity.class);
            finish();
        }else { //检查apk版本
            mPresenter.getApkInfo(0,0);
        }
    }

    private void initTab() {
        // Tabs are built from the three parallel arrays, so they must keep equal length or
        // indexing fails.
        for (int i = 0;i < mTitles.length; i++){
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化Fragment
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState){
        // On restore the fragment manager already holds the fragments under these tags, so looking
        // them up keeps SwitchTo from adding duplicates. The position comes from
        // onSaveInstanceState.
        if(savedInstanceState != null ){ //恢复状态时取回已有的fragment
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
            serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("serviceFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
        }
        SwitchTo(currentTabPosition);
        // Keeps the highlighted tab in step with the fragment just shown.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * 根据点击选择进行fragment切换
     * @param position
     */
    private void SwitchTo(int position){
        LogUtils.logd("主页菜单position"+position);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All existing fragments are hidden first, then the chosen one is shown, or created and
        // added with its tag, so one fragment is visible. A position outside 0 to 2 only hides.
        hideFragment(transaction);
        switch (position) {
            case 0:
                // Each fragment is created on first selection and afterwards only shown, so it
                // keeps its state across tab switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_body, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    transaction.add(R.id.fl_body, serviceFragment, "serviceFragment");
                } else {
                    transaction.show(serviceFragment);
                }
                break;
            case 2:
                if (mineFragment == null){
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_body, mineFragment, "mineFragment");
                }else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the state has been saved, but
        // then the switch is not recorded in that saved state.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void startAnimation(boolean showOrHide){
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        ValueAnimator animator;
        ObjectAnimator alpha;
        // false hides the bar: height goes from tabLayoutHeight to 0 and alpha from 1 to 0. true
        // runs both in reverse.
        if (!showOrHide){
            animator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
        }else {
            animator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height into the layout params and reapplies them
                // so the bar is laid out again.
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // Height and fade share one 500 ms duration and start together.
        set.setDuration(500);
        set.playTogether(animator, alpha);
        set.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Only the ACTION_DOWN of back is handled. A press more than 2000 ms after the last
        // warning warns again and restarts the timer; presses at 10000 and 11500 ms are 1500
        // apart, so the second one exits. The first press warns because exitTime starts at 0.
        if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            if(System.currentTimeMillis()-exitTime>2000){
                showLongWarn(R.string.last_click_quit);
                exitTime = System.currentTimeMillis();
            }else{
                exitApp();
            }
            isConsumed = true;
        }else{
            isConsumed =  super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(tabLayout != null){
            LogUtils.loge("onSaveInstanceState进来了2");
            // initFragment reads this key when the activity is recreated.
            outState.putInt("HOME_CURRENT_TAB_POSITION",tabLayout.getCurrentTab());
        }
    }

    @Override
    public void showUploadLoading(@NonNull String loadingMsg) {
        mAlertDialog = DialogUtils.createLoadDialog(this, loadingMsg,false);
        mAlertDialog.show();
    }

    @Override
    public void stopUploadLoading() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void showApkInfo(AppVersion.EntityEntity entityEntity) {
        String versionNo = entityEntity.getAppVersionInfo().getVersionNo();
        versionId = entityEntity.getAppVersionInfo().getNewestApkAttachId();
        DebugUtils.i("==app版本号=="+versionNo+"=attachId="+versionId);
        // Any difference from the local version string, higher or lower, counts as an update.
        if (!versionNo.equals(AppUtil.getlocalVersion(this))){
            String updateMsg = "新功能：\n"
                    + entityEntity.getAppVersionInfo().getNewFunctionRemark()
                    + "\n已修复：\n"
                    + entityEntity.getAppVersionInfo().getRepairBugRemark();
            // updateType 0 offers a later option that just closes the dialog. Any other value
            // gives a single button that starts the download.
            if (entityEntity.getAppVersionInfo().getUpdateType()==0){
                DialogUtils.createDialog(this,"检测到新版本",updateMsg,"更新",new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // downloadApk does nothing when the storage permission check fails.
                        downloadApk(versionId);
                    }
                },"稍后更新", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
            }else {
                DialogUtils.createDialog(this,"检测到新版本",updateMsg,"立即更新",new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        downloadApk(versionId);
                    }
                });
            }
        }
    }

    private void downloadApk(int versionId){
        // When the check fails no download starts here; browserFiles calls downloadApk again with
        // the stored versionId.
        if (AppUtil.verifyStoragePermissions(this)){
            mPresenter.downloadApk(versionId,"CRM.apk");
        }
    }

    @Override
    protected void browserFiles() {
        downloadApk(versionId);
    }

    @Override
    public void showApkError(@NonNull String errorMsg) {
        DebugUtils.i("==获取apk版本信息="+errorMsg);
    }

    @Override
    public void downloadApkSuccess(String filePath) {
        DebugUtils.i("==apk路径=="+filePath);
        //安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on a file Uri with the package-archive MIME type hands the downloaded file
        // to the system installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void downloadApkFail(@NonNull String errorMsg) {
        // Reuses the dialog made by showUploadLoading, so that dialog must exist before a failure
        // is reported. The retry button downloads the same versionId again.
        mAlertDialog.setCancelable(true);
        DialogUtils.showSweetSuccessOrFail(mAlertDialog, "温馨提示", "更新失败!", "重新下载", 1, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                downloadApk(versionId);
            }
        });
    }

    @Override
    public void notLogin() {
        // isLogin comes from the base class and is set before the request, so only a notLogin call
        // made while it is false sends the account and password that LoginActivity saved.
        if(!isLogin){
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of the ChangeModeController init in onCreate.
        ChangeModeController.onDestory();
    }


}

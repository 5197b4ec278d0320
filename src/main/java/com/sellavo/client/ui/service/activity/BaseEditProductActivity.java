/*
 * Two-page edit screen whose pages, information entry and product entry, come from fragments the
 * subclass supplies. Selecting or reselecting a tab hides the soft keyboard and moves the pager.
 * initEvent chooses event names by flowDefKey and subscribes to each through mRxManager. Any
 * non-null event payload marks the form as saved, so back then skips the discard prompt.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FragmentAdapter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @desc 申请单编辑(公用部分)
 */
public abstract class BaseEditProductActivity extends BaseCompatActivity {

    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.viewPager_apply)
    ViewPager viewPager_apply;

    private FragmentAdapter mFragmentAdapter;
    protected List<String> list_title;
    /**
     * Set to true by a non-null event from receiveSaveInfo. When false, customBack asks before
     * leaving.
     */
    protected boolean isSaveApply;

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_apply_edit;
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        initNaviTitle();
        initEvent();
    }

    private void initNaviTitle() {
        list_title = new ArrayList<>();
        list_title.add("信息录入");
        list_title.add("产品录入");
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        // The positions passed, 0 and 1, match the order the fragments are added, and so the tab
        // order.
        mFragmentAdapter.addItem(list_title.get(0), getRequestFragment(0));
        mFragmentAdapter.addItem(list_title.get(1), getProductFragment(1));

        tab_layout.addTab(tab_layout.newTab());
        viewPager_apply.setAdapter(mFragmentAdapter);
        tab_layout.setupWithViewPager(viewPager_apply);
        tab_layout.setTabsFromPagerAdapter(mFragmentAdapter);
        // This replaces any tab listener set earlier, so onTabSelect moves the pager itself.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab also hides the keyboard.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab);
            }
        });
    }

    private void onTabSelect(TabLayout.Tab tab) {
        KeyBordUtil.hideSoftKeyboard(this);
        viewPager_apply.setCurrentItem(tab.getPosition());
    }

    protected abstract Fragment getProductFragment(int fragmentNumber);

    protected abstract Fragment getRequestFragment(int id);

    /**
     * 按单据类型监听保存单据/上传附件事件
     */
    protected void initEvent() {
        // A flowDefKey that matches none of these branches subscribes to nothing, so isSaveApply
        // stays false and back always prompts.
        if (flowDefKey.equals("LocalWaterproofProject")) {
            receiveSaveInfo("LOCAL_ATTACHMENT_OPERATE");
            receiveSaveInfo("LOCAL_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("CrossWaterproofProject")) {
            receiveSaveInfo("CROSS_ATTACHMENT_OPERATE");
            receiveSaveInfo("CROSS_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("flow_equipmentLease")) {//设备租赁申请
            receiveSaveInfo("LEASE_ATTACHMENT_OPERATE");
            receiveSaveInfo("LEASE_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("debtPlan")) {//账务清收方案
            receiveSaveInfo("DEBT_PLAN_ATTACHMENT_OPERATE");
            receiveSaveInfo("DEBT_PLAN_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("DebtConfirmation")) {//欠款确认报告
            receiveSaveInfo("DEBT_CONF_ATTACHMENT_OPERATE");
            receiveSaveInfo("DEBT_CONF_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("FleeingGoodsComplain")) {
            receiveSaveInfo("FLEEING_ATTACHMENT_OPERATE");
            receiveSaveInfo("FLEEING_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("SpecialPriceRequest")) {//特价申请
            // Special price forms listen to three separate attachment events plus the save event.
            receiveSaveInfo("SPECIAL_TENDER_ATTACHMENT_OPERATE");
            receiveSaveInfo("SPECIAL_QUOTATION_ATTACHMENT_OPERATE");
            receiveSaveInfo("SPECIAL_CONTRACT_ATTACHMENT_OPERATE");
            receiveSaveInfo("SPECIAL_REQUEST_OPERATE_SUCCESS");
        } else if (flowDefKey.equals("QualityComplainRequest")) {//品质投诉
            receiveSaveInfo("QUALITY_ATTACHMENT_OPERATE");
            receiveSaveInfo("QUALITY_OPERATE_SUCCESS");
        }
    }

    /**
     * 保存申请单、添加附件是否被上传
     *
     * @param eventType
     */
    private void receiveSaveInfo(String eventType) {
        // Each event name gets its own subscription, and all of them share the single isSaveApply
        // flag.
        mRxManager.on(eventType, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                DebugUtils.i("===是否保存单据/上传附件==" + obj);
                // A null payload is ignored and never clears a flag that is already set.
                if (obj != null) {//有保存，非空单
                    isSaveApply = true;
                }
            }
        });
    }

    @Override
    public void notLogin() {

    }

    @Override
    protected boolean customBack() {
        // Same rule as the single-page base: prompt while unsaved, and return the flag so a saved
        // form leaves without a dialog.
        if (!isSaveApply) {
            DialogUtils.showSweetWarnDialog(BaseEditProductActivity.this, "温馨提示:", "确定要放弃此次编辑?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    isSaveApply = false;
                    finish();
                }
            }).show();
        }
        return isSaveApply;
    }
}

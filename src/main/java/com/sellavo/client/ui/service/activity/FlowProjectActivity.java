/*
 * Shows a flow's details as swipeable pages under a tab strip, with four pages or two depending on
 * the has_flow_step extra. initIntentExtra has to run before initView, because initNaviTitle reads
 * hasFlowStep to build the title list and fill the adapter with the matching fragments. Selecting
 * or reselecting a tab hides the soft keyboard and moves the pager to that tab's position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FragmentAdapter;
import com.sellavo.client.ui.service.fragment.FlowPictureFragment;
import com.sellavo.client.ui.service.fragment.FlowStepFragment;
import com.sellavo.client.ui.service.fragment.FlowTraceFragment;
import com.sellavo.client.ui.service.fragment.FlowVersionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 现在的任务 显示流程的具体操作
 */

public class FlowProjectActivity extends BaseCompatActivity {

    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.viewPager_apply)
    ViewPager viewPager_apply;

    private FragmentAdapter mFragmentAdapter;
    /**
     * Page titles in display order; the adapter calls below index into this list, so both branches
     * must follow the order of the adds here.
     */
    protected List<String> list_title;
    private boolean hasFlowStep =false;

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        hasFlowStep = getIntent().getBooleanExtra("has_flow_step", false);
    }

    @Override
    public void notLogin() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_project;
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        initNaviTitle();
    }


    private void initNaviTitle() {
        list_title = new ArrayList<>();
        // With has_flow_step the list ends up with 4 titles, trace and step pages first; without
        // it only the picture and version titles, 2 in all.
        if(hasFlowStep){
            list_title.add("流程节点");
            list_title.add("流程步骤");
        }
        list_title.add("流程图查看");
        list_title.add("流程版本");
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        if(hasFlowStep){
            // Each fragment gets the title at the same index it is added under, so each title
            // stays paired with its page.
            mFragmentAdapter.addItem(list_title.get(0), FlowTraceFragment.newInstance(list_title.get(0)));
            mFragmentAdapter.addItem(list_title.get(1), FlowStepFragment.newInstance(list_title.get(1)));
            mFragmentAdapter.addItem(list_title.get(2), FlowPictureFragment.newInstance(list_title.get(2)));
            mFragmentAdapter.addItem(list_title.get(3), FlowVersionFragment.newInstance(list_title.get(3)));
        } else {
            mFragmentAdapter.addItem(list_title.get(0), FlowPictureFragment.newInstance(list_title.get(0)));
            mFragmentAdapter.addItem(list_title.get(1), FlowVersionFragment.newInstance(list_title.get(1)));
        }

        // setupWithViewPager and setTabsFromPagerAdapter then rebuild the tabs from the adapter's
        // titles, so the tab count follows the page count.
        tab_layout.addTab(tab_layout.newTab());
        viewPager_apply.setAdapter(mFragmentAdapter);
        tab_layout.setupWithViewPager(viewPager_apply);
        tab_layout.setTabsFromPagerAdapter(mFragmentAdapter);
        // onTabSelect moves the pager itself whenever a tab is chosen here.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab also hides the keyboard and brings the pager back to that tab.
                onTabSelect(tab);
            }
        });
    }

    private void onTabSelect(TabLayout.Tab tab) {
        //隐藏软键盘
        KeyBordUtil.hideSoftKeyboard(FlowProjectActivity.this);
        viewPager_apply.setCurrentItem(tab.getPosition());
    }
}

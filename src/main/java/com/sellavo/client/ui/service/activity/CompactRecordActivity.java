/*
 * Shows records in three tabs, each a CompactRecordFragment created with a type code, paged under
 * a toolbar titled from the intent. initIntentExtra reads the title before initView uses it for
 * the toolbar. initView then builds the tab titles and the fragment adapter, attaches the adapter
 * to the pager and links the tabs to it. Selecting or reselecting a tab hides the soft keyboard
 * and moves the pager to that tab.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FragmentAdapter;
import com.sellavo.client.ui.service.fragment.CompactRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class CompactRecordActivity extends BaseCompatActivity {
    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.viewPager_apply)
    ViewPager viewPager_apply;

    /**
     * Tab titles in display order; their positions also decide each fragment's type code in
     * initNaviTitle.
     */
    protected List<String> list_title;
    private FragmentAdapter mFragmentAdapter;

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_list;
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        initNaviTitle();
    }

    private void initNaviTitle() {
        list_title = new ArrayList<>();
        list_title.add("待办");
        list_title.add("已办");
        list_title.add("办毕");
        //设置适配器
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());

        for (int i = 0; i < list_title.size(); i++) {
            int type = i;
            // Tab positions map to type codes 0→0, 1→1 and 2→4, so type 3 is never created here.
            if (i == 2) {
                type = 4;
            }
            mFragmentAdapter.addItem(list_title.get(i), CompactRecordFragment.newInstance(type));
        }

        tab_layout.addTab(tab_layout.newTab());
        viewPager_apply.setAdapter(mFragmentAdapter);
        // setupWithViewPager fills the tabs from the adapter's titles, so the tab strip follows
        // list_title.
        tab_layout.setupWithViewPager(viewPager_apply);
        tab_layout.setTabsFromPagerAdapter(mFragmentAdapter);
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
                // A reselected tab is handled like a new selection, so tapping the current tab
                // still hides the keyboard.
                onTabSelect(tab);
            }
        });
    }

    private void onTabSelect(TabLayout.Tab tab) {
        KeyBordUtil.hideSoftKeyboard(CompactRecordActivity.this);
        viewPager_apply.setCurrentItem(tab.getPosition());
    }

    @Override
    public void notLogin() {

    }
}

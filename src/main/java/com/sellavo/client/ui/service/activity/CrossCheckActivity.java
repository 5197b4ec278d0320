/*
 * Shows three tabs, each holding a CrossCheckFragment made for one type, in a view pager linked to
 * a tab layout. The title comes from the activity_title intent extra and is set on the toolbar in
 * initView. Selecting or reselecting a tab hides the soft keyboard and moves the pager to that
 * tab's position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.FragmentAdapter;
import com.sellavo.client.ui.service.fragment.CrossCheckFragment;

import java.util.ArrayList;
import java.util.List;

public class CrossCheckActivity extends BaseCompatActivity {


    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.viewPager_apply)
    ViewPager viewPager_apply;

    /**
     * The tab labels, in order; each label's index sets its fragment's type.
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
        setLeftTitle(title,R.id.tool_bar);
        initNaviTitle();
    }

    private void initNaviTitle() {
        list_title = new ArrayList<>();
        list_title.add("待办");
        list_title.add("已办");
        list_title.add("办毕");
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < list_title.size(); i++) {
            int type = i;
            // The third tab uses type 4 instead of 2, so the three fragments get types 0, 1 and 4.
            if (i==2) type = 4;
            mFragmentAdapter.addItem(list_title.get(i),CrossCheckFragment.newInstance(type));
        }

        // setupWithViewPager below rebuilds the tabs from the adapter's titles, so the tab added
        // here does not stay as a fourth tab.
        tab_layout.addTab(tab_layout.newTab());
        viewPager_apply.setAdapter(mFragmentAdapter);
        tab_layout.setupWithViewPager(viewPager_apply);//将TabLayout和ViewPager进行关联，让两者联动
        tab_layout.setTabsFromPagerAdapter(mFragmentAdapter);//给Tabs设置适配器

        //给TabLayout注册监听器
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
                // Reselecting the current tab runs the same step, so tapping it again still hides
                // the keyboard.
                onTabSelect(tab);
            }
        });
    }

    /**
     * Empty: unlike the list and detail screens, this activity makes no login attempt when
     * notLogin is called.
     */
    @Override
    public void notLogin() {

    }

    private void onTabSelect(TabLayout.Tab tab) {
        KeyBordUtil.hideSoftKeyboard(this);
        viewPager_apply.setCurrentItem(tab.getPosition());
    }
}

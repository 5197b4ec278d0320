/*
 * Shows a three-page guide. initView fills a list with three fragments and sets it on the bound
 * ViewPager through a CommonPagerAdapter. No presenter is used, so initPresenter stays empty.
 */
package com.sellavo.client.ui.basic.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.adapter.CommonPagerAdapter;
import com.sellavo.client.ui.basic.fragment.GuideFragment1;
import com.sellavo.client.ui.basic.fragment.GuideFragment2;
import com.sellavo.client.ui.basic.fragment.GuideFragment3;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.viewPager_guide)
    ViewPager mViewPager_guide;

    private List<Fragment> mListFragment = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        loadTutorial();
    }

    /**
     * 该方法加载一个引导页view
     */
    private void loadTutorial() {
        GuideFragment1 mFragment1 = new GuideFragment1();
        GuideFragment2 mFragment2 = new GuideFragment2();
        GuideFragment3 mFragment3 = new GuideFragment3();
        // The list is never cleared, so it holds exactly three fragments only when loadTutorial
        // runs once per activity instance.
        mListFragment.add(mFragment1);
        mListFragment.add(mFragment2);
        mListFragment.add(mFragment3);
        // The adapter is built only after all three fragments have been added, so the pager
        // receives the full list.
        CommonPagerAdapter mPgAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mListFragment);
        mViewPager_guide.setAdapter(mPgAdapter);

    }

}

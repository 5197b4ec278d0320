/*
 * Gives a ViewPager its fragments and tab titles from two parallel lists, which addItem fills in
 * call order.
 */
package com.sellavo.client.ui.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment页面适配器（TabLayout + ViewPager），页面按addItem的顺序排列
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 添加一页：标题显示在Tab上
     */
    public void addItem(String title, Fragment fragment) {
        // Title and fragment are appended together, so index i of each list describes the same
        // page, and getPageTitle depends on that pairing.
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, which stays the same length as the
        // title list because only addItem changes them.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

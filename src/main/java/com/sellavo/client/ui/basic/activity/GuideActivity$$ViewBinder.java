/*
 * Binds GuideActivity's mViewPager_guide field to the viewPager_guide view, failing through
 * findRequiredView if that view is absent, and sets the field back to null on unbind.
 */
package com.sellavo.client.ui.basic.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager_guide, "field 'mViewPager_guide'");
        target.mViewPager_guide = finder.castView(view, R.id.viewPager_guide, "field 'mViewPager_guide'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager_guide = null;
    }
}

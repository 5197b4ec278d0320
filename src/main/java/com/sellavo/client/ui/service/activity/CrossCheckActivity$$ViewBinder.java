/*
 * Binds the tab layout and the view pager of the cross-check screen to the activity's fields by
 * id, failing if either id is missing from the layout. unbind clears both fields so the activity
 * stops holding the views.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class CrossCheckActivity$$ViewBinder<T extends CrossCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.viewPager_apply, "field 'viewPager_apply'");
        target.viewPager_apply = finder.castView(view, R.id.viewPager_apply, "field 'viewPager_apply'");
    }

    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.viewPager_apply = null;
    }
}

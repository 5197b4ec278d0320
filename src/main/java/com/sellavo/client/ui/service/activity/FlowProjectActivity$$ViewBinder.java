/*
 * Binds FlowProjectActivity's tab strip and view pager fields to the views with ids tab_layout and
 * viewPager_apply, failing through the finder if either is missing. unbind nulls both fields
 * again, so the activity releases its view references.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class FlowProjectActivity$$ViewBinder<T extends FlowProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

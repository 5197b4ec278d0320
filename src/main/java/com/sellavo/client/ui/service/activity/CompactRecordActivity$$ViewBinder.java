/*
 * Connects the tab strip and the view pager of the record screen to CompactRecordActivity's
 * fields, and nulls both fields in unbind so the activity releases the views.
 */
package com.sellavo.client.ui.service.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class CompactRecordActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.CompactRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each view is required, so a layout without either id makes bind fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.viewPager_apply, "field 'viewPager_apply'");
    target.viewPager_apply = finder.castView(view, R.id.viewPager_apply, "field 'viewPager_apply'");
  }

  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.viewPager_apply = null;
  }
}

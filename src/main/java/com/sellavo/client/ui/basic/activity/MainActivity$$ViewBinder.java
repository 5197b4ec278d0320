/*
 * Looks up the required tab_layout view in source and assigns it to target.tabLayout, failing
 * inside bind if the id is missing; unbind sets the field back to null.
 */
package com.sellavo.client.ui.basic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.sellavo.client.R;

public class MainActivity$$ViewBinder<T extends com.sellavo.client.ui.basic.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
  }
}

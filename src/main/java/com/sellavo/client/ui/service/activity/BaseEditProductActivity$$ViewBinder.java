/*
 * Binds the tab strip and the view pager of a BaseEditProductActivity into its fields; unbind sets
 * both back to null.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class BaseEditProductActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.BaseEditProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the message.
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

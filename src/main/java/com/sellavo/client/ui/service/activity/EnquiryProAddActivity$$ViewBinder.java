/*
 * Binds EnquiryProAddActivity's recycler and add row by view id, and sends debounced taps on the
 * add row to clickButton; unbind sets both fields back to null.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Binds the list and the add row; the add row also calls clickButton.
 */
public class EnquiryProAddActivity$$ViewBinder<T extends EnquiryProAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // The description text names both the field and the method, so a missing view id is reported
    // against both.
    view = finder.findRequiredView(source, R.id.tv_addItem, "field 'tv_addItem' and method 'clickButton'");
    target.tv_addItem = finder.castView(view, R.id.tv_addItem, "field 'tv_addItem'");
    // Clicks that arrive too close together are dropped, which stops one tap from adding two blank
    // rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases the views; the activity must not use these fields after unbind.
    target.recycler_view = null;
    target.tv_addItem = null;
  }
}

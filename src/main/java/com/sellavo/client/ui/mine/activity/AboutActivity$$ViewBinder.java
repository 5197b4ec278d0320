/*
 * Looks up the About screen's views by id in the given source and casts them into the activity's
 * four view fields. It also attaches a click handler to the update button that forwards to the
 * activity's doClick, and unbind clears the four fields again.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView throws if the id is missing from the source, and
    // castView fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    target.tv_currentVersion = finder.castView(view, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tv_versionName'");
    target.tv_versionName = finder.castView(view, R.id.tv_versionName, "field 'tv_versionName'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.common_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    // The update button is never stored in a field; its view is only used to attach a
    // DebouncingOnClickListener, which drops rapid repeat taps before calling doClick.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_currentVersion = null;
    target.tv_versionName = null;
    target.rlTitle = null;
    target.ll_back = null;
  }
}

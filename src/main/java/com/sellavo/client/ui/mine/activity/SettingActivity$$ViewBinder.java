/*
 * Connects SettingActivity's version label and update button to the activity, and releases the
 * label on unbind. A button click goes through a DebouncingOnClickListener into doClick, which
 * drops rapid repeat taps.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    target.tv_currentVersion = finder.castView(view, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    // The button is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing of it to clear.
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
  }
}

/*
 * Binds the password-change screen's three text fields and its update button to an activity
 * instance. bind looks up each required view by id, casts it into the matching field, and attaches
 * a debouncing click listener that forwards to doclik. unbind clears the three fields again, so
 * bind must run before they are read.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class UpdatePswActivity$$ViewBinder<T extends UpdatePswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forePsw, "field 'et_forePsw'");
    target.et_forePsw = finder.castView(view, R.id.et_forePsw, "field 'et_forePsw'");
    view = finder.findRequiredView(source, R.id.et_newPassword, "field 'et_newPassword'");
    target.et_newPassword = finder.castView(view, R.id.et_newPassword, "field 'et_newPassword'");
    view = finder.findRequiredView(source, R.id.et_ensurePsw, "field 'et_ensurePsw'");
    target.et_ensurePsw = finder.castView(view, R.id.et_ensurePsw, "field 'et_ensurePsw'");
    // The button is looked up only to attach the listener and no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'doclik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doclik(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_forePsw = null;
    target.et_newPassword = null;
    target.et_ensurePsw = null;
  }
}

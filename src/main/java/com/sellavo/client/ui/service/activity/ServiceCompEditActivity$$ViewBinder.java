/*
 * Binds the complaint edit screen's title, telephone and complaint content fields after the base
 * editor's own bindings. Taps on the content field are sent to clickButton. unbind clears the same
 * three fields after the base unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ServiceCompEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.ServiceCompEditActivity> extends com.sellavo.client.ui.service.activity.BaseEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // One required lookup serves both the field cast and the click listener, so the described name
    // covers both uses; ButterKnife fails the bind if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_complainContent, "field 'et_complainContent' and method 'clickButton'");
    target.et_complainContent = finder.castView(view, R.id.et_complainContent, "field 'et_complainContent'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the content
    // editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_title = null;
    target.et_telephone = null;
    target.et_complainContent = null;
  }
}

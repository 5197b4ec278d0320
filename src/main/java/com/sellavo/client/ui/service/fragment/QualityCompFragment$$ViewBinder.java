/*
 * Binds the fragment's four EditText fields to views from the layout after the parent binder has
 * bound its own fields. It routes clicks on the complaint-content and sales-order fields to the
 * fragment's clickButton through debouncing listeners. unbind clears the same four fields, so the
 * fragment keeps no references to views that have been torn down.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class QualityCompFragment$$ViewBinder<T extends QualityCompFragment> extends BaseEditFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the shared base-fragment fields first, so this class binds only the four
    // fields it declares.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_complainContent, "field 'et_complainContent' and method 'clickButton'");
    target.et_complainContent = finder.castView(view, R.id.et_complainContent, "field 'et_complainContent'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens
    // the content editor only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The sales-order field gets the same routing: clicking it ends in clickButton, which opens
    // the order picker.
    view = finder.findRequiredView(source, R.id.et_debtConfirm, "field 'et_debtConfirm' and method 'clickButton'");
    target.et_debtConfirm = finder.castView(view, R.id.et_debtConfirm, "field 'et_debtConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These are the same four fields bound above; the parent's unbind clears the rest.
    target.et_title = null;
    target.et_telephone = null;
    target.et_complainContent = null;
    target.et_debtConfirm = null;
  }
}

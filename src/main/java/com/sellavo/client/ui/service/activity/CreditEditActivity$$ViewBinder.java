/*
 * Wires the credit edit screen's own views after the base binder has bound the inherited ones.
 * Each required view is looked up by id, cast and stored on the activity. The revert-date and
 * cause fields also get click listeners that call clickButton. unbind clears the same fields after
 * the base unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class CreditEditActivity$$ViewBinder<T extends CreditEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  /**
   * The base binder runs first so inherited views are bound before these are added. ButterKnife's
   * findRequiredView throws if a listed id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = (EditText) finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_revertDate, "field 'et_revertDate' and method 'clickButton'");
    target.et_revertDate = (EditText) finder.castView(view, R.id.et_revertDate, "field 'et_revertDate'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = (EditText) finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.et_cause, "field 'et_cause' and method 'clickButton'");
    target.et_cause = (EditText) finder.castView(view, R.id.et_cause, "field 'et_cause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_accept, "field 'cb_accept'");
    target.cb_accept = (CheckBox) finder.castView(view, R.id.cb_accept, "field 'cb_accept'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_concact = null;
    target.et_revertDate = null;
    target.et_amount = null;
    target.et_cause = null;
    target.cb_accept = null;
  }
}

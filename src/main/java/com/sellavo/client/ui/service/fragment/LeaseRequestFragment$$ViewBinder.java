/*
 * Puts the lease request form's views into the fragment's fields and sends clicks on three views
 * to the fragment's clickButton method. Each click goes through a debouncing listener. bind runs
 * the base class's bindings first and then adds this form's views. unbind clears exactly the
 * fields that bind assigned, after the base class has done its own. Every lookup uses
 * findRequiredView, so a view id missing from the inflated layout fails during bind and the error
 * carries the quoted field description.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class LeaseRequestFragment$$ViewBinder<T extends com.sellavo.client.ui.service.fragment.LeaseRequestFragment> extends BaseEditFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base edit fragment's shared views are set before this
    // form's own fields are assigned.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_receiveMan, "field 'et_receiveMan'");
    target.et_receiveMan = finder.castView(view, R.id.et_receiveMan, "field 'et_receiveMan'");
    view = finder.findRequiredView(source, R.id.et_receiveTelephone, "field 'et_receiveTelephone'");
    target.et_receiveTelephone = finder.castView(view, R.id.et_receiveTelephone, "field 'et_receiveTelephone'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // et_region is both an assigned field and a click source. The listener is attached through the
    // same local view reference, so it must be set before that reference is reassigned to the next
    // view.
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickButton(view);
        }
      });
    view = finder.findRequiredView(source, R.id.et_receiveAddr, "field 'et_receiveAddr'");
    target.et_receiveAddr = finder.castView(view, R.id.et_receiveAddr, "field 'et_receiveAddr'");
    view = finder.findRequiredView(source, R.id.et_leaseReason, "field 'et_leaseReason' and method 'clickButton'");
    target.et_leaseReason = finder.castView(view, R.id.et_leaseReason, "field 'et_leaseReason'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickButton(view);
        }
      });
    // et_promise only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickButton(view);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only field references are nulled here; the click listeners stay attached to their views.
    target.ll_billsNo = null;
    target.et_billsNo = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_receiveMan = null;
    target.et_receiveTelephone = null;
    target.et_projectName = null;
    target.et_region = null;
    target.et_receiveAddr = null;
    target.et_leaseReason = null;
  }
}

/*
 * Wires the contract edit screen's views and click handlers onto a ContractEditActivity, on top of
 * what the BaseEditActivity binder already sets up. bind first lets the parent bind its own views.
 * It then finds each required view by id and casts it into the matching field of the target. For
 * the fields that open pickers, editors or hints, it also installs a debounced click listener that
 * forwards the view to target.clickButton, which switches on the view id. unbind clears the
 * parent's fields first and then every field this class assigned.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ContractEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.ContractEditActivity> extends com.sellavo.client.ui.service.activity.BaseEditActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails if the inflated layout lacks any of these ids, so every id listed here
   * must exist in the activity's layout; the quoted description strings are used only to build
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before any subclass field is touched, so the shared base views are
    // already set when this subclass binds its own.
    super.bind(finder, target, source);
    View view;
    // Each row container is bound separately from its EditText because the activity shows or hides
    // whole rows: header rows in add mode, and date rows depending on the chosen cycle.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_agentName, "field 'll_agentName'");
    target.ll_agentName = finder.castView(view, R.id.ll_agentName, "field 'll_agentName'");
    view = finder.findRequiredView(source, R.id.ll_supervisor, "field 'll_supervisor'");
    target.ll_supervisor = finder.castView(view, R.id.ll_supervisor, "field 'll_supervisor'");
    view = finder.findRequiredView(source, R.id.ll_beginDate, "field 'll_beginDate'");
    target.ll_beginDate = finder.castView(view, R.id.ll_beginDate, "field 'll_beginDate'");
    view = finder.findRequiredView(source, R.id.ll_endDate, "field 'll_endDate'");
    target.ll_endDate = finder.castView(view, R.id.ll_endDate, "field 'll_endDate'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_projectLeader, "field 'et_projectLeader'");
    target.et_projectLeader = finder.castView(view, R.id.et_projectLeader, "field 'et_projectLeader'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // This view is stored in a field and also made clickable, so the description names both uses;
    // a missing view reports both in the error.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The debounced listener drops taps that arrive while an earlier tap is still being handled,
    // then passes the view to clickButton, where the id switch decides what happens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    // The contract full name field is clickable because clickButton opens the separate text editor
    // for it instead of typing in place.
    view = finder.findRequiredView(source, R.id.et_contractFullName, "field 'et_contractFullName' and method 'clickButton'");
    target.et_contractFullName = finder.castView(view, R.id.et_contractFullName, "field 'et_contractFullName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_engineeringTelephone, "field 'et_engineeringTelephone'");
    target.et_engineeringTelephone = finder.castView(view, R.id.et_engineeringTelephone, "field 'et_engineeringTelephone'");
    // Project nature and cycle are also routed through clickButton, which opens single-choice
    // dialogs and writes the chosen label back into these fields.
    view = finder.findRequiredView(source, R.id.et_projectNature, "field 'et_projectNature' and method 'clickButton'");
    target.et_projectNature = finder.castView(view, R.id.et_projectNature, "field 'et_projectNature'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_cycle, "field 'et_cycle' and method 'clickButton'");
    target.et_cycle = finder.castView(view, R.id.et_cycle, "field 'et_cycle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // Both date fields get the same forwarding listener; clickButton tells them apart by id and
    // opens the date picker seeded from the current value or today.
    view = finder.findRequiredView(source, R.id.et_beginDate, "field 'et_beginDate' and method 'clickButton'");
    target.et_beginDate = finder.castView(view, R.id.et_beginDate, "field 'et_beginDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_endDate, "field 'et_endDate' and method 'clickButton'");
    target.et_endDate = finder.castView(view, R.id.et_endDate, "field 'et_endDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_contractPaymentType, "field 'et_contractPaymentType'");
    target.et_contractPaymentType = finder.castView(view, R.id.et_contractPaymentType, "field 'et_contractPaymentType'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    // et_promise gets only a click listener and no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  /**
   * Only the fields are set to null here; the listeners installed in bind are not removed. The
   * parent's fields are cleared first, then this class's fields in the same order bind used.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_agentName = null;
    target.ll_supervisor = null;
    target.ll_beginDate = null;
    target.ll_endDate = null;
    target.et_created = null;
    target.et_billsNo = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_projectLeader = null;
    target.et_telephone = null;
    target.et_title = null;
    target.et_projectName = null;
    target.et_projectAddress = null;
    target.et_contractFullName = null;
    target.et_engineeringTelephone = null;
    target.et_projectNature = null;
    target.et_cycle = null;
    target.et_beginDate = null;
    target.et_endDate = null;
    target.et_contractPaymentType = null;
    target.et_remark = null;
  }
}

/*
 * Wires the contract detail screen's views for ButterKnife. bind looks up each required view by id
 * on the source, casts it into the matching TextView field of the target, and attaches a debounced
 * click handler to tv_promise that calls clickButton. unbind clears those same fields. Both
 * methods call the parent binder first, so the base detail screen's fields are bound and cleared
 * before these.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ContractDetailActivity$$ViewBinder<T extends ContractDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  /**
   * Runs once the layout is set. findRequiredView throws an exception carrying the field text when
   * an id is absent, so every id below must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One scratch reference is reused for each lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
    target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_projectLeader, "field 'tv_projectLeader'");
    target.tv_projectLeader = finder.castView(view, R.id.tv_projectLeader, "field 'tv_projectLeader'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_contractFullName, "field 'tv_contractFullName'");
    target.tv_contractFullName = finder.castView(view, R.id.tv_contractFullName, "field 'tv_contractFullName'");
    view = finder.findRequiredView(source, R.id.tv_engineeringTelephone, "field 'tv_engineeringTelephone'");
    target.tv_engineeringTelephone = finder.castView(view, R.id.tv_engineeringTelephone, "field 'tv_engineeringTelephone'");
    view = finder.findRequiredView(source, R.id.tv_projectNature, "field 'tv_projectNature'");
    target.tv_projectNature = finder.castView(view, R.id.tv_projectNature, "field 'tv_projectNature'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = finder.castView(view, R.id.tv_cycle, "field 'tv_cycle'");
    view = finder.findRequiredView(source, R.id.tv_contractPaymentType, "field 'tv_contractPaymentType'");
    target.tv_contractPaymentType = finder.castView(view, R.id.tv_contractPaymentType, "field 'tv_contractPaymentType'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // tv_promise is not stored as a field; it is looked up only to attach the click handler, and
    // the description names the method so a missing view reports clickButton.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    // The debouncing listener ignores repeat clicks posted before the main thread's next pass, so
    // a quick double tap runs clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Nulls the fifteen fields that bind assigned, so the finished activity keeps no view
   * references. The tv_promise listener has no field and stays on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_created = null;
    target.tv_billsNo = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_projectLeader = null;
    target.tv_telephone = null;
    target.tv_title = null;
    target.tv_projectName = null;
    target.tv_projectAddress = null;
    target.tv_contractFullName = null;
    target.tv_engineeringTelephone = null;
    target.tv_projectNature = null;
    target.tv_cycle = null;
    target.tv_contractPaymentType = null;
    target.tv_remark = null;
  }
}

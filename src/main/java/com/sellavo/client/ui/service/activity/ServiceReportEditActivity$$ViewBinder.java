/*
 * Connects the edit screen's layout to its fields and click handler through ButterKnife. bind lets
 * the parent binder fill the shared fields first. It then looks up each required view by id, casts
 * it into the matching field on the target, and attaches debounced click listeners that all call
 * target.clickButton. unbind calls the parent and then clears every field this binder set. bind
 * must run before any of these fields is read.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ServiceReportEditActivity$$ViewBinder<T extends ServiceReportEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent fills the base screen's shared fields, such as the buttons and header, while this
    // binder fills only its own, so skipping this call would leave those fields null.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any of these
    // ids fails here at bind time instead of later with a null field. The quoted string only
    // describes the binding in that error.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_agentName, "field 'll_agentName'");
    target.ll_agentName = finder.castView(view, R.id.ll_agentName, "field 'll_agentName'");
    view = finder.findRequiredView(source, R.id.ll_supervisor, "field 'll_supervisor'");
    target.ll_supervisor = finder.castView(view, R.id.ll_supervisor, "field 'll_supervisor'");
    view = finder.findRequiredView(source, R.id.ll_projectName, "field 'll_projectName'");
    target.ll_projectName = finder.castView(view, R.id.ll_projectName, "field 'll_projectName'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // et_applyType is both a field and a click target, so one lookup serves both the cast and the
    // listener, and the description names both uses.
    view = finder.findRequiredView(source, R.id.et_applyType, "field 'et_applyType' and method 'clickButton'");
    target.et_applyType = finder.castView(view, R.id.et_applyType, "field 'et_applyType'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
    // this field opens the type screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // rb_project gets a field but no listener; its checked state is toggled from the ll_project
    // row's click instead.
    view = finder.findRequiredView(source, R.id.rb_project, "field 'rb_project'");
    target.rb_project = finder.castView(view, R.id.rb_project, "field 'rb_project'");
    // ll_project and et_promise are only click targets with no field, so the view is looked up
    // just to attach the listener.
    view = finder.findRequiredView(source, R.id.ll_project, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent clears its own fields first. The listener-only views ll_project and et_promise
    // have no field, so they have nothing to clear here.
    super.unbind(target);

    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_agentName = null;
    target.ll_supervisor = null;
    target.ll_projectName = null;
    target.et_billsNo = null;
    target.et_created = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_title = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_applyType = null;
    target.et_projectName = null;
    target.rb_project = null;
  }
}

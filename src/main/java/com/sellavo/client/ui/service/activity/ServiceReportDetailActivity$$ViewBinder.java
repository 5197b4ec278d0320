/*
 * Binds the report detail screen's widgets to the activity's fields and sends taps on the promise
 * text to clickButton. bind lets the parent binder attach the views of BaseDetailActivity first,
 * then looks up each required view by id and casts it to its field's type. unbind clears the same
 * fields after the parent clears its own, so bind has to run before the fields are read.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ServiceReportDetailActivity$$ViewBinder<T extends ServiceReportDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once, with the quoted field or method text in its message,
   * when the id is missing from the layout, so a renamed id breaks binding rather than leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder must run first so the fields declared by BaseDetailActivity are set before
    // this screen's own ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
    target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
    target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_applyTypeTip, "field 'tv_applyTypeTip'");
    target.tv_applyTypeTip = finder.castView(view, R.id.tv_applyTypeTip, "field 'tv_applyTypeTip'");
    view = finder.findRequiredView(source, R.id.rv_applyType, "field 'rv_applyType'");
    target.rv_applyType = finder.castView(view, R.id.rv_applyType, "field 'rv_applyType'");
    view = finder.findRequiredView(source, R.id.img_project, "field 'img_project'");
    target.img_project = finder.castView(view, R.id.img_project, "field 'img_project'");
    view = finder.findRequiredView(source, R.id.ll_projectName, "field 'll_projectName'");
    target.ll_projectName = finder.castView(view, R.id.ll_projectName, "field 'll_projectName'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    // tv_promise has no field; it only gets a listener, and ButterKnife's debouncing listener
    // ignores a second click that arrives before handling of the first has been reset.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields set in bind; the tv_promise listener is not touched here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_title = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_applyTypeTip = null;
    target.rv_applyType = null;
    target.img_project = null;
    target.ll_projectName = null;
    target.tv_projectName = null;
  }
}

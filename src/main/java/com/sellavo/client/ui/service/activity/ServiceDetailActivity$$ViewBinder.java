/*
 * Binds the six text views of the service request detail screen after the base detail bindings.
 * Every lookup is required, so a layout without one of these ids fails during bind. unbind sets
 * the same six fields to null after the base unbind, so the activity stops holding the views.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class ServiceDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.ServiceDetailActivity> extends com.sellavo.client.ui.service.activity.BaseDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is found and then cast to the field's declared TextView type; the description
    // string names the field in any error.
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
    target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_title = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_content = null;
  }
}

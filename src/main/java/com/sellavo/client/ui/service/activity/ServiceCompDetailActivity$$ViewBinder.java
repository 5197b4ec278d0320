/*
 * Binds the five complaint text fields of a ServiceCompDetailActivity after the base detail binder
 * has bound the inherited fields, and clears them again in unbind. Each field is found by id and
 * cast to TextView. Calling super first in both methods keeps the base fields bound and cleared
 * together with these five.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class ServiceCompDetailActivity$$ViewBinder<T extends ServiceCompDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This must come first so that the fields declared on BaseDetailActivity are bound before, and
    // independently of, the five below.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_complainContent, "field 'tv_complainContent'");
    target.tv_complainContent = finder.castView(view, R.id.tv_complainContent, "field 'tv_complainContent'");
  }

  @Override public void unbind(T target) {
    // This clears the inherited fields too, so after unbind no view set by either binder remains
    // on the target.
    super.unbind(target);
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_title = null;
    target.tv_telephone = null;
    target.tv_complainContent = null;
  }
}

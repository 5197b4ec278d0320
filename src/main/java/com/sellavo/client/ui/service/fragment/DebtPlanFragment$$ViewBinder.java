/*
 * Binds the DebtPlanFragment's views for ButterKnife. bind first lets the parent binder fill the
 * inherited fields. It then looks up each required view by id in source and casts it into the
 * matching field of target. unbind reverses this: it runs the parent unbind, then sets each field
 * back to null.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class DebtPlanFragment$$ViewBinder<T extends com.sellavo.client.ui.service.fragment.DebtPlanFragment>
        extends BaseEditFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so inherited views are set before this fragment's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from the inflated layout. The quoted field name
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create'");
    target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing each field drops the fragment's hold on views from a layout that is being torn
    // down.
    target.btn_create = null;
    target.ll_created = null;
    target.ll_billsNo = null;
    target.et_billsNo = null;
    target.et_created = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_concact = null;
    target.et_telephone = null;
  }
}

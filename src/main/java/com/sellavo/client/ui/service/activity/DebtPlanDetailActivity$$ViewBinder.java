/*
 * Connects DebtPlanDetailActivity's fields to the views in its layout. bind first lets the parent
 * binder handle the base detail views, then looks up each view by id in the source and casts it
 * into the matching field. It also routes taps on the create button to the activity's clickButton.
 * unbind also defers to the parent first, then clears the same ten fields, so it is meant to
 * follow a matching bind.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class DebtPlanDetailActivity$$ViewBinder<T extends DebtPlanDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source. The quoted description is what
    // that error reports, so a renamed layout id shows up at bind time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
    target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
    target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    // The description names both the field and the method because this one view gets a field
    // assignment and a click handler.
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'clickButton'");
    target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
    // The ButterKnife debouncing listener ignores a click that arrives before the previous one has
    // been handled. A quick double tap therefore calls clickButton once and opens the contract
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These are exactly the fields set in bind. Clearing them stops the activity from holding
    // views after unbinding.
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.btn_create = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

/*
 * Wires the complaint detail screen's views to its fields: bind looks up each id in source and
 * casts it to the field's type, and unbind clears the same fields. Both call super first, so the
 * base detail screen's views are handled before these.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * The type parameter ties the binder to FleeingDetailActivity, so the assignments can reach its
 * package-visible fields.
 */
public class FleeingDetailActivity$$ViewBinder<T extends FleeingDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views must be bound before this screen's own views.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each result is cast right after it is found.
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every view listed here must exist in activity_fleeing_detail.
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tv_member'");
    target.tv_member = finder.castView(view, R.id.tv_member, "field 'tv_member'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_projectContacter, "field 'tv_projectContacter'");
    target.tv_projectContacter = finder.castView(view, R.id.tv_projectContacter, "field 'tv_projectContacter'");
    view = finder.findRequiredView(source, R.id.tv_projectTelphone, "field 'tv_projectTelphone'");
    target.tv_projectTelphone = finder.castView(view, R.id.tv_projectTelphone, "field 'tv_projectTelphone'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_complainDescript, "field 'tv_complainDescript'");
    target.tv_complainDescript = finder.castView(view, R.id.tv_complainDescript, "field 'tv_complainDescript'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    // castView turns the found view into the field's declared type, here the product container.
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    // The product list is bound like the text views; its adapter is set later by the activity.
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first, then this screen's own fields.
    super.unbind(target);

    // Setting each bound field to null releases the view references; the fields cleared here are
    // exactly those set in bind.
    target.tv_billsNo = null;
    target.tv_projectName = null;
    target.tv_member = null;
    target.tv_supervisor = null;
    target.tv_projectContacter = null;
    target.tv_projectTelphone = null;
    target.tv_projectAddress = null;
    target.tv_complainDescript = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

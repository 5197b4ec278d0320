/*
 * Binds the technical-service detail screen's views for Butter Knife. bind first lets the parent
 * binder do its work, then finds each required view by id in source, casts it to its declared
 * widget type and stores it in the matching target field. It also puts a debounced click listener
 * on the project-detail row that forwards to target.clickButton. unbind calls the parent's unbind
 * and then clears each field this binder set. The target must not read these fields before bind or
 * after unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is bounded by the activity, so subclasses of TechnicalDetailActivity can reuse this binder
 * with their own fields bound on top.
 */
public class TechnicalDetailActivity$$ViewBinder<T extends TechnicalDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base activity's views and listeners are set before this
    // subclass's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field so the error points at it.
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    // castView throws if the found view is not a TextView, again naming the field in the message.
    target.tv_billsNo = (TextView) finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.img_price, "field 'img_price'");
    target.img_price = (ImageView) finder.castView(view, R.id.img_price, "field 'img_price'");
    view = finder.findRequiredView(source, R.id.img_projectTender, "field 'img_projectTender'");
    target.img_projectTender = (ImageView) finder.castView(view, R.id.img_projectTender, "field 'img_projectTender'");
    view = finder.findRequiredView(source, R.id.img_materialTender, "field 'img_materialTender'");
    target.img_materialTender = (ImageView) finder.castView(view, R.id.img_materialTender, "field 'img_materialTender'");
    view = finder.findRequiredView(source, R.id.img_budget, "field 'img_budget'");
    target.img_budget = (ImageView) finder.castView(view, R.id.img_budget, "field 'img_budget'");
    view = finder.findRequiredView(source, R.id.img_settle, "field 'img_settle'");
    target.img_settle = (ImageView) finder.castView(view, R.id.img_settle, "field 'img_settle'");
    view = finder.findRequiredView(source, R.id.img_constructionPlan, "field 'img_constructionPlan'");
    target.img_constructionPlan = (ImageView) finder.castView(view, R.id.img_constructionPlan, "field 'img_constructionPlan'");
    view = finder.findRequiredView(source, R.id.img_optimizePlan, "field 'img_optimizePlan'");
    target.img_optimizePlan = (ImageView) finder.castView(view, R.id.img_optimizePlan, "field 'img_optimizePlan'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = (TextView) finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.tv_payWay, "field 'tv_payWay'");
    target.tv_payWay = (TextView) finder.castView(view, R.id.tv_payWay, "field 'tv_payWay'");
    view = finder.findRequiredView(source, R.id.tv_amounts, "field 'tv_amounts'");
    target.tv_amounts = (TextView) finder.castView(view, R.id.tv_amounts, "field 'tv_amounts'");
    view = finder.findRequiredView(source, R.id.tv_requestTime, "field 'tv_requestTime'");
    target.tv_requestTime = (TextView) finder.castView(view, R.id.tv_requestTime, "field 'tv_requestTime'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
    target.tv_concact = (TextView) finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = (TextView) finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_projectDetail, "field 'tv_projectDetail'");
    target.tv_projectDetail = (TextView) finder.castView(view, R.id.tv_projectDetail, "field 'tv_projectDetail'");
    // This view is not stored in any field; it only receives the listener, so nothing for it is
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.ll_projectDetail, "method 'clickButton'");
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it on its next pass, so a double tap triggers clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked row; clickButton switches on its id.
        target.clickButton(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are set to null; the click listener stays attached to the row view.
    target.tv_billsNo = null;
    target.img_price = null;
    target.img_projectTender = null;
    target.img_materialTender = null;
    target.img_budget = null;
    target.img_settle = null;
    target.img_constructionPlan = null;
    target.img_optimizePlan = null;
    target.tv_other = null;
    target.tv_payWay = null;
    target.tv_amounts = null;
    target.tv_requestTime = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_projectDetail = null;
  }
}

/*
 * Connects the views of TechnicalEditActivity's layout to its fields and routes their clicks to
 * its clickButton method, then clears those fields again on unbind. bind first lets the
 * BaseEditActivity binder do its part, then looks up each id in source. findRequiredView raises an
 * error when an id is absent, so the layout must contain every one of them. The pay-way,
 * request-time and project-type fields are both stored and clickable, while the seven option rows
 * are only clickable. unbind mirrors bind: the parent clears its own fields first, then the
 * sixteen fields set here are nulled.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class TechnicalEditActivity$$ViewBinder<T extends TechnicalEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  /**
   * super.bind runs before any lookup here, so the parent's fields and listeners are in place
   * first. The text passed with each id names the field or method, and it only appears in the
   * error raised when that view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is found and then cast to the declared field type. castView raises an error if the
    // view in the layout has a different class, for example if rb_price were not a RadioButton.
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rb_price'");
    target.rb_price = finder.castView(view, R.id.rb_price, "field 'rb_price'");
    view = finder.findRequiredView(source, R.id.rb_projectTender, "field 'rb_projectTender'");
    target.rb_projectTender = finder.castView(view, R.id.rb_projectTender, "field 'rb_projectTender'");
    view = finder.findRequiredView(source, R.id.rb_materialTender, "field 'rb_materialTender'");
    target.rb_materialTender = finder.castView(view, R.id.rb_materialTender, "field 'rb_materialTender'");
    view = finder.findRequiredView(source, R.id.rb_budget, "field 'rb_budget'");
    target.rb_budget = finder.castView(view, R.id.rb_budget, "field 'rb_budget'");
    view = finder.findRequiredView(source, R.id.rb_settle, "field 'rb_settle'");
    target.rb_settle = finder.castView(view, R.id.rb_settle, "field 'rb_settle'");
    view = finder.findRequiredView(source, R.id.rb_constructionPlan, "field 'rb_constructionPlan'");
    target.rb_constructionPlan = finder.castView(view, R.id.rb_constructionPlan, "field 'rb_constructionPlan'");
    view = finder.findRequiredView(source, R.id.rb_optimizePlan, "field 'rb_optimizePlan'");
    target.rb_optimizePlan = finder.castView(view, R.id.rb_optimizePlan, "field 'rb_optimizePlan'");
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_other, "field 'et_other'");
    target.et_other = finder.castView(view, R.id.et_other, "field 'et_other'");
    // et_payWay is kept as a field and is also given a listener, so the same view is used both to
    // read the chosen pay way and to open its chooser.
    view = finder.findRequiredView(source, R.id.et_payWay, "field 'et_payWay' and method 'clickButton'");
    target.et_payWay = finder.castView(view, R.id.et_payWay, "field 'et_payWay'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so rapid taps reach clickButton once; clickButton then tells the
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_amounts, "field 'et_amounts'");
    target.et_amounts = finder.castView(view, R.id.et_amounts, "field 'et_amounts'");
    view = finder.findRequiredView(source, R.id.et_requestTime, "field 'et_requestTime' and method 'clickButton'");
    target.et_requestTime = finder.castView(view, R.id.et_requestTime, "field 'et_requestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_projectType, "field 'et_projectType' and method 'clickButton'");
    target.et_projectType = finder.castView(view, R.id.et_projectType, "field 'et_projectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    // From here on the row layouts are not kept in fields; only their clicks are wired, and
    // clickButton toggles the matching radio button for each row.
    view = finder.findRequiredView(source, R.id.ll_price, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_projectTender, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_materialTender, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_budget, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_settle, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_constructionPlan, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_optimizePlan, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Drops the view references so the activity no longer holds the view tree after unbinding; the
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rb_price = null;
    target.rb_projectTender = null;
    target.rb_materialTender = null;
    target.rb_budget = null;
    target.rb_settle = null;
    target.rb_constructionPlan = null;
    target.rb_optimizePlan = null;
    target.ll_billsNo = null;
    target.et_billsNo = null;
    target.et_other = null;
    target.et_payWay = null;
    target.et_amounts = null;
    target.et_requestTime = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_projectType = null;
  }
}

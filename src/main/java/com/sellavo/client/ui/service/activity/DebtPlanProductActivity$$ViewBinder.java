/*
 * Connects the activity's layout to the fields of a DebtPlanProductActivity instance. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. It
 * also attaches click handlers to the project-name and require-date inputs, and those handlers
 * forward to the target's clickButton. unbind clears the same twenty fields, so bind must run
 * before the activity touches any of them, and after unbind every one of them is null again.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Generic over subtypes of the activity; how the source is searched is left to the Finder supplied
 * by the caller.
 */
public class DebtPlanProductActivity$$ViewBinder<T extends DebtPlanProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required. The quoted description names the field, and the method where one is
    // bound, so a missing id or a view of the wrong type fails with a message pointing at that
    // member instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_planBillsNo, "field 'll_planBillsNo'");
    target.ll_planBillsNo = finder.castView(view, R.id.ll_planBillsNo, "field 'll_planBillsNo'");
    view = finder.findRequiredView(source, R.id.ll_surplus, "field 'll_surplus'");
    target.ll_surplus = finder.castView(view, R.id.ll_surplus, "field 'll_surplus'");
    view = finder.findRequiredView(source, R.id.ll_quantity, "field 'll_quantity'");
    target.ll_quantity = finder.castView(view, R.id.ll_quantity, "field 'll_quantity'");
    view = finder.findRequiredView(source, R.id.ll_requiredQuantity, "field 'll_requiredQuantity'");
    target.ll_requiredQuantity = finder.castView(view, R.id.ll_requiredQuantity, "field 'll_requiredQuantity'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_productNumber, "field 'tv_productNumber'");
    target.tv_productNumber = finder.castView(view, R.id.tv_productNumber, "field 'tv_productNumber'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_productModel, "field 'tv_productModel'");
    target.tv_productModel = finder.castView(view, R.id.tv_productModel, "field 'tv_productModel'");
    view = finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit'");
    target.tv_productUnit = finder.castView(view, R.id.tv_productUnit, "field 'tv_productUnit'");
    view = finder.findRequiredView(source, R.id.tv_planBillsNo, "field 'tv_planBillsNo'");
    target.tv_planBillsNo = finder.castView(view, R.id.tv_planBillsNo, "field 'tv_planBillsNo'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
    target.tv_surplus = finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tv_quantity'");
    target.tv_quantity = finder.castView(view, R.id.tv_quantity, "field 'tv_quantity'");
    view = finder.findRequiredView(source, R.id.tv_surplusTitle, "field 'tv_surplusTitle'");
    target.tv_surplusTitle = finder.castView(view, R.id.tv_surplusTitle, "field 'tv_surplusTitle'");
    // This description also names clickButton because the same view receives the click handler
    // attached just below.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The debouncing listener suppresses repeated clicks that arrive while one is still being
    // handled, so a quick double tap on the project-name field reaches clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    // Bound the same way as the project-name field; clickButton tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.et_requireDate, "field 'et_requireDate' and method 'clickButton'");
    target.et_requireDate = finder.castView(view, R.id.et_requireDate, "field 'et_requireDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_requireDate, "field 'tv_requireDate'");
    target.tv_requireDate = finder.castView(view, R.id.tv_requireDate, "field 'tv_requireDate'");
    view = finder.findRequiredView(source, R.id.tv_requiredQuantity, "field 'tv_requiredQuantity'");
    target.tv_requiredQuantity = finder.castView(view, R.id.tv_requiredQuantity, "field 'tv_requiredQuantity'");
    view = finder.findRequiredView(source, R.id.et_requiredQuantity, "field 'et_requiredQuantity'");
    target.et_requiredQuantity = finder.castView(view, R.id.et_requiredQuantity, "field 'et_requiredQuantity'");
    view = finder.findRequiredView(source, R.id.et_descript, "field 'et_descript'");
    target.et_descript = finder.castView(view, R.id.et_descript, "field 'et_descript'");
    view = finder.findRequiredView(source, R.id.tv_descript, "field 'tv_descript'");
    target.tv_descript = finder.castView(view, R.id.tv_descript, "field 'tv_descript'");
  }

  /**
   * Only fields are cleared here; the listeners set in bind remain on the view objects themselves.
   */
  @Override public void unbind(T target) {
    target.ll_planBillsNo = null;
    target.ll_surplus = null;
    target.ll_quantity = null;
    target.ll_requiredQuantity = null;
    target.tv_projectAddress = null;
    target.tv_productNumber = null;
    target.tv_productName = null;
    target.tv_productModel = null;
    target.tv_productUnit = null;
    target.tv_planBillsNo = null;
    target.tv_surplus = null;
    target.tv_quantity = null;
    target.tv_surplusTitle = null;
    target.et_projectName = null;
    target.et_requireDate = null;
    target.tv_requireDate = null;
    target.tv_requiredQuantity = null;
    target.et_requiredQuantity = null;
    target.et_descript = null;
    target.tv_descript = null;
  }
}

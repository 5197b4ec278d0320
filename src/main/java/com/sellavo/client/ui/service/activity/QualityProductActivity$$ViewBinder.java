/*
 * Binds the nine view fields of a QualityProductActivity to views found by id in the given source,
 * and clears them again in unbind. Each field is looked up with findRequiredView and then cast to
 * the field's declared type by castView. The quoted field name passed with each call describes the
 * field in any failure that ButterKnife reports. The fields are filled only after bind runs, and
 * they are null again after unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class QualityProductActivity$$ViewBinder<T extends QualityProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound one at a time in declaration order. If any of the nine ids is missing, the
   * lookup fails before later fields are set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is a scratch variable that is reused for every lookup, because only the cast result is
    // stored on the target.
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_productNumber, "field 'tv_productNumber'");
    target.tv_productNumber = finder.castView(view, R.id.tv_productNumber, "field 'tv_productNumber'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit'");
    target.tv_productUnit = finder.castView(view, R.id.tv_productUnit, "field 'tv_productUnit'");
    view = finder.findRequiredView(source, R.id.tv_deliveryQuantity, "field 'tv_deliveryQuantity'");
    target.tv_deliveryQuantity = finder.castView(view, R.id.tv_deliveryQuantity, "field 'tv_deliveryQuantity'");
    view = finder.findRequiredView(source, R.id.tv_dateTitle, "field 'tv_dateTitle'");
    target.tv_dateTitle = finder.castView(view, R.id.tv_dateTitle, "field 'tv_dateTitle'");
    view = finder.findRequiredView(source, R.id.tv_deliveryDate, "field 'tv_deliveryDate'");
    target.tv_deliveryDate = finder.castView(view, R.id.tv_deliveryDate, "field 'tv_deliveryDate'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    // This is the only EditText here; castView returns it typed to match the et_badnessQuantity
    // field, so no explicit cast is needed.
    view = finder.findRequiredView(source, R.id.et_badnessQuantity, "field 'et_badnessQuantity'");
    target.et_badnessQuantity = finder.castView(view, R.id.et_badnessQuantity, "field 'et_badnessQuantity'");
  }

  /**
   * unbind clears exactly the nine fields that bind set, so after it runs the activity holds no
   * reference to these views.
   */
  @Override public void unbind(T target) {
    target.tv_projectAddress = null;
    target.tv_productNumber = null;
    target.tv_productName = null;
    target.tv_productUnit = null;
    target.tv_deliveryQuantity = null;
    target.tv_dateTitle = null;
    target.tv_deliveryDate = null;
    target.tv_projectName = null;
    target.et_badnessQuantity = null;
  }
}

/*
 * Binds the product screen's four text views and its quantity field into CrossProductActivity
 * through Butter Knife, and clears them again on unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * This binder implements ButterKnife.ViewBinder directly, so there is no parent binder to call.
 */
public class CrossProductActivity$$ViewBinder<T extends CrossProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A missing id makes findRequiredView fail with the field's name, so the layout must contain
    // all five views.
    view = finder.findRequiredView(source, R.id.tv_productERPID, "field 'tv_productERPID'");
    target.tv_productERPID = finder.castView(view, R.id.tv_productERPID, "field 'tv_productERPID'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_productModel, "field 'tv_productModel'");
    target.tv_productModel = finder.castView(view, R.id.tv_productModel, "field 'tv_productModel'");
    view = finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit'");
    target.tv_productUnit = finder.castView(view, R.id.tv_productUnit, "field 'tv_productUnit'");
    // et_quantity is an EditText: the one input that the activity validates and reads back on
    // confirm.
    view = finder.findRequiredView(source, R.id.et_quantity, "field 'et_quantity'");
    target.et_quantity = finder.castView(view, R.id.et_quantity, "field 'et_quantity'");
  }

  @Override
  public void unbind(T target) {
    target.tv_productERPID = null;
    target.tv_productName = null;
    target.tv_productModel = null;
    target.tv_productUnit = null;
    target.et_quantity = null;
  }
}

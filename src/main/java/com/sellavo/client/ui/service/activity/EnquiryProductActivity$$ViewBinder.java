/*
 * Wires the seventeen views of the enquiry-product screen into the activity's fields, and clears
 * them again. bind looks up each view by resource id in the given source through the ButterKnife
 * finder and casts it to the field's declared type. unbind sets the same fields back to null so
 * the activity holds no view references afterwards. bind must run before the activity reads any of
 * these fields, and a field added to or removed from one method must be changed in the other too.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * T is bounded by EnquiryProductActivity, so the binder writes that class's package-private fields
 * directly, which needs it to sit in the same package.
 */
public class EnquiryProductActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.EnquiryProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the field in the error reported when a required id is missing
   * from the source, so a layout without one of these ids fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the cast result is kept in the target.
    View view;
    view = finder.findRequiredView(source, R.id.ll_packModel, "field 'll_packModel'");
    // castView converts the found view to the field's type, so a layout that uses a different
    // widget class for this id fails during binding rather than at first use.
    target.ll_packModel = finder.castView(view, R.id.ll_packModel, "field 'll_packModel'");
    view = finder.findRequiredView(source, R.id.ll_singleOrSided, "field 'll_singleOrSided'");
    target.ll_singleOrSided = finder.castView(view, R.id.ll_singleOrSided, "field 'll_singleOrSided'");
    // The ll_ containers are whole rows that the activity shows or hides as a group depending on
    // the product type.
    view = finder.findRequiredView(source, R.id.ll_fetal, "field 'll_fetal'");
    target.ll_fetal = finder.castView(view, R.id.ll_fetal, "field 'll_fetal'");
    view = finder.findRequiredView(source, R.id.ll_totalThickness, "field 'll_totalThickness'");
    target.ll_totalThickness = finder.castView(view, R.id.ll_totalThickness, "field 'll_totalThickness'");
    view = finder.findRequiredView(source, R.id.ll_sheetThickness, "field 'll_sheetThickness'");
    target.ll_sheetThickness = finder.castView(view, R.id.ll_sheetThickness, "field 'll_sheetThickness'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_usage, "field 'tv_usage'");
    target.tv_usage = finder.castView(view, R.id.tv_usage, "field 'tv_usage'");
    view = finder.findRequiredView(source, R.id.et_productName, "field 'et_productName'");
    target.et_productName = finder.castView(view, R.id.et_productName, "field 'et_productName'");
    view = finder.findRequiredView(source, R.id.et_model, "field 'et_model'");
    target.et_model = finder.castView(view, R.id.et_model, "field 'et_model'");
    view = finder.findRequiredView(source, R.id.et_packModel, "field 'et_packModel'");
    target.et_packModel = finder.castView(view, R.id.et_packModel, "field 'et_packModel'");
    view = finder.findRequiredView(source, R.id.et_singleOrSided, "field 'et_singleOrSided'");
    target.et_singleOrSided = finder.castView(view, R.id.et_singleOrSided, "field 'et_singleOrSided'");
    view = finder.findRequiredView(source, R.id.et_fetal, "field 'et_fetal'");
    target.et_fetal = finder.castView(view, R.id.et_fetal, "field 'et_fetal'");
    view = finder.findRequiredView(source, R.id.et_totalThickness, "field 'et_totalThickness'");
    target.et_totalThickness = finder.castView(view, R.id.et_totalThickness, "field 'et_totalThickness'");
    view = finder.findRequiredView(source, R.id.et_sheetThickness, "field 'et_sheetThickness'");
    target.et_sheetThickness = finder.castView(view, R.id.et_sheetThickness, "field 'et_sheetThickness'");
    view = finder.findRequiredView(source, R.id.et_invokeStandard, "field 'et_invokeStandard'");
    target.et_invokeStandard = finder.castView(view, R.id.et_invokeStandard, "field 'et_invokeStandard'");
    view = finder.findRequiredView(source, R.id.et_otherStandard, "field 'et_otherStandard'");
    target.et_otherStandard = finder.castView(view, R.id.et_otherStandard, "field 'et_otherStandard'");
    view = finder.findRequiredView(source, R.id.et_usage, "field 'et_usage'");
    target.et_usage = finder.castView(view, R.id.et_usage, "field 'et_usage'");
  }

  /**
   * Nulls exactly the fields that bind set, with nothing else touched on the target.
   */
  @Override public void unbind(T target) {
    target.ll_packModel = null;
    target.ll_singleOrSided = null;
    target.ll_fetal = null;
    target.ll_totalThickness = null;
    target.ll_sheetThickness = null;
    target.tv_productName = null;
    target.tv_usage = null;
    target.et_productName = null;
    target.et_model = null;
    target.et_packModel = null;
    target.et_singleOrSided = null;
    target.et_fetal = null;
    target.et_totalThickness = null;
    target.et_sheetThickness = null;
    target.et_invokeStandard = null;
    target.et_otherStandard = null;
    target.et_usage = null;
  }
}

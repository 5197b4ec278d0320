/*
 * Wires the views of FleeingProductActivity's layout into its fields and sends taps on the region
 * field to the activity's clickButton handler. bind looks up each view by id in the source and
 * casts it into the matching field. It also attaches a debouncing click listener to et_region.
 * unbind sets the same seven fields back to null, so the activity stops holding the views after
 * teardown.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class FleeingProductActivity$$ViewBinder<T extends FleeingProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id absent from the layout makes the finder fail, and the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_productERPID, "field 'tv_productERPID'");
    target.tv_productERPID = finder.castView(view, R.id.tv_productERPID, "field 'tv_productERPID'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_productModel, "field 'tv_productModel'");
    target.tv_productModel = finder.castView(view, R.id.tv_productModel, "field 'tv_productModel'");
    view = finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit'");
    target.tv_productUnit = finder.castView(view, R.id.tv_productUnit, "field 'tv_productUnit'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'et_barcode'");
    target.et_barcode = finder.castView(view, R.id.et_barcode, "field 'et_barcode'");
    // The description names both a field and a method because this one view carries the click
    // binding set just below as well.
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    // The debouncing listener ignores taps that arrive right after one it has just dispatched, so
    // a quick double tap opens the region picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickButton(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; the click listener stays attached to the view
    // itself.
    target.tv_productERPID = null;
    target.tv_productName = null;
    target.tv_productModel = null;
    target.tv_productUnit = null;
    target.et_amount = null;
    target.et_barcode = null;
    target.et_region = null;
  }
}

/*
 * Binds the fourteen EditText fields of a PolymerEditActivity to the views with matching resource
 * ids, and sends clicks on eight of them (region, construction date, product, category, exposed,
 * thickness, other product name and project demand) to the activity's clickButton. bind and unbind
 * each call the parent binder first, so fields declared in BaseEditActivity are handled before
 * these. unbind then nulls the same fourteen fields that bind set.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class PolymerEditActivity$$ViewBinder<T extends PolymerEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base activity's own views and listeners are in place
    // before the form fields are bound.
    super.bind(finder, target, source);

    // A single local is reused for every lookup; each listener below is attached to the view found
    // just before it.
    View view;
    // findRequiredView reports a missing view using the given description, so a layout without
    // this id fails at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // This view both fills a field and gets a click listener, which is why its description names
    // the field and clickButton.
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches clickButton
    // only once and does not open the picker or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_locationAddress, "field 'et_locationAddress'");
    target.et_locationAddress = finder.castView(view, R.id.et_locationAddress, "field 'et_locationAddress'");
    view = finder.findRequiredView(source, R.id.et_contactTelphone, "field 'et_contactTelphone'");
    target.et_contactTelphone = finder.castView(view, R.id.et_contactTelphone, "field 'et_contactTelphone'");
    view = finder.findRequiredView(source, R.id.et_dosage, "field 'et_dosage'");
    target.et_dosage = finder.castView(view, R.id.et_dosage, "field 'et_dosage'");
    view = finder.findRequiredView(source, R.id.et_standards, "field 'et_standards'");
    target.et_standards = finder.castView(view, R.id.et_standards, "field 'et_standards'");
    // The date field has no typing path here; a click routes to clickButton, which opens the date
    // picker.
    view = finder.findRequiredView(source, R.id.et_constructionDate, "field 'et_constructionDate' and method 'clickButton'");
    target.et_constructionDate = finder.castView(view, R.id.et_constructionDate, "field 'et_constructionDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Product, category, exposed and thickness all share clickButton, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.et_product, "field 'et_product' and method 'clickButton'");
    target.et_product = finder.castView(view, R.id.et_product, "field 'et_product'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_category, "field 'et_category' and method 'clickButton'");
    target.et_category = finder.castView(view, R.id.et_category, "field 'et_category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_exposed, "field 'et_exposed' and method 'clickButton'");
    target.et_exposed = finder.castView(view, R.id.et_exposed, "field 'et_exposed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_thickness, "field 'et_thickness' and method 'clickButton'");
    target.et_thickness = finder.castView(view, R.id.et_thickness, "field 'et_thickness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_otherProductName, "field 'et_otherProductName' and method 'clickButton'");
    target.et_otherProductName = finder.castView(view, R.id.et_otherProductName, "field 'et_otherProductName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_projectDemand, "field 'et_projectDemand' and method 'clickButton'");
    target.et_projectDemand = finder.castView(view, R.id.et_projectDemand, "field 'et_projectDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first, then every field this binder set is nulled so the activity
    // keeps no view references after unbinding.
    super.unbind(target);

    target.et_title = null;
    target.et_projectName = null;
    target.et_region = null;
    target.et_locationAddress = null;
    target.et_contactTelphone = null;
    target.et_dosage = null;
    target.et_standards = null;
    target.et_constructionDate = null;
    target.et_product = null;
    target.et_category = null;
    target.et_exposed = null;
    target.et_thickness = null;
    target.et_otherProductName = null;
    target.et_projectDemand = null;
  }
}

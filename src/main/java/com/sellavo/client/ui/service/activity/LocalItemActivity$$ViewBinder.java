/*
 * Connects the views of LocalItemActivity's layout to its fields and routes row taps to its
 * clickButton method, using ButterKnife's Finder to look each view up in the given source. bind
 * walks fourteen pairs, each a LinearLayout row followed by its RadioButton. Every row gets a
 * click listener, while the radio buttons are only stored. unbind clears the same twenty-eight
 * fields, so after it runs each of them stays null until the next bind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type parameter lets one binder serve LocalItemActivity and its subclasses, since it only
 * touches fields and the clickButton method declared there. It assigns those fields directly, so
 * they must stay visible to this package and cannot be private.
 */
public class LocalItemActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.LocalItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, if the id is missing from the layout. A
    // layout that drops any of these ids fails here at bind time instead of leaving a null field
    // to fail later. The text names clickButton because this view also receives the click listener
    // below.
    view = finder.findRequiredView(source, R.id.ll_developersContacter, "field 'll_developersContacter' and method 'clickButton'");
    // castView checks the found view against the field's declared type, LinearLayout here, and
    // reports a mismatch using the same field description.
    target.ll_developersContacter = finder.castView(view, R.id.ll_developersContacter, "field 'll_developersContacter'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been let through. A quick double tap on a row therefore yields one clickButton call rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row itself is passed on, and clickButton tells the rows apart by its id.
        target.clickButton(p0);
      }
    });
    // No listener is attached to the radio button itself; only the enclosing row's listener leads
    // to clickButton.
    view = finder.findRequiredView(source, R.id.rb_developersContacter, "field 'rb_developersContacter'");
    target.rb_developersContacter = finder.castView(view, R.id.rb_developersContacter, "field 'rb_developersContacter'");
    view = finder.findRequiredView(source, R.id.ll_developersPhone, "field 'll_developersPhone' and method 'clickButton'");
    target.ll_developersPhone = finder.castView(view, R.id.ll_developersPhone, "field 'll_developersPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_developersPhone, "field 'rb_developersPhone'");
    target.rb_developersPhone = finder.castView(view, R.id.rb_developersPhone, "field 'rb_developersPhone'");
    view = finder.findRequiredView(source, R.id.ll_designInstitute, "field 'll_designInstitute' and method 'clickButton'");
    target.ll_designInstitute = finder.castView(view, R.id.ll_designInstitute, "field 'll_designInstitute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_designInstitute, "field 'rb_designInstitute'");
    target.rb_designInstitute = finder.castView(view, R.id.rb_designInstitute, "field 'rb_designInstitute'");
    view = finder.findRequiredView(source, R.id.ll_designInstituteContacter, "field 'll_designInstituteContacter' and method 'clickButton'");
    target.ll_designInstituteContacter = finder.castView(view, R.id.ll_designInstituteContacter, "field 'll_designInstituteContacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_designInstituteContacter, "field 'rb_designInstituteContacter'");
    target.rb_designInstituteContacter = finder.castView(view, R.id.rb_designInstituteContacter, "field 'rb_designInstituteContacter'");
    view = finder.findRequiredView(source, R.id.ll_designInstitutePhone, "field 'll_designInstitutePhone' and method 'clickButton'");
    target.ll_designInstitutePhone = finder.castView(view, R.id.ll_designInstitutePhone, "field 'll_designInstitutePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_designInstitutePhone, "field 'rb_designInstitutePhone'");
    target.rb_designInstitutePhone = finder.castView(view, R.id.rb_designInstitutePhone, "field 'rb_designInstitutePhone'");
    // The controler pair follows the same row-then-radio pattern. Each lookup stands alone, so the
    // order of these blocks has no effect on the result.
    view = finder.findRequiredView(source, R.id.ll_controler, "field 'll_controler' and method 'clickButton'");
    target.ll_controler = finder.castView(view, R.id.ll_controler, "field 'll_controler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_controler, "field 'rb_controler'");
    target.rb_controler = finder.castView(view, R.id.rb_controler, "field 'rb_controler'");
    view = finder.findRequiredView(source, R.id.ll_supervisorContacter, "field 'll_supervisorContacter' and method 'clickButton'");
    target.ll_supervisorContacter = finder.castView(view, R.id.ll_supervisorContacter, "field 'll_supervisorContacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_supervisorContacter, "field 'rb_supervisorContacter'");
    target.rb_supervisorContacter = finder.castView(view, R.id.rb_supervisorContacter, "field 'rb_supervisorContacter'");
    view = finder.findRequiredView(source, R.id.ll_supervisorPhone, "field 'll_supervisorPhone' and method 'clickButton'");
    target.ll_supervisorPhone = finder.castView(view, R.id.ll_supervisorPhone, "field 'll_supervisorPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_supervisorPhone, "field 'rb_supervisorPhone'");
    target.rb_supervisorPhone = finder.castView(view, R.id.rb_supervisorPhone, "field 'rb_supervisorPhone'");
    // From here the contractor group and then the subcontractor group follow the same three-row
    // shape: the unit row, its contacter row and its phone row.
    view = finder.findRequiredView(source, R.id.ll_contractor, "field 'll_contractor' and method 'clickButton'");
    target.ll_contractor = finder.castView(view, R.id.ll_contractor, "field 'll_contractor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_contractor, "field 'rb_contractor'");
    target.rb_contractor = finder.castView(view, R.id.rb_contractor, "field 'rb_contractor'");
    view = finder.findRequiredView(source, R.id.ll_contractorContacter, "field 'll_contractorContacter' and method 'clickButton'");
    target.ll_contractorContacter = finder.castView(view, R.id.ll_contractorContacter, "field 'll_contractorContacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_contractorContacter, "field 'rb_contractorContacter'");
    target.rb_contractorContacter = finder.castView(view, R.id.rb_contractorContacter, "field 'rb_contractorContacter'");
    view = finder.findRequiredView(source, R.id.ll_contractorPhone, "field 'll_contractorPhone' and method 'clickButton'");
    target.ll_contractorPhone = finder.castView(view, R.id.ll_contractorPhone, "field 'll_contractorPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_contractorPhone, "field 'rb_contractorPhone'");
    target.rb_contractorPhone = finder.castView(view, R.id.rb_contractorPhone, "field 'rb_contractorPhone'");
    view = finder.findRequiredView(source, R.id.ll_subcontractor, "field 'll_subcontractor' and method 'clickButton'");
    target.ll_subcontractor = finder.castView(view, R.id.ll_subcontractor, "field 'll_subcontractor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_subcontractor, "field 'rb_subcontractor'");
    target.rb_subcontractor = finder.castView(view, R.id.rb_subcontractor, "field 'rb_subcontractor'");
    view = finder.findRequiredView(source, R.id.ll_subcontractorContacter, "field 'll_subcontractorContacter' and method 'clickButton'");
    target.ll_subcontractorContacter = finder.castView(view, R.id.ll_subcontractorContacter, "field 'll_subcontractorContacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_subcontractorContacter, "field 'rb_subcontractorContacter'");
    target.rb_subcontractorContacter = finder.castView(view, R.id.rb_subcontractorContacter, "field 'rb_subcontractorContacter'");
    view = finder.findRequiredView(source, R.id.ll_subcontractorPhone, "field 'll_subcontractorPhone' and method 'clickButton'");
    target.ll_subcontractorPhone = finder.castView(view, R.id.ll_subcontractorPhone, "field 'll_subcontractorPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // This is the last binding, so on a normal return all twenty-eight fields of the target are
    // non-null.
    view = finder.findRequiredView(source, R.id.rb_subcontractorPhone, "field 'rb_subcontractorPhone'");
    target.rb_subcontractorPhone = finder.castView(view, R.id.rb_subcontractorPhone, "field 'rb_subcontractorPhone'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds these views. The click
   * listeners set on the row views are not removed here; they remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ll_developersContacter = null;
    target.rb_developersContacter = null;
    target.ll_developersPhone = null;
    target.rb_developersPhone = null;
    target.ll_designInstitute = null;
    target.rb_designInstitute = null;
    target.ll_designInstituteContacter = null;
    target.rb_designInstituteContacter = null;
    target.ll_designInstitutePhone = null;
    target.rb_designInstitutePhone = null;
    target.ll_controler = null;
    target.rb_controler = null;
    target.ll_supervisorContacter = null;
    target.rb_supervisorContacter = null;
    target.ll_supervisorPhone = null;
    target.rb_supervisorPhone = null;
    target.ll_contractor = null;
    target.rb_contractor = null;
    target.ll_contractorContacter = null;
    target.rb_contractorContacter = null;
    target.ll_contractorPhone = null;
    target.rb_contractorPhone = null;
    target.ll_subcontractor = null;
    target.rb_subcontractor = null;
    target.ll_subcontractorContacter = null;
    target.rb_subcontractorContacter = null;
    target.ll_subcontractorPhone = null;
    // This list has to match the fields bind assigns. A field added to bind but not here would
    // keep its view after unbind.
    target.rb_subcontractorPhone = null;
  }
}

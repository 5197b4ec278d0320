/*
 * Connects CompanyInfoActivity's view fields and its clickButton handler to the inflated layout.
 * bind looks up each view in the source by resource id, casts it to the field's declared type and
 * stores it on the target. The views for the pickers, the location field, the three long-text
 * fields and the save button also get a click listener. That listener calls target.clickButton
 * with the clicked view, and clickButton then dispatches on the view's id. unbind clears the
 * stored field references again.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type parameter T lets the same binder serve CompanyInfoActivity and its subclasses, because
 * every access goes through the fields and clickButton declared on CompanyInfoActivity.
 */
public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before view is reassigned.
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // source. A layout missing any of these ids therefore stops binding at that point rather than
    // leaving a null field. The fields are named et_ while their ids are named tv_.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.tv_name, "field 'et_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'et_area' and method 'clickButton'");
    target.et_area = (EditText) finder.castView(view, R.id.tv_area, "field 'et_area'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps reaches clickButton once. The activity adds its own
    // fast-double-click check for the pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'et_address'");
    target.et_address = (EditText) finder.castView(view, R.id.tv_address, "field 'et_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_zipCode, "field 'et_zipCode'");
    target.et_zipCode = (EditText) finder.castView(view, R.id.tv_zipCode, "field 'et_zipCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'et_email'");
    target.et_email = (EditText) finder.castView(view, R.id.tv_email, "field 'et_email'");
    view = (View) finder.findRequiredView(source, R.id.tv_telephone, "field 'et_telephone'");
    target.et_telephone = (EditText) finder.castView(view, R.id.tv_telephone, "field 'et_telephone'");
    view = (View) finder.findRequiredView(source, R.id.tv_fax, "field 'et_fax'");
    target.et_fax = (EditText) finder.castView(view, R.id.tv_fax, "field 'et_fax'");
    view = (View) finder.findRequiredView(source, R.id.tv_supervisor, "field 'et_supervisor'");
    target.et_supervisor = (EditText) finder.castView(view, R.id.tv_supervisor, "field 'et_supervisor'");
    view = (View) finder.findRequiredView(source, R.id.tv_companyType, "field 'et_companyType' and method 'clickButton'");
    target.et_companyType = (EditText) finder.castView(view, R.id.tv_companyType, "field 'et_companyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_scale, "field 'et_scale' and method 'clickButton'");
    target.et_scale = (EditText) finder.castView(view, R.id.tv_scale, "field 'et_scale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_turnover, "field 'et_turnover' and method 'clickButton'");
    target.et_turnover = (EditText) finder.castView(view, R.id.tv_turnover, "field 'et_turnover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_nature, "field 'et_nature' and method 'clickButton'");
    target.et_nature = (EditText) finder.castView(view, R.id.tv_nature, "field 'et_nature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_web, "field 'et_web'");
    target.et_web = (EditText) finder.castView(view, R.id.tv_web, "field 'et_web'");
    view = (View) finder.findRequiredView(source, R.id.tv_businessScope, "field 'et_businessScope' and method 'clickButton'");
    target.et_businessScope = (EditText) finder.castView(view, R.id.tv_businessScope, "field 'et_businessScope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_primaryProject, "field 'et_primaryProject' and method 'clickButton'");
    target.et_primaryProject = (EditText) finder.castView(view, R.id.tv_primaryProject, "field 'et_primaryProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_intro, "field 'et_intro' and method 'clickButton'");
    target.et_intro = (EditText) finder.castView(view, R.id.tv_intro, "field 'et_intro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // ll_bottom is bound only as a field, with no listener; the activity hides it when the user
    // cannot edit.
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The save button is looked up only to attach the listener and no field keeps it, which is why
    // unbind does not mention it.
    view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls all seventeen bound fields so the activity stops referencing the views; the
    // click listeners stay attached to the views themselves.
    target.et_name = null;
    target.et_area = null;
    target.et_address = null;
    target.et_zipCode = null;
    target.et_email = null;
    target.et_telephone = null;
    target.et_fax = null;
    target.et_supervisor = null;
    target.et_companyType = null;
    target.et_scale = null;
    target.et_turnover = null;
    target.et_nature = null;
    target.et_web = null;
    target.et_businessScope = null;
    target.et_primaryProject = null;
    target.et_intro = null;
    target.ll_bottom = null;
  }
}

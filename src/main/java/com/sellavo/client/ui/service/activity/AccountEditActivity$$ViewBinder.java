/*
 * Binds the views of the project account edit screen to the activity's fields and sends taps on
 * six of them to its one click handler. bind first lets the parent binder fill the fields it owns.
 * It then finds each view by resource id, stops with an error if the view is missing, casts it to
 * the field's type and stores it. unbind calls the parent and then sets every field from bind back
 * to null, so the fields are only usable between a bind and the next unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class AccountEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.AccountEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields inherited from BaseEditActivity are set before
    // this class adds its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each listener line uses it straight after the lookup,
    // so it points at the view just found.
    View view;
    // findRequiredView throws when the id is absent from the layout. The description string only
    // labels the error message.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.rb_tenderNotice, "field 'rb_tenderNotice'");
    target.rb_tenderNotice = finder.castView(view, R.id.rb_tenderNotice, "field 'rb_tenderNotice'");
    view = finder.findRequiredView(source, R.id.rb_contractSigned, "field 'rb_contractSigned'");
    target.rb_contractSigned = finder.castView(view, R.id.rb_contractSigned, "field 'rb_contractSigned'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.et_locality, "field 'et_locality' and method 'clickButton'");
    target.et_locality = finder.castView(view, R.id.et_locality, "field 'et_locality'");
    // ButterKnife's debouncing listener swallows clicks fired in quick succession, so a fast
    // double tap reaches clickButton once. The view arrives as p0, so clickButton can switch on
    // its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_unitName, "field 'et_unitName'");
    target.et_unitName = finder.castView(view, R.id.et_unitName, "field 'et_unitName'");
    view = finder.findRequiredView(source, R.id.et_totalWorkAmount, "field 'et_totalWorkAmount'");
    target.et_totalWorkAmount = finder.castView(view, R.id.et_totalWorkAmount, "field 'et_totalWorkAmount'");
    view = finder.findRequiredView(source, R.id.et_yearWaterproofArea, "field 'et_yearWaterproofArea'");
    target.et_yearWaterproofArea = finder.castView(view, R.id.et_yearWaterproofArea, "field 'et_yearWaterproofArea'");
    view = finder.findRequiredView(source, R.id.et_projectType, "field 'et_projectType' and method 'clickButton'");
    target.et_projectType = finder.castView(view, R.id.et_projectType, "field 'et_projectType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_creditAmount, "field 'et_creditAmount'");
    target.et_creditAmount = finder.castView(view, R.id.et_creditAmount, "field 'et_creditAmount'");
    view = finder.findRequiredView(source, R.id.et_payBackDate, "field 'et_payBackDate' and method 'clickButton'");
    target.et_payBackDate = finder.castView(view, R.id.et_payBackDate, "field 'et_payBackDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_applyDescribe, "field 'et_applyDescribe' and method 'clickButton'");
    target.et_applyDescribe = finder.castView(view, R.id.et_applyDescribe, "field 'et_applyDescribe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    // ll_tenderNotice and ll_contractSigned are looked up only to attach a listener. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_tenderNotice, "method 'clickButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_contractSigned, "method 'clickButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  /**
   * The parent unbind runs first, then this clears the fields it added.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // These sixteen assignments match the sixteen fields that bind set: one layout, two radio
    // buttons and thirteen text fields.
    target.ll_billsNo = null;
    target.rb_tenderNotice = null;
    target.rb_contractSigned = null;
    target.et_billsNo = null;
    target.et_supervisor = null;
    target.et_telephone = null;
    target.et_projectName = null;
    target.et_locality = null;
    target.et_address = null;
    target.et_unitName = null;
    target.et_totalWorkAmount = null;
    target.et_yearWaterproofArea = null;
    target.et_projectType = null;
    target.et_creditAmount = null;
    target.et_payBackDate = null;
    target.et_applyDescribe = null;
  }
}

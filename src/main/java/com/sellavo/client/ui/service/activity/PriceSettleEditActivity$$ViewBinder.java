/*
 * Binds the price settle edit screen's own views onto the activity after the parent binder has
 * bound the shared ones. Each id is looked up as a required view, cast to the field's type and
 * stored on the target. Nine ids also get a debouncing click listener, and every one of those
 * listeners forwards to the activity's single clickButton method, which then switches on the view
 * id. unbind reverses the work: it runs the parent's unbind first and then clears every field set
 * here.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * The type parameter is bounded by the edit activity so that bind can write that activity's
 * package-visible view fields directly, while the parent binder handles the fields the activity
 * inherits.
 */
public class PriceSettleEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.PriceSettleEditActivity> extends BaseEditActivity$$ViewBinder<T> {

  /**
   * The parent's bind runs first so the inherited views are in place before any field of this
   * screen is set; each lookup here reuses the single local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, and the quoted
    // text names the field in that failure message, so a layout edit that drops an id surfaces
    // immediately rather than as a later null.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    // castView converts the found view to the field's declared type, a LinearLayout here, and
    // reports the same field name if the view is of another type.
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_groupChildProject, "field 'll_groupChildProject'");
    target.ll_groupChildProject = finder.castView(view, R.id.ll_groupChildProject, "field 'll_groupChildProject'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // The description names both the field and the click method because this one view serves both
    // purposes; either binding failing reports both.
    view = finder.findRequiredView(source, R.id.et_specialBillsNo, "field 'et_specialBillsNo' and method 'clickButton'");
    target.et_specialBillsNo = finder.castView(view, R.id.et_specialBillsNo, "field 'et_specialBillsNo'");
    // The debouncing listener drops a second click that arrives before clicking is re-enabled on
    // the main thread, which keeps a double tap from opening two pickers or two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener passes the clicked view itself, so clickButton can tell the nine sources
        // apart only by view id.
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_specialProjectName, "field 'et_specialProjectName'");
    target.et_specialProjectName = finder.castView(view, R.id.et_specialProjectName, "field 'et_specialProjectName'");
    view = finder.findRequiredView(source, R.id.et_specialProjectAddress, "field 'et_specialProjectAddress'");
    target.et_specialProjectAddress = finder.castView(view, R.id.et_specialProjectAddress, "field 'et_specialProjectAddress'");
    // The start date, end date and project nature fields are bound both as fields, so their text
    // can be set, and as click targets that open pickers.
    view = finder.findRequiredView(source, R.id.et_settleStartDate, "field 'et_settleStartDate' and method 'clickButton'");
    target.et_settleStartDate = finder.castView(view, R.id.et_settleStartDate, "field 'et_settleStartDate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_settleEndDate, "field 'et_settleEndDate' and method 'clickButton'");
    target.et_settleEndDate = finder.castView(view, R.id.et_settleEndDate, "field 'et_settleEndDate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_totalMonths, "field 'et_totalMonths'");
    target.et_totalMonths = finder.castView(view, R.id.et_totalMonths, "field 'et_totalMonths'");
    view = finder.findRequiredView(source, R.id.et_settleAmount, "field 'et_settleAmount'");
    target.et_settleAmount = finder.castView(view, R.id.et_settleAmount, "field 'et_settleAmount'");
    view = finder.findRequiredView(source, R.id.et_projectNature, "field 'et_projectNature' and method 'clickButton'");
    target.et_projectNature = finder.castView(view, R.id.et_projectNature, "field 'et_projectNature'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_groupChildProject, "field 'et_groupChildProject'");
    target.et_groupChildProject = finder.castView(view, R.id.et_groupChildProject, "field 'et_groupChildProject'");
    // The three attachment fields follow the same pattern; clicking one opens the attachment
    // screen for its category.
    view = finder.findRequiredView(source, R.id.et_settleList, "field 'et_settleList' and method 'clickButton'");
    target.et_settleList = finder.castView(view, R.id.et_settleList, "field 'et_settleList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_contract, "field 'et_contract' and method 'clickButton'");
    target.et_contract = finder.castView(view, R.id.et_contract, "field 'et_contract'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_deliveryNote, "field 'et_deliveryNote' and method 'clickButton'");
    target.et_deliveryNote = finder.castView(view, R.id.et_deliveryNote, "field 'et_deliveryNote'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_otherSpecialRemark, "field 'et_otherSpecialRemark' and method 'clickButton'");
    target.et_otherSpecialRemark = finder.castView(view, R.id.et_otherSpecialRemark, "field 'et_otherSpecialRemark'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
    // et_promise has a click binding only and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * After unbind the activity's view fields are null, so nothing may touch them once this has run.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every field bound in bind drops the activity's references to its views; the list
    // must stay in step with bind when a view is added or removed.
    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_groupChildProject = null;
    target.et_billsNo = null;
    target.et_created = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_title = null;
    target.et_specialBillsNo = null;
    target.et_specialProjectName = null;
    target.et_specialProjectAddress = null;
    target.et_settleStartDate = null;
    target.et_settleEndDate = null;
    target.et_totalMonths = null;
    target.et_settleAmount = null;
    target.et_projectNature = null;
    target.et_groupChildProject = null;
    target.et_settleList = null;
    target.et_contract = null;
    target.et_deliveryNote = null;
    target.et_otherSpecialRemark = null;
  }
}

/*
 * Binds the views of the account detail layout into the activity's fields and routes clicks on the
 * promise text to its clickButton method. bind first lets the base binder fill the shared detail
 * fields, then looks up each id in the source, casts it to the field's type and assigns it. unbind
 * reverses this by nulling the same fields after the base binder has cleared its own, so the
 * activity stops holding views once it is torn down.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type bound T lets one binder fill the fields of AccountDetailActivity or any subclass, while
 * the superclass binds the fields declared in the base detail screen.
 */
public class AccountDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.AccountDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound before this class's fields, so both sets are in place once bind
    // returns.
    super.bind(finder, target, source);

    // One local is reused for every lookup, since each view is needed only until it is cast and
    // stored.
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.img_tenderNotice, "field 'img_tenderNotice'");
    // castView converts the found view to the declared field type, which here is ImageView.
    target.img_tenderNotice = finder.castView(view, R.id.img_tenderNotice, "field 'img_tenderNotice'");
    view = finder.findRequiredView(source, R.id.img_contractSigned, "field 'img_contractSigned'");
    target.img_contractSigned = finder.castView(view, R.id.img_contractSigned, "field 'img_contractSigned'");
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_unitName, "field 'tv_unitName'");
    target.tv_unitName = finder.castView(view, R.id.tv_unitName, "field 'tv_unitName'");
    view = finder.findRequiredView(source, R.id.tv_totalWorkAmount, "field 'tv_totalWorkAmount'");
    target.tv_totalWorkAmount = finder.castView(view, R.id.tv_totalWorkAmount, "field 'tv_totalWorkAmount'");
    view = finder.findRequiredView(source, R.id.tv_yearWaterproofArea, "field 'tv_yearWaterproofArea'");
    target.tv_yearWaterproofArea = finder.castView(view, R.id.tv_yearWaterproofArea, "field 'tv_yearWaterproofArea'");
    view = finder.findRequiredView(source, R.id.tv_projectType, "field 'tv_projectType'");
    target.tv_projectType = finder.castView(view, R.id.tv_projectType, "field 'tv_projectType'");
    view = finder.findRequiredView(source, R.id.tv_creditAmount, "field 'tv_creditAmount'");
    target.tv_creditAmount = finder.castView(view, R.id.tv_creditAmount, "field 'tv_creditAmount'");
    view = finder.findRequiredView(source, R.id.tv_payBackDate, "field 'tv_payBackDate'");
    target.tv_payBackDate = finder.castView(view, R.id.tv_payBackDate, "field 'tv_payBackDate'");
    view = finder.findRequiredView(source, R.id.tv_applyDescribe, "field 'tv_applyDescribe'");
    target.tv_applyDescribe = finder.castView(view, R.id.tv_applyDescribe, "field 'tv_applyDescribe'");
    // The promise view gets no field; it is looked up only to attach the listener, and its error
    // text names the method instead.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens one dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed on so that clickButton can switch on its id.
          target.clickButton(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The base fields are released first, then this class's own fields.
    super.unbind(target);

    // The promise view is not listed because it was never stored in a field.
    target.img_tenderNotice = null;
    target.img_contractSigned = null;
    target.tv_billsNo = null;
    target.tv_supervisor = null;
    target.tv_telephone = null;
    target.tv_projectName = null;
    target.tv_address = null;
    target.tv_unitName = null;
    target.tv_totalWorkAmount = null;
    target.tv_yearWaterproofArea = null;
    target.tv_projectType = null;
    target.tv_creditAmount = null;
    target.tv_payBackDate = null;
    target.tv_applyDescribe = null;
  }
}

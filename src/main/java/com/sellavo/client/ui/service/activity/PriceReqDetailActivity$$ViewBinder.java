/*
 * Connects the price request detail screen's views to the activity's fields, and hooks four of
 * them to its clickButton handler; unbind clears those fields again. bind lets the parent binder
 * fill the inherited detail-screen fields first. It then looks up each view by resource id, casts
 * it to the field's declared type and stores it. unbind likewise calls the parent first and then
 * nulls every field it set. The ids here mirror the activity's @Bind and @OnClick annotations, so
 * the two lists must change together.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is bounded by PriceReqDetailActivity so that the package-private fields below can be assigned
 * on target without a cast.
 */
public class PriceReqDetailActivity$$ViewBinder<T extends PriceReqDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is not in the inflated layout and puts the
   * description string in the message, so a layout that lacks any of these ids fails here instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so the fields declared in the base detail activity are bound before
    // this subclass adds its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each castView checks the view against the field's type
    // and fails with the same description when it does not match.
    View view;
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
    target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
    target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_totalWaterproofArea, "field 'tv_totalWaterproofArea'");
    target.tv_totalWaterproofArea = finder.castView(view, R.id.tv_totalWaterproofArea, "field 'tv_totalWaterproofArea'");
    view = finder.findRequiredView(source, R.id.tv_projectNature, "field 'tv_projectNature'");
    target.tv_projectNature = finder.castView(view, R.id.tv_projectNature, "field 'tv_projectNature'");
    // The description names both the field and the method because this one view is stored in a
    // field and also given a click listener.
    view = finder.findRequiredView(source, R.id.tv_hasTender, "field 'tv_hasTender' and method 'clickButton'");
    target.tv_hasTender = finder.castView(view, R.id.tv_hasTender, "field 'tv_hasTender'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same clickButton, which tells the views apart by
        // switching on their id.
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hasQuotation, "field 'tv_hasQuotation' and method 'clickButton'");
    target.tv_hasQuotation = finder.castView(view, R.id.tv_hasQuotation, "field 'tv_hasQuotation'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signedContract, "field 'tv_signedContract' and method 'clickButton'");
    target.tv_signedContract = finder.castView(view, R.id.tv_signedContract, "field 'tv_signedContract'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
    // tv_promise gets a listener but no field, so its description names only the method and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * The fields are cleared in the reverse role of bind: the parent's fields are cleared first,
   * then this class's own fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views. The click listeners
    // installed in bind remain on the views themselves.
    target.tv_created = null;
    target.tv_billsNo = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_title = null;
    target.tv_projectName = null;
    target.tv_projectAddress = null;
    target.tv_totalWaterproofArea = null;
    target.tv_projectNature = null;
    target.tv_hasTender = null;
    target.tv_hasQuotation = null;
    target.tv_signedContract = null;
    target.tv_reason = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

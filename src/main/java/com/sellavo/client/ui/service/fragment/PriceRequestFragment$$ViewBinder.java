/*
 * Binds the views of PriceRequestFragment's layout to its package-private fields, wires their
 * clicks, and releases the references on unbind. bind lets the BaseEditFragment binder run first.
 * It then resolves each id through the ButterKnife Finder and casts the view to the field's type.
 * For the selector fields and et_promise it also installs a debouncing listener that forwards the
 * click to clickButton. unbind reverses this after super.unbind by nulling every field that bind
 * assigned, so the fragment keeps no view references once its view is gone.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Typed on any PriceRequestFragment subtype; it can assign the fragment's fields directly because
 * those fields are package-private and this binder sits in the same package.
 */
public class PriceRequestFragment$$ViewBinder<T extends PriceRequestFragment> extends BaseEditFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited views are bound before this class adds its own;
    // the @Override chain relies on that order.
    super.bind(finder, target, source);

    // A single local is reused for every lookup, because each view only needs to live long enough
    // to be cast and, for some ids, to receive a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView uses the same text if the view is not the field's type. A layout change that drops
    // or retypes an id therefore fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_groupProject, "field 'll_groupProject'");
    target.ll_groupProject = finder.castView(view, R.id.ll_groupProject, "field 'll_groupProject'");
    view = finder.findRequiredView(source, R.id.ll_groupChildProject, "field 'll_groupChildProject'");
    target.ll_groupChildProject = finder.castView(view, R.id.ll_groupChildProject, "field 'll_groupChildProject'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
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
    // The description names both the field and the method because this view is bound twice: once
    // as et_projectName and once as a click source for clickButton.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The listener captures the final target and passes the clicked view through, so clickButton
    // can switch on its id. DebouncingOnClickListener drops repeat clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    view = finder.findRequiredView(source, R.id.et_totalWaterproofArea, "field 'et_totalWaterproofArea'");
    target.et_totalWaterproofArea = finder.castView(view, R.id.et_totalWaterproofArea, "field 'et_totalWaterproofArea'");
    view = finder.findRequiredView(source, R.id.et_projectNature, "field 'et_projectNature' and method 'clickButton'");
    target.et_projectNature = finder.castView(view, R.id.et_projectNature, "field 'et_projectNature'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_groupProject, "field 'et_groupProject'");
    target.et_groupProject = finder.castView(view, R.id.et_groupProject, "field 'et_groupProject'");
    view = finder.findRequiredView(source, R.id.et_groupChildProject, "field 'et_groupChildProject'");
    target.et_groupChildProject = finder.castView(view, R.id.et_groupChildProject, "field 'et_groupChildProject'");
    view = finder.findRequiredView(source, R.id.et_hasTender, "field 'et_hasTender' and method 'clickButton'");
    target.et_hasTender = finder.castView(view, R.id.et_hasTender, "field 'et_hasTender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_hasQuotation, "field 'et_hasQuotation' and method 'clickButton'");
    target.et_hasQuotation = finder.castView(view, R.id.et_hasQuotation, "field 'et_hasQuotation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_signedContract, "field 'et_signedContract' and method 'clickButton'");
    target.et_signedContract = finder.castView(view, R.id.et_signedContract, "field 'et_signedContract'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason' and method 'clickButton'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
    // et_promise is bound only as a click source, with no field, so unbind has nothing to null for
    // it.
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  /**
   * Runs after the base unbind. It clears exactly the fields that bind set, so the fragment holds
   * no stale views and none of its views stay reachable through it.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_groupProject = null;
    target.ll_groupChildProject = null;
    target.et_created = null;
    target.et_billsNo = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_title = null;
    target.et_projectName = null;
    target.et_projectAddress = null;
    target.et_totalWaterproofArea = null;
    target.et_projectNature = null;
    target.et_groupProject = null;
    target.et_groupChildProject = null;
    target.et_hasTender = null;
    target.et_hasQuotation = null;
    target.et_signedContract = null;
    target.et_reason = null;
  }
}

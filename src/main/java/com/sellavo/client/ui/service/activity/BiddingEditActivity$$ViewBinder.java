/*
 * Binds the bidding edit screen's views and click handling onto a BiddingEditActivity, on top of
 * the binder for its base edit activity. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. For clickable ids, bind also attaches a
 * debouncing listener that forwards to target.clickButton. unbind clears the same fields. Both
 * methods call the base binder first, so inherited views are handled in the same pass. bind must
 * have run before the activity reads any of these fields.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type parameter lets the binder serve BiddingEditActivity or a subclass of it. Narrowing the
 * base binder's bound to this activity is what lets the field assignments below type-check.
 */
public class BiddingEditActivity$$ViewBinder<T extends BiddingEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  /**
   * source is the root the finder searches, and target receives the references. Every lookup is
   * required, so a layout missing any of these ids fails during bind instead of leaving a null
   * field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields and listeners declared for the base edit activity are in place
    // before the ones specific to this screen.
    super.bind(finder, target, source);

    // One local is reused for every lookup. It only carries each view from findRequiredView into
    // castView and, for clickable ids, into setOnClickListener.
    View view;
    // The description string is used only in the error raised when the id is absent. castView
    // checks the view against the field's declared type, so a layout using another widget class
    // also fails here with the same description.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_submitSite, "field 'll_submitSite'");
    target.ll_submitSite = finder.castView(view, R.id.ll_submitSite, "field 'll_submitSite'");
    view = finder.findRequiredView(source, R.id.ll_submitOther, "field 'll_submitOther'");
    target.ll_submitOther = finder.castView(view, R.id.ll_submitOther, "field 'll_submitOther'");
    view = finder.findRequiredView(source, R.id.rb_needSample, "field 'rb_needSample'");
    target.rb_needSample = finder.castView(view, R.id.rb_needSample, "field 'rb_needSample'");
    view = finder.findRequiredView(source, R.id.tv_needSample, "field 'tv_needSample'");
    target.tv_needSample = finder.castView(view, R.id.tv_needSample, "field 'tv_needSample'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // An id that is both a field and a click target is looked up once, with a description naming
    // both uses. It is then cast into the field and given a listener.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // DebouncingOnClickListener drops clicks from any of these views until a re-enable it posts to
    // the clicked view has run, so a quick double tap opens one picker or dialog, not two. Every
    // listener in this method routes to the single clickButton, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    view = finder.findRequiredView(source, R.id.et_developers, "field 'et_developers'");
    target.et_developers = finder.castView(view, R.id.et_developers, "field 'et_developers'");
    view = finder.findRequiredView(source, R.id.et_deadDate, "field 'et_deadDate' and method 'clickButton'");
    target.et_deadDate = finder.castView(view, R.id.et_deadDate, "field 'et_deadDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fileType, "field 'et_fileType' and method 'clickButton'");
    target.et_fileType = finder.castView(view, R.id.et_fileType, "field 'et_fileType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fileQuantity, "field 'et_fileQuantity'");
    target.et_fileQuantity = finder.castView(view, R.id.et_fileQuantity, "field 'et_fileQuantity'");
    view = finder.findRequiredView(source, R.id.et_completionDate, "field 'et_completionDate' and method 'clickButton'");
    target.et_completionDate = finder.castView(view, R.id.et_completionDate, "field 'et_completionDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_submitType, "field 'et_submitType' and method 'clickButton'");
    target.et_submitType = finder.castView(view, R.id.et_submitType, "field 'et_submitType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_bindingRequest, "field 'et_bindingRequest' and method 'clickButton'");
    target.et_bindingRequest = finder.castView(view, R.id.et_bindingRequest, "field 'et_bindingRequest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_paymentMethod, "field 'et_paymentMethod' and method 'clickButton'");
    target.et_paymentMethod = finder.castView(view, R.id.et_paymentMethod, "field 'et_paymentMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_original, "field 'et_original' and method 'clickButton'");
    target.et_original = finder.castView(view, R.id.et_original, "field 'et_original'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_originalDescription, "field 'et_originalDescription'");
    target.et_originalDescription = finder.castView(view, R.id.et_originalDescription, "field 'et_originalDescription'");
    view = finder.findRequiredView(source, R.id.et_otherRequirements, "field 'et_otherRequirements' and method 'clickButton'");
    target.et_otherRequirements = finder.castView(view, R.id.et_otherRequirements, "field 'et_otherRequirements'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_returnDate, "field 'et_returnDate' and method 'clickButton'");
    target.et_returnDate = finder.castView(view, R.id.et_returnDate, "field 'et_returnDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_specialNeeds, "field 'et_specialNeeds' and method 'clickButton'");
    target.et_specialNeeds = finder.castView(view, R.id.et_specialNeeds, "field 'et_specialNeeds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_submitSite, "field 'et_submitSite'");
    target.et_submitSite = finder.castView(view, R.id.et_submitSite, "field 'et_submitSite'");
    view = finder.findRequiredView(source, R.id.et_submitOther, "field 'et_submitOther'");
    target.et_submitOther = finder.castView(view, R.id.et_submitOther, "field 'et_submitOther'");
    // ll_needSample and et_promise are click targets only. No field receives them, so unbind has
    // nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_needSample, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    // Together with the ids above, this wires every id named in clickButton's @OnClick list to the
    // same handler.
    view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
  }

  /**
   * Releases the references taken in bind. Click listeners stay attached to the views; only the
   * activity's fields are dropped.
   */
  @Override public void unbind(T target) {
    // Mirrors bind: the base binder's fields are cleared before this screen's fields.
    super.unbind(target);

    // Nulling each reference lets the view tree be collected even if the activity object outlives
    // it. Any code that touches these fields after unbind sees null.
    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_submitSite = null;
    target.ll_submitOther = null;
    target.rb_needSample = null;
    target.tv_needSample = null;
    target.et_billsNo = null;
    target.et_created = null;
    target.et_agentName = null;
    target.et_concact = null;
    target.et_supervisor = null;
    target.et_telephone = null;
    target.et_title = null;
    target.et_projectName = null;
    target.et_projectAddress = null;
    target.et_developers = null;
    target.et_deadDate = null;
    target.et_fileType = null;
    target.et_fileQuantity = null;
    target.et_completionDate = null;
    target.et_submitType = null;
    target.et_bindingRequest = null;
    target.et_paymentMethod = null;
    target.et_original = null;
    target.et_originalDescription = null;
    target.et_otherRequirements = null;
    target.et_returnDate = null;
    target.et_specialNeeds = null;
    target.et_submitSite = null;
    target.et_submitOther = null;
  }
}

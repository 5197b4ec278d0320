/*
 * Connects the views of the bidding detail layout to fields of a BiddingDetailActivity, and wires
 * the tv_promise view to that activity's clickButton. bind runs the parent binder first, which
 * handles the views shared by all detail screens. It then looks up each required view by resource
 * id, casts it to the field's declared type and stores it on the target. unbind also runs the
 * parent first and then nulls each field that bind set, so any field added to bind needs a
 * matching line in unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is limited to BiddingDetailActivity, so the binder can write the activity's package-visible
 * fields directly. Extending the parent binder lets one bind call cover both the shared fields and
 * this screen's fields.
 */
public class BiddingDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.BiddingDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  /**
   * source is what the finder searches for views, and target is the activity whose fields receive
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the fields declared on BaseDetailActivity before this class adds its own,
    // so all of them are set when bind returns.
    super.bind(finder, target, source);

    // One local variable is reused for every lookup; each view is needed only until it has been
    // cast and stored.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.img_needSample, "field 'img_needSample'");
    // castView casts to the field's type, ImageView here, and uses the same text in the error if
    // the view is of another type.
    target.img_needSample = finder.castView(view, R.id.img_needSample, "field 'img_needSample'");
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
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
    view = finder.findRequiredView(source, R.id.tv_developers, "field 'tv_developers'");
    target.tv_developers = finder.castView(view, R.id.tv_developers, "field 'tv_developers'");
    view = finder.findRequiredView(source, R.id.tv_deadDate, "field 'tv_deadDate'");
    target.tv_deadDate = finder.castView(view, R.id.tv_deadDate, "field 'tv_deadDate'");
    view = finder.findRequiredView(source, R.id.tv_fileType, "field 'tv_fileType'");
    target.tv_fileType = finder.castView(view, R.id.tv_fileType, "field 'tv_fileType'");
    view = finder.findRequiredView(source, R.id.tv_fileQuantity, "field 'tv_fileQuantity'");
    target.tv_fileQuantity = finder.castView(view, R.id.tv_fileQuantity, "field 'tv_fileQuantity'");
    view = finder.findRequiredView(source, R.id.tv_completionDate, "field 'tv_completionDate'");
    target.tv_completionDate = finder.castView(view, R.id.tv_completionDate, "field 'tv_completionDate'");
    view = finder.findRequiredView(source, R.id.tv_submitType, "field 'tv_submitType'");
    target.tv_submitType = finder.castView(view, R.id.tv_submitType, "field 'tv_submitType'");
    view = finder.findRequiredView(source, R.id.tv_bindingRequest, "field 'tv_bindingRequest'");
    target.tv_bindingRequest = finder.castView(view, R.id.tv_bindingRequest, "field 'tv_bindingRequest'");
    view = finder.findRequiredView(source, R.id.tv_paymentMethod, "field 'tv_paymentMethod'");
    target.tv_paymentMethod = finder.castView(view, R.id.tv_paymentMethod, "field 'tv_paymentMethod'");
    view = finder.findRequiredView(source, R.id.tv_original, "field 'tv_original'");
    target.tv_original = finder.castView(view, R.id.tv_original, "field 'tv_original'");
    view = finder.findRequiredView(source, R.id.tv_originalDescription, "field 'tv_originalDescription'");
    target.tv_originalDescription = finder.castView(view, R.id.tv_originalDescription, "field 'tv_originalDescription'");
    view = finder.findRequiredView(source, R.id.tv_otherRequirements, "field 'tv_otherRequirements'");
    target.tv_otherRequirements = finder.castView(view, R.id.tv_otherRequirements, "field 'tv_otherRequirements'");
    view = finder.findRequiredView(source, R.id.tv_returnDate, "field 'tv_returnDate'");
    target.tv_returnDate = finder.castView(view, R.id.tv_returnDate, "field 'tv_returnDate'");
    view = finder.findRequiredView(source, R.id.tv_needSample, "field 'tv_needSample'");
    target.tv_needSample = finder.castView(view, R.id.tv_needSample, "field 'tv_needSample'");
    view = finder.findRequiredView(source, R.id.tv_specialNeeds, "field 'tv_specialNeeds'");
    target.tv_specialNeeds = finder.castView(view, R.id.tv_specialNeeds, "field 'tv_specialNeeds'");
    // tv_promise is not kept in a field; only its click is wired, so the description names the
    // method instead of a field.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runs on
    // the main thread, so a quick double tap reaches clickButton only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is declared final so the anonymous listener can capture it, and the clicked
          // view is passed through so clickButton can switch on its id.
          target.clickButton(p0);
        }
      });
  }

  /**
   * Releases the view references that bind stored, so the activity no longer points into the view
   * tree.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, matching the order used in bind.
    super.unbind(target);

    target.img_needSample = null;
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_title = null;
    target.tv_projectName = null;
    target.tv_projectAddress = null;
    target.tv_developers = null;
    target.tv_deadDate = null;
    target.tv_fileType = null;
    target.tv_fileQuantity = null;
    target.tv_completionDate = null;
    target.tv_submitType = null;
    target.tv_bindingRequest = null;
    target.tv_paymentMethod = null;
    target.tv_original = null;
    target.tv_originalDescription = null;
    target.tv_otherRequirements = null;
    target.tv_returnDate = null;
    target.tv_needSample = null;
    target.tv_specialNeeds = null;
  }
}

/*
 * Wires the picture-sample edit screen's layout views into the activity's fields, after letting
 * the parent binder bind its own views first. bind looks up each required view by resource id and
 * casts it to the field's type. For the mail-send-method, other-opinion and material-info fields
 * it also attaches a debouncing click listener that forwards to the activity's clickButton. unbind
 * runs the parent's unbind and then nulls the same fields, so the activity stops holding these
 * views.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The generic bound keeps target typed as the activity, so its package-private fields can be
 * assigned directly.
 */
public class PictureSamEditActivity$$ViewBinder<T extends PictureSamEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the views it owns are bound before this subclass's fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup. findRequiredView fails if the id is absent from the
    // layout, and the description string names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_agentName, "field 'll_agentName'");
    target.ll_agentName = finder.castView(view, R.id.ll_agentName, "field 'll_agentName'");
    view = finder.findRequiredView(source, R.id.ll_supervisor, "field 'll_supervisor'");
    target.ll_supervisor = finder.castView(view, R.id.ll_supervisor, "field 'll_supervisor'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The description names both the field and the method because this view is stored as a field
    // and also wired for clicks.
    view = finder.findRequiredView(source, R.id.et_mailSendMethod, "field 'et_mailSendMethod' and method 'clickButton'");
    target.et_mailSendMethod = finder.castView(view, R.id.et_mailSendMethod, "field 'et_mailSendMethod'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // clickButton twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_receiptAddress, "field 'et_receiptAddress'");
    target.et_receiptAddress = finder.castView(view, R.id.et_receiptAddress, "field 'et_receiptAddress'");
    view = finder.findRequiredView(source, R.id.et_totalAmount, "field 'et_totalAmount'");
    target.et_totalAmount = finder.castView(view, R.id.et_totalAmount, "field 'et_totalAmount'");
    // Same pattern as the mail-send-method view: stored as a field and routed to clickButton.
    view = finder.findRequiredView(source, R.id.et_otherOpinion, "field 'et_otherOpinion' and method 'clickButton'");
    target.et_otherOpinion = finder.castView(view, R.id.et_otherOpinion, "field 'et_otherOpinion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The material-info field opens the material list screen through clickButton, so it gets a
    // click listener as well.
    view = finder.findRequiredView(source, R.id.et_materialInfo, "field 'et_materialInfo' and method 'clickButton'");
    target.et_materialInfo = finder.castView(view, R.id.et_materialInfo, "field 'et_materialInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields, then this method clears the subclass's fields.
    super.unbind(target);

    // Each field bound above is nulled, so code running after unbind must not use these views.
    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_agentName = null;
    target.ll_supervisor = null;
    target.et_billsNo = null;
    target.et_created = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_title = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_projectName = null;
    target.et_mailSendMethod = null;
    target.et_receiptAddress = null;
    target.et_totalAmount = null;
    target.et_otherOpinion = null;
    target.et_materialInfo = null;
  }
}

/*
 * Fills the detail screen's view fields from an inflated layout and wires its clickable rows to
 * the activity's click handler. bind first lets the parent binder fill the fields shared with
 * other detail screens. It then looks up each required view by id, casts it into the matching
 * TextView field on the activity and, for attachment rows, attaches a debounced listener that
 * forwards to clickButton. unbind clears those same fields after the parent's, so bind must run
 * before the activity reads any field.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is bounded by CreditNewDetailActivity so the package-private TextView fields and clickButton
 * can be reached directly. Fields declared by the base detail activity are left to the parent
 * binder.
 */
public class CreditNewDetailActivity$$ViewBinder<T extends CreditNewDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first so that base fields such as toolbar views are already set when this
    // binder's fields are filled.
    super.bind(finder, target, source);

    // One local is reused for every lookup because each view is needed only until its field is
    // assigned and its listener is set.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error. A missing row therefore fails at bind time rather than as a
    // later null field.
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
    view = finder.findRequiredView(source, R.id.tv_tasksAmount, "field 'tv_tasksAmount'");
    target.tv_tasksAmount = finder.castView(view, R.id.tv_tasksAmount, "field 'tv_tasksAmount'");
    view = finder.findRequiredView(source, R.id.tv_completedAmount, "field 'tv_completedAmount'");
    target.tv_completedAmount = finder.castView(view, R.id.tv_completedAmount, "field 'tv_completedAmount'");
    view = finder.findRequiredView(source, R.id.tv_approvedAmount, "field 'tv_approvedAmount'");
    target.tv_approvedAmount = finder.castView(view, R.id.tv_approvedAmount, "field 'tv_approvedAmount'");
    view = finder.findRequiredView(source, R.id.tv_accumulatedAmount, "field 'tv_accumulatedAmount'");
    target.tv_accumulatedAmount = finder.castView(view, R.id.tv_accumulatedAmount, "field 'tv_accumulatedAmount'");
    view = finder.findRequiredView(source, R.id.tv_deadlineAmount, "field 'tv_deadlineAmount'");
    target.tv_deadlineAmount = finder.castView(view, R.id.tv_deadlineAmount, "field 'tv_deadlineAmount'");
    view = finder.findRequiredView(source, R.id.tv_payOffDate, "field 'tv_payOffDate'");
    target.tv_payOffDate = finder.castView(view, R.id.tv_payOffDate, "field 'tv_payOffDate'");
    view = finder.findRequiredView(source, R.id.tv_additionalAmount, "field 'tv_additionalAmount'");
    target.tv_additionalAmount = finder.castView(view, R.id.tv_additionalAmount, "field 'tv_additionalAmount'");
    view = finder.findRequiredView(source, R.id.tv_repaymentDate, "field 'tv_repaymentDate'");
    target.tv_repaymentDate = finder.castView(view, R.id.tv_repaymentDate, "field 'tv_repaymentDate'");
    view = finder.findRequiredView(source, R.id.tv_creditUsage, "field 'tv_creditUsage'");
    target.tv_creditUsage = finder.castView(view, R.id.tv_creditUsage, "field 'tv_creditUsage'");
    view = finder.findRequiredView(source, R.id.tv_cause, "field 'tv_cause'");
    target.tv_cause = finder.castView(view, R.id.tv_cause, "field 'tv_cause'");
    // The description names both the field and the method because this one view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.tv_proofEstate, "field 'tv_proofEstate' and method 'clickButton'");
    target.tv_proofEstate = finder.castView(view, R.id.tv_proofEstate, "field 'tv_proofEstate'");
    // ButterKnife's debouncing listener drops further taps that arrive before the first one's
    // handling is done. A double tap therefore opens one attachment screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the same clickButton, which tells the rows apart by view id.
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_housingProve, "field 'tv_housingProve' and method 'clickButton'");
    target.tv_housingProve = finder.castView(view, R.id.tv_housingProve, "field 'tv_housingProve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vehicleCertificate, "field 'tv_vehicleCertificate' and method 'clickButton'");
    target.tv_vehicleCertificate = finder.castView(view, R.id.tv_vehicleCertificate, "field 'tv_vehicleCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherCertificates, "field 'tv_otherCertificates' and method 'clickButton'");
    target.tv_otherCertificates = finder.castView(view, R.id.tv_otherCertificates, "field 'tv_otherCertificates'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tv_idCard' and method 'clickButton'");
    target.tv_idCard = finder.castView(view, R.id.tv_idCard, "field 'tv_idCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marriageCertificate, "field 'tv_marriageCertificate' and method 'clickButton'");
    target.tv_marriageCertificate = finder.castView(view, R.id.tv_marriageCertificate, "field 'tv_marriageCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // tv_promise has no field on the activity and only gets a click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared after the parent's unbind, in reverse of the bind order, by the same
    // super-first pattern.
    super.unbind(target);

    // All 22 bound fields are set to null so the activity holds no view references after
    // unbinding. The click listeners stay on the views themselves.
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_agentName = null;
    target.tv_supervisor = null;
    target.tv_concact = null;
    target.tv_telephone = null;
    target.tv_tasksAmount = null;
    target.tv_completedAmount = null;
    target.tv_approvedAmount = null;
    target.tv_accumulatedAmount = null;
    target.tv_deadlineAmount = null;
    target.tv_payOffDate = null;
    target.tv_additionalAmount = null;
    target.tv_repaymentDate = null;
    target.tv_creditUsage = null;
    target.tv_cause = null;
    target.tv_proofEstate = null;
    target.tv_housingProve = null;
    target.tv_vehicleCertificate = null;
    target.tv_otherCertificates = null;
    target.tv_idCard = null;
    target.tv_marriageCertificate = null;
  }
}

/*
 * Connects the credit application edit screen's layout views to its fields and click handler,
 * after the parent binder has handled the shared base views. bind looks up each required view by
 * id through the Finder, casts it into the matching target field, and for the picker, attachment
 * and text-entry rows also attaches a debouncing listener that forwards the tap to
 * target.clickButton. unbind first lets the parent clear its own fields, then nulls every field
 * set here so the activity stops holding the views. Fields are only usable between a bind call and
 * the following unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Binder for CreditNewEditActivity and its subclasses; because T is bounded by that activity, bind
 * can write straight into its package-visible fields, and the parent binder covers the views the
 * base edit screen owns.
 */
public class CreditNewEditActivity$$ViewBinder<T extends CreditNewEditActivity>
        extends BaseEditActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base fields are set before this screen's own fields;
        // unbind below keeps the matching order by clearing the parent's fields before its own.
        super.bind(finder, target, source);

        // One local View is reused for every lookup; each findRequiredView overwrites it, so a
        // click listener must be attached right after its own lookup and before the next one.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // inflated layout, so every id bound here must exist in the layout or binding stops at
        // that id.
        view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
        target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
        view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
        target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
        view = finder.findRequiredView(source, R.id.ll_agentName, "field 'll_agentName'");
        target.ll_agentName = finder.castView(view, R.id.ll_agentName, "field 'll_agentName'");
        view = finder.findRequiredView(source, R.id.ll_supervisor, "field 'll_supervisor'");
        target.ll_supervisor =
                finder.castView(view, R.id.ll_supervisor, "field 'll_supervisor'");
        view = finder.findRequiredView(source, R.id.ll_specifyProject, "field 'll_specifyProject'");
        target.ll_specifyProject =
                finder.castView(view, R.id.ll_specifyProject, "field 'll_specifyProject'");

        // The description names both the field and clickButton because this one view is stored in
        // a field and also gets a listener below.
        view = finder.findRequiredView(source, R.id.et_proofEstate,
                "field 'et_proofEstate' and method 'clickButton'");
        target.et_proofEstate =
                finder.castView(view, R.id.et_proofEstate, "field 'et_proofEstate'");
        // DebouncingOnClickListener drops a second tap that arrives before the first click has
        // been released, so a quick double tap cannot open the attachment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_housingProve,
                "field 'et_housingProve' and method 'clickButton'");
        target.et_housingProve =
                finder.castView(view, R.id.et_housingProve, "field 'et_housingProve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_vehicleCertificate,
                "field 'et_vehicleCertificate' and method 'clickButton'");
        target.et_vehicleCertificate =
                finder.castView(view, R.id.et_vehicleCertificate, "field 'et_vehicleCertificate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_otherCertificates,
                "field 'et_otherCertificates' and method 'clickButton'");
        target.et_otherCertificates =
                finder.castView(view, R.id.et_otherCertificates, "field 'et_otherCertificates'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        view =
                finder.findRequiredView(source, R.id.et_idCard, "field 'et_idCard' and method 'clickButton'");
        target.et_idCard = finder.castView(view, R.id.et_idCard, "field 'et_idCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_marriageCertificate,
                "field 'et_marriageCertificate' and method 'clickButton'");
        target.et_marriageCertificate =
                finder.castView(view, R.id.et_marriageCertificate, "field 'et_marriageCertificate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        // From here the bill number through the telephone and amount rows are bound as fields
        // only; they get no listener, so tapping them just edits text.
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
        view = finder.findRequiredView(source, R.id.et_tasksAmount, "field 'et_tasksAmount'");
        target.et_tasksAmount = finder.castView(view, R.id.et_tasksAmount, "field 'et_tasksAmount'");
        view = finder.findRequiredView(source, R.id.et_completedAmount, "field 'et_completedAmount'");
        target.et_completedAmount =
                finder.castView(view, R.id.et_completedAmount, "field 'et_completedAmount'");
        view = finder.findRequiredView(source, R.id.et_approvedAmount, "field 'et_approvedAmount'");
        target.et_approvedAmount =
                finder.castView(view, R.id.et_approvedAmount, "field 'et_approvedAmount'");
        view = finder.findRequiredView(source, R.id.et_accumulatedAmount, "field 'et_accumulatedAmount'");
        target.et_accumulatedAmount =
                finder.castView(view, R.id.et_accumulatedAmount, "field 'et_accumulatedAmount'");
        view = finder.findRequiredView(source, R.id.et_deadlineAmount, "field 'et_deadlineAmount'");
        target.et_deadlineAmount =
                finder.castView(view, R.id.et_deadlineAmount, "field 'et_deadlineAmount'");
        // Pay-off date is both a field and a click target; clickButton opens the date picker for
        // it.
        view = finder.findRequiredView(source, R.id.et_payOffDate,
                "field 'et_payOffDate' and method 'clickButton'");
        target.et_payOffDate =
                finder.castView(view, R.id.et_payOffDate, "field 'et_payOffDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        // Additional amount is typed in directly, so it is bound as a field without a listener.
        view =
                finder.findRequiredView(source, R.id.et_additionalAmount, "field 'et_additionalAmount'");
        target.et_additionalAmount =
                finder.castView(view, R.id.et_additionalAmount, "field 'et_additionalAmount'");
        // Repayment date gets the same field-plus-listener binding as the pay-off date, since both
        // are filled from a date picker.
        view = finder.findRequiredView(source, R.id.et_repaymentDate,
                "field 'et_repaymentDate' and method 'clickButton'");
        target.et_repaymentDate =
                finder.castView(view, R.id.et_repaymentDate, "field 'et_repaymentDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        // Credit usage is tapped to pick from a list, and the choice decides whether the specified
        // project row is shown.
        view = finder.findRequiredView(source, R.id.et_creditUsage,
                "field 'et_creditUsage' and method 'clickButton'");
        target.et_creditUsage =
                finder.castView(view, R.id.et_creditUsage, "field 'et_creditUsage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        // Specified project is a plain text field bound without a listener.
        view = finder.findRequiredView(source, R.id.et_specifyProject, "field 'et_specifyProject'");
        target.et_specifyProject =
                finder.castView(view, R.id.et_specifyProject, "field 'et_specifyProject'");
        // The cause row is tapped to open a separate text editor rather than typed in place.
        view =
                finder.findRequiredView(source, R.id.et_cause, "field 'et_cause' and method 'clickButton'");
        target.et_cause = finder.castView(view, R.id.et_cause, "field 'et_cause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
        // The promise view is bound only for its click; no field holds it, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent fields are released first, then each field this binder assigned in bind.
        super.unbind(target);
        // Setting every bound field to null drops the activity's references to the views; any
        // access after unbind will meet null.
        target.ll_billsNo = null;
        target.ll_created = null;
        target.ll_agentName = null;
        target.ll_supervisor = null;
        target.ll_specifyProject = null;
        target.et_proofEstate = null;
        target.et_housingProve = null;
        target.et_vehicleCertificate = null;
        target.et_otherCertificates = null;
        target.et_idCard = null;
        target.et_marriageCertificate = null;
        target.et_billsNo = null;
        target.et_created = null;
        target.et_agentName = null;
        target.et_supervisor = null;
        target.et_concact = null;
        target.et_telephone = null;
        target.et_tasksAmount = null;
        target.et_completedAmount = null;
        target.et_approvedAmount = null;
        target.et_accumulatedAmount = null;
        target.et_deadlineAmount = null;
        target.et_payOffDate = null;
        target.et_additionalAmount = null;
        target.et_repaymentDate = null;
        target.et_creditUsage = null;
        target.et_specifyProject = null;
        target.et_cause = null;
    }
}

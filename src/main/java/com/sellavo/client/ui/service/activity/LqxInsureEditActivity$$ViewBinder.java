/*
 * Binds the form views of LqxInsureEditActivity to its fields and wires the click handlers on four
 * of them. The parent binder runs first so the base-class views are set before this class's own.
 * Each view is looked up in source by resource id, cast to the field's declared type and stored on
 * the target. bind must finish before the activity reads any of these fields, and unbind sets the
 * same fields back to null.
 */
package com.sellavo.client.ui.service.activity;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * T is bounded by LqxInsureEditActivity, so this binder also accepts its subclasses. Extending the
 * parent binder lets the inherited fields be bound through the super calls rather than repeated
 * here.
 */
public class LqxInsureEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.LqxInsureEditActivity>
        extends BaseEditActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs before any field below is set, so inherited views are already
        // available when these are assigned.
        super.bind(finder, target, source);
        // One local is reused for every lookup; each pair of lines below replaces it with the next
        // view.
        android.view.View view;
        // findRequiredView fails with an exception naming the quoted description if the id is
        // absent from source, and castView fails if the view is not a LinearLayout. The layout
        // must therefore contain every id below, with matching widget types.
        view = (android.view.View) finder.findRequiredView(source, R.id.ll_billsNo, "field \'ll_billsNo\'");
        target.ll_billsNo = (android.widget.LinearLayout) finder.castView(view, R.id.ll_billsNo, "field \'ll_billsNo\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.ll_created, "field \'ll_created\'");
        target.ll_created = (android.widget.LinearLayout) finder.castView(view, R.id.ll_created, "field \'ll_created\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.ll_agentName, "field \'ll_agentName\'");
        target.ll_agentName = (android.widget.LinearLayout) finder.castView(view, R.id.ll_agentName, "field \'ll_agentName\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.ll_supervisor, "field \'ll_supervisor\'");
        target.ll_supervisor = (android.widget.LinearLayout) finder.castView(view, R.id.ll_supervisor, "field \'ll_supervisor\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_created, "field \'et_created\'");
        target.et_created = (android.widget.EditText) finder.castView(view, R.id.et_created, "field \'et_created\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_billsNo, "field \'et_billsNo\'");
        target.et_billsNo = (android.widget.EditText) finder.castView(view, R.id.et_billsNo, "field \'et_billsNo\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_agentName, "field \'et_agentName\'");
        target.et_agentName = (android.widget.EditText) finder.castView(view, R.id.et_agentName, "field \'et_agentName\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_supervisor, "field \'et_supervisor\'");
        target.et_supervisor = (android.widget.EditText) finder.castView(view, R.id.et_supervisor, "field \'et_supervisor\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_projectLeader, "field \'et_projectLeader\'");
        target.et_projectLeader = (android.widget.EditText) finder.castView(view, R.id.et_projectLeader, "field \'et_projectLeader\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_telephone, "field \'et_telephone\'");
        target.et_telephone = (android.widget.EditText) finder.castView(view, R.id.et_telephone, "field \'et_telephone\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_title, "field \'et_title\'");
        target.et_title = (android.widget.EditText) finder.castView(view, R.id.et_title, "field \'et_title\'");
        // The description names both the field and the click method, so a missing view reports
        // both uses in its error message.
        view = (android.view.View) finder.findRequiredView(source, R.id.et_projectName, "field \'et_projectName\' and method \'clickButton\'");
        target.et_projectName = (android.widget.EditText) finder.castView(view, R.id.et_projectName, "field \'et_projectName\'");
        // The debouncing listener drops rapid repeat taps and then forwards the click to
        // target.clickButton. This works because target is a final parameter that the anonymous
        // class can capture.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(android.view.View p0) {
                                        target.clickButton(p0);
                                    }
                                }
        );
        view = (android.view.View) finder.findRequiredView(source, R.id.et_projectAddress, "field \'et_projectAddress\'");
        target.et_projectAddress = (android.widget.EditText) finder.castView(view, R.id.et_projectAddress, "field \'et_projectAddress\'");
        // The begin and end date fields are bound like et_projectName, as a field plus a click
        // handler that goes to the same clickButton method.
        view = (android.view.View) finder.findRequiredView(source, R.id.et_beginDate, "field \'et_beginDate\' and method \'clickButton\'");
        target.et_beginDate = (android.widget.EditText) finder.castView(view, R.id.et_beginDate, "field \'et_beginDate\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickButton(p0);
            }
        }
        );
        view = (android.view.View) finder.findRequiredView(source, R.id.et_endDate, "field \'et_endDate\' and method \'clickButton\'");
        target.et_endDate = (android.widget.EditText) finder.castView(view, R.id.et_endDate, "field \'et_endDate\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickButton(p0);
            }
        }
        );
        // The remaining numeric and text inputs are plain field bindings with no listener.
        view = (android.view.View) finder.findRequiredView(source, R.id.et_contractAmount, "field \'et_contractAmount\'");
        target.et_contractAmount = (android.widget.EditText) finder.castView(view, R.id.et_contractAmount, "field \'et_contractAmount\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_contractArea, "field \'et_contractArea\'");
        target.et_contractArea = (android.widget.EditText) finder.castView(view, R.id.et_contractArea, "field \'et_contractArea\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_coilQuantity, "field \'et_coilQuantity\'");
        target.et_coilQuantity = (android.widget.EditText) finder.castView(view, R.id.et_coilQuantity, "field \'et_coilQuantity\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_coatingQuantity, "field \'et_coatingQuantity\'");
        target.et_coatingQuantity = (android.widget.EditText) finder.castView(view, R.id.et_coatingQuantity, "field \'et_coatingQuantity\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_constructiontArea, "field \'et_constructiontArea\'");
        target.et_constructiontArea = (android.widget.EditText) finder.castView(view, R.id.et_constructiontArea, "field \'et_constructiontArea\'");
        view = (android.view.View) finder.findRequiredView(source, R.id.et_beneficiary, "field \'et_beneficiary\'");
        target.et_beneficiary = (android.widget.EditText) finder.castView(view, R.id.et_beneficiary, "field \'et_beneficiary\'");
        // et_promise only gets a click listener and no field, so the activity keeps no reference
        // to it. Its clicks reach clickButton just like the others.
        view = (android.view.View) finder.findRequiredView(source, R.id.et_promise, "method \'clickButton\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickButton(p0);
            }
        }
        );
    }

    /**
     * Runs the parent unbind first, then clears the same 21 fields that bind assigned in this
     * class.
     */
    @Override
    public void unbind(final T target) {
        super.unbind(target);
        // Nulling each reference lets the activity drop its views once the layout is gone; code
        // that reads these fields after unbind will see null.
        target.ll_billsNo = null;
        target.ll_created = null;
        target.ll_agentName = null;
        target.ll_supervisor = null;
        target.et_created = null;
        target.et_billsNo = null;
        target.et_agentName = null;
        target.et_supervisor = null;
        target.et_projectLeader = null;
        target.et_telephone = null;
        target.et_title = null;
        target.et_projectName = null;
        target.et_projectAddress = null;
        target.et_beginDate = null;
        target.et_endDate = null;
        target.et_contractAmount = null;
        target.et_contractArea = null;
        target.et_coilQuantity = null;
        target.et_coatingQuantity = null;
        target.et_constructiontArea = null;
        target.et_beneficiary = null;
    }
}

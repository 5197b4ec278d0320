/*
 * Connects LqxInsureDetailActivity's text-view fields to the views of its layout and sends taps on
 * tv_promise to clickButton. bind lets the BaseDetailActivity binder fill the inherited fields
 * first. It then looks up each id in the source, casts the view to TextView and stores it on the
 * target. unbind clears the parent's fields first, then sets the same subclass fields to null.
 * Both methods must stay in step with the @Bind and @OnClick annotations in the activity.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type parameter lets the binder serve this activity or any subclass of it, and the inherited
 * binder handles the base detail fields.
 */
public class LqxInsureDetailActivity$$ViewBinder<T extends LqxInsureDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent runs first, so the base class's views are set before this class adds its own.
        // Dropping this call would leave the inherited fields null.
        super.bind(finder, target, source);
        View view;

        // findRequiredView throws if the layout lacks the id, and castView throws if the view is
        // not a TextView. The quoted text names the field in that error. Every pair below follows
        // this same lookup-then-cast pattern.
        view = (View) finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = (TextView) finder.castView(view, R.id.tv_created, "field 'tv_created'");

        view = (View) finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = (TextView) finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");

        view = (View) finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
        target.tv_agentName = (TextView) finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");

        view = (View) finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = (TextView) finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");

        view = (View) finder.findRequiredView(source, R.id.tv_projectLeader, "field 'tv_projectLeader'");
        target.tv_projectLeader = (TextView) finder.castView(view, R.id.tv_projectLeader, "field 'tv_projectLeader'");

        view = (View) finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = (TextView) finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = (TextView) finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");

        view = (View) finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
        target.tv_projectAddress = (TextView) finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");

        view = (View) finder.findRequiredView(source, R.id.tv_beginDate, "field 'tv_beginDate'");
        target.tv_beginDate = (TextView) finder.castView(view, R.id.tv_beginDate, "field 'tv_beginDate'");

        view = (View) finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
        target.tv_endDate = (TextView) finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");

        view = (View) finder.findRequiredView(source, R.id.tv_contractAmount, "field 'tv_contractAmount'");
        target.tv_contractAmount = (TextView) finder.castView(view, R.id.tv_contractAmount, "field 'tv_contractAmount'");

        view = (View) finder.findRequiredView(source, R.id.tv_contractArea, "field 'tv_contractArea'");
        target.tv_contractArea = (TextView) finder.castView(view, R.id.tv_contractArea, "field 'tv_contractArea'");

        view = (View) finder.findRequiredView(source, R.id.tv_coilQuantity, "field 'tv_coilQuantity'");
        target.tv_coilQuantity = (TextView) finder.castView(view, R.id.tv_coilQuantity, "field 'tv_coilQuantity'");

        view = (View) finder.findRequiredView(source, R.id.tv_coatingQuantity, "field 'tv_coatingQuantity'");
        target.tv_coatingQuantity = (TextView) finder.castView(view, R.id.tv_coatingQuantity, "field 'tv_coatingQuantity'");

        view = (View) finder.findRequiredView(source, R.id.tv_constructiontArea, "field 'tv_constructiontArea'");
        target.tv_constructiontArea = (TextView) finder.castView(view, R.id.tv_constructiontArea, "field 'tv_constructiontArea'");

        view = (View) finder.findRequiredView(source, R.id.tv_beneficiary, "field 'tv_beneficiary'");
        target.tv_beneficiary = (TextView) finder.castView(view, R.id.tv_beneficiary, "field 'tv_beneficiary'");

        // tv_promise has no field and only gets a click listener, so its description names the
        // method rather than a field.
        view = (View) finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
        // ButterKnife's debouncing listener filters out rapid repeat clicks, so a quick double tap
        // reaches clickButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent state is released first. After that, each TextView field set in bind is nulled so
        // the activity no longer refers to those views.
        super.unbind(target);
        target.tv_created = null;
        target.tv_billsNo = null;
        target.tv_agentName = null;
        target.tv_supervisor = null;
        target.tv_projectLeader = null;
        target.tv_telephone = null;
        target.tv_title = null;
        target.tv_projectName = null;
        target.tv_projectAddress = null;
        target.tv_beginDate = null;
        target.tv_endDate = null;
        target.tv_contractAmount = null;
        target.tv_contractArea = null;
        target.tv_coilQuantity = null;
        target.tv_coatingQuantity = null;
        target.tv_constructiontArea = null;
        target.tv_beneficiary = null;
    }
}

/*
 * Binds the lease detail screen's views onto the activity's fields and clears them again when the
 * screen is unbound. bind first lets the base detail binder do its own work. It then looks up each
 * id with findRequiredView, casts the view with castView to the field's declared type, and stores
 * it on the target. The tv_promise view is not kept in a field and only gets a click handler that
 * forwards to clickButton. unbind also goes through the base binder first, then nulls the same
 * fields that bind filled.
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
 * Extends the base detail binder instead of implementing ButterKnife.ViewBinder directly, so the
 * views that BaseDetailActivity needs are bound by the superclass chain.
 */
public class LeaseDetailActivity$$ViewBinder<T extends LeaseDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before the lease fields are bound, so the inherited views are already set when this
        // method finishes and the activity can use both sets together.
        super.bind(finder, target, source);
        // ButterKnife fails the bind if the id is missing from the inflated layout, and the quoted
        // description names the field in that error; castView gives a similar error when the view
        // has a different type.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = (TextView) finder.castView(view1, R.id.tv_billsNo, "field 'tv_billsNo'");

        View view2 = (View) finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = (TextView) finder.castView(view2, R.id.tv_created, "field 'tv_created'");

        View view3 = (View) finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = (TextView) finder.castView(view3, R.id.tv_concact, "field 'tv_concact'");

        View view4 = (View) finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = (TextView) finder.castView(view4, R.id.tv_telephone, "field 'tv_telephone'");

        View view5 = (View) finder.findRequiredView(source, R.id.tv_receiveMan, "field 'tv_receiveMan'");
        target.tv_receiveMan = (TextView) finder.castView(view5, R.id.tv_receiveMan, "field 'tv_receiveMan'");

        View view6 = (View) finder.findRequiredView(source, R.id.tv_receiveTelephone, "field 'tv_receiveTelephone'");
        target.tv_receiveTelephone = (TextView) finder.castView(view6, R.id.tv_receiveTelephone, "field 'tv_receiveTelephone'");

        View view7 = (View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = (TextView) finder.castView(view7, R.id.tv_projectName, "field 'tv_projectName'");

        View view8 = (View) finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
        target.tv_region = (TextView) finder.castView(view8, R.id.tv_region, "field 'tv_region'");

        View view9 = (View) finder.findRequiredView(source, R.id.tv_receiveAddr, "field 'tv_receiveAddr'");
        target.tv_receiveAddr = (TextView) finder.castView(view9, R.id.tv_receiveAddr, "field 'tv_receiveAddr'");

        View view10 = (View) finder.findRequiredView(source, R.id.tv_leaseReason, "field 'tv_leaseReason'");
        target.tv_leaseReason = (TextView) finder.castView(view10, R.id.tv_leaseReason, "field 'tv_leaseReason'");

        // ll_product is the one container bound here as a LinearLayout; every other field in this
        // block is a TextView except rv_product.
        View view11 = (View) finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
        target.ll_product = (LinearLayout) finder.castView(view11, R.id.ll_product, "field 'll_product'");

        View view12 = (View) finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
        target.tv_productTip = (TextView) finder.castView(view12, R.id.tv_productTip, "field 'tv_productTip'");

        View view13 = (View) finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
        target.rv_product = (RecyclerView) finder.castView(view13, R.id.rv_product, "field 'rv_product'");

        // The description says "method" because this view exists only to route clicks, so the
        // returned view is used locally and never assigned to the target.
        View view14 = (View) finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a fast double tap on tv_promise opens only one dialog.
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The superclass clears its own fields first; the nulling below must match the fields set
        // in bind so the activity's views are not held after unbinding.
        super.unbind(target);
        target.tv_billsNo = null;
        target.tv_created = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_receiveMan = null;
        target.tv_receiveTelephone = null;
        target.tv_projectName = null;
        target.tv_region = null;
        target.tv_receiveAddr = null;
        target.tv_leaseReason = null;
        target.ll_product = null;
        target.tv_productTip = null;
        target.rv_product = null;
    }
}

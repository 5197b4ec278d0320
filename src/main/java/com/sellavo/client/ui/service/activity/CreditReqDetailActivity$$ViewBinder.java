/*
 * Wires the credit request detail screen's own views to the activity's fields after the parent
 * binder has bound the shared detail views. It also routes clicks on the tv_promise view to the
 * activity's clickButton. bind looks up each required view by id and casts it to the field's type.
 * unbind clears the same seven fields so the activity no longer holds those views. bind must run
 * before the activity reads any of these fields.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class CreditReqDetailActivity$$ViewBinder<T extends CreditReqDetailActivity>
        extends BaseDetailActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the fields shared by every detail screen are set before
        // this class adds its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, using the quoted description, when the layout lacks the id, so a
        // field is never silently left null.
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = finder.findRequiredView(source, R.id.tv_revertDate, "field 'tv_revertDate'");
        target.tv_revertDate = finder.castView(view, R.id.tv_revertDate, "field 'tv_revertDate'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_cause, "field 'tv_cause'");
        target.tv_cause = finder.castView(view, R.id.tv_cause, "field 'tv_cause'");
        view = finder.findRequiredView(source, R.id.cb_accept, "field 'cb_accept'");
        target.cb_accept = finder.castView(view, R.id.cb_accept, "field 'cb_accept'");
        // tv_promise is not stored in a field; only its click is wired, to clickButton.
        view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
        // The debouncing listener ignores a click that follows too soon after the previous one, so
        // a double tap opens the hint dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickButton(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_billsNo = null;
        target.tv_supervisor = null;
        target.tv_created = null;
        target.tv_revertDate = null;
        target.tv_amount = null;
        target.tv_cause = null;
        target.cb_accept = null;
    }
}

/*
 * Wires the special-price settlement detail screen's views into the activity. bind first lets the
 * base detail binder set its own fields. It then looks up each required view by id, casts it into
 * the matching activity field, and attaches debounced click listeners that all route into the
 * activity's single clickButton handler. Three bound text views (settle list, contract, delivery
 * note) are both fields and click targets, while the promise view gets only a listener. unbind
 * clears the same fields after the base binder clears its own.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The bound on T lets the binder write the activity's package-private TextView fields directly,
 * and extending the base binder chains binding of the fields declared in the base detail activity.
 */
public class PriceSettleDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.PriceSettleDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fields declared in the base detail activity are bound before the ones declared here.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is not found under source, putting the quoted
        // description in the message, so every id used below must exist in the inflated layout;
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
        target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
        view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_specialPriceBillsNo, "field 'tv_specialPriceBillsNo'");
        target.tv_specialPriceBillsNo = finder.castView(view, R.id.tv_specialPriceBillsNo, "field 'tv_specialPriceBillsNo'");
        view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
        view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
        target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
        view = finder.findRequiredView(source, R.id.tv_settleDate, "field 'tv_settleDate'");
        target.tv_settleDate = finder.castView(view, R.id.tv_settleDate, "field 'tv_settleDate'");
        view = finder.findRequiredView(source, R.id.tv_totalMonths, "field 'tv_totalMonths'");
        target.tv_totalMonths = finder.castView(view, R.id.tv_totalMonths, "field 'tv_totalMonths'");
        view = finder.findRequiredView(source, R.id.tv_settleAmount, "field 'tv_settleAmount'");
        target.tv_settleAmount = finder.castView(view, R.id.tv_settleAmount, "field 'tv_settleAmount'");
        view = finder.findRequiredView(source, R.id.tv_projectNature, "field 'tv_projectNature'");
        target.tv_projectNature = finder.castView(view, R.id.tv_projectNature, "field 'tv_projectNature'");
        // The description names both the field and clickButton because this one view serves as
        // both, so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.tv_settleList, "field 'tv_settleList' and method 'clickButton'");
        target.tv_settleList = finder.castView(view, R.id.tv_settleList, "field 'tv_settleList'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches clickButton once; doClick passes on the clicked view, whose id clickButton
        // switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_contract, "field 'tv_contract' and method 'clickButton'");
        target.tv_contract = finder.castView(view, R.id.tv_contract, "field 'tv_contract'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_deliveryNote, "field 'tv_deliveryNote' and method 'clickButton'");
        target.tv_deliveryNote = finder.castView(view, R.id.tv_deliveryNote, "field 'tv_deliveryNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.clickButton(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_otherSpecialRemark, "field 'tv_otherSpecialRemark'");
        target.tv_otherSpecialRemark = finder.castView(view, R.id.tv_otherSpecialRemark, "field 'tv_otherSpecialRemark'");
        // tv_promise has no field on the activity, so only a listener is attached here and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.clickButton(view);
            }
        });
    }

    @Override public void unbind(T target) {
        // Base fields are cleared first, in the same order bind used. Only the field references
        // are dropped; the listeners set in bind stay on the views.
        super.unbind(target);
        target.tv_agentName = null;
        target.tv_created = null;
        target.tv_billsNo = null;
        target.tv_supervisor = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_title = null;
        target.tv_specialPriceBillsNo = null;
        target.tv_projectName = null;
        target.tv_projectAddress = null;
        target.tv_settleDate = null;
        target.tv_totalMonths = null;
        target.tv_settleAmount = null;
        target.tv_projectNature = null;
        target.tv_settleList = null;
        target.tv_contract = null;
        target.tv_deliveryNote = null;
        target.tv_otherSpecialRemark = null;
    }
}

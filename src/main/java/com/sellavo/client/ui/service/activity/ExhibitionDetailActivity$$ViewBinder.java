/*
 * Connects each of the eleven detail TextView fields of ExhibitionDetailActivity to its view in
 * the layout by resource id, after the base binder has bound the fields inherited from
 * BaseDetailActivity. unbind clears the same fields after the base unbind. bind must run before
 * the activity reads any of these fields.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class ExhibitionDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.ExhibitionDetailActivity> extends com.sellavo.client.ui.service.activity.BaseDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first, so the inherited fields are bound before this
        // activity's own; unbind keeps the same order.
        super.bind(finder, target, source);

        View view;
        // Each field takes two steps: findRequiredView looks up the id in source and fails, citing
        // the quoted field description, if the layout lacks it. castView then converts the View to
        // the field's TextView type and cites the same description on a mismatch.
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
        target.tv_startDate = finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
        view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
        target.tv_endDate = finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
        view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
        view = finder.findRequiredView(source, R.id.tv_maxScale, "field 'tv_maxScale'");
        target.tv_maxScale = finder.castView(view, R.id.tv_maxScale, "field 'tv_maxScale'");
        view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
        target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_expenseBudget, "field 'tv_expenseBudget'");
        target.tv_expenseBudget = finder.castView(view, R.id.tv_expenseBudget, "field 'tv_expenseBudget'");
        view = finder.findRequiredView(source, R.id.tv_assistMatters, "field 'tv_assistMatters'");
        target.tv_assistMatters = finder.castView(view, R.id.tv_assistMatters, "field 'tv_assistMatters'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Setting every bound field back to null drops the activity's references to the views, so
        // any later read of these fields sees null.
        target.tv_billsNo = null;
        target.tv_created = null;
        target.tv_startDate = null;
        target.tv_endDate = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_maxScale = null;
        target.tv_region = null;
        target.tv_address = null;
        target.tv_expenseBudget = null;
        target.tv_assistMatters = null;
    }
}

/*
 * ButterKnife binder that looks up the et_query view in the source and assigns it to the
 * activity's field, then clears that field again in unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class EmployeeListActivity$$ViewBinder<T extends EmployeeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up as required, so binding fails when the layout has no R.id.et_query
        // view.
        view = finder.findRequiredView(source, R.id.et_query, "field 'et_query'");
        target.et_query = finder.castView(view, R.id.et_query, "field 'et_query'");
    }

    @Override
    public void unbind(T target) {
        target.et_query = null;
    }
}

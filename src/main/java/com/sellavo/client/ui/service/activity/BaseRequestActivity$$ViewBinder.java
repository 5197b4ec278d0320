/*
 * Generated ButterKnife binder that finds the et_query view in the source, casts it and stores it
 * on the activity's field, then sets the field back to null on unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class BaseRequestActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.BaseRequestActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if R.id.et_query is missing from the
        // layout, so et_query is never left unbound.
        view = finder.findRequiredView(source, R.id.et_query, "field 'et_query'");
        target.et_query = finder.castView(view, R.id.et_query, "field 'et_query'");
    }

    @Override
    public void unbind(T target) {
        target.et_query = null;
    }
}

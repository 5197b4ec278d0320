/*
 * Looks up the required query EditText by its id in the given source and stores it in the target's
 * et_query field, then clears that field on unbind so the view is not kept.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class ProductListActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.ProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string if the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.et_query, "field 'et_query'");
        target.et_query = finder.castView(view, R.id.et_query, "field 'et_query'");
    }

    @Override
    public void unbind(T target) {
        target.et_query = null;
    }
}

/*
 * Binds the search box for AgentListActivity: bind looks up the required et_query view in the
 * source and casts it into the target field, and unbind clears that field again.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class AgentListActivity$$ViewBinder<T extends AgentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_query, "field 'et_query'");
    target.et_query = finder.castView(view, R.id.et_query, "field 'et_query'");
  }

  @Override
  public void unbind(T target) {
    target.et_query = null;
  }
}

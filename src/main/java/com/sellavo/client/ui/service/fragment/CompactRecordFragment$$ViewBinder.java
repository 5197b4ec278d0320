/*
 * Binds the layout's et_query EditText to the fragment's et_query field through ButterKnife, which
 * fails if that id is missing. Unbind clears the field so the fragment stops holding the view.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class CompactRecordFragment$$ViewBinder<T extends CompactRecordFragment> implements ButterKnife.ViewBinder<T> {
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

/*
 * Wires the views of EditDetailActivity's layout into its fields and clears them again. bind looks
 * up each required view by id and casts it to the field's type. unbind nulls the same three
 * fields, so the activity stops holding the views once it is unbound.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

// Generated code from Butter Knife. Do not modify!
public class EditDetailActivity$$ViewBinder<T extends EditDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    // The tv_tipEnter field is filled from the tv_title view, matching the @Bind id on that field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_tipEnter'");
    target.tv_tipEnter = finder.castView(view, R.id.tv_title, "field 'tv_tipEnter'");
  }

  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.tv_tip = null;
    target.tv_tipEnter = null;
  }
}

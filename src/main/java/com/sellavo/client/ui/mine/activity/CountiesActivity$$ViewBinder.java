/*
 * Binds the county screen's fallback row (its container, label and check icon) to the activity's
 * fields by id, and clears those fields again on unbind.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class CountiesActivity$$ViewBinder<T extends CountiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // All three are required views, so the bound layout must contain each id or binding throws.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
  }

  @Override
  public void unbind(T target) {
    target.ll_item = null;
    target.tv_province = null;
    target.img_check = null;
  }
}

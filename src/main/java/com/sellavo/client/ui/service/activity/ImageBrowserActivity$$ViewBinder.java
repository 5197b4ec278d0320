/*
 * Finds ImageBrowserActivity's image pager and the title bar's check image by view id and stores
 * them in its fields. No click listener is attached here, and unbind clears both fields.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * Binds the pager and the title bar's check image (from the included layout_title_bar).
 */
public class ImageBrowserActivity$$ViewBinder<T extends ImageBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_image, "field 'vp_image'");
    target.vp_image = finder.castView(view, R.id.vp_image, "field 'vp_image'");
    // The lookup runs over the whole activity view, so the included title bar must keep this id.
    view = finder.findRequiredView(source, R.id.img_right_title, "field 'img_right_title'");
    target.img_right_title = finder.castView(view, R.id.img_right_title, "field 'img_right_title'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are null after unbind, so the pager and the check must not be touched after it.
    target.vp_image = null;
    target.img_right_title = null;
  }
}

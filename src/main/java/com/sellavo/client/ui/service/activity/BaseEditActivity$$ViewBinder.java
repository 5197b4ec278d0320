/*
 * Binds the eight views of a BaseEditActivity from a view source into its fields and routes clicks
 * on four of them to the activity's clickButton method. unbind clears the same eight fields.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class BaseEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.BaseEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source. The quoted description names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_attachment, "field 'tv_attachment' and method 'clickButton'");
    target.tv_attachment = finder.castView(view, R.id.tv_attachment, "field 'tv_attachment'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same clickButton, which tells them apart by view id.
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headTitle, "field 'tv_headTitle'");
    target.tv_headTitle = finder.castView(view, R.id.tv_headTitle, "field 'tv_headTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'clickButton'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickButton'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // btn_retreival is wired to clickButton like the save and submit buttons.
    view = finder.findRequiredView(source, R.id.btn_retreival, "field 'btn_retreival' and method 'clickButton'");
    target.btn_retreival = finder.castView(view, R.id.btn_retreival, "field 'btn_retreival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_opinion, "field 'rv_opinion'");
    target.rv_opinion = finder.castView(view, R.id.rv_opinion, "field 'rv_opinion'");
    view = finder.findRequiredView(source, R.id.tv_opinionTip, "field 'tv_opinionTip'");
    target.tv_opinionTip = finder.castView(view, R.id.tv_opinionTip, "field 'tv_opinionTip'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'll_opinion'");
    target.ll_opinion = finder.castView(view, R.id.ll_opinion, "field 'll_opinion'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.tv_attachment = null;
    target.tv_headTitle = null;
    target.btn_save = null;
    target.btn_submit = null;
    target.btn_retreival = null;
    target.rv_opinion = null;
    target.tv_opinionTip = null;
    target.ll_opinion = null;
  }
}

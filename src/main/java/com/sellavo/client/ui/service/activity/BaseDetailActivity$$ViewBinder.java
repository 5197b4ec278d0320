/*
 * Wires BaseDetailActivity's six view fields to their layout views and sends clicks on the
 * attachment text and the retrieval button to clickButton. bind looks up each required view by id
 * in source, casts it to the field's type and assigns it. The description string in each lookup
 * names the field and method in the error raised when a view is missing. unbind nulls the same six
 * fields, so it belongs after bind once the views are no longer needed.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class BaseDetailActivity$$ViewBinder<T extends BaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attachment, "field 'tv_attachment' and method 'clickButton'");
    target.tv_attachment = finder.castView(view, R.id.tv_attachment, "field 'tv_attachment'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches clickButton once; btn_retreival gets the same guard below.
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
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'tv_opinion'");
    target.tv_opinion = finder.castView(view, R.id.tv_opinion, "field 'tv_opinion'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'll_opinion'");
    target.ll_opinion = finder.castView(view, R.id.ll_opinion, "field 'll_opinion'");
    view = finder.findRequiredView(source, R.id.btn_retreival, "field 'btn_retreival' and method 'clickButton'");
    target.btn_retreival = finder.castView(view, R.id.btn_retreival, "field 'btn_retreival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six bound fields are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.tv_attachment = null;
    target.rv_opinion = null;
    target.tv_opinionTip = null;
    target.tv_opinion = null;
    target.ll_opinion = null;
    target.btn_retreival = null;
  }
}

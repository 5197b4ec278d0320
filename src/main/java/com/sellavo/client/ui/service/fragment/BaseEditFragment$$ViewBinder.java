/*
 * Binds eight view fields of a BaseEditFragment to views found by resource id, and sends clicks on
 * the attachment label and the save, submit and retrieval buttons to the fragment's clickButton.
 * bind has to run before the fragment reads any of these fields. unbind sets the same eight fields
 * back to null.
 */
package com.sellavo.client.ui.service.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class BaseEditFragment$$ViewBinder<T extends BaseEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is missing from the layout; the
    // text names both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.tv_attachment, "field 'tv_attachment' and method 'clickButton'");
    target.tv_attachment = finder.castView(view, R.id.tv_attachment, "field 'tv_attachment'");
    // DebouncingOnClickListener lets only the first of several rapid clicks through, so a fast
    // double tap calls clickButton once. All four listeners pass the clicked view, and clickButton
    // tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.btn_retreival, "field 'btn_retreival' and method 'clickButton'");
    target.btn_retreival = finder.castView(view, R.id.btn_retreival, "field 'btn_retreival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // The opinion list, its tip text and its container get no listener; the fragment only switches
    // their visibility and content.
    view = finder.findRequiredView(source, R.id.rv_opinion, "field 'rv_opinion'");
    target.rv_opinion = finder.castView(view, R.id.rv_opinion, "field 'rv_opinion'");
    view = finder.findRequiredView(source, R.id.tv_opinionTip, "field 'tv_opinionTip'");
    target.tv_opinionTip = finder.castView(view, R.id.tv_opinionTip, "field 'tv_opinionTip'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'll_opinion'");
    target.ll_opinion = finder.castView(view, R.id.ll_opinion, "field 'll_opinion'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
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

/*
 * Finds the two required views by id and stores them, cast, into the fragment's img_process and
 * ll_reLoad fields; unbind sets both fields back to null so the fragment keeps no view references
 * once it is torn down.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.image.ScaleView;
import com.sellavo.client.R;

public class FlowPictureFragment$$ViewBinder<T extends FlowPictureFragment> implements ButterKnife.ViewBinder<T> {

    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_process, "field 'img_process'");
    target.img_process = finder.castView(view, R.id.img_process, "field 'img_process'");
    view = finder.findRequiredView(source, R.id.ll_reLoad, "field 'll_reLoad'");
    target.ll_reLoad = finder.castView(view, R.id.ll_reLoad, "field 'll_reLoad'");
  }

    @Override
  public void unbind(T target) {
    target.img_process = null;
    target.ll_reLoad = null;
  }
}

/*
 * Connects the flow operation screen's layout to its fields. bind looks up each required view by
 * resource id in source, casts it to the field's declared type and stores it on target. unbind
 * sets the same nine fields back to null. Only the opinion row also gets a click handler, which
 * calls clickButton.
 */
package com.sellavo.client.ui.service.activity.flow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.EditTextWithDele;
import com.sellavo.client.R;

public class FlowOperateActivity$$ViewBinder<T extends FlowOperateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.et_query, "field 'et_query'");
    target.et_query = finder.castView(view, R.id.et_query, "field 'et_query'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.ll_nextTask, "field 'll_nextTask'");
    target.ll_nextTask = finder.castView(view, R.id.ll_nextTask, "field 'll_nextTask'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The description names both the field and clickButton because this one view is both stored
    // and made clickable.
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'rl_opinion' and method 'clickButton'");
    target.rl_opinion = finder.castView(view, R.id.rl_opinion, "field 'rl_opinion'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches clickButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'tv_opinion'");
    target.tv_opinion = finder.castView(view, R.id.tv_opinion, "field 'tv_opinion'");
    view = finder.findRequiredView(source, R.id.tv_hasOpinion, "field 'tv_hasOpinion'");
    target.tv_hasOpinion = finder.castView(view, R.id.tv_hasOpinion, "field 'tv_hasOpinion'");
    view = finder.findRequiredView(source, R.id.tv_hasOpinion2, "field 'tv_hasOpinion2'");
    target.tv_hasOpinion2 = finder.castView(view, R.id.tv_hasOpinion2, "field 'tv_hasOpinion2'");
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds the layout's views. The
   * click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.et_query = null;
    target.ll_container = null;
    target.ll_nextTask = null;
    target.tv_name = null;
    target.mRecyclerView = null;
    target.rl_opinion = null;
    target.tv_opinion = null;
    target.tv_hasOpinion = null;
    target.tv_hasOpinion2 = null;
  }
}

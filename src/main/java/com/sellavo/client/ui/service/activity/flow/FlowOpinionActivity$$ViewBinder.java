/*
 * Binds the four @Bind fields of FlowOpinionActivity to their layout views, and clears them again
 * in unbind.
 */
package com.sellavo.client.ui.service.activity.flow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class FlowOpinionActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.flow.FlowOpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted field name is used
    // only to describe that failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.tv_noOpinion, "field 'tv_noOpinion'");
    target.tv_noOpinion = finder.castView(view, R.id.tv_noOpinion, "field 'tv_noOpinion'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from keeping references to its views once unbind has
    // run.
    target.mRecyclerView = null;
    target.et_content = null;
    target.tip = null;
    target.tv_noOpinion = null;
  }
}

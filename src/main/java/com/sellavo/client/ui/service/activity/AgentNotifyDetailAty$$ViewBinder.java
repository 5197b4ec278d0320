/*
 * Wires the views of AgentNotifyDetailAty on top of those its base detail binder handles. bind
 * calls the base first, then looks up eight required TextViews by id and casts each into its
 * field; unbind likewise clears the base fields and then those eight. tv_promise is only given a
 * click handler and not stored, so unbind has nothing to clear for it.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class AgentNotifyDetailAty$$ViewBinder<T extends AgentNotifyDetailAty> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // here must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_toCompany, "field 'tv_toCompany'");
    target.tv_toCompany = finder.castView(view, R.id.tv_toCompany, "field 'tv_toCompany'");
    view = finder.findRequiredView(source, R.id.tv_areaManagerName, "field 'tv_areaManagerName'");
    target.tv_areaManagerName = finder.castView(view, R.id.tv_areaManagerName, "field 'tv_areaManagerName'");
    view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
    target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
    view = finder.findRequiredView(source, R.id.tv_agentCompany, "field 'tv_agentCompany'");
    target.tv_agentCompany = finder.castView(view, R.id.tv_agentCompany, "field 'tv_agentCompany'");
    view = finder.findRequiredView(source, R.id.tv_agentSupervisor, "field 'tv_agentSupervisor'");
    target.tv_agentSupervisor = finder.castView(view, R.id.tv_agentSupervisor, "field 'tv_agentSupervisor'");
    view = finder.findRequiredView(source, R.id.tv_agentTelephone, "field 'tv_agentTelephone'");
    target.tv_agentTelephone = finder.castView(view, R.id.tv_agentTelephone, "field 'tv_agentTelephone'");
    view = finder.findRequiredView(source, R.id.tv_taskUnit, "field 'tv_taskUnit'");
    target.tv_taskUnit = finder.castView(view, R.id.tv_taskUnit, "field 'tv_taskUnit'");
    // The debouncing listener drops clicks that follow too quickly and forwards the rest to
    // clickButton.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tv_title = null;
    target.tv_toCompany = null;
    target.tv_areaManagerName = null;
    target.tv_agentName = null;
    target.tv_agentCompany = null;
    target.tv_agentSupervisor = null;
    target.tv_agentTelephone = null;
    target.tv_taskUnit = null;
  }
}

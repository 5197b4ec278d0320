/*
 * Connects the exhibition edit screen's nine text fields to their layout views. bind first runs
 * the base binder, then looks up each id in source, stores the cast view on the target, and gives
 * five of them a click listener that forwards to clickButton. unbind runs the base unbind and then
 * clears the same nine fields, so bind must come before any use of the fields and unbind undoes
 * it.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ExhibitionEditActivity$$ViewBinder<T extends ExhibitionEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout missing any of these ids breaks binding at startup rather than later.
    view = finder.findRequiredView(source, R.id.et_startDate, "field 'et_startDate' and method 'clickButton'");
    target.et_startDate = finder.castView(view, R.id.et_startDate, "field 'et_startDate'");
    // The debouncing listener ignores a tap that follows too closely on an earlier one, so a quick
    // double tap opens the date picker or edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_endDate, "field 'et_endDate' and method 'clickButton'");
    target.et_endDate = finder.castView(view, R.id.et_endDate, "field 'et_endDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Contact, telephone, max scale and address get no listener because they are typed into
    // directly; the other five fields are filled by pickers or other screens.
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_maxScale, "field 'et_maxScale'");
    target.et_maxScale = finder.castView(view, R.id.et_maxScale, "field 'et_maxScale'");
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_expenseBudget, "field 'et_expenseBudget' and method 'clickButton'");
    target.et_expenseBudget = finder.castView(view, R.id.et_expenseBudget, "field 'et_expenseBudget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_assistMatters, "field 'et_assistMatters' and method 'clickButton'");
    target.et_assistMatters = finder.castView(view, R.id.et_assistMatters, "field 'et_assistMatters'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs first, matching the order in bind, and these fields are then nulled so
    // the target no longer references the views.
    super.unbind(target);
    target.et_startDate = null;
    target.et_endDate = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_maxScale = null;
    target.et_region = null;
    target.et_address = null;
    target.et_expenseBudget = null;
    target.et_assistMatters = null;
  }
}

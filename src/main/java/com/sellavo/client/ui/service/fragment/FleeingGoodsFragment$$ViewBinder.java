/*
 * Binds the fleeing-goods form's seven EditText fields to their layout views and sends clicks on
 * two of them to the fragment, then releases those fields on unbind. bind first lets the parent
 * binder attach the base form's views. It then finds each required view by id, casts it into the
 * target's field, and gives the member and complaint-description fields a click listener that
 * calls clickButton. unbind calls the parent and then nulls each field, so the fragment no longer
 * holds views that have been released.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

// Generated code from Butter Knife. Do not modify!
public class FleeingGoodsFragment$$ViewBinder<T extends FleeingGoodsFragment> extends BaseEditFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails on the spot if an id is missing from the inflated layout, so a layout
    // change that drops one of these ids breaks binding here rather than later at a null field.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    view = finder.findRequiredView(source, R.id.et_member, "field 'et_member' and method 'clickButton'");
    target.et_member = finder.castView(view, R.id.et_member, "field 'et_member'");
    // The debouncing listener filters rapid repeated clicks, so a quick double tap on the member
    // field opens the agent list only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_projectContacter, "field 'et_projectContacter'");
    target.et_projectContacter = finder.castView(view, R.id.et_projectContacter, "field 'et_projectContacter'");
    view = finder.findRequiredView(source, R.id.et_projectTelphone, "field 'et_projectTelphone'");
    target.et_projectTelphone = finder.castView(view, R.id.et_projectTelphone, "field 'et_projectTelphone'");
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    view = finder.findRequiredView(source, R.id.et_complainDescript, "field 'et_complainDescript' and method 'clickButton'");
    target.et_complainDescript = finder.castView(view, R.id.et_complainDescript, "field 'et_complainDescript'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickButton(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The order of these assignments does not matter; each field only has to end up null so no
    // view is reachable from the fragment.
    target.et_projectName = null;
    target.et_member = null;
    target.et_supervisor = null;
    target.et_projectContacter = null;
    target.et_projectTelphone = null;
    target.et_projectAddress = null;
    target.et_complainDescript = null;
  }
}

/*
 * Connects the views of a CrossRequestFragment form to that fragment's fields and sends their
 * clicks to its clickButton method. bind first lets the parent binder attach the inherited views.
 * It then finds each id in source, casts the view into the matching field, and gives each
 * clickable id a DebouncingOnClickListener that passes the tapped view on. unbind calls the
 * parent's unbind, then sets every field that bind filled back to null.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is bounded to CrossRequestFragment so the binder can write the fragment's package-visible
 * fields directly. The class extends the base edit fragment's binder so the shared views are bound
 * in the same call chain.
 */
public class CrossRequestFragment$$ViewBinder<T extends com.sellavo.client.ui.service.fragment.CrossRequestFragment> extends BaseEditFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the inherited views are set before this form's views are
    // added; without it those base fields would stay unset.
    super.bind(finder, target, source);
    // A single local is reused for every lookup. findRequiredView throws instead of returning null
    // when an id is missing from source, and the description string names the field or method in
    // that error.
    View view;
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    view = finder.findRequiredView(source, R.id.et_developers, "field 'et_developers'");
    target.et_developers = finder.castView(view, R.id.et_developers, "field 'et_developers'");
    view = finder.findRequiredView(source, R.id.et_contacter, "field 'et_contacter'");
    target.et_contacter = finder.castView(view, R.id.et_contacter, "field 'et_contacter'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // et_locality is both a field and a click target, so the same view gets a listener after it is
    // stored; its description string names both uses.
    view = finder.findRequiredView(source, R.id.et_locality, "field 'et_locality' and method 'clickButton'");
    target.et_locality = finder.castView(view, R.id.et_locality, "field 'et_locality'");
    // The debouncing listener ignores further taps until the current click has been handled, so
    // quick repeated taps call clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    // Like et_locality, the agent field is stored and also clickable, so tapping it runs
    // clickButton instead of only taking text.
    view = finder.findRequiredView(source, R.id.et_prefectureAgent, "field 'et_prefectureAgent' and method 'clickButton'");
    target.et_prefectureAgent = finder.castView(view, R.id.et_prefectureAgent, "field 'et_prefectureAgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    target.et_waterproofArea = finder.castView(view, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    // The description field is stored and clickable too; clickButton uses the tap to open a
    // separate editor screen.
    view = finder.findRequiredView(source, R.id.et_projectSituation, "field 'et_projectSituation' and method 'clickButton'");
    target.et_projectSituation = finder.castView(view, R.id.et_projectSituation, "field 'et_projectSituation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_importantProject, "field 'rb_importantProject'");
    target.rb_importantProject = finder.castView(view, R.id.rb_importantProject, "field 'rb_importantProject'");
    view = finder.findRequiredView(source, R.id.rb_foreignProject, "field 'rb_foreignProject'");
    target.rb_foreignProject = finder.castView(view, R.id.rb_foreignProject, "field 'rb_foreignProject'");
    view = finder.findRequiredView(source, R.id.rb_singleRoofProject, "field 'rb_singleRoofProject'");
    target.rb_singleRoofProject = finder.castView(view, R.id.rb_singleRoofProject, "field 'rb_singleRoofProject'");
    view = finder.findRequiredView(source, R.id.rb_direct, "field 'rb_direct'");
    target.rb_direct = finder.castView(view, R.id.rb_direct, "field 'rb_direct'");
    view = finder.findRequiredView(source, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    target.rb_centerDirectProject = finder.castView(view, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    // The ll_ rows have no field; only a click listener is attached, and clickButton tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_importantProject, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_foreignProject, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_singleRoofProject, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_direct, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_centerDirectProject, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Only the references held by target are cleared, after the parent clears its own; the listeners
   * set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.et_projectName = null;
    target.et_developers = null;
    target.et_contacter = null;
    target.et_telephone = null;
    target.et_locality = null;
    target.et_projectAddress = null;
    target.et_prefectureAgent = null;
    target.et_waterproofArea = null;
    target.et_projectSituation = null;
    target.rb_importantProject = null;
    target.rb_foreignProject = null;
    target.rb_singleRoofProject = null;
    target.rb_direct = null;
    target.rb_centerDirectProject = null;
  }
}

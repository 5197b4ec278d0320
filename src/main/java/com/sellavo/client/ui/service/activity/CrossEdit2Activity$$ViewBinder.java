/*
 * Connects the cross-area project edit screen's views to CrossEdit2Activity through ButterKnife,
 * and releases them again. bind first lets the superclass binder attach the shared views. It then
 * finds each required view by resource id in source and casts it into the matching target field.
 * Clickable views also get a DebouncingOnClickListener that forwards to target.clickButton. unbind
 * calls the superclass first, then nulls every field bind assigned, so bind must run before these
 * fields are read and unbind after their last use.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Generic over T so that any subclass of CrossEdit2Activity reuses this binding. The
 * BaseEditActivity binder it extends handles the fields declared higher up.
 */
public class CrossEdit2Activity$$ViewBinder<T extends CrossEdit2Activity> extends BaseEditActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, so the layout must hold every id
   * listed here. The quoted description only goes into that error message and names the field or
   * method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass runs first, so the inherited header and button fields are set before this
    // screen's own fields and listeners are added.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each cast below reads the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_otherWaterproofMaterial, "field 'll_otherWaterproofMaterial'");
    target.ll_otherWaterproofMaterial = finder.castView(view, R.id.ll_otherWaterproofMaterial, "field 'll_otherWaterproofMaterial'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    view = finder.findRequiredView(source, R.id.et_developers, "field 'et_developers'");
    target.et_developers = finder.castView(view, R.id.et_developers, "field 'et_developers'");
    view = finder.findRequiredView(source, R.id.et_contacter, "field 'et_contacter'");
    target.et_contacter = finder.castView(view, R.id.et_contacter, "field 'et_contacter'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // et_locality both fills a field and receives clicks, which is why its description names the
    // field and the clickButton method together.
    view = finder.findRequiredView(source, R.id.et_locality, "field 'et_locality' and method 'clickButton'");
    target.et_locality = finder.castView(view, R.id.et_locality, "field 'et_locality'");
    // The debouncing listener ignores a click that comes before the previous one has been let
    // through, so a quick double tap reaches clickButton once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same clickButton, which tells the views apart
          // by view.getId().
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    // The agent field, like the region field, is tapped rather than typed into, so it is bound
    // both as a field and for clicks.
    view = finder.findRequiredView(source, R.id.et_prefectureAgent, "field 'et_prefectureAgent' and method 'clickButton'");
    target.et_prefectureAgent = finder.castView(view, R.id.et_prefectureAgent, "field 'et_prefectureAgent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    target.et_waterproofArea = finder.castView(view, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    // The description and materials fields are also bound for clicks; clickButton opens a text
    // editor or a choice dialog for them.
    view = finder.findRequiredView(source, R.id.et_projectSituation, "field 'et_projectSituation' and method 'clickButton'");
    target.et_projectSituation = finder.castView(view, R.id.et_projectSituation, "field 'et_projectSituation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_useMaterialsText, "field 'et_useMaterialsText' and method 'clickButton'");
    target.et_useMaterialsText = finder.castView(view, R.id.et_useMaterialsText, "field 'et_useMaterialsText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_otherWaterproofMaterial, "field 'et_otherWaterproofMaterial'");
    target.et_otherWaterproofMaterial = finder.castView(view, R.id.et_otherWaterproofMaterial, "field 'et_otherWaterproofMaterial'");
    // The five radio buttons are stored as fields so clickButton and the save path can read and
    // set their checked state.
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
    // These ll_ rows are bound only for clicks and kept in no field, so tapping anywhere on a row,
    // not just its radio button, reaches clickButton.
    view = finder.findRequiredView(source, R.id.ll_importantProject, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_foreignProject, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_singleRoofProject, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_direct, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_centerDirectProject, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
  }

  /**
   * Clears the same nineteen fields that bind set, after the superclass clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Only fields are nulled; the click-only rows such as ll_importantProject have no field, so
    // nothing is cleared for them.
    target.ll_billsNo = null;
    target.ll_otherWaterproofMaterial = null;
    target.et_billsNo = null;
    target.et_projectName = null;
    target.et_developers = null;
    target.et_contacter = null;
    target.et_telephone = null;
    target.et_locality = null;
    target.et_projectAddress = null;
    target.et_prefectureAgent = null;
    target.et_waterproofArea = null;
    target.et_projectSituation = null;
    target.et_useMaterialsText = null;
    target.et_otherWaterproofMaterial = null;
    target.rb_importantProject = null;
    target.rb_foreignProject = null;
    target.rb_singleRoofProject = null;
    target.rb_direct = null;
    target.rb_centerDirectProject = null;
  }
}

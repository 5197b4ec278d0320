/*
 * Binds a LocalRequestFragment's fields to the views of its inflated layout and sends their clicks
 * to the fragment, building on the base binder so the inherited fields are handled first. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. Nine of the ids also get a debouncing click listener, and every one of
 * those listeners calls the same target.clickButton, which tells the views apart by id. unbind
 * calls the base first and then nulls the fields bind set, so a field added to one method needs a
 * matching line in the other.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LocalRequestFragment$$ViewBinder<T extends com.sellavo.client.ui.service.fragment.LocalRequestFragment> extends BaseEditFragment$$ViewBinder<T> {
  /**
   * Runs the base bind, then binds each view in a fixed sequence. A required lookup that fails
   * stops the method at that point, so the fields after it stay unset. target is final because
   * each anonymous listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in BaseEditFragment from the same source before this subclass adds
    // its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each block reassigns it before use, so each listener
    // attaches to the view found just above it.
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from source. A layout without this id therefore breaks binding here rather than at
    // first use.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    // castView converts the found View to the field's declared type, EditText here. If the layout
    // holds another widget type under this id, it fails with the same kind of descriptive message.
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'clickButton'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    // Butter Knife's DebouncingOnClickListener drops a click that follows the previous one too
    // closely, then calls doClick. This gives every click route in this binder a first guard
    // against double taps.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every click route leads into the single clickButton. The clicked view p0 is passed
        // through so that method can switch on the view id.
        target.clickButton(
          p0
        );
      }
    });
    // Plain field bindings with no listener. These fields are typed into directly, so no click
    // handler is attached.
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    view = finder.findRequiredView(source, R.id.et_contacter, "field 'et_contacter'");
    target.et_contacter = finder.castView(view, R.id.et_contacter, "field 'et_contacter'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_developers, "field 'et_developers'");
    target.et_developers = finder.castView(view, R.id.et_developers, "field 'et_developers'");
    view = finder.findRequiredView(source, R.id.et_coveredArea, "field 'et_coveredArea'");
    target.et_coveredArea = finder.castView(view, R.id.et_coveredArea, "field 'et_coveredArea'");
    view = finder.findRequiredView(source, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    target.et_waterproofArea = finder.castView(view, R.id.et_waterproofArea, "field 'et_waterproofArea'");
    // Same field-plus-listener pattern as et_area. Tapping this view leads to the material picker
    // in the fragment's clickButton.
    view = finder.findRequiredView(source, R.id.et_waterproofMaterial, "field 'et_waterproofMaterial' and method 'clickButton'");
    target.et_waterproofMaterial = finder.castView(view, R.id.et_waterproofMaterial, "field 'et_waterproofMaterial'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // Field plus click. The click opens the building-position choice in the fragment.
    view = finder.findRequiredView(source, R.id.et_basement, "field 'et_basement' and method 'clickButton'");
    target.et_basement = finder.castView(view, R.id.et_basement, "field 'et_basement'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.et_otherLocation, "field 'et_otherLocation'");
    target.et_otherLocation = finder.castView(view, R.id.et_otherLocation, "field 'et_otherLocation'");
    // Field plus click. The click opens the text editor for the project situation rather than
    // letting the user type in place.
    view = finder.findRequiredView(source, R.id.et_projectSituation, "field 'et_projectSituation' and method 'clickButton'");
    target.et_projectSituation = finder.castView(view, R.id.et_projectSituation, "field 'et_projectSituation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // The ll_ fields are LinearLayout row containers that the fragment shows or hides. They are
    // bound as fields only, with no listener, and castView checks for LinearLayout here.
    view = finder.findRequiredView(source, R.id.ll_developersContacter, "field 'll_developersContacter'");
    target.ll_developersContacter = finder.castView(view, R.id.ll_developersContacter, "field 'll_developersContacter'");
    view = finder.findRequiredView(source, R.id.ll_developersPhone, "field 'll_developersPhone'");
    target.ll_developersPhone = finder.castView(view, R.id.ll_developersPhone, "field 'll_developersPhone'");
    view = finder.findRequiredView(source, R.id.ll_otherWaterproofMaterial, "field 'll_otherWaterproofMaterial'");
    target.ll_otherWaterproofMaterial = finder.castView(view, R.id.ll_otherWaterproofMaterial, "field 'll_otherWaterproofMaterial'");
    view = finder.findRequiredView(source, R.id.ll_designInstitute, "field 'll_designInstitute'");
    target.ll_designInstitute = finder.castView(view, R.id.ll_designInstitute, "field 'll_designInstitute'");
    view = finder.findRequiredView(source, R.id.ll_designInstituteContacter, "field 'll_designInstituteContacter'");
    target.ll_designInstituteContacter = finder.castView(view, R.id.ll_designInstituteContacter, "field 'll_designInstituteContacter'");
    view = finder.findRequiredView(source, R.id.ll_designInstitutePhone, "field 'll_designInstitutePhone'");
    target.ll_designInstitutePhone = finder.castView(view, R.id.ll_designInstitutePhone, "field 'll_designInstitutePhone'");
    view = finder.findRequiredView(source, R.id.ll_controler, "field 'll_controler'");
    target.ll_controler = finder.castView(view, R.id.ll_controler, "field 'll_controler'");
    view = finder.findRequiredView(source, R.id.ll_supervisorContacter, "field 'll_supervisorContacter'");
    target.ll_supervisorContacter = finder.castView(view, R.id.ll_supervisorContacter, "field 'll_supervisorContacter'");
    view = finder.findRequiredView(source, R.id.ll_supervisorPhone, "field 'll_supervisorPhone'");
    target.ll_supervisorPhone = finder.castView(view, R.id.ll_supervisorPhone, "field 'll_supervisorPhone'");
    view = finder.findRequiredView(source, R.id.ll_contractor, "field 'll_contractor'");
    target.ll_contractor = finder.castView(view, R.id.ll_contractor, "field 'll_contractor'");
    view = finder.findRequiredView(source, R.id.ll_contractorContacter, "field 'll_contractorContacter'");
    target.ll_contractorContacter = finder.castView(view, R.id.ll_contractorContacter, "field 'll_contractorContacter'");
    view = finder.findRequiredView(source, R.id.ll_contractorPhone, "field 'll_contractorPhone'");
    target.ll_contractorPhone = finder.castView(view, R.id.ll_contractorPhone, "field 'll_contractorPhone'");
    view = finder.findRequiredView(source, R.id.ll_subcontractor, "field 'll_subcontractor'");
    target.ll_subcontractor = finder.castView(view, R.id.ll_subcontractor, "field 'll_subcontractor'");
    view = finder.findRequiredView(source, R.id.ll_subcontractorContacter, "field 'll_subcontractorContacter'");
    target.ll_subcontractorContacter = finder.castView(view, R.id.ll_subcontractorContacter, "field 'll_subcontractorContacter'");
    view = finder.findRequiredView(source, R.id.ll_subcontractorPhone, "field 'll_subcontractorPhone'");
    target.ll_subcontractorPhone = finder.castView(view, R.id.ll_subcontractorPhone, "field 'll_subcontractorPhone'");
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    // et_billsNo sits inside the ll_billsNo row bound just above. The fragment only ever fills it,
    // never edits it.
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    // The EditTexts from here down to et_otherWaterproofMaterial are the inputs inside the ll_
    // rows bound above. The fragment clears each one when its row is hidden.
    view = finder.findRequiredView(source, R.id.et_developersContacter, "field 'et_developersContacter'");
    target.et_developersContacter = finder.castView(view, R.id.et_developersContacter, "field 'et_developersContacter'");
    view = finder.findRequiredView(source, R.id.et_developersPhone, "field 'et_developersPhone'");
    target.et_developersPhone = finder.castView(view, R.id.et_developersPhone, "field 'et_developersPhone'");
    view = finder.findRequiredView(source, R.id.et_designInstitute, "field 'et_designInstitute'");
    target.et_designInstitute = finder.castView(view, R.id.et_designInstitute, "field 'et_designInstitute'");
    view = finder.findRequiredView(source, R.id.et_designInstituteContacter, "field 'et_designInstituteContacter'");
    target.et_designInstituteContacter = finder.castView(view, R.id.et_designInstituteContacter, "field 'et_designInstituteContacter'");
    view = finder.findRequiredView(source, R.id.et_designInstitutePhone, "field 'et_designInstitutePhone'");
    target.et_designInstitutePhone = finder.castView(view, R.id.et_designInstitutePhone, "field 'et_designInstitutePhone'");
    view = finder.findRequiredView(source, R.id.et_controler, "field 'et_controler'");
    target.et_controler = finder.castView(view, R.id.et_controler, "field 'et_controler'");
    view = finder.findRequiredView(source, R.id.et_supervisorContacter, "field 'et_supervisorContacter'");
    target.et_supervisorContacter = finder.castView(view, R.id.et_supervisorContacter, "field 'et_supervisorContacter'");
    view = finder.findRequiredView(source, R.id.et_supervisorPhone, "field 'et_supervisorPhone'");
    target.et_supervisorPhone = finder.castView(view, R.id.et_supervisorPhone, "field 'et_supervisorPhone'");
    view = finder.findRequiredView(source, R.id.et_contractor, "field 'et_contractor'");
    target.et_contractor = finder.castView(view, R.id.et_contractor, "field 'et_contractor'");
    view = finder.findRequiredView(source, R.id.et_contractorContacter, "field 'et_contractorContacter'");
    target.et_contractorContacter = finder.castView(view, R.id.et_contractorContacter, "field 'et_contractorContacter'");
    view = finder.findRequiredView(source, R.id.et_contractorPhone, "field 'et_contractorPhone'");
    target.et_contractorPhone = finder.castView(view, R.id.et_contractorPhone, "field 'et_contractorPhone'");
    view = finder.findRequiredView(source, R.id.et_subcontractor, "field 'et_subcontractor'");
    target.et_subcontractor = finder.castView(view, R.id.et_subcontractor, "field 'et_subcontractor'");
    view = finder.findRequiredView(source, R.id.et_subcontractorContacter, "field 'et_subcontractorContacter'");
    target.et_subcontractorContacter = finder.castView(view, R.id.et_subcontractorContacter, "field 'et_subcontractorContacter'");
    view = finder.findRequiredView(source, R.id.et_subcontractorPhone, "field 'et_subcontractorPhone'");
    target.et_subcontractorPhone = finder.castView(view, R.id.et_subcontractorPhone, "field 'et_subcontractorPhone'");
    view = finder.findRequiredView(source, R.id.et_otherWaterproofMaterial, "field 'et_otherWaterproofMaterial'");
    target.et_otherWaterproofMaterial = finder.castView(view, R.id.et_otherWaterproofMaterial, "field 'et_otherWaterproofMaterial'");
    // tv_addMore is a TextView, so castView checks for that type here rather than EditText. It is
    // also bound for clicks.
    view = finder.findRequiredView(source, R.id.tv_addMore, "field 'tv_addMore' and method 'clickButton'");
    target.tv_addMore = finder.castView(view, R.id.tv_addMore, "field 'tv_addMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // The three RadioButtons are bound as fields only. Taps reach the fragment through the
    // enclosing ll_ rows that are bound for clicks at the end of bind.
    view = finder.findRequiredView(source, R.id.rb_important, "field 'rb_important'");
    target.rb_important = finder.castView(view, R.id.rb_important, "field 'rb_important'");
    view = finder.findRequiredView(source, R.id.rb_direct, "field 'rb_direct'");
    target.rb_direct = finder.castView(view, R.id.rb_direct, "field 'rb_direct'");
    view = finder.findRequiredView(source, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    target.rb_centerDirectProject = finder.castView(view, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    view = finder.findRequiredView(source, R.id.ll_childProduct, "field 'll_childProduct'");
    target.ll_childProduct = finder.castView(view, R.id.ll_childProduct, "field 'll_childProduct'");
    // Field plus click. The click opens the child-project screen with the fragment's current list.
    view = finder.findRequiredView(source, R.id.et_childProduct, "field 'et_childProduct' and method 'clickButton'");
    target.et_childProduct = finder.castView(view, R.id.et_childProduct, "field 'et_childProduct'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // A click-only binding: no field is assigned, and the view is looked up just to attach the
    // listener. That is why the description names only the method.
    view = finder.findRequiredView(source, R.id.ll_direct, "method 'clickButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // Click-only binding for the row that holds rb_important. The fragment's clickButton decides
    // what a tap on it does.
    view = finder.findRequiredView(source, R.id.ll_important, "method 'clickButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
    // Click-only binding for the row that holds rb_centerDirectProject.
    view = finder.findRequiredView(source, R.id.ll_centerDirectProject, "method 'clickButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButton(
          p0
        );
      }
    });
  }

  /**
   * Releases the fragment's view references after the base unbind. The click listeners set in bind
   * are not removed here and remain on the views that own them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls exactly the fields bind assigned, in the same order. The three click-only rows have no
    // field, so they do not appear here.
    target.et_projectName = null;
    target.et_area = null;
    target.et_projectAddress = null;
    target.et_contacter = null;
    target.et_telephone = null;
    target.et_developers = null;
    target.et_coveredArea = null;
    target.et_waterproofArea = null;
    target.et_waterproofMaterial = null;
    target.et_basement = null;
    target.et_otherLocation = null;
    target.et_projectSituation = null;
    target.ll_developersContacter = null;
    target.ll_developersPhone = null;
    target.ll_otherWaterproofMaterial = null;
    target.ll_designInstitute = null;
    target.ll_designInstituteContacter = null;
    target.ll_designInstitutePhone = null;
    target.ll_controler = null;
    target.ll_supervisorContacter = null;
    target.ll_supervisorPhone = null;
    target.ll_contractor = null;
    target.ll_contractorContacter = null;
    target.ll_contractorPhone = null;
    target.ll_subcontractor = null;
    target.ll_subcontractorContacter = null;
    target.ll_subcontractorPhone = null;
    target.ll_billsNo = null;
    target.et_billsNo = null;
    target.et_developersContacter = null;
    target.et_developersPhone = null;
    target.et_designInstitute = null;
    target.et_designInstituteContacter = null;
    target.et_designInstitutePhone = null;
    target.et_controler = null;
    target.et_supervisorContacter = null;
    target.et_supervisorPhone = null;
    target.et_contractor = null;
    target.et_contractorContacter = null;
    target.et_contractorPhone = null;
    target.et_subcontractor = null;
    target.et_subcontractorContacter = null;
    target.et_subcontractorPhone = null;
    target.et_otherWaterproofMaterial = null;
    target.tv_addMore = null;
    target.rb_important = null;
    target.rb_direct = null;
    target.rb_centerDirectProject = null;
    target.ll_childProduct = null;
    target.et_childProduct = null;
  }
}

/*
 * Attaches each layout view that LocalDetailActivity displays to its matching field on the
 * activity, and clears those fields again. bind first lets the BaseDetailActivity binder fill the
 * inherited fields. It then looks up every id below in source through the Finder and casts the
 * view to the declared type of its field. unbind undoes this after the base unbind has run. The
 * fields hold their views from bind until unbind, so any code that reads them must run between the
 * two calls.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class LocalDetailActivity$$ViewBinder<T extends LocalDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so a view missing from the base layout fails before any field
    // declared in this class is assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup; it only carries each found view to the cast on the
    // following line.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source,
    // rather than returning null. As a result, every field this method assigns is non-null once
    // bind returns normally.
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    // castView turns the found View into the field's type. If the layout declares a different
    // widget type for the id, the error names the field here rather than surfacing later as a bare
    // ClassCastException.
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    // rb_important, like rb_direct and rb_centerDirectProject further down, is cast to
    // RadioButton, so the layout must declare a RadioButton or a subclass for each of these ids.
    view = finder.findRequiredView(source, R.id.rb_important, "field 'rb_important'");
    target.rb_important = finder.castView(view, R.id.rb_important, "field 'rb_important'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_contacter, "field 'tv_contacter'");
    target.tv_contacter = finder.castView(view, R.id.tv_contacter, "field 'tv_contacter'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_developers, "field 'tv_developers'");
    target.tv_developers = finder.castView(view, R.id.tv_developers, "field 'tv_developers'");
    view = finder.findRequiredView(source, R.id.tv_developersContacter, "field 'tv_developersContacter'");
    target.tv_developersContacter = finder.castView(view, R.id.tv_developersContacter, "field 'tv_developersContacter'");
    view = finder.findRequiredView(source, R.id.tv_developersPhone, "field 'tv_developersPhone'");
    target.tv_developersPhone = finder.castView(view, R.id.tv_developersPhone, "field 'tv_developersPhone'");
    view = finder.findRequiredView(source, R.id.tv_designInstitute, "field 'tv_designInstitute'");
    target.tv_designInstitute = finder.castView(view, R.id.tv_designInstitute, "field 'tv_designInstitute'");
    view = finder.findRequiredView(source, R.id.tv_designInstituteContacter, "field 'tv_designInstituteContacter'");
    target.tv_designInstituteContacter = finder.castView(view, R.id.tv_designInstituteContacter, "field 'tv_designInstituteContacter'");
    view = finder.findRequiredView(source, R.id.tv_designInstitutePhone, "field 'tv_designInstitutePhone'");
    target.tv_designInstitutePhone = finder.castView(view, R.id.tv_designInstitutePhone, "field 'tv_designInstitutePhone'");
    view = finder.findRequiredView(source, R.id.tv_controler, "field 'tv_controler'");
    target.tv_controler = finder.castView(view, R.id.tv_controler, "field 'tv_controler'");
    view = finder.findRequiredView(source, R.id.tv_supervisorContacter, "field 'tv_supervisorContacter'");
    target.tv_supervisorContacter = finder.castView(view, R.id.tv_supervisorContacter, "field 'tv_supervisorContacter'");
    view = finder.findRequiredView(source, R.id.tv_supervisorPhone, "field 'tv_supervisorPhone'");
    target.tv_supervisorPhone = finder.castView(view, R.id.tv_supervisorPhone, "field 'tv_supervisorPhone'");
    view = finder.findRequiredView(source, R.id.tv_contractor, "field 'tv_contractor'");
    target.tv_contractor = finder.castView(view, R.id.tv_contractor, "field 'tv_contractor'");
    view = finder.findRequiredView(source, R.id.tv_contractorContacter, "field 'tv_contractorContacter'");
    target.tv_contractorContacter = finder.castView(view, R.id.tv_contractorContacter, "field 'tv_contractorContacter'");
    view = finder.findRequiredView(source, R.id.tv_contractorPhone, "field 'tv_contractorPhone'");
    target.tv_contractorPhone = finder.castView(view, R.id.tv_contractorPhone, "field 'tv_contractorPhone'");
    view = finder.findRequiredView(source, R.id.tv_subcontractor, "field 'tv_subcontractor'");
    target.tv_subcontractor = finder.castView(view, R.id.tv_subcontractor, "field 'tv_subcontractor'");
    view = finder.findRequiredView(source, R.id.tv_subcontractorContacter, "field 'tv_subcontractorContacter'");
    target.tv_subcontractorContacter = finder.castView(view, R.id.tv_subcontractorContacter, "field 'tv_subcontractorContacter'");
    view = finder.findRequiredView(source, R.id.tv_subcontractorPhone, "field 'tv_subcontractorPhone'");
    target.tv_subcontractorPhone = finder.castView(view, R.id.tv_subcontractorPhone, "field 'tv_subcontractorPhone'");
    // These area and material views are plain TextViews; the activity fills them with text,
    // including the area values with the unit appended.
    view = finder.findRequiredView(source, R.id.tv_coveredArea, "field 'tv_coveredArea'");
    target.tv_coveredArea = finder.castView(view, R.id.tv_coveredArea, "field 'tv_coveredArea'");
    view = finder.findRequiredView(source, R.id.tv_waterproofArea, "field 'tv_waterproofArea'");
    target.tv_waterproofArea = finder.castView(view, R.id.tv_waterproofArea, "field 'tv_waterproofArea'");
    view = finder.findRequiredView(source, R.id.tv_waterproofMaterial, "field 'tv_waterproofMaterial'");
    target.tv_waterproofMaterial = finder.castView(view, R.id.tv_waterproofMaterial, "field 'tv_waterproofMaterial'");
    view = finder.findRequiredView(source, R.id.tv_basement, "field 'tv_basement'");
    target.tv_basement = finder.castView(view, R.id.tv_basement, "field 'tv_basement'");
    view = finder.findRequiredView(source, R.id.rb_direct, "field 'rb_direct'");
    target.rb_direct = finder.castView(view, R.id.rb_direct, "field 'rb_direct'");
    view = finder.findRequiredView(source, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    target.rb_centerDirectProject = finder.castView(view, R.id.rb_centerDirectProject, "field 'rb_centerDirectProject'");
    view = finder.findRequiredView(source, R.id.tv_projectSituation, "field 'tv_projectSituation'");
    target.tv_projectSituation = finder.castView(view, R.id.tv_projectSituation, "field 'tv_projectSituation'");
    // ll_childProduct and ll_product are the LinearLayout containers around each list. The
    // activity hides ll_childProduct as a whole for non-important projects, so the container and
    // its contents are bound separately.
    view = finder.findRequiredView(source, R.id.ll_childProduct, "field 'll_childProduct'");
    target.ll_childProduct = finder.castView(view, R.id.ll_childProduct, "field 'll_childProduct'");
    // The tip TextViews sit beside their lists and are shown in place of a list when that list's
    // request fails.
    view = finder.findRequiredView(source, R.id.tv_childProductTip, "field 'tv_childProductTip'");
    target.tv_childProductTip = finder.castView(view, R.id.tv_childProductTip, "field 'tv_childProductTip'");
    // The lists are cast to the support-library RecyclerView imported above, so the layout must
    // use that same class for these ids.
    view = finder.findRequiredView(source, R.id.rv_childProduct, "field 'rv_childProduct'");
    target.rv_childProduct = finder.castView(view, R.id.rv_childProduct, "field 'rv_childProduct'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
  }

  @Override
  public void unbind(T target) {
    // The superclass clears the inherited fields first, then the fields declared here are cleared
    // in the same order that bind assigned them.
    super.unbind(target);

    // After this point every bound field is null. Callbacks such as showChildProduct or
    // showProductFail, which dereference these views directly, must therefore not run after
    // unbind.
    target.tv_billsNo = null;
    target.tv_projectName = null;
    target.rb_important = null;
    target.tv_region = null;
    target.tv_projectAddress = null;
    target.tv_contacter = null;
    target.tv_telephone = null;
    target.tv_developers = null;
    target.tv_developersContacter = null;
    target.tv_developersPhone = null;
    target.tv_designInstitute = null;
    target.tv_designInstituteContacter = null;
    target.tv_designInstitutePhone = null;
    target.tv_controler = null;
    target.tv_supervisorContacter = null;
    target.tv_supervisorPhone = null;
    target.tv_contractor = null;
    target.tv_contractorContacter = null;
    target.tv_contractorPhone = null;
    target.tv_subcontractor = null;
    target.tv_subcontractorContacter = null;
    target.tv_subcontractorPhone = null;
    target.tv_coveredArea = null;
    target.tv_waterproofArea = null;
    target.tv_waterproofMaterial = null;
    target.tv_basement = null;
    target.rb_direct = null;
    target.rb_centerDirectProject = null;
    target.tv_projectSituation = null;
    target.ll_childProduct = null;
    target.tv_childProductTip = null;
    target.rv_childProduct = null;
    target.ll_product = null;
    target.tv_productTip = null;
    // This is the last field bind assigned, so once this line runs no view reference made by this
    // binder remains on the target.
    target.rv_product = null;
  }
}

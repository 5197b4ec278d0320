/*
 * Wires the views of the cross-region detail layout into the matching fields of
 * CrossDetailActivity through Butter Knife. bind first lets the base detail binder fill the
 * inherited fields, then looks up each view by its resource id and casts it to the field's
 * declared type. unbind runs the base unbind and then clears every field this class set. A view
 * missing from the layout makes findRequiredView fail at bind time, with an error that quotes the
 * field name given in the description string.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * T is bounded by CrossDetailActivity so the generated code can assign its package-private fields
 * directly. Binding of the inherited views comes from the base detail binder.
 */
public class CrossDetailActivity$$ViewBinder<T extends CrossDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {

  /**
   * Each view is bound by a find-then-cast pair. If an id points at a view of the wrong type, such
   * as a TextView id bound to an ImageView field, the cast step reports an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles the fields declared in BaseDetailActivity; this method only adds
    // the ones declared in CrossDetailActivity.
    super.bind(finder, target, source);

    // One local is reused for every lookup; its value only matters between a find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.tv_developers, "field 'tv_developers'");
    target.tv_developers = finder.castView(view, R.id.tv_developers, "field 'tv_developers'");
    view = finder.findRequiredView(source, R.id.tv_contacter, "field 'tv_contacter'");
    target.tv_contacter = finder.castView(view, R.id.tv_contacter, "field 'tv_contacter'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_locality, "field 'tv_locality'");
    target.tv_locality = finder.castView(view, R.id.tv_locality, "field 'tv_locality'");
    view = finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
    view = finder.findRequiredView(source, R.id.tv_prefectureAgent, "field 'tv_prefectureAgent'");
    target.tv_prefectureAgent = finder.castView(view, R.id.tv_prefectureAgent, "field 'tv_prefectureAgent'");
    view = finder.findRequiredView(source, R.id.tv_waterproofArea, "field 'tv_waterproofArea'");
    target.tv_waterproofArea = finder.castView(view, R.id.tv_waterproofArea, "field 'tv_waterproofArea'");
    view = finder.findRequiredView(source, R.id.tv_projectSituation, "field 'tv_projectSituation'");
    target.tv_projectSituation = finder.castView(view, R.id.tv_projectSituation, "field 'tv_projectSituation'");
    view = finder.findRequiredView(source, R.id.tv_useMaterialsText, "field 'tv_useMaterialsText'");
    target.tv_useMaterialsText = finder.castView(view, R.id.tv_useMaterialsText, "field 'tv_useMaterialsText'");
    // The five flag images are ImageView fields that the activity later fills with a yes icon or a
    // no icon.
    view = finder.findRequiredView(source, R.id.img_importantProject, "field 'img_importantProject'");
    target.img_importantProject = finder.castView(view, R.id.img_importantProject, "field 'img_importantProject'");
    view = finder.findRequiredView(source, R.id.img_foreignProject, "field 'img_foreignProject'");
    target.img_foreignProject = finder.castView(view, R.id.img_foreignProject, "field 'img_foreignProject'");
    view = finder.findRequiredView(source, R.id.img_singleRoofProject, "field 'img_singleRoofProject'");
    target.img_singleRoofProject = finder.castView(view, R.id.img_singleRoofProject, "field 'img_singleRoofProject'");
    view = finder.findRequiredView(source, R.id.img_direct, "field 'img_direct'");
    target.img_direct = finder.castView(view, R.id.img_direct, "field 'img_direct'");
    view = finder.findRequiredView(source, R.id.img_centerDirectProject, "field 'img_centerDirectProject'");
    target.img_centerDirectProject = finder.castView(view, R.id.img_centerDirectProject, "field 'img_centerDirectProject'");
    // The product section has three parts: a container, a tip text shown when loading fails, and
    // the RecyclerView that lists the products.
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
  }

  /**
   * Nulling the fields drops the view references, so any access after unbind sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_billsNo = null;
    target.tv_projectName = null;
    target.tv_developers = null;
    target.tv_contacter = null;
    target.tv_telephone = null;
    target.tv_locality = null;
    target.tv_projectAddress = null;
    target.tv_prefectureAgent = null;
    target.tv_waterproofArea = null;
    target.tv_projectSituation = null;
    target.tv_useMaterialsText = null;
    target.img_importantProject = null;
    target.img_foreignProject = null;
    target.img_singleRoofProject = null;
    target.img_direct = null;
    target.img_centerDirectProject = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

/*
 * Connects the six EditText fields of SpecialMaterialActivity to their views in the layout. bind
 * finds each view by id as a required view and casts it into the field on the target, and unbind
 * sets the same six fields back to null.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class SpecialMaterialActivity$$ViewBinder<T extends SpecialMaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name goes
    // into that failure's message.
    view = finder.findRequiredView(source, R.id.et_materialName, "field 'et_materialName'");
    // castView gives the result the field's EditText type, so a view of another type with this id
    // fails here rather than later.
    target.et_materialName = finder.castView(view, R.id.et_materialName, "field 'et_materialName'");
    view = finder.findRequiredView(source, R.id.et_yearUsage, "field 'et_yearUsage'");
    target.et_yearUsage = finder.castView(view, R.id.et_yearUsage, "field 'et_yearUsage'");
    view = finder.findRequiredView(source, R.id.et_projectUsage, "field 'et_projectUsage'");
    target.et_projectUsage = finder.castView(view, R.id.et_projectUsage, "field 'et_projectUsage'");
    view = finder.findRequiredView(source, R.id.et_agentPrice, "field 'et_agentPrice'");
    target.et_agentPrice = finder.castView(view, R.id.et_agentPrice, "field 'et_agentPrice'");
    view = finder.findRequiredView(source, R.id.et_specialPrice, "field 'et_specialPrice'");
    target.et_specialPrice = finder.castView(view, R.id.et_specialPrice, "field 'et_specialPrice'");
    view = finder.findRequiredView(source, R.id.et_discountAmount, "field 'et_discountAmount'");
    target.et_discountAmount = finder.castView(view, R.id.et_discountAmount, "field 'et_discountAmount'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from holding views once it has been unbound.
    target.et_materialName = null;
    target.et_yearUsage = null;
    target.et_projectUsage = null;
    target.et_agentPrice = null;
    target.et_specialPrice = null;
    target.et_discountAmount = null;
  }
}

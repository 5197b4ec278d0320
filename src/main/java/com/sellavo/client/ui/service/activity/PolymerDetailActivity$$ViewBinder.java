/*
 * Connects PolymerDetailActivity's fourteen TextView fields to the views of its layout and clears
 * them again, in the ButterKnife view-binder form. bind first lets the base detail binder fill the
 * inherited fields. It then looks up each id in source and casts the found view into the matching
 * field. unbind runs the base clearing and then nulls the same fourteen fields, so the activity's
 * fields hold views only between these two calls.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class PolymerDetailActivity$$ViewBinder<T extends PolymerDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Base fields are bound before this class's own, so a failing lookup in the parent stops
        // binding before any field here is set.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with a message naming the field, taken from the last argument,
        // when source has no view with this id; castView then assigns the view to the TextView
        // field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The same lookup and cast repeats for each id, one pair of lines per field, in the order
        // the fields are declared in the activity.
        view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
        view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
        target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
        view = finder.findRequiredView(source, R.id.tv_locationAddress, "field 'tv_locationAddress'");
        target.tv_locationAddress = finder.castView(view, R.id.tv_locationAddress, "field 'tv_locationAddress'");
        view = finder.findRequiredView(source, R.id.tv_contactTelphone, "field 'tv_contactTelphone'");
        target.tv_contactTelphone = finder.castView(view, R.id.tv_contactTelphone, "field 'tv_contactTelphone'");
        view = finder.findRequiredView(source, R.id.tv_dosage, "field 'tv_dosage'");
        target.tv_dosage = finder.castView(view, R.id.tv_dosage, "field 'tv_dosage'");
        view = finder.findRequiredView(source, R.id.tv_standards, "field 'tv_standards'");
        target.tv_standards = finder.castView(view, R.id.tv_standards, "field 'tv_standards'");
        view = finder.findRequiredView(source, R.id.tv_constructionDate, "field 'tv_constructionDate'");
        target.tv_constructionDate = finder.castView(view, R.id.tv_constructionDate, "field 'tv_constructionDate'");
        view = finder.findRequiredView(source, R.id.tv_product, "field 'tv_product'");
        target.tv_product = finder.castView(view, R.id.tv_product, "field 'tv_product'");
        view = finder.findRequiredView(source, R.id.tv_thickness, "field 'tv_thickness'");
        target.tv_thickness = finder.castView(view, R.id.tv_thickness, "field 'tv_thickness'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
        target.tv_category = finder.castView(view, R.id.tv_category, "field 'tv_category'");
        view = finder.findRequiredView(source, R.id.tv_exposed, "field 'tv_exposed'");
        target.tv_exposed = finder.castView(view, R.id.tv_exposed, "field 'tv_exposed'");
        view = finder.findRequiredView(source, R.id.tv_otherProductName, "field 'tv_otherProductName'");
        target.tv_otherProductName = finder.castView(view, R.id.tv_otherProductName, "field 'tv_otherProductName'");
        view = finder.findRequiredView(source, R.id.tv_projectDemand, "field 'tv_projectDemand'");
        target.tv_projectDemand = finder.castView(view, R.id.tv_projectDemand, "field 'tv_projectDemand'");
    }

    @Override
    public void unbind(T target) {
        // Clears the base fields first, then each field bound above, so the activity keeps no view
        // references after unbinding.
        super.unbind(target);
        target.tv_title = null;
        target.tv_projectName = null;
        target.tv_region = null;
        target.tv_locationAddress = null;
        target.tv_contactTelphone = null;
        target.tv_dosage = null;
        target.tv_standards = null;
        target.tv_constructionDate = null;
        target.tv_product = null;
        target.tv_thickness = null;
        target.tv_category = null;
        target.tv_exposed = null;
        target.tv_otherProductName = null;
        target.tv_projectDemand = null;
    }
}

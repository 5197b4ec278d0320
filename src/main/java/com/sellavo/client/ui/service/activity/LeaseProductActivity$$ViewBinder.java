/*
 * Binds the seven lease product views onto LeaseProductActivity and nulls them again on unbind.
 * Each id is fetched with findRequiredView and cast to the field's type, with the quoted
 * description used in ButterKnife's error if the view is missing or has another type. The class
 * has no click bindings, so the right-title button is handled by the activity's inherited toolbar
 * code instead.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * Implements ButterKnife.ViewBinder directly because LeaseProductActivity extends
 * BaseCompatActivity and not a detail base, so there is no superclass binder to call first.
 */
public class LeaseProductActivity$$ViewBinder<T extends LeaseProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view1 = (View) finder.findRequiredView(source, R.id.tv_productERPID, "field 'tv_productERPID'");
        target.tv_productERPID = (TextView) finder.castView(view1, R.id.tv_productERPID, "field 'tv_productERPID'");

        View view2 = (View) finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
        target.tv_productName = (TextView) finder.castView(view2, R.id.tv_productName, "field 'tv_productName'");

        View view3 = (View) finder.findRequiredView(source, R.id.tv_productModel, "field 'tv_productModel'");
        target.tv_productModel = (TextView) finder.castView(view3, R.id.tv_productModel, "field 'tv_productModel'");

        View view4 = (View) finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit'");
        target.tv_productUnit = (TextView) finder.castView(view4, R.id.tv_productUnit, "field 'tv_productUnit'");

        View view5 = (View) finder.findRequiredView(source, R.id.et_quantity, "field 'et_quantity'");
        target.et_quantity = (EditText) finder.castView(view5, R.id.et_quantity, "field 'et_quantity'");

        View view6 = (View) finder.findRequiredView(source, R.id.et_leaseDay, "field 'et_leaseDay'");
        target.et_leaseDay = (EditText) finder.castView(view6, R.id.et_leaseDay, "field 'et_leaseDay'");

        View view7 = (View) finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
        target.et_remark = (EditText) finder.castView(view7, R.id.et_remark, "field 'et_remark'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind so the activity holds no views after unbinding.
        target.tv_productERPID = null;
        target.tv_productName = null;
        target.tv_productModel = null;
        target.tv_productUnit = null;
        target.et_quantity = null;
        target.et_leaseDay = null;
        target.et_remark = null;
    }
}

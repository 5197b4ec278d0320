/*
 * Connects the activity's 21 view fields to the views in its inflated layout and wires two of them
 * to the activity's click handler. ButterKnife calls bind once the layout exists, passing a Finder
 * that knows how to look up views in the given source; unbind later clears the same fields. Each
 * field is filled by first finding the view by id and then casting it to the field's declared
 * type, so the layout must contain every listed id. The project-name and send-date edit texts also
 * get debounced click listeners that route into clickButton on the activity.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type parameter lets the same binder work for DebtConfProductActivity and any subclass of it,
 * since it only touches fields and methods declared there.
 */
public class DebtConfProductActivity$$ViewBinder<T extends DebtConfProductActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Runs each lookup in sequence, reusing one local view variable; a missing id stops binding at
     * that point with an exception from findRequiredView rather than leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description ends up in the error message if the id is not found, which is why
        // it names the field being bound.
        view = finder.findRequiredView(source, R.id.tv_projectAddress,
                "field 'tv_projectAddress'");
        // castView checks the found view against the field's type, so a layout that uses a
        // different widget class for this id fails here instead of later with a
        // ClassCastException.
        target.tv_projectAddress = finder.castView(view, R.id.tv_projectAddress,
                "field 'tv_projectAddress'");
        view = finder.findRequiredView(source, R.id.tv_productNumber, "field 'tv_productNumber'");
        target.tv_productNumber = finder.castView(view, R.id.tv_productNumber, "field 'tv_productNumber'");
        view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
        target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
        view = finder.findRequiredView(source, R.id.tv_productModel,
                "field 'tv_productModel'");
        target.tv_productModel = finder.castView(view, R.id.tv_productModel,
                "field 'tv_productModel'");
        view = finder.findRequiredView(source, R.id.tv_productUnit,
                "field 'tv_productUnit'");
        target.tv_productUnit = finder.castView(view, R.id.tv_productUnit,
                "field 'tv_productUnit'");
        view = finder.findRequiredView(source, R.id.tv_planBillsNo,
                "field 'tv_planBillsNo'");
        target.tv_planBillsNo = finder.castView(view, R.id.tv_planBillsNo,
                "field 'tv_planBillsNo'");
        view = finder.findRequiredView(source, R.id.tv_planDate,
                "field 'tv_planDate'");
        target.tv_planDate = finder.castView(view, R.id.tv_planDate,
                "field 'tv_planDate'");
        view = finder.findRequiredView(source, R.id.tv_inTaxAmount,
                "field 'tv_inTaxAmount'");
        target.tv_inTaxAmount = finder.castView(view, R.id.tv_inTaxAmount,
                "field 'tv_inTaxAmount'");
        view = finder.findRequiredView(source, R.id.tv_taxAmount,
                "field 'tv_taxAmount'");
        target.tv_taxAmount = finder.castView(view, R.id.tv_taxAmount,
                "field 'tv_taxAmount'");
        view = finder.findRequiredView(source, R.id.tv_taxRate,
                "field 'tv_taxRate'");
        target.tv_taxRate = finder.castView(view, R.id.tv_taxRate,
                "field 'tv_taxRate'");
        // The six ll_ containers are bound so initDetail can hide whole rows (plan and tax
        // sections), not just their text views.
        view = finder.findRequiredView(source, R.id.ll_planBillsNo,
                "field 'll_planBillsNo'");
        target.ll_planBillsNo = finder.castView(view, R.id.ll_planBillsNo,
                "field 'll_planBillsNo'");
        view = finder.findRequiredView(source, R.id.ll_planDate,
                "field 'll_planDate'");
        target.ll_planDate = finder.castView(view, R.id.ll_planDate,
                "field 'll_planDate'");
        view = finder.findRequiredView(source, R.id.ll_inTaxPrice,
                "field 'll_inTaxPrice'");
        target.ll_inTaxPrice = finder.castView(view, R.id.ll_inTaxPrice,
                "field 'll_inTaxPrice'");
        view = finder.findRequiredView(source, R.id.ll_inTaxAmount,
                "field 'll_inTaxAmount'");
        target.ll_inTaxAmount = finder.castView(view, R.id.ll_inTaxAmount,
                "field 'll_inTaxAmount'");
        view = finder.findRequiredView(source, R.id.ll_taxAmount,
                "field 'll_taxAmount'");
        target.ll_taxAmount = finder.castView(view, R.id.ll_taxAmount,
                "field 'll_taxAmount'");
        view = finder.findRequiredView(source, R.id.ll_taxRate,
                "field 'll_taxRate'");
        target.ll_taxRate = finder.castView(view, R.id.ll_taxRate,
                "field 'll_taxRate'");
        // The description mentions both the field and clickButton because this single view serves
        // both purposes, and a failure should point to both.
        view = finder.findRequiredView(source, R.id.et_projectName,
                "field 'et_projectName' and method 'clickButton'");
        target.et_projectName = finder.castView(view, R.id.et_projectName,
                "field 'et_projectName'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap does not open the project list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_requireSendDate,
                "field 'et_requireSendDate' and method 'clickButton'");
        target.et_requireSendDate = finder.castView(view, R.id.et_requireSendDate,
                "field 'et_requireSendDate'");
        // Same wiring for the send-date field; clickButton tells the two apart by view id, so both
        // can share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // The three remaining edit texts get no listeners here; their text watchers are added by
        // the activity itself in initEvent.
        view = finder.findRequiredView(source, R.id.et_orderGoodsQuantity,
                "field 'et_orderGoodsQuantity'");
        target.et_orderGoodsQuantity = finder.castView(view, R.id.et_orderGoodsQuantity,
                "field 'et_orderGoodsQuantity'");
        view = finder.findRequiredView(source, R.id.et_inTaxPrice,
                "field 'et_inTaxPrice'");
        target.et_inTaxPrice = finder.castView(view, R.id.et_inTaxPrice,
                "field 'et_inTaxPrice'");
        view = finder.findRequiredView(source, R.id.et_remark,
                "field 'et_remark'");
        target.et_remark = finder.castView(view, R.id.et_remark,
                "field 'et_remark'");
    }

    /**
     * Drops the activity's references to all 21 views so they can be released with the layout; the
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_projectAddress = null;
        target.tv_productNumber = null;
        target.tv_productName = null;
        target.tv_productModel = null;
        target.tv_productUnit = null;
        target.tv_planBillsNo = null;
        target.tv_planDate = null;
        target.tv_inTaxAmount = null;
        target.tv_taxAmount = null;
        target.tv_taxRate = null;
        target.ll_planBillsNo = null;
        target.ll_planDate = null;
        target.ll_inTaxPrice = null;
        target.ll_inTaxAmount = null;
        target.ll_taxAmount = null;
        target.ll_taxRate = null;
        target.et_projectName = null;
        target.et_requireSendDate = null;
        target.et_orderGoodsQuantity = null;
        target.et_inTaxPrice = null;
        target.et_remark = null;
    }
}

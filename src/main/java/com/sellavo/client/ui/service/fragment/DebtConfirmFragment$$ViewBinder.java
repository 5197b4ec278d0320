/*
 * Looks up each view that DebtConfirmFragment's form uses in the inflated layout, casts it to the
 * type of the matching field and stores it on the fragment, and sends clicks on the picker-style
 * fields to the fragment's clickButton. bind calls the base binder first so the inherited fields
 * are in place before this form's fields and listeners. unbind clears the base fields first and
 * then every field that bind set here. Each lookup is required, so a layout without one of these
 * ids makes binding fail rather than leaving a null field. Every click goes through ButterKnife's
 * DebouncingOnClickListener, which drops a repeat tap that arrives right after the first.
 */
package com.sellavo.client.ui.service.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Typed on T so the fields and clickButton of DebtConfirmFragment can be reached directly, while
 * the base edit-fragment binder handles the fields the fragment inherits.
 */
public class DebtConfirmFragment$$ViewBinder<T extends com.sellavo.client.ui.service.fragment.DebtConfirmFragment> extends BaseEditFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The inherited fields are bound before this form's fields, so the base fragment's views
        // exist before any listener below is attached.
        super.bind(finder, target, source);

        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup overwrites it.
        View view;
        // The description text only names the field in the error ButterKnife raises when the id is
        // not found in the layout or the cast fails.
        view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
        // castView casts to the declared field type, here LinearLayout; a layout that uses another
        // widget class under this id makes binding fail at this point.
        target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
        view = finder.findRequiredView(source, R.id.ll_compactId, "field 'll_compactId'");
        target.ll_compactId = finder.castView(view, R.id.ll_compactId, "field 'll_compactId'");
        view = finder.findRequiredView(source, R.id.ll_isTranscationERP, "field 'll_isTranscationERP'");
        target.ll_isTranscationERP = finder.castView(view, R.id.ll_isTranscationERP, "field 'll_isTranscationERP'");
        // rb_isDebtPlan is the only RadioButton bound here; the fragment sets it from the
        // is_debt_plan intent extra and not from the loaded record.
        view = finder.findRequiredView(source, R.id.rb_isDebtPlan, "field 'rb_isDebtPlan'");
        target.rb_isDebtPlan = finder.castView(view, R.id.rb_isDebtPlan, "field 'rb_isDebtPlan'");
        view = finder.findRequiredView(source, R.id.ll_isDebtPlan, "field 'll_isDebtPlan'");
        target.ll_isDebtPlan = finder.castView(view, R.id.ll_isDebtPlan, "field 'll_isDebtPlan'");
        view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
        target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
        view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
        target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
        view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
        target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
        view = finder.findRequiredView(source, R.id.et_compactId, "field 'et_compactId'");
        target.et_compactId = finder.castView(view, R.id.et_compactId, "field 'et_compactId'");
        view = finder.findRequiredView(source, R.id.et_isTranscationERP, "field 'et_isTranscationERP'");
        target.et_isTranscationERP = finder.castView(view, R.id.et_isTranscationERP, "field 'et_isTranscationERP'");
        view = finder.findRequiredView(source, R.id.et_buyCompanyName, "field 'et_buyCompanyName'");
        target.et_buyCompanyName = finder.castView(view, R.id.et_buyCompanyName, "field 'et_buyCompanyName'");
        view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
        target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
        // The description names both the field and clickButton because this view gets a field and
        // a click listener; the error message then covers either binding.
        view = finder.findRequiredView(source, R.id.et_currencyType, "field 'et_currencyType' and method 'clickButton'");
        target.et_currencyType = finder.castView(view, R.id.et_currencyType, "field 'et_currencyType'");
        // The listener captures the final target, and clickButton tells the field apart by
        // switching on the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // Payment way is another dictionary picker; clickButton sets a picker index before it asks
        // the presenter for the list.
        view = finder.findRequiredView(source, R.id.et_payforWay, "field 'et_payforWay' and method 'clickButton'");
        target.et_payforWay = finder.castView(view, R.id.et_payforWay, "field 'et_payforWay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_settlementWay, "field 'et_settlementWay' and method 'clickButton'");
        target.et_settlementWay = finder.castView(view, R.id.et_settlementWay, "field 'et_settlementWay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_freightType, "field 'et_freightType' and method 'clickButton'");
        target.et_freightType = finder.castView(view, R.id.et_freightType, "field 'et_freightType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_consignee, "field 'et_consignee'");
        target.et_consignee = finder.castView(view, R.id.et_consignee, "field 'et_consignee'");
        view = finder.findRequiredView(source, R.id.et_consigneeTelphone, "field 'et_consigneeTelphone'");
        target.et_consigneeTelphone = finder.castView(view, R.id.et_consigneeTelphone, "field 'et_consigneeTelphone'");
        view = finder.findRequiredView(source, R.id.et_deliveryLocation, "field 'et_deliveryLocation' and method 'clickButton'");
        target.et_deliveryLocation = finder.castView(view, R.id.et_deliveryLocation, "field 'et_deliveryLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_deliveryAddress, "field 'et_deliveryAddress'");
        target.et_deliveryAddress = finder.castView(view, R.id.et_deliveryAddress, "field 'et_deliveryAddress'");
        view = finder.findRequiredView(source, R.id.et_postFactory, "field 'et_postFactory' and method 'clickButton'");
        target.et_postFactory = finder.castView(view, R.id.et_postFactory, "field 'et_postFactory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // Dead date opens a date picker through clickButton instead of taking typed input.
        view = finder.findRequiredView(source, R.id.et_deadDate, "field 'et_deadDate' and method 'clickButton'");
        target.et_deadDate = finder.castView(view, R.id.et_deadDate, "field 'et_deadDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // Capital, interest and debt amount get no click listener; the fragment adds text watchers
        // to the first two and fills debt amount from their sum.
        view = finder.findRequiredView(source, R.id.et_capitalSum, "field 'et_capitalSum'");
        target.et_capitalSum = finder.castView(view, R.id.et_capitalSum, "field 'et_capitalSum'");
        view = finder.findRequiredView(source, R.id.et_interest, "field 'et_interest'");
        target.et_interest = finder.castView(view, R.id.et_interest, "field 'et_interest'");
        view = finder.findRequiredView(source, R.id.et_debtAmount, "field 'et_debtAmount'");
        target.et_debtAmount = finder.castView(view, R.id.et_debtAmount, "field 'et_debtAmount'");
        // Debt remark and order remark open a separate editor activity through clickButton, and
        // their text comes back by event.
        view = finder.findRequiredView(source, R.id.et_debtRemark, "field 'et_debtRemark' and method 'clickButton'");
        target.et_debtRemark = finder.castView(view, R.id.et_debtRemark, "field 'et_debtRemark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_orderRemark, "field 'et_orderRemark' and method 'clickButton'");
        target.et_orderRemark = finder.castView(view, R.id.et_orderRemark, "field 'et_orderRemark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_operationUnit, "field 'et_operationUnit' and method 'clickButton'");
        target.et_operationUnit = finder.castView(view, R.id.et_operationUnit, "field 'et_operationUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_laborAndMaterials, "field 'et_laborAndMaterials' and method 'clickButton'");
        target.et_laborAndMaterials = finder.castView(view, R.id.et_laborAndMaterials, "field 'et_laborAndMaterials'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_ownerName, "field 'et_ownerName' and method 'clickButton'");
        target.et_ownerName = finder.castView(view, R.id.et_ownerName, "field 'et_ownerName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // et_promise is bound only for its click, which shows a help dialog, so no field is set
        // and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
    }

    /**
     * Runs when the fragment's views are released and leaves no view reference from the old layout
     * on the fragment.
     */
    @Override
    public void unbind(T target) {
        // The base fields are cleared first, in the same order that bind filled them.
        super.unbind(target);

        // Every field assigned in bind is set back to null here; a field added to bind needs a
        // matching line here.
        target.ll_billsNo = null;
        target.ll_compactId = null;
        target.ll_isTranscationERP = null;
        target.rb_isDebtPlan = null;
        target.ll_isDebtPlan = null;
        target.et_billsNo = null;
        target.ll_created = null;
        target.et_created = null;
        target.et_compactId = null;
        target.et_isTranscationERP = null;
        target.et_buyCompanyName = null;
        target.et_supervisor = null;
        target.et_currencyType = null;
        target.et_payforWay = null;
        target.et_settlementWay = null;
        target.et_freightType = null;
        target.et_consignee = null;
        target.et_consigneeTelphone = null;
        target.et_deliveryLocation = null;
        target.et_deliveryAddress = null;
        target.et_postFactory = null;
        target.et_deadDate = null;
        target.et_capitalSum = null;
        target.et_interest = null;
        target.et_debtAmount = null;
        target.et_debtRemark = null;
        target.et_orderRemark = null;
        target.et_operationUnit = null;
        target.et_laborAndMaterials = null;
        target.et_ownerName = null;
    }
}

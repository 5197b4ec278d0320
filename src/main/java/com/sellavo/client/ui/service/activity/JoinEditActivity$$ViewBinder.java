/*
 * Binds the join-application edit screen's views and click handlers onto a JoinEditActivity, after
 * the parent binder has done its own binding. bind looks up each required view by resource id and
 * casts it into the matching field on the target. For twelve ids it also attaches a debouncing
 * listener that passes the clicked view to target.clickButton; three of those (ll_personalSign,
 * ll_companySign, et_promise) get a listener but no field. unbind first lets the parent release
 * its views, then nulls the 22 fields that bind assigned, so the two lists must be kept in step.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Generic over T so the parent binder and this one bind the same target instance; the parent binds
 * the fields of BaseEditActivity.
 */
public class JoinEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.JoinEditActivity> extends BaseEditActivity$$ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView, which fails with the quoted description if the
     * id is missing from the layout. castView then fails with the same description if the view is
     * not the field's declared type, such as EditText or RadioButton.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the base activity's shared views are already set when this
        // method assigns the screen-specific ones.
        super.bind(finder, target, source);

        View view;
        // The single local variable is reused for every lookup; each listener below captures only
        // target, not view, so reuse is harmless.
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
        target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
        view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
        target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
        view = finder.findRequiredView(source, R.id.ll_receiveMan, "field 'll_receiveMan'");
        target.ll_receiveMan = finder.castView(view, R.id.ll_receiveMan, "field 'll_receiveMan'");
        view = finder.findRequiredView(source, R.id.rb_personalSign, "field 'rb_personalSign'");
        target.rb_personalSign = finder.castView(view, R.id.rb_personalSign, "field 'rb_personalSign'");
        view = finder.findRequiredView(source, R.id.rb_companySign, "field 'rb_companySign'");
        target.rb_companySign = finder.castView(view, R.id.rb_companySign, "field 'rb_companySign'");
        view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
        target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
        view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
        target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
        view = finder.findRequiredView(source, R.id.et_useName, "field 'et_useName'");
        target.et_useName = finder.castView(view, R.id.et_useName, "field 'et_useName'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
        target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
        // This description names both the field and the click method, so one lookup serves both
        // the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'clickButton'");
        target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
        // DebouncingOnClickListener from ButterKnife drops further clicks that arrive before the
        // first one has been handled. Rapid taps therefore open at most one picker screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_receiveMan, "field 'et_receiveMan' and method 'clickButton'");
        target.et_receiveMan = finder.castView(view, R.id.et_receiveMan, "field 'et_receiveMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_mainProject, "field 'et_mainProject' and method 'clickButton'");
        target.et_mainProject = finder.castView(view, R.id.et_mainProject, "field 'et_mainProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bussinessLicense, "field 'et_bussinessLicense' and method 'clickButton'");
        target.et_bussinessLicense = finder.castView(view, R.id.et_bussinessLicense, "field 'et_bussinessLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_taxRegLicense, "field 'et_taxRegLicense' and method 'clickButton'");
        target.et_taxRegLicense = finder.castView(view, R.id.et_taxRegLicense, "field 'et_taxRegLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_orgcodeLicense, "field 'et_orgcodeLicense' and method 'clickButton'");
        target.et_orgcodeLicense = finder.castView(view, R.id.et_orgcodeLicense, "field 'et_orgcodeLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_legalpersonId, "field 'et_legalpersonId' and method 'clickButton'");
        target.et_legalpersonId = finder.castView(view, R.id.et_legalpersonId, "field 'et_legalpersonId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_ensurepersonId, "field 'et_ensurepersonId' and method 'clickButton'");
        target.et_ensurepersonId = finder.castView(view, R.id.et_ensurepersonId, "field 'et_ensurepersonId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_supervisorId, "field 'et_supervisorId' and method 'clickButton'");
        target.et_supervisorId = finder.castView(view, R.id.et_supervisorId, "field 'et_supervisorId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        // These three ids only trigger clickButton: the two sign rows toggle the radio buttons,
        // and et_promise shows a dialog. The activity keeps no field for them.
        view = finder.findRequiredView(source, R.id.ll_personalSign, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_companySign, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_promise, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickButton(p0);
            }
        });
    }

    /**
     * The parent is unbound first, then every field set in bind is cleared. This lets the views be
     * collected once the activity is gone, and leaves those fields null if the activity reads them
     * afterwards.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.ll_bottom = null;
        target.ll_billsNo = null;
        target.ll_created = null;
        target.ll_receiveMan = null;
        target.rb_personalSign = null;
        target.rb_companySign = null;
        target.et_billsNo = null;
        target.et_created = null;
        target.et_useName = null;
        target.et_name = null;
        target.et_supervisor = null;
        target.et_area = null;
        target.et_address = null;
        target.et_phone = null;
        target.et_receiveMan = null;
        target.et_mainProject = null;
        target.et_bussinessLicense = null;
        target.et_taxRegLicense = null;
        target.et_orgcodeLicense = null;
        target.et_legalpersonId = null;
        target.et_ensurepersonId = null;
        target.et_supervisorId = null;
    }
}

/*
 * Wires the views of the activity layout into CrossOperateActivity's fields and routes taps on its
 * eight action buttons to clickButton. bind runs once against a source. It looks up each view by
 * resource id, casts it to the field's declared type and assigns it, attaching a click listener to
 * each button as it goes. unbind later drops every field reference. Every lookup is a required
 * one, so bind must run after the activity's layout is in place; a missing view stops binding with
 * an error that names the field.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

/**
 * ButterKnife finds this class from the target class name plus the "$$ViewBinder" suffix, so its
 * name and package must keep matching CrossOperateActivity. The type bound lets bind write the
 * activity's package-private fields directly.
 */
public class CrossOperateActivity$$ViewBinder<T extends CrossOperateActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches, and target is the object whose fields get filled. target
     * is final so the listener classes below can call back into it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value only matters until its field is
        // assigned and, for buttons, its listener attached.
        View view;
        // The description string is only used in the error text. If no view with this id exists,
        // findRequiredView fails instead of returning null, so once bind returns normally no field
        // is left unset.
        view = finder.findRequiredView(source, R.id.btn_reportOperate, "field 'btn_reportOperate' and method 'clickButton'");
        // castView converts the view to the field's type, BootstrapButton here, and names the
        // field in the error if the layout holds a different widget under this id.
        target.btn_reportOperate = finder.castView(view, R.id.btn_reportOperate, "field 'btn_reportOperate'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap reaches clickButton once. The activity's own isClickSure
        // flag separately covers repeats while a confirmation dialog is open.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight buttons share this one entry point, and clickButton tells them apart
                // by view id. The view passed on must therefore be the tapped button itself.
                target.clickButton(p0);
            }
        });
        // The sign button gets the same treatment; the activity further gates its click so only
        // one confirmation dialog opens at a time.
        view = finder.findRequiredView(source, R.id.btn_signOperate, "field 'btn_signOperate' and method 'clickButton'");
        target.btn_signOperate = finder.castView(view, R.id.btn_signOperate, "field 'btn_signOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_forwardOperate, "field 'btn_forwardOperate' and method 'clickButton'");
        target.btn_forwardOperate = finder.castView(view, R.id.btn_forwardOperate, "field 'btn_forwardOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_transForwardOperate, "field 'btn_transForwardOperate' and method 'clickButton'");
        target.btn_transForwardOperate = finder.castView(view, R.id.btn_transForwardOperate, "field 'btn_transForwardOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_backOperate, "field 'btn_backOperate' and method 'clickButton'");
        target.btn_backOperate = finder.castView(view, R.id.btn_backOperate, "field 'btn_backOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_overOperate, "field 'btn_overOperate' and method 'clickButton'");
        target.btn_overOperate = finder.castView(view, R.id.btn_overOperate, "field 'btn_overOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_finishOperate, "field 'btn_finishOperate' and method 'clickButton'");
        target.btn_finishOperate = finder.castView(view, R.id.btn_finishOperate, "field 'btn_finishOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // The undo button shares the sign button's gate in the activity.
        view = finder.findRequiredView(source, R.id.btn_undoOperate, "field 'btn_undoOperate' and method 'clickButton'");
        target.btn_undoOperate = finder.castView(view, R.id.btn_undoOperate, "field 'btn_undoOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // From here on, views are bound without listeners; the activity only reads or changes them
        // when detail or product data arrives.
        view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'");
        target.ll_bottom_container = finder.castView(view, R.id.ll_bottom_container, "field 'll_bottom_container'");
        // initDetail fills these text fields once the detail request returns; until then they show
        // whatever the layout gives them.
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

        view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
        target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
        view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
        view = finder.findRequiredView(source, R.id.tv_deliveryAddress, "field 'tv_deliveryAddress'");
        target.tv_deliveryAddress = finder.castView(view, R.id.tv_deliveryAddress, "field 'tv_deliveryAddress'");
        // These five views are bound as ImageView, and initDetail sets a yes or no icon on each
        // according to its project flag.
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
        // ll_product, tv_productTip and rv_product work together: the activity shows the list on a
        // product result and the tip text on a failure.
        view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
        target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
        view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
        target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
        view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
        target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds the views. The click
     * listeners stay attached to the views themselves, and any activity code that reads these
     * fields after this point finds null.
     */
    @Override
    public void unbind(T target) {
        target.btn_reportOperate = null;
        target.btn_signOperate = null;
        target.btn_forwardOperate = null;
        target.btn_transForwardOperate = null;
        target.btn_backOperate = null;
        target.btn_overOperate = null;
        target.btn_finishOperate = null;
        target.btn_undoOperate = null;
        target.ll_bottom_container = null;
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
        target.tv_agentName = null;
        target.tv_supervisor = null;
        target.tv_deliveryAddress = null;
        target.img_importantProject = null;
        target.img_foreignProject = null;
        target.img_singleRoofProject = null;
        target.img_direct = null;
        target.img_centerDirectProject = null;
        target.ll_product =null;
        target.tv_productTip = null;
        target.rv_product = null;
    }
}

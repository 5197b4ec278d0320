/*
 * Wires PictureSamDetailActivity's text views and its material RecyclerView to the views in its
 * layout, and releases them again. bind lets the BaseDetailActivity binder handle the inherited
 * fields first, then finds each subclass view by id and casts it. unbind clears the parent's
 * fields and then nulls the same subclass fields. This binder attaches no click listeners of its
 * own.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * The type parameter lets the binder serve this activity or a subclass, while the parent binder
 * covers the base detail fields.
 */
public class PictureSamDetailActivity$$ViewBinder<T extends PictureSamDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent runs first, so the inherited views are filled before the subclass fields are
        // looked up.
        super.bind(finder, target, source);
        View view;

        // A missing id makes findRequiredView throw, and a view of the wrong type makes castView
        // throw. The quoted text names the field in that error. Each pair below repeats this
        // pattern.
        view = (View) finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = (TextView) finder.castView(view, R.id.tv_created, "field 'tv_created'");

        view = (View) finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = (TextView) finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");

        view = (View) finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
        target.tv_agentName = (TextView) finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");

        view = (View) finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = (TextView) finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");

        view = (View) finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = (TextView) finder.castView(view, R.id.tv_concact, "field 'tv_concact'");

        view = (View) finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = (TextView) finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = (TextView) finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");

        view = (View) finder.findRequiredView(source, R.id.tv_mailSendMethod, "field 'tv_mailSendMethod'");
        target.tv_mailSendMethod = (TextView) finder.castView(view, R.id.tv_mailSendMethod, "field 'tv_mailSendMethod'");

        view = (View) finder.findRequiredView(source, R.id.tv_receiptAddress, "field 'tv_receiptAddress'");
        target.tv_receiptAddress = (TextView) finder.castView(view, R.id.tv_receiptAddress, "field 'tv_receiptAddress'");

        view = (View) finder.findRequiredView(source, R.id.tv_totalAmount, "field 'tv_totalAmount'");
        target.tv_totalAmount = (TextView) finder.castView(view, R.id.tv_totalAmount, "field 'tv_totalAmount'");

        view = (View) finder.findRequiredView(source, R.id.tv_otherOpinion, "field 'tv_otherOpinion'");
        target.tv_otherOpinion = (TextView) finder.castView(view, R.id.tv_otherOpinion, "field 'tv_otherOpinion'");

        view = (View) finder.findRequiredView(source, R.id.tv_materialTip, "field 'tv_materialTip'");
        target.tv_materialTip = (TextView) finder.castView(view, R.id.tv_materialTip, "field 'tv_materialTip'");

        // This is the only field that is not a TextView. It is cast to RecyclerView, so the view
        // with id rv_material in the layout must be a RecyclerView.
        view = (View) finder.findRequiredView(source, R.id.rv_material, "field 'rv_material'");
        target.rv_material = (RecyclerView) finder.castView(view, R.id.rv_material, "field 'rv_material'");
    }

    @Override
    public void unbind(T target) {
        // Runs after the parent releases its own fields. It nulls every field set in bind,
        // including the material list.
        super.unbind(target);
        target.tv_created = null;
        target.tv_billsNo = null;
        target.tv_agentName = null;
        target.tv_supervisor = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_title = null;
        target.tv_projectName = null;
        target.tv_mailSendMethod = null;
        target.tv_receiptAddress = null;
        target.tv_totalAmount = null;
        target.tv_otherOpinion = null;
        target.tv_materialTip = null;
        target.rv_material = null;
    }
}

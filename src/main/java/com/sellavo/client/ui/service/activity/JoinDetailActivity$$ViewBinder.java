/*
 * Connects JoinDetailActivity's ten TextView fields to the views of its layout and releases them
 * again. bind first lets the parent binder fill the base class fields, then finds each view by its
 * id and casts it into the matching field. unbind runs the parent's unbind, then sets the ten
 * fields to null.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class JoinDetailActivity$$ViewBinder<T extends JoinDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    /**
     * findRequiredView throws when the layout lacks the id, naming the field in its message, so
     * every id here must exist in the layout the activity uses.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = finder.findRequiredView(source, R.id.tv_useName, "field 'tv_useName'");
        target.tv_useName = finder.castView(view, R.id.tv_useName, "field 'tv_useName'");
        view = finder.findRequiredView(source, R.id.tv_agentSign, "field 'tv_agentSign'");
        target.tv_agentSign = finder.castView(view, R.id.tv_agentSign, "field 'tv_agentSign'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
        view = finder.findRequiredView(source, R.id.tv_locality, "field 'tv_locality'");
        target.tv_locality = finder.castView(view, R.id.tv_locality, "field 'tv_locality'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_mainProject, "field 'tv_mainProject'");
        target.tv_mainProject = finder.castView(view, R.id.tv_mainProject, "field 'tv_mainProject'");
    }

    /**
     * Nulling the fields stops the activity from holding the views after unbinding; any use of
     * these fields after this finds null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_billsNo = null;
        target.tv_created = null;
        target.tv_useName = null;
        target.tv_agentSign = null;
        target.tv_name = null;
        target.tv_supervisor = null;
        target.tv_locality = null;
        target.tv_address = null;
        target.tv_phone = null;
        target.tv_mainProject = null;
    }
}

/*
 * Binds the views that ServiceFragment uses to its fields and later releases them. bind looks up
 * each view by id in the source and casts it into the matching field on the target. The only
 * clickable view, sl_unAgent, gets a debouncing listener that forwards to the fragment's
 * clickButton. unbind sets each of those nine fields back to null.
 */
package com.sellavo.client.ui.basic.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with the quoted description if the id is absent from the
     * source, so every one of these views must exist in the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_apply, "field 'rv_apply'");
        target.rv_apply = finder.castView(view, R.id.rv_apply, "field 'rv_apply'");
        view = finder.findRequiredView(source, R.id.rv_checkup, "field 'rv_checkup'");
        target.rv_checkup = finder.castView(view, R.id.rv_checkup, "field 'rv_checkup'");
        view = finder.findRequiredView(source, R.id.ll_agent, "field 'll_agent'");
        target.ll_agent = finder.castView(view, R.id.ll_agent, "field 'll_agent'");
        // The description names both the field and the click method because this single lookup
        // feeds both the field assignment and the listener below.
        view = finder.findRequiredView(source, R.id.sl_unAgent, "field 'sl_unAgent' and method 'clickButton'");
        target.sl_unAgent = finder.castView(view, R.id.sl_unAgent, "field 'sl_unAgent'");
        // The debouncing wrapper drops rapid repeat taps, so a double tap does not start the
        // join-apply screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickButton(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
        view = finder.findRequiredView(source, R.id.ll_reload, "field 'll_reload'");
        target.ll_reload = finder.castView(view, R.id.ll_reload, "field 'll_reload'");
        view = finder.findRequiredView(source, R.id.img_tip, "field 'img_tip'");
        target.img_tip = finder.castView(view, R.id.img_tip, "field 'img_tip'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    }

    /**
     * Clearing the fields stops the fragment from holding views that belong to a layout no longer
     * in use.
     */
    @Override
    public void unbind(T target) {
        target.rv_apply = null;
        target.rv_checkup = null;
        target.ll_agent = null;
        target.sl_unAgent = null;
        target.scrollView = null;
        target.fl_container = null;
        target.ll_reload = null;
        target.img_tip = null;
        target.tv_tip = null;
    }
}

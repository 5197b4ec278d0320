/*
 * Connects ForgetPswActivity's fields and its clickButton handler to views in the layout using
 * ButterKnife's Finder. bind looks up six views, casts each one into the target's fields, and
 * routes clicks on three of them to clickButton; unbind clears the fields again. bind needs every
 * id to be present, because findRequiredView throws when a view is missing and uses the
 * description string in its error.
 */
package com.sellavo.client.ui.basic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class ForgetPswActivity$$ViewBinder<T extends ForgetPswActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
        target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
        view = finder.findRequiredView(source, R.id.et_userName, "field 'et_userName'");
        target.et_userName = finder.castView(view, R.id.et_userName, "field 'et_userName'");
        view = finder.findRequiredView(source, R.id.et_setPsw, "field 'et_setPsw'");
        target.et_setPsw = finder.castView(view, R.id.et_setPsw, "field 'et_setPsw'");
        view = finder.findRequiredView(source, R.id.et_ensurePsw, "field 'et_ensurePsw'");
        target.et_ensurePsw = finder.castView(view, R.id.et_ensurePsw, "field 'et_ensurePsw'");
        // A single lookup serves two bindings: this view both fills btn_getYzm and gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.getYanZhengma, "field 'btn_getYzm' and method 'clickButton'");
        target.btn_getYzm = finder.castView(view, R.id.getYanZhengma, "field 'btn_getYzm'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap reaches clickButton only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_yzm, "field 'img_yzm' and method 'clickButton'");
        target.img_yzm = finder.castView(view, R.id.img_yzm, "field 'img_yzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // button_login gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.button_login, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay attached to their
        // views.
        target.et_yzm = null;
        target.et_userName = null;
        target.et_setPsw = null;
        target.et_ensurePsw = null;
        target.btn_getYzm = null;
        target.img_yzm = null;
    }
}

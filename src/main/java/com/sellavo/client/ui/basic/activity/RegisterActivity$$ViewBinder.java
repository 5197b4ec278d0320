/*
 * Wires the registration screen's views and click handlers for ButterKnife. bind looks up each
 * required view in source by id, casts it into the matching field of target, and attaches
 * debounced listeners that all route to target.clickButton. unbind nulls the same eight fields so
 * the activity stops holding those views, while the click listeners stay attached to the views
 * themselves.
 */
package com.sellavo.client.ui.basic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not in the layout, so
        // every view looked up here must exist in it.
        view = finder.findRequiredView(source, R.id.et_userName, "field 'et_userName'");
        target.et_userName = finder.castView(view, R.id.et_userName, "field 'et_userName'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_surePassword, "field 'et_surePassword'");
        target.et_surePassword = finder.castView(view, R.id.et_surePassword, "field 'et_surePassword'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_yanzhengma, "field 'et_yanzhengma'");
        target.et_yanzhengma = finder.castView(view, R.id.et_yanzhengma, "field 'et_yanzhengma'");
        // The view that fills img_yzm also gets the listener below through the reused view
        // variable, which is why the description names both the field and the method.
        view = finder.findRequiredView(source, R.id.img_yzm, "field 'img_yzm' and method 'clickButton'");
        target.img_yzm = finder.castView(view, R.id.img_yzm, "field 'img_yzm'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
        // code image leads to a single clickButton call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.getYanZhengma, "field 'btn_getYzm' and method 'clickButton'");
        target.btn_getYzm = finder.castView(view, R.id.getYanZhengma, "field 'btn_getYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // The register and login buttons have no fields and are looked up only to attach
        // listeners, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.button_register, "method 'clickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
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
        // Only the fields are released, so the activity must not touch these views through its
        // fields after unbind.
        target.et_userName = null;
        target.et_password = null;
        target.et_surePassword = null;
        target.et_email = null;
        target.et_phone = null;
        target.et_yanzhengma = null;
        target.img_yzm = null;
        target.btn_getYzm = null;
    }
}

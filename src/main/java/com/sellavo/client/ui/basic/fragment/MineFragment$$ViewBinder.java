/*
 * Binds MineFragment's views for ButterKnife. bind looks up each required view in source by id,
 * casts five of them into the target's fields, and attaches debounced click listeners that all
 * forward to target.doclik with the clicked view. unbind clears the five view fields but leaves
 * the listeners on the views. The ids and field names here must match the @Bind and @OnClick
 * annotations in MineFragment; findRequiredView fails with the given description if a view is
 * missing from the layout.
 */
package com.sellavo.client.ui.basic.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapCircleThumbnail;
import com.sellavo.client.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // imgBtn_userIcon is both stored in a field and given a click listener, matching its place
        // in both @Bind and @OnClick.
        view = finder.findRequiredView(source, R.id.imgBtn_userIcon, "field 'imgBtn_userIcon' and method 'doclik'");
        target.imgBtn_userIcon = finder.castView(view, R.id.imgBtn_userIcon, "field 'imgBtn_userIcon'");
        // ButterKnife's debouncing listener drops a rapid repeat click before forwarding to
        // doClick, so doclik is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
        target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
        view = finder.findRequiredView(source, R.id.tv_userGender, "field 'tv_userGender'");
        target.tv_userGender = finder.castView(view, R.id.tv_userGender, "field 'tv_userGender'");
        view = finder.findRequiredView(source, R.id.tv_userDuty, "field 'tv_userDuty'");
        target.tv_userDuty = finder.castView(view, R.id.tv_userDuty, "field 'tv_userDuty'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        // The four layout rows and the quit button are only click targets; no field holds them, so
        // unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ll_personInfo, "method 'doclik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_companyInfo, "method 'doclik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_updatePsw, "method 'doclik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_aboutCrm, "method 'doclik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_quit, "method 'doclik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the bound fields stops the fragment from keeping references to views from a
        // destroyed layout.
        target.imgBtn_userIcon = null;
        target.tv_userName = null;
        target.tv_userGender = null;
        target.tv_userDuty = null;
        target.tv_address = null;
    }

}

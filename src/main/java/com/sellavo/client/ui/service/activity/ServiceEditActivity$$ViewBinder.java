/*
 * Binds the four EditText fields of ServiceEditActivity to their layout views after the base
 * binder has bound its own views. It also routes clicks on the content field to clickButton
 * through a debouncing listener. unbind first lets the base class clear its fields, then nulls the
 * same four fields, so the activity keeps no view references after unbinding.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class ServiceEditActivity$$ViewBinder<T extends ServiceEditActivity> extends BaseEditActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each lookup uses findRequiredView, so a layout without this id is reported using the
        // quoted field description rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
        target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
        view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
        target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
        // The description names both the field and clickButton because this one view is bound as a
        // field and also gets the click handler.
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'clickButton'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        // A debouncing listener drops repeated rapid taps, so one tap opens the content editor
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.et_title = null;
        target.et_concact = null;
        target.et_telephone = null;
        target.et_content = null;
    }
}

/*
 * Wires a LoginActivity's views to its fields and handlers. bind looks up each required view in
 * source and stores the two text inputs and two underline views on the target. Touches on both
 * inputs go to target.onTouch, and clicks on the login, forget and register buttons go to
 * target.clickButton. unbind clears only the four fields; the listeners set in bind stay on their
 * views.
 */
package com.sellavo.client.ui.basic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

public class LoginActivity$$ViewBinder<T extends com.sellavo.client.ui.basic.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife raises when the id is absent from the
    // layout, so a layout that lacks any of these ids fails inside bind rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.login_et_account, "field 'mEt_username' and method 'onTouch'");
    target.mEt_username = finder.castView(view, R.id.login_et_account, "field 'mEt_username'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'mEt_password' and method 'onTouch'");
    target.mEt_password = finder.castView(view, R.id.login_et_pwd, "field 'mEt_password'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_account = view;
    view = finder.findRequiredView(source, R.id.line_pwd, "field 'line_pwd'");
    target.line_pwd = view;
    view = finder.findRequiredView(source, R.id.login_btn_login, "method 'clickButton'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one has been
    // accepted, so a rapid double tap reaches clickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_forget, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_register, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the touch and click listeners still hold target until the views
    // themselves go away.
    target.mEt_username = null;
    target.mEt_password = null;
    target.line_account = null;
    target.line_pwd = null;
  }
}

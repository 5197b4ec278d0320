/*
 * Wires UserInfoActivity's layout views into its fields and routes taps on its pickers and save
 * button to its clickButton method. bind looks up each view by id on the given source and casts it
 * into the matching field. It also attaches a debouncing click listener to the five clickable ids:
 * gender, certificate type, birthday, area and save. unbind later clears the fourteen view fields,
 * so bind has to run on a source that already holds the activity's inflated layout.
 */
package com.sellavo.client.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Binds by writing straight into UserInfoActivity's package-visible fields, which is why the class
 * sits in the same package and T is bounded by UserInfoActivity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below attaches to the view
    // found just before it.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.et_nickName, "field 'et_nickName'");
    target.et_nickName = finder.castView(view, R.id.et_nickName, "field 'et_nickName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_gender, "field 'et_gender' and method 'clickButton'");
    target.et_gender = finder.castView(view, R.id.et_gender, "field 'et_gender'");
    // The debouncing listener drops a tap that follows another too closely, so one tap reaches
    // clickButton once; the tapped view is passed so clickButton can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_certificateType, "field 'et_certificateType' and method 'clickButton'");
    target.et_certificateType = finder.castView(view, R.id.et_certificateType, "field 'et_certificateType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_certificateNumber, "field 'et_certificateNumber'");
    target.et_certificateNumber = finder.castView(view, R.id.et_certificateNumber, "field 'et_certificateNumber'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'et_birthday' and method 'clickButton'");
    target.et_birthday = finder.castView(view, R.id.et_birthday, "field 'et_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_qq, "field 'et_qq'");
    target.et_qq = finder.castView(view, R.id.et_qq, "field 'et_qq'");
    view = finder.findRequiredView(source, R.id.et_msn, "field 'et_msn'");
    target.et_msn = finder.castView(view, R.id.et_msn, "field 'et_msn'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'clickButton'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The save button has no field, so only a listener is attached and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay on the views.
    target.et_nickName = null;
    target.et_name = null;
    target.et_gender = null;
    target.et_certificateType = null;
    target.et_certificateNumber = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_birthday = null;
    target.et_qq = null;
    target.et_msn = null;
    target.et_telephone = null;
    target.et_area = null;
    target.et_address = null;
    target.ll_bottom = null;
  }
}

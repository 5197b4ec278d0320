/*
 * Binds the debt plan screen's four extra views after the base binder has bound the shared ones.
 * Clicks on the generate button go through a debouncing listener to clickButton. unbind clears the
 * same four fields, so the activity stops holding those views.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.sellavo.client.R;

public class DebtPlanActivity$$ViewBinder<T extends DebtPlanActivity> extends BaseRequestActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the layout lacks any of these ids, so the layout
    // returned by getLayoutId must contain all four.
    view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
    view = finder.findRequiredView(source, R.id.tv_allCheck, "field 'tv_allCheck'");
    target.tv_allCheck = finder.castView(view, R.id.tv_allCheck, "field 'tv_allCheck'");
    view = finder.findRequiredView(source, R.id.tv_checkAmount, "field 'tv_checkAmount'");
    target.tv_checkAmount = finder.castView(view, R.id.tv_checkAmount, "field 'tv_checkAmount'");
    view = finder.findRequiredView(source, R.id.btn_generateDebt, "field 'btn_generateDebt' and method 'clickButton'");
    target.btn_generateDebt = finder.castView(view, R.id.btn_generateDebt, "field 'btn_generateDebt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.img_check = null;
    target.tv_allCheck = null;
    target.tv_checkAmount = null;
    target.btn_generateDebt = null;
  }
}

/*
 * Binds CompactDetailActivity's layout to its fields and click handler. bind looks up each view by
 * id in source, casts it to the field's type and stores it in target. For the eight action buttons
 * and tv_promise it also attaches a debounced listener that forwards the click to
 * target.clickButton. unbind later clears the same fields. bind must run after the layout is in
 * place, because every lookup is required, and the first missing or mistyped view stops the
 * binding at that point.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Generic over T so the binder also accepts subclasses of the activity. It writes the fields
 * directly, so they must stay non-private and in this package for this code to compile.
 */
public class CompactDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.CompactDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it.
   * findRequiredView fails with the quoted description when the id is absent from the layout.
   * castView fails with its description when the view is not of the field's type. A layout change
   * therefore shows up here, at bind time, rather than as a null field later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the View just found, not
    // to the cast field, so the field and the listener always refer to the same widget.
    View view;
    view = finder.findRequiredView(source, R.id.btn_reportOperate, "field 'btn_reportOperate' and method 'clickButton'");
    target.btn_reportOperate = finder.castView(view, R.id.btn_reportOperate, "field 'btn_reportOperate'");
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // reaches clickButton once. All nine listeners call the same clickButton, which tells the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_signOperate, "field 'btn_signOperate' and method 'clickButton'");
    target.btn_signOperate = finder.castView(view, R.id.btn_signOperate, "field 'btn_signOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forwardOperate, "field 'btn_forwardOperate' and method 'clickButton'");
    target.btn_forwardOperate = finder.castView(view, R.id.btn_forwardOperate, "field 'btn_forwardOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transForwardOperate, "field 'btn_transForwardOperate' and method 'clickButton'");
    target.btn_transForwardOperate = finder.castView(view, R.id.btn_transForwardOperate, "field 'btn_transForwardOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backOperate, "field 'btn_backOperate' and method 'clickButton'");
    target.btn_backOperate = finder.castView(view, R.id.btn_backOperate, "field 'btn_backOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_overOperate, "field 'btn_overOperate' and method 'clickButton'");
    target.btn_overOperate = finder.castView(view, R.id.btn_overOperate, "field 'btn_overOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finishOperate, "field 'btn_finishOperate' and method 'clickButton'");
    target.btn_finishOperate = finder.castView(view, R.id.btn_finishOperate, "field 'btn_finishOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_undoOperate, "field 'btn_undoOperate' and method 'clickButton'");
    target.btn_undoOperate = finder.castView(view, R.id.btn_undoOperate, "field 'btn_undoOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // From here the views are only stored, with no listener, because clickButton has no case for
    // these ids.
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'");
    target.ll_bottom_container = finder.castView(view, R.id.ll_bottom_container, "field 'll_bottom_container'");
    view = finder.findRequiredView(source, R.id.img_isTranscationERP, "field 'img_isTranscationERP'");
    target.img_isTranscationERP = finder.castView(view, R.id.img_isTranscationERP, "field 'img_isTranscationERP'");
    view = finder.findRequiredView(source, R.id.img_isTermination, "field 'img_isTermination'");
    target.img_isTermination = finder.castView(view, R.id.img_isTermination, "field 'img_isTermination'");
    view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
    target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
    target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
    view = finder.findRequiredView(source, R.id.tv_compactId, "field 'tv_compactId'");
    target.tv_compactId = finder.castView(view, R.id.tv_compactId, "field 'tv_compactId'");
    view = finder.findRequiredView(source, R.id.tv_eRPOrderId, "field 'tv_eRPOrderId'");
    target.tv_eRPOrderId = finder.castView(view, R.id.tv_eRPOrderId, "field 'tv_eRPOrderId'");
    view = finder.findRequiredView(source, R.id.tv_buyCompanyName, "field 'tv_buyCompanyName'");
    target.tv_buyCompanyName = finder.castView(view, R.id.tv_buyCompanyName, "field 'tv_buyCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
    target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
    view = finder.findRequiredView(source, R.id.tv_currencyTypeName, "field 'tv_currencyTypeName'");
    target.tv_currencyTypeName = finder.castView(view, R.id.tv_currencyTypeName, "field 'tv_currencyTypeName'");
    view = finder.findRequiredView(source, R.id.tv_payforWayName, "field 'tv_payforWayName'");
    target.tv_payforWayName = finder.castView(view, R.id.tv_payforWayName, "field 'tv_payforWayName'");
    view = finder.findRequiredView(source, R.id.tv_freightTypeName, "field 'tv_freightTypeName'");
    target.tv_freightTypeName = finder.castView(view, R.id.tv_freightTypeName, "field 'tv_freightTypeName'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = finder.castView(view, R.id.tv_consignee, "field 'tv_consignee'");
    view = finder.findRequiredView(source, R.id.tv_consigneeTelphone, "field 'tv_consigneeTelphone'");
    target.tv_consigneeTelphone = finder.castView(view, R.id.tv_consigneeTelphone, "field 'tv_consigneeTelphone'");
    view = finder.findRequiredView(source, R.id.tv_deliveryRegion, "field 'tv_deliveryRegion'");
    target.tv_deliveryRegion = finder.castView(view, R.id.tv_deliveryRegion, "field 'tv_deliveryRegion'");
    view = finder.findRequiredView(source, R.id.tv_orderRemark, "field 'tv_orderRemark'");
    target.tv_orderRemark = finder.castView(view, R.id.tv_orderRemark, "field 'tv_orderRemark'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    // Stored as the RecyclerView field; the activity configures it in initRecycle and gives it an
    // adapter in showCompactProduct.
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
    // tv_promise is looked up only to attach its click listener. It has no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Sets every bound field to null so the activity no longer references its views. The click
   * listeners stay on the views themselves. After this, dereferencing any of these fields throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.btn_reportOperate = null;
    target.btn_signOperate = null;
    target.btn_forwardOperate = null;
    target.btn_transForwardOperate = null;
    target.btn_backOperate = null;
    target.btn_overOperate = null;
    target.btn_finishOperate = null;
    target.btn_undoOperate = null;
    target.ll_bottom_container = null;
    target.img_isTranscationERP = null;
    target.img_isTermination = null;
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_compactId = null;
    target.tv_eRPOrderId = null;
    target.tv_buyCompanyName = null;
    target.tv_supervisor = null;
    target.tv_currencyTypeName = null;
    target.tv_payforWayName = null;
    target.tv_freightTypeName = null;
    target.tv_consignee = null;
    target.tv_consigneeTelphone = null;
    target.tv_deliveryRegion = null;
    target.tv_orderRemark = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

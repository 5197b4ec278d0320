/*
 * Binds the views and the promise click handler of DebtConfDetailActivity to its fields, and later
 * releases them. It extends the base detail binder, so inherited fields are handled first. bind
 * looks up each required view by id in the source, casts it to the field's declared type and
 * assigns it straight onto the target. unbind runs the base unbind and then nulls every field this
 * class set. bind must run before the activity reads any of these fields, and after unbind they
 * are all null again.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type bound T lets bind and unbind write the activity's fields directly. That only works
 * because those fields are package-private and this class is in the same package.
 */
public class DebtConfDetailActivity$$ViewBinder<T extends DebtConfDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first, so the inherited fields are already usable when this
    // subclass's fields are set. Dropping this call would leave them null.
    super.bind(finder, target, source);
    // One scratch reference is reused for every lookup. Each found view is cast and stored at
    // once, so the previous value is never needed.
    View view;
    // findRequiredView fails with an IllegalStateException naming the quoted field when the layout
    // has no view with this id. A layout missing any of these ids therefore fails at bind time,
    // not later with a null field.
    view = finder.findRequiredView(source, R.id.img_isTranscationERP, "field 'img_isTranscationERP'");
    // castView casts to the type of the receiving field, here ImageView. If the view in the layout
    // has another type it throws, using the same description in the message.
    target.img_isTranscationERP = finder.castView(view, R.id.img_isTranscationERP, "field 'img_isTranscationERP'");
    view = finder.findRequiredView(source, R.id.img_isTermination, "field 'img_isTermination'");
    target.img_isTermination = finder.castView(view, R.id.img_isTermination, "field 'img_isTermination'");
    view = finder.findRequiredView(source, R.id.img_debtPlan, "field 'img_debtPlan'");
    target.img_debtPlan = finder.castView(view, R.id.img_debtPlan, "field 'img_debtPlan'");
    view = finder.findRequiredView(source, R.id.img_laborAndMaterials, "field 'img_laborAndMaterials'");
    target.img_laborAndMaterials = finder.castView(view, R.id.img_laborAndMaterials, "field 'img_laborAndMaterials'");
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
    view = finder.findRequiredView(source, R.id.tv_settlementWayName, "field 'tv_settlementWayName'");
    target.tv_settlementWayName = finder.castView(view, R.id.tv_settlementWayName, "field 'tv_settlementWayName'");
    view = finder.findRequiredView(source, R.id.tv_freightTypeName, "field 'tv_freightTypeName'");
    target.tv_freightTypeName = finder.castView(view, R.id.tv_freightTypeName, "field 'tv_freightTypeName'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = finder.castView(view, R.id.tv_consignee, "field 'tv_consignee'");
    view = finder.findRequiredView(source, R.id.tv_consigneeTelphone, "field 'tv_consigneeTelphone'");
    target.tv_consigneeTelphone = finder.castView(view, R.id.tv_consigneeTelphone, "field 'tv_consigneeTelphone'");
    view = finder.findRequiredView(source, R.id.tv_deliveryRegion, "field 'tv_deliveryRegion'");
    target.tv_deliveryRegion = finder.castView(view, R.id.tv_deliveryRegion, "field 'tv_deliveryRegion'");
    view = finder.findRequiredView(source, R.id.tv_deadDate, "field 'tv_deadDate'");
    target.tv_deadDate = finder.castView(view, R.id.tv_deadDate, "field 'tv_deadDate'");
    view = finder.findRequiredView(source, R.id.tv_capitalSum, "field 'tv_capitalSum'");
    target.tv_capitalSum = finder.castView(view, R.id.tv_capitalSum, "field 'tv_capitalSum'");
    view = finder.findRequiredView(source, R.id.tv_postFactory, "field 'tv_postFactory'");
    target.tv_postFactory = finder.castView(view, R.id.tv_postFactory, "field 'tv_postFactory'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'");
    target.tv_interest = finder.castView(view, R.id.tv_interest, "field 'tv_interest'");
    view = finder.findRequiredView(source, R.id.tv_debtAmount, "field 'tv_debtAmount'");
    target.tv_debtAmount = finder.castView(view, R.id.tv_debtAmount, "field 'tv_debtAmount'");
    view = finder.findRequiredView(source, R.id.tv_debtRemark, "field 'tv_debtRemark'");
    target.tv_debtRemark = finder.castView(view, R.id.tv_debtRemark, "field 'tv_debtRemark'");
    view = finder.findRequiredView(source, R.id.tv_orderRemark, "field 'tv_orderRemark'");
    target.tv_orderRemark = finder.castView(view, R.id.tv_orderRemark, "field 'tv_orderRemark'");
    view = finder.findRequiredView(source, R.id.tv_totalUnitPrice, "field 'tv_totalUnitPrice'");
    target.tv_totalUnitPrice = finder.castView(view, R.id.tv_totalUnitPrice, "field 'tv_totalUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_taxAmount, "field 'tv_taxAmount'");
    target.tv_taxAmount = finder.castView(view, R.id.tv_taxAmount, "field 'tv_taxAmount'");
    view = finder.findRequiredView(source, R.id.tv_operationUnit, "field 'tv_operationUnit'");
    target.tv_operationUnit = finder.castView(view, R.id.tv_operationUnit, "field 'tv_operationUnit'");
    view = finder.findRequiredView(source, R.id.tv_wftAssigne, "field 'tv_wftAssigne'");
    target.tv_wftAssigne = finder.castView(view, R.id.tv_wftAssigne, "field 'tv_wftAssigne'");
    view = finder.findRequiredView(source, R.id.tv_ownerName, "field 'tv_ownerName'");
    target.tv_ownerName = finder.castView(view, R.id.tv_ownerName, "field 'tv_ownerName'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
    target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
    view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
    target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
    // The RecyclerView is bound like the other views. Its layout manager and adapter are set later
    // by the activity, not here.
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
    // The description says method rather than field because this view is never stored. It is only
    // looked up to attach the click handler, but it must still exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_promise, "method 'clickButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The clicked view is forwarded
        // so that clickButton can switch on its id.
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, then this class's own. The order has no effect on the result
    // because each step only writes null.
    super.unbind(target);
    // Nulling the fields drops the activity's references to the view hierarchy, so code reading
    // these fields after unbind sees null. The click listener set in bind stays on the tv_promise
    // view itself and is not removed here.
    target.img_isTranscationERP = null;
    target.img_isTermination = null;
    target.img_debtPlan = null;
    target.img_laborAndMaterials = null;
    target.tv_billsNo = null;
    target.tv_created = null;
    target.tv_compactId = null;
    target.tv_eRPOrderId = null;
    target.tv_buyCompanyName = null;
    target.tv_supervisor = null;
    target.tv_currencyTypeName = null;
    target.tv_payforWayName = null;
    target.tv_settlementWayName = null;
    target.tv_freightTypeName = null;
    target.tv_consignee = null;
    target.tv_consigneeTelphone = null;
    target.tv_deliveryRegion = null;
    target.tv_deadDate = null;
    target.tv_capitalSum = null;
    target.tv_postFactory = null;
    target.tv_interest = null;
    target.tv_debtAmount = null;
    target.tv_debtRemark = null;
    target.tv_orderRemark = null;
    target.tv_totalUnitPrice = null;
    target.tv_taxAmount = null;
    target.tv_operationUnit = null;
    target.tv_wftAssigne = null;
    target.tv_ownerName = null;
    target.ll_product = null;
    target.tv_productTip = null;
    target.rv_product = null;
  }
}

/*
 * Binds the enquiry edit screen's view fields to layout views by id and clears them again on
 * unbind. bind runs the base binder first and then looks up each view, casts it to its field type
 * and stores it on the target. Four of the views also get a click listener that forwards to
 * target.clickButton. unbind reverses this after the base unbind, so the two methods must be kept
 * in step whenever a field is added or removed.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * T is bounded by EnquiryEditActivity, so this binder can serve that activity or any subclass of
 * it. The base binder handles the fields that the parent edit activity declares.
 */
public class EnquiryEditActivity$$ViewBinder<T extends EnquiryEditActivity> extends BaseEditActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base first means the parent activity's fields are bound before this class's own.
    super.bind(finder, target, source);

    // A single local is reused for every lookup, because each view is only needed long enough to
    // cast it and possibly attach a listener.
    View view;
    // findRequiredView fails, quoting the description string, when the id is missing from the
    // layout. castView then converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // The description names both the field and clickButton because this view is used for both, and
    // the text appears in the failure message.
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    // The debouncing listener filters out rapid repeated clicks before forwarding the view to
    // clickButton, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_locationAddress, "field 'et_locationAddress'");
    target.et_locationAddress = finder.castView(view, R.id.et_locationAddress, "field 'et_locationAddress'");
    view = finder.findRequiredView(source, R.id.et_contactTelphone, "field 'et_contactTelphone'");
    target.et_contactTelphone = finder.castView(view, R.id.et_contactTelphone, "field 'et_contactTelphone'");
    view = finder.findRequiredView(source, R.id.et_productName, "field 'et_productName' and method 'clickButton'");
    target.et_productName = finder.castView(view, R.id.et_productName, "field 'et_productName'");
    // This listener has the same forwarding as the region field, so clickButton receives the
    // product name view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // The factory field is also bound to clickButton, which triggers the factory list request.
    view = finder.findRequiredView(source, R.id.et_enquiryFactoryName, "field 'et_enquiryFactoryName' and method 'clickButton'");
    target.et_enquiryFactoryName = finder.castView(view, R.id.et_enquiryFactoryName, "field 'et_enquiryFactoryName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Clicks on the product detail field also go to clickButton, which opens the product entry
    // screen.
    view = finder.findRequiredView(source, R.id.et_productDetail, "field 'et_productDetail' and method 'clickButton'");
    target.et_productDetail = finder.castView(view, R.id.et_productDetail, "field 'et_productDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_productTitle, "field 'tv_productTitle'");
    target.tv_productTitle = finder.castView(view, R.id.tv_productTitle, "field 'tv_productTitle'");
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs first, then every field bound above is set to null so that the activity
    // stops referencing views after unbinding.
    super.unbind(target);

    target.ll_billsNo = null;
    target.ll_created = null;
    target.et_created = null;
    target.et_billsNo = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_contact = null;
    target.et_title = null;
    target.et_projectName = null;
    target.et_region = null;
    target.et_locationAddress = null;
    target.et_contactTelphone = null;
    target.et_productName = null;
    target.et_enquiryFactoryName = null;
    target.et_productDetail = null;
    target.tv_productTitle = null;
  }
}

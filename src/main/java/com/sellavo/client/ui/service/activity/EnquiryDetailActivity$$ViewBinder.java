/*
 * Binds the enquiry detail screen's views to EnquiryDetailActivity. bind first lets the parent
 * binder fill the base fields. It then looks up each layout id in source and assigns the cast view
 * to the matching target field. unbind releases the same fields in the same order. bind must run
 * before the activity touches any of these fields, and after unbind they are all null again.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class EnquiryDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.EnquiryDetailActivity>
		extends com.sellavo.client.ui.service.activity.BaseDetailActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The base fields are bound before these, so if a lookup below throws, the parent's views
		// are already assigned.
		super.bind(finder, target, source);

		// One local is reused for every lookup, and each findRequiredView is paired with a
		// castView on the same id.
		View view;
		// findRequiredView throws if the id is absent from source, and the quoted text names the
		// field in that error; castView then casts to the field's declared type, so a wrong view
		// type fails at bind time rather than on first use.
		view = finder.findRequiredView(source, R.id.ll_productName, "field 'll_productName'");
		target.ll_productName = finder.castView(view, R.id.ll_productName, "field 'll_productName'");
		view = finder.findRequiredView(source, R.id.ll_projectDemand, "field 'll_projectDemand'");
		target.ll_projectDemand = finder.castView(view, R.id.ll_projectDemand, "field 'll_projectDemand'");
		view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
		target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
		view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
		target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
		view = finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
		target.tv_agentName = finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
		view = finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
		target.tv_supervisor = finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
		view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
		target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
		view = finder.findRequiredView(source, R.id.tv_enquiryTitle, "field 'tv_enquiryTitle'");
		target.tv_enquiryTitle = finder.castView(view, R.id.tv_enquiryTitle, "field 'tv_enquiryTitle'");
		view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
		target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
		view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
		target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
		view = finder.findRequiredView(source, R.id.tv_locationAddress, "field 'tv_locationAddress'");
		target.tv_locationAddress = finder.castView(view, R.id.tv_locationAddress, "field 'tv_locationAddress'");
		view = finder.findRequiredView(source, R.id.tv_contactTelphone, "field 'tv_contactTelphone'");
		target.tv_contactTelphone = finder.castView(view, R.id.tv_contactTelphone, "field 'tv_contactTelphone'");
		view = finder.findRequiredView(source, R.id.tv_enquiryFactoryName, "field 'tv_enquiryFactoryName'");
		target.tv_enquiryFactoryName = finder.castView(view, R.id.tv_enquiryFactoryName, "field 'tv_enquiryFactoryName'");
		view = finder.findRequiredView(source, R.id.tv_productType, "field 'tv_productType'");
		target.tv_productType = finder.castView(view, R.id.tv_productType, "field 'tv_productType'");
		view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
		target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
		view = finder.findRequiredView(source, R.id.tv_enquiryProduct, "field 'tv_enquiryProduct'");
		target.tv_enquiryProduct = finder.castView(view, R.id.tv_enquiryProduct, "field 'tv_enquiryProduct'");
		view = finder.findRequiredView(source, R.id.tv_projectDemand, "field 'tv_projectDemand'");
		target.tv_projectDemand = finder.castView(view, R.id.tv_projectDemand, "field 'tv_projectDemand'");
		view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
		target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
		view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
		target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
		// rv_product is the last lookup, so any missing or mistyped id above stops bind before the
		// list is assigned.
		view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
		target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
	}

	@Override
	public void unbind(T target) {
		// The parent's fields are released first, then each field bound above is set to null so
		// the activity keeps no view references; any later access to them meets null.
		super.unbind(target);

		target.ll_productName = null;
		target.ll_projectDemand = null;
		target.tv_created = null;
		target.tv_billsNo = null;
		target.tv_agentName = null;
		target.tv_supervisor = null;
		target.tv_contact = null;
		target.tv_enquiryTitle = null;
		target.tv_projectName = null;
		target.tv_region = null;
		target.tv_locationAddress = null;
		target.tv_contactTelphone = null;
		target.tv_enquiryFactoryName = null;
		target.tv_productType = null;
		target.tv_productName = null;
		target.tv_enquiryProduct = null;
		target.tv_projectDemand = null;
		target.ll_product = null;
		target.tv_productTip = null;
		target.rv_product = null;
	}
}

/*
 * Binds each view field of the visit detail screen to its layout view by id, and later clears
 * those references. bind first lets the parent binder handle the base screen's fields. Then, for
 * each field in turn, it looks the view up with findRequiredView and casts it with castView to the
 * field's declared type. unbind calls the parent's unbind and then sets the same fields back to
 * null. Both methods must stay in step with each other and with the @Bind fields of
 * VisitDetailActivity: a new @Bind field needs a lookup/cast pair in bind and a null assignment in
 * unbind.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * The bound T extends VisitDetailActivity lets this binder assign the activity's package-private
 * fields directly. Passing T up to BaseDetailActivity$$ViewBinder lets the parent binder fill the
 * base class's fields on the same object.
 */
public class VisitDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.VisitDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    /**
     * source is the object the finder searches for views. The quoted text passed with each id
     * names the field, so the error raised when a required view is missing, or has another type,
     * points at the exact field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first, so base-screen fields are set before this class's. If a
        // parent lookup throws, none of the fields below get assigned.
        super.bind(finder, target, source);
        // A single scratch variable is reused by every pair: the lookup stores into it, and the
        // cast on the next line reads it before the following lookup overwrites it.
        View view;
        // A required lookup throws when the id is absent instead of leaving the field null. Every
        // id below must therefore exist in activity_visit_detail, the layout the activity returns
        // from getLayoutId.
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        // castView casts to the field's type, TextView here. If the id belongs to a view of an
        // incompatible type, the cast fails and the message carries the field name given above.
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
        view = finder.findRequiredView(source, R.id.tv_arriveDate, "field 'tv_arriveDate'");
        target.tv_arriveDate = finder.castView(view, R.id.tv_arriveDate, "field 'tv_arriveDate'");
        view = finder.findRequiredView(source, R.id.tv_leaveDate, "field 'tv_leaveDate'");
        target.tv_leaveDate = finder.castView(view, R.id.tv_leaveDate, "field 'tv_leaveDate'");
        view = finder.findRequiredView(source, R.id.tv_maleCount, "field 'tv_maleCount'");
        target.tv_maleCount = finder.castView(view, R.id.tv_maleCount, "field 'tv_maleCount'");
        view = finder.findRequiredView(source, R.id.tv_womanCount, "field 'tv_womanCount'");
        target.tv_womanCount = finder.castView(view, R.id.tv_womanCount, "field 'tv_womanCount'");
        view = finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
        view = finder.findRequiredView(source, R.id.tv_visitCompany, "field 'tv_visitCompany'");
        target.tv_visitCompany = finder.castView(view, R.id.tv_visitCompany, "field 'tv_visitCompany'");
        view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
        target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
        view = finder.findRequiredView(source, R.id.tv_visitAddress, "field 'tv_visitAddress'");
        target.tv_visitAddress = finder.castView(view, R.id.tv_visitAddress, "field 'tv_visitAddress'");
        view = finder.findRequiredView(source, R.id.tv_visitPurposes, "field 'tv_visitPurposes'");
        target.tv_visitPurposes = finder.castView(view, R.id.tv_visitPurposes, "field 'tv_visitPurposes'");
        // From here the fields come mostly in pairs: a LinearLayout row and the TextView or
        // RadioButton inside it. The activity shows or hides the row and fills the inner view, so
        // both members of a pair have to be bound.
        view = finder.findRequiredView(source, R.id.ll_accommodation, "field 'll_accommodation'");
        target.ll_accommodation = finder.castView(view, R.id.ll_accommodation, "field 'll_accommodation'");
        // RadioButton fields need a RadioButton, or a subclass of it, under this id in the layout;
        // a plain TextView with the same id would fail the cast.
        view = finder.findRequiredView(source, R.id.rb_accommodation, "field 'rb_accommodation'");
        target.rb_accommodation = finder.castView(view, R.id.rb_accommodation, "field 'rb_accommodation'");
        view = finder.findRequiredView(source, R.id.ll_accommodationPrice, "field 'll_accommodationPrice'");
        target.ll_accommodationPrice = finder.castView(view, R.id.ll_accommodationPrice, "field 'll_accommodationPrice'");
        view = finder.findRequiredView(source, R.id.tv_accommodationPrice, "field 'tv_accommodationPrice'");
        target.tv_accommodationPrice = finder.castView(view, R.id.tv_accommodationPrice, "field 'tv_accommodationPrice'");
        view = finder.findRequiredView(source, R.id.ll_repastPrice, "field 'll_repastPrice'");
        target.ll_repastPrice = finder.castView(view, R.id.ll_repastPrice, "field 'll_repastPrice'");
        view = finder.findRequiredView(source, R.id.tv_repastPrice, "field 'tv_repastPrice'");
        target.tv_repastPrice = finder.castView(view, R.id.tv_repastPrice, "field 'tv_repastPrice'");
        view = finder.findRequiredView(source, R.id.ll_pickUp, "field 'll_pickUp'");
        target.ll_pickUp = finder.castView(view, R.id.ll_pickUp, "field 'll_pickUp'");
        view = finder.findRequiredView(source, R.id.rb_pickUp, "field 'rb_pickUp'");
        target.rb_pickUp = finder.castView(view, R.id.rb_pickUp, "field 'rb_pickUp'");
        view = finder.findRequiredView(source, R.id.ll_podongAddress, "field 'll_podongAddress'");
        target.ll_podongAddress = finder.castView(view, R.id.ll_podongAddress, "field 'll_podongAddress'");
        view = finder.findRequiredView(source, R.id.tv_podongAddress, "field 'tv_podongAddress'");
        target.tv_podongAddress = finder.castView(view, R.id.tv_podongAddress, "field 'tv_podongAddress'");
        view = finder.findRequiredView(source, R.id.ll_arrivalPattern, "field 'll_arrivalPattern'");
        target.ll_arrivalPattern = finder.castView(view, R.id.ll_arrivalPattern, "field 'll_arrivalPattern'");
        view = finder.findRequiredView(source, R.id.tv_arrivalPattern, "field 'tv_arrivalPattern'");
        target.tv_arrivalPattern = finder.castView(view, R.id.tv_arrivalPattern, "field 'tv_arrivalPattern'");
        view = finder.findRequiredView(source, R.id.ll_trainNo, "field 'll_trainNo'");
        target.ll_trainNo = finder.castView(view, R.id.ll_trainNo, "field 'll_trainNo'");
        view = finder.findRequiredView(source, R.id.tv_trainNo, "field 'tv_trainNo'");
        target.tv_trainNo = finder.castView(view, R.id.tv_trainNo, "field 'tv_trainNo'");
        view = finder.findRequiredView(source, R.id.ll_arrivalDate, "field 'll_arrivalDate'");
        target.ll_arrivalDate = finder.castView(view, R.id.ll_arrivalDate, "field 'll_arrivalDate'");
        view = finder.findRequiredView(source, R.id.tv_arrivalDate, "field 'tv_arrivalDate'");
        target.tv_arrivalDate = finder.castView(view, R.id.tv_arrivalDate, "field 'tv_arrivalDate'");
        view = finder.findRequiredView(source, R.id.ll_packoffAddress, "field 'll_packoffAddress'");
        target.ll_packoffAddress = finder.castView(view, R.id.ll_packoffAddress, "field 'll_packoffAddress'");
        view = finder.findRequiredView(source, R.id.tv_packoffAddress, "field 'tv_packoffAddress'");
        target.tv_packoffAddress = finder.castView(view, R.id.tv_packoffAddress, "field 'tv_packoffAddress'");
        view = finder.findRequiredView(source, R.id.ll_departDate, "field 'll_departDate'");
        target.ll_departDate = finder.castView(view, R.id.ll_departDate, "field 'll_departDate'");
        view = finder.findRequiredView(source, R.id.tv_departDate, "field 'tv_departDate'");
        target.tv_departDate = finder.castView(view, R.id.tv_departDate, "field 'tv_departDate'");
        view = finder.findRequiredView(source, R.id.ll_returnTicket, "field 'll_returnTicket'");
        target.ll_returnTicket = finder.castView(view, R.id.ll_returnTicket, "field 'll_returnTicket'");
        view = finder.findRequiredView(source, R.id.rb_returnTicket, "field 'rb_returnTicket'");
        target.rb_returnTicket = finder.castView(view, R.id.rb_returnTicket, "field 'rb_returnTicket'");
        view = finder.findRequiredView(source, R.id.ll_returnWay, "field 'll_returnWay'");
        target.ll_returnWay = finder.castView(view, R.id.ll_returnWay, "field 'll_returnWay'");
        view = finder.findRequiredView(source, R.id.tv_returnWay, "field 'tv_returnWay'");
        target.tv_returnWay = finder.castView(view, R.id.tv_returnWay, "field 'tv_returnWay'");
        view = finder.findRequiredView(source, R.id.ll_specialRequire, "field 'll_specialRequire'");
        target.ll_specialRequire = finder.castView(view, R.id.ll_specialRequire, "field 'll_specialRequire'");
        view = finder.findRequiredView(source, R.id.tv_specialRequire, "field 'tv_specialRequire'");
        target.tv_specialRequire = finder.castView(view, R.id.tv_specialRequire, "field 'tv_specialRequire'");
        view = finder.findRequiredView(source, R.id.ll_technicalAdvice, "field 'll_technicalAdvice'");
        target.ll_technicalAdvice = finder.castView(view, R.id.ll_technicalAdvice, "field 'll_technicalAdvice'");
        view = finder.findRequiredView(source, R.id.rb_technicalAdvice, "field 'rb_technicalAdvice'");
        target.rb_technicalAdvice = finder.castView(view, R.id.rb_technicalAdvice, "field 'rb_technicalAdvice'");
        view = finder.findRequiredView(source, R.id.ll_technicalLecturer, "field 'll_technicalLecturer'");
        target.ll_technicalLecturer = finder.castView(view, R.id.ll_technicalLecturer, "field 'll_technicalLecturer'");
        // Last pair of the list. Adding a field means one lookup/cast pair here plus one null
        // assignment at the end of unbind.
        view = finder.findRequiredView(source, R.id.tv_technicalLecturer, "field 'tv_technicalLecturer'");
        target.tv_technicalLecturer = finder.castView(view, R.id.tv_technicalLecturer, "field 'tv_technicalLecturer'");
    }

    /**
     * Drops every reference that bind set, so the activity instance stops holding its views once
     * unbound. Only the fields change; the views themselves are not touched.
     */
    @Override
    public void unbind(T target) {
        // The parent clears the base-screen fields first, mirroring the order used in bind.
        super.unbind(target);
        // Each assignment matches one pair in bind, in the same order. After unbind, any code in
        // the activity that still uses these fields would hit a NullPointerException.
        target.tv_billsNo = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_arriveDate = null;
        target.tv_leaveDate = null;
        target.tv_maleCount = null;
        target.tv_womanCount = null;
        target.tv_projectName = null;
        target.tv_visitCompany = null;
        target.tv_region = null;
        target.tv_visitAddress = null;
        target.tv_visitPurposes = null;
        // Row containers and their inner widgets are cleared together, just as they were bound
        // together.
        target.ll_accommodation = null;
        target.rb_accommodation = null;
        target.ll_accommodationPrice = null;
        target.tv_accommodationPrice = null;
        target.ll_repastPrice = null;
        target.tv_repastPrice = null;
        target.ll_pickUp = null;
        target.rb_pickUp = null;
        target.ll_podongAddress = null;
        target.tv_podongAddress = null;
        target.ll_arrivalPattern = null;
        target.tv_arrivalPattern = null;
        target.ll_trainNo = null;
        target.tv_trainNo = null;
        target.ll_arrivalDate = null;
        target.tv_arrivalDate = null;
        target.ll_packoffAddress = null;
        target.tv_packoffAddress = null;
        target.ll_departDate = null;
        target.tv_departDate = null;
        target.ll_returnTicket = null;
        target.rb_returnTicket = null;
        target.ll_returnWay = null;
        target.tv_returnWay = null;
        target.ll_specialRequire = null;
        target.tv_specialRequire = null;
        target.ll_technicalAdvice = null;
        target.rb_technicalAdvice = null;
        target.ll_technicalLecturer = null;
        // Final field. Every field assigned in bind is nulled above, so the two lists have the
        // same length.
        target.tv_technicalLecturer = null;
    }
}

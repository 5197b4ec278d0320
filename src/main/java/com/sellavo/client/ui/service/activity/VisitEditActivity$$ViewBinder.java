/*
 * Binds each view of the visit edit screen to its matching field on the activity by resource id,
 * and attaches one click handler to the views that react to taps. Every listener forwards to the
 * activity's single clickButton(View), which branches on the view id. bind first calls the base
 * binder so the shared fields are set, then binds this screen's fields. It must run after the
 * layout exists so the finder can locate each id inside source. unbind clears the base fields
 * first, then sets these same fields back to null.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * The type bound lets this binder serve VisitEditActivity or any subclass. Extending the base
 * binder means one bind call fills both the inherited fields and the fields declared here.
 */
public class VisitEditActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.VisitEditActivity> extends com.sellavo.client.ui.service.activity.BaseEditActivity$$ViewBinder<T> {
  /**
   * The finder hides whether source is an activity or a view, so the same lookups work for both.
   * super.bind runs first so the inherited fields, such as the save and submit buttons, are ready
   * before any listener here can fire.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single local is reused for every lookup. Each setOnClickListener below attaches to the
    // view found just before it, so moving a lookup away from its listener would wire the handler
    // to the wrong view.
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, rather than leaving
    // a null field. The quoted description is used in that error message and in the cast error
    // from castView.
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // This description names both a field and a method because the arrive-date box is stored on
    // the activity and also opens a date picker when tapped.
    view = finder.findRequiredView(source, R.id.et_arriveDate, "field 'et_arriveDate' and method 'clickButton'");
    target.et_arriveDate = finder.castView(view, R.id.et_arriveDate, "field 'et_arriveDate'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been released on the main thread. This stops a quick double tap from opening two pickers or
    // dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view. clickButton switches on its id, so all these anonymous
          // listeners can share one handler and stay identical.
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_leaveDate, "field 'et_leaveDate' and method 'clickButton'");
    target.et_leaveDate = finder.castView(view, R.id.et_leaveDate, "field 'et_leaveDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The head-count boxes get no listener; they are plain text entry.
    view = finder.findRequiredView(source, R.id.et_maleCount, "field 'et_maleCount'");
    target.et_maleCount = finder.castView(view, R.id.et_maleCount, "field 'et_maleCount'");
    view = finder.findRequiredView(source, R.id.et_womanCount, "field 'et_womanCount'");
    target.et_womanCount = finder.castView(view, R.id.et_womanCount, "field 'et_womanCount'");
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    view = finder.findRequiredView(source, R.id.et_visitCompany, "field 'et_visitCompany'");
    target.et_visitCompany = finder.castView(view, R.id.et_visitCompany, "field 'et_visitCompany'");
    // Tapping the region box opens the province and county picker through clickButton. The box
    // therefore acts as a button, and its text comes back through an event.
    view = finder.findRequiredView(source, R.id.et_region, "field 'et_region' and method 'clickButton'");
    target.et_region = finder.castView(view, R.id.et_region, "field 'et_region'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_visitAddress, "field 'et_visitAddress'");
    target.et_visitAddress = finder.castView(view, R.id.et_visitAddress, "field 'et_visitAddress'");
    // The purposes box opens a multi-choice dialog rather than taking typed text.
    view = finder.findRequiredView(source, R.id.et_visitPurposes, "field 'et_visitPurposes' and method 'clickButton'");
    target.et_visitPurposes = finder.castView(view, R.id.et_visitPurposes, "field 'et_visitPurposes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The click is wired on the row layout, not on rb_accommodation, so a tap anywhere on the row
    // toggles the choice. The radio button bound next only shows the state.
    view = finder.findRequiredView(source, R.id.ll_accommodation, "field 'll_accommodation' and method 'clickButton'");
    target.ll_accommodation = finder.castView(view, R.id.ll_accommodation, "field 'll_accommodation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_accommodation, "field 'rb_accommodation'");
    target.rb_accommodation = finder.castView(view, R.id.rb_accommodation, "field 'rb_accommodation'");
    // The price rows are bound as layouts so the activity can hide or show each whole row, label
    // included, when accommodation is toggled.
    view = finder.findRequiredView(source, R.id.ll_accommodationPrice, "field 'll_accommodationPrice'");
    target.ll_accommodationPrice = finder.castView(view, R.id.ll_accommodationPrice, "field 'll_accommodationPrice'");
    view = finder.findRequiredView(source, R.id.et_accommodationPrice, "field 'et_accommodationPrice'");
    target.et_accommodationPrice = finder.castView(view, R.id.et_accommodationPrice, "field 'et_accommodationPrice'");
    view = finder.findRequiredView(source, R.id.ll_repastPrice, "field 'll_repastPrice'");
    target.ll_repastPrice = finder.castView(view, R.id.ll_repastPrice, "field 'll_repastPrice'");
    view = finder.findRequiredView(source, R.id.et_repastPrice, "field 'et_repastPrice'");
    target.et_repastPrice = finder.castView(view, R.id.et_repastPrice, "field 'et_repastPrice'");
    // The pick-up row works like the accommodation row. The six detail rows bound after it are
    // shown or hidden together by the activity.
    view = finder.findRequiredView(source, R.id.ll_pickUp, "field 'll_pickUp' and method 'clickButton'");
    target.ll_pickUp = finder.castView(view, R.id.ll_pickUp, "field 'll_pickUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_pickUp, "field 'rb_pickUp'");
    target.rb_pickUp = finder.castView(view, R.id.rb_pickUp, "field 'rb_pickUp'");
    view = finder.findRequiredView(source, R.id.ll_podongAddress, "field 'll_podongAddress'");
    target.ll_podongAddress = finder.castView(view, R.id.ll_podongAddress, "field 'll_podongAddress'");
    view = finder.findRequiredView(source, R.id.et_podongAddress, "field 'et_podongAddress'");
    target.et_podongAddress = finder.castView(view, R.id.et_podongAddress, "field 'et_podongAddress'");
    view = finder.findRequiredView(source, R.id.ll_arrivalPattern, "field 'll_arrivalPattern'");
    target.ll_arrivalPattern = finder.castView(view, R.id.ll_arrivalPattern, "field 'll_arrivalPattern'");
    view = finder.findRequiredView(source, R.id.et_arrivalPattern, "field 'et_arrivalPattern'");
    target.et_arrivalPattern = finder.castView(view, R.id.et_arrivalPattern, "field 'et_arrivalPattern'");
    view = finder.findRequiredView(source, R.id.ll_trainNo, "field 'll_trainNo'");
    target.ll_trainNo = finder.castView(view, R.id.ll_trainNo, "field 'll_trainNo'");
    view = finder.findRequiredView(source, R.id.et_trainNo, "field 'et_trainNo'");
    target.et_trainNo = finder.castView(view, R.id.et_trainNo, "field 'et_trainNo'");
    view = finder.findRequiredView(source, R.id.ll_arrivalDate, "field 'll_arrivalDate'");
    target.ll_arrivalDate = finder.castView(view, R.id.ll_arrivalDate, "field 'll_arrivalDate'");
    // This arrival date belongs to the pick-up section and is separate from et_arriveDate above.
    // Both open the same kind of date picker.
    view = finder.findRequiredView(source, R.id.et_arrivalDate, "field 'et_arrivalDate' and method 'clickButton'");
    target.et_arrivalDate = finder.castView(view, R.id.et_arrivalDate, "field 'et_arrivalDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_packoffAddress, "field 'll_packoffAddress'");
    target.ll_packoffAddress = finder.castView(view, R.id.ll_packoffAddress, "field 'll_packoffAddress'");
    view = finder.findRequiredView(source, R.id.et_packoffAddress, "field 'et_packoffAddress'");
    target.et_packoffAddress = finder.castView(view, R.id.et_packoffAddress, "field 'et_packoffAddress'");
    view = finder.findRequiredView(source, R.id.ll_departDate, "field 'll_departDate'");
    target.ll_departDate = finder.castView(view, R.id.ll_departDate, "field 'll_departDate'");
    view = finder.findRequiredView(source, R.id.et_departDate, "field 'et_departDate' and method 'clickButton'");
    target.et_departDate = finder.castView(view, R.id.et_departDate, "field 'et_departDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The return-ticket row toggles rb_returnTicket. et_returnWay below also takes taps and opens
    // a single-choice list.
    view = finder.findRequiredView(source, R.id.ll_returnTicket, "field 'll_returnTicket' and method 'clickButton'");
    target.ll_returnTicket = finder.castView(view, R.id.ll_returnTicket, "field 'll_returnTicket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_returnTicket, "field 'rb_returnTicket'");
    target.rb_returnTicket = finder.castView(view, R.id.rb_returnTicket, "field 'rb_returnTicket'");
    view = finder.findRequiredView(source, R.id.ll_returnWay, "field 'll_returnWay'");
    target.ll_returnWay = finder.castView(view, R.id.ll_returnWay, "field 'll_returnWay'");
    view = finder.findRequiredView(source, R.id.et_returnWay, "field 'et_returnWay' and method 'clickButton'");
    target.et_returnWay = finder.castView(view, R.id.et_returnWay, "field 'et_returnWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_specialRequire, "field 'll_specialRequire'");
    target.ll_specialRequire = finder.castView(view, R.id.ll_specialRequire, "field 'll_specialRequire'");
    view = finder.findRequiredView(source, R.id.et_specialRequire, "field 'et_specialRequire'");
    target.et_specialRequire = finder.castView(view, R.id.et_specialRequire, "field 'et_specialRequire'");
    // The technical-advice row is the last toggle row. It controls only the lecturer row bound
    // after it.
    view = finder.findRequiredView(source, R.id.ll_technicalAdvice, "field 'll_technicalAdvice' and method 'clickButton'");
    target.ll_technicalAdvice = finder.castView(view, R.id.ll_technicalAdvice, "field 'll_technicalAdvice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_technicalAdvice, "field 'rb_technicalAdvice'");
    target.rb_technicalAdvice = finder.castView(view, R.id.rb_technicalAdvice, "field 'rb_technicalAdvice'");
    view = finder.findRequiredView(source, R.id.ll_technicalLecturer, "field 'll_technicalLecturer'");
    target.ll_technicalLecturer = finder.castView(view, R.id.ll_technicalLecturer, "field 'll_technicalLecturer'");
    view = finder.findRequiredView(source, R.id.et_technicalLecturer, "field 'et_technicalLecturer'");
    target.et_technicalLecturer = finder.castView(view, R.id.et_technicalLecturer, "field 'et_technicalLecturer'");
  }

  /**
   * super.unbind runs first, then every field bound above is set to null. Any callback that
   * reaches these fields after unbind would see null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field set in bind is cleared here. A field added to bind also needs a matching line
    // here, or the activity keeps a reference to the old view tree.
    target.et_concact = null;
    target.et_telephone = null;
    target.et_arriveDate = null;
    target.et_leaveDate = null;
    target.et_maleCount = null;
    target.et_womanCount = null;
    target.et_projectName = null;
    target.et_visitCompany = null;
    target.et_region = null;
    target.et_visitAddress = null;
    target.et_visitPurposes = null;
    target.ll_accommodation = null;
    target.rb_accommodation = null;
    target.ll_accommodationPrice = null;
    target.et_accommodationPrice = null;
    target.ll_repastPrice = null;
    target.et_repastPrice = null;
    target.ll_pickUp = null;
    target.rb_pickUp = null;
    target.ll_podongAddress = null;
    target.et_podongAddress = null;
    target.ll_arrivalPattern = null;
    target.et_arrivalPattern = null;
    target.ll_trainNo = null;
    target.et_trainNo = null;
    target.ll_arrivalDate = null;
    target.et_arrivalDate = null;
    target.ll_packoffAddress = null;
    target.et_packoffAddress = null;
    target.ll_departDate = null;
    target.et_departDate = null;
    target.ll_returnTicket = null;
    target.rb_returnTicket = null;
    target.ll_returnWay = null;
    target.et_returnWay = null;
    target.ll_specialRequire = null;
    target.et_specialRequire = null;
    target.ll_technicalAdvice = null;
    target.rb_technicalAdvice = null;
    target.ll_technicalLecturer = null;
    target.et_technicalLecturer = null;
  }
}

/*
 * Binds ContactLetEditActivity's views with ButterKnife on top of the bindings made for
 * BaseEditActivity. bind first lets the parent binder fill the inherited fields. It then finds
 * each id's view in source and casts it into the matching target field. For ids tied to
 * clickButton it also attaches a debouncing listener that forwards the clicked view to that single
 * method. unbind reverses this after the parent, nulling every field bind assigned so the activity
 * drops its references to the views.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavo.client.R;

/**
 * Extending the parent binder instead of implementing ViewBinder directly lets super.bind and
 * super.unbind handle the fields BaseEditActivity declares, and the bound T lets both binders
 * reach their own fields on the same target.
 */
public class ContactLetEditActivity$$ViewBinder<T extends ContactLetEditActivity> extends BaseEditActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below, so if a view the parent requires is missing, binding fails
    // there before any field of this class is touched.
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener has to be attached right after its
    // cast, before the next findRequiredView replaces view.
    View view;
    // findRequiredView fails when source holds no view with this id, and the quoted text names the
    // field in that failure. castView converts to the field's declared type, so a layout widget of
    // another type also fails here.
    view = finder.findRequiredView(source, R.id.ll_billsNo, "field 'll_billsNo'");
    target.ll_billsNo = finder.castView(view, R.id.ll_billsNo, "field 'll_billsNo'");
    view = finder.findRequiredView(source, R.id.ll_created, "field 'll_created'");
    target.ll_created = finder.castView(view, R.id.ll_created, "field 'll_created'");
    view = finder.findRequiredView(source, R.id.ll_carReceive, "field 'll_carReceive'");
    target.ll_carReceive = finder.castView(view, R.id.ll_carReceive, "field 'll_carReceive'");
    view = finder.findRequiredView(source, R.id.ll_president, "field 'll_president'");
    target.ll_president = finder.castView(view, R.id.ll_president, "field 'll_president'");
    view = finder.findRequiredView(source, R.id.ll_explainContents, "field 'll_explainContents'");
    target.ll_explainContents = finder.castView(view, R.id.ll_explainContents, "field 'll_explainContents'");
    view = finder.findRequiredView(source, R.id.ll_foodStandard, "field 'll_foodStandard'");
    target.ll_foodStandard = finder.castView(view, R.id.ll_foodStandard, "field 'll_foodStandard'");
    view = finder.findRequiredView(source, R.id.ll_roomStandard, "field 'll_roomStandard'");
    target.ll_roomStandard = finder.castView(view, R.id.ll_roomStandard, "field 'll_roomStandard'");
    view = finder.findRequiredView(source, R.id.ll_screenWelcome, "field 'll_screenWelcome'");
    target.ll_screenWelcome = finder.castView(view, R.id.ll_screenWelcome, "field 'll_screenWelcome'");
    view = finder.findRequiredView(source, R.id.ll_banners, "field 'll_banners'");
    target.ll_banners = finder.castView(view, R.id.ll_banners, "field 'll_banners'");
    view = finder.findRequiredView(source, R.id.ll_watercardOrSeatCard, "field 'll_watercardOrSeatCard'");
    target.ll_watercardOrSeatCard = finder.castView(view, R.id.ll_watercardOrSeatCard, "field 'll_watercardOrSeatCard'");
    // The rb_ views are bound as fields only; this binder gives them no click listener.
    view = finder.findRequiredView(source, R.id.rb_carReceive, "field 'rb_carReceive'");
    target.rb_carReceive = finder.castView(view, R.id.rb_carReceive, "field 'rb_carReceive'");
    view = finder.findRequiredView(source, R.id.rb_explainContents, "field 'rb_explainContents'");
    target.rb_explainContents = finder.castView(view, R.id.rb_explainContents, "field 'rb_explainContents'");
    view = finder.findRequiredView(source, R.id.rb_foodStandard, "field 'rb_foodStandard'");
    target.rb_foodStandard = finder.castView(view, R.id.rb_foodStandard, "field 'rb_foodStandard'");
    view = finder.findRequiredView(source, R.id.rb_roomStandard, "field 'rb_roomStandard'");
    target.rb_roomStandard = finder.castView(view, R.id.rb_roomStandard, "field 'rb_roomStandard'");
    // From here the et_ fields begin; those whose description also names clickButton get a
    // listener as well.
    view = finder.findRequiredView(source, R.id.et_created, "field 'et_created'");
    target.et_created = finder.castView(view, R.id.et_created, "field 'et_created'");
    view = finder.findRequiredView(source, R.id.et_billsNo, "field 'et_billsNo'");
    target.et_billsNo = finder.castView(view, R.id.et_billsNo, "field 'et_billsNo'");
    view = finder.findRequiredView(source, R.id.et_agentName, "field 'et_agentName'");
    target.et_agentName = finder.castView(view, R.id.et_agentName, "field 'et_agentName'");
    view = finder.findRequiredView(source, R.id.et_supervisor, "field 'et_supervisor'");
    target.et_supervisor = finder.castView(view, R.id.et_supervisor, "field 'et_supervisor'");
    view = finder.findRequiredView(source, R.id.et_concact, "field 'et_concact'");
    target.et_concact = finder.castView(view, R.id.et_concact, "field 'et_concact'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    // One lookup serves both the field and the click binding, so the description names both, and a
    // missing view reports both in the failure.
    view = finder.findRequiredView(source, R.id.et_projectName, "field 'et_projectName' and method 'clickButton'");
    target.et_projectName = finder.castView(view, R.id.et_projectName, "field 'et_projectName'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // click turns it off and posts the re-enable on the view, so a second tap on any bound view
    // before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured here; clickButton gets the clicked view as its
        // argument, which is how one method serves every clickable id in this binder.
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_projectAddress, "field 'et_projectAddress'");
    target.et_projectAddress = finder.castView(view, R.id.et_projectAddress, "field 'et_projectAddress'");
    view = finder.findRequiredView(source, R.id.et_visitCompanyName, "field 'et_visitCompanyName'");
    target.et_visitCompanyName = finder.castView(view, R.id.et_visitCompanyName, "field 'et_visitCompanyName'");
    // Same field-plus-click pattern as et_projectName: the field is stored first, then the
    // listener is attached before view is reassigned.
    view = finder.findRequiredView(source, R.id.et_arriveTime, "field 'et_arriveTime' and method 'clickButton'");
    target.et_arriveTime = finder.castView(view, R.id.et_arriveTime, "field 'et_arriveTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_leftTime, "field 'et_leftTime' and method 'clickButton'");
    target.et_leftTime = finder.castView(view, R.id.et_leftTime, "field 'et_leftTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // et_customerType closes a run of four clickable fields that starts at et_projectName, with
    // only et_projectAddress and et_visitCompanyName between them bound as plain fields.
    view = finder.findRequiredView(source, R.id.et_customerType, "field 'et_customerType' and method 'clickButton'");
    target.et_customerType = finder.castView(view, R.id.et_customerType, "field 'et_customerType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // et_maleNum through et_accompanyPersonTelephone are fields only, so taps on them reach
    // nothing through this binder.
    view = finder.findRequiredView(source, R.id.et_maleNum, "field 'et_maleNum'");
    target.et_maleNum = finder.castView(view, R.id.et_maleNum, "field 'et_maleNum'");
    view = finder.findRequiredView(source, R.id.et_femaleNum, "field 'et_femaleNum'");
    target.et_femaleNum = finder.castView(view, R.id.et_femaleNum, "field 'et_femaleNum'");
    view = finder.findRequiredView(source, R.id.et_accompanyPersonName, "field 'et_accompanyPersonName'");
    target.et_accompanyPersonName = finder.castView(view, R.id.et_accompanyPersonName, "field 'et_accompanyPersonName'");
    view = finder.findRequiredView(source, R.id.et_accompanyPersonTelephone, "field 'et_accompanyPersonTelephone'");
    target.et_accompanyPersonTelephone = finder.castView(view, R.id.et_accompanyPersonTelephone, "field 'et_accompanyPersonTelephone'");
    // From et_receiveLevels to et_receiveDemands, every lookup except et_receiveLocation and
    // et_flightOrTrips also routes clicks to clickButton.
    view = finder.findRequiredView(source, R.id.et_receiveLevels, "field 'et_receiveLevels' and method 'clickButton'");
    target.et_receiveLevels = finder.castView(view, R.id.et_receiveLevels, "field 'et_receiveLevels'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // et_president is a separate id from ll_president bound earlier, and each is kept in its own
    // field.
    view = finder.findRequiredView(source, R.id.et_president, "field 'et_president' and method 'clickButton'");
    target.et_president = finder.castView(view, R.id.et_president, "field 'et_president'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_visitLocations, "field 'et_visitLocations' and method 'clickButton'");
    target.et_visitLocations = finder.castView(view, R.id.et_visitLocations, "field 'et_visitLocations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_visitPurposes, "field 'et_visitPurposes' and method 'clickButton'");
    target.et_visitPurposes = finder.castView(view, R.id.et_visitPurposes, "field 'et_visitPurposes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Like the other time fields above, et_receiveTime is clickable rather than left only as a
    // field.
    view = finder.findRequiredView(source, R.id.et_receiveTime, "field 'et_receiveTime' and method 'clickButton'");
    target.et_receiveTime = finder.castView(view, R.id.et_receiveTime, "field 'et_receiveTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_receiveLocation, "field 'et_receiveLocation'");
    target.et_receiveLocation = finder.castView(view, R.id.et_receiveLocation, "field 'et_receiveLocation'");
    view = finder.findRequiredView(source, R.id.et_flightOrTrips, "field 'et_flightOrTrips'");
    target.et_flightOrTrips = finder.castView(view, R.id.et_flightOrTrips, "field 'et_flightOrTrips'");
    view = finder.findRequiredView(source, R.id.et_firstGiveAway, "field 'et_firstGiveAway' and method 'clickButton'");
    target.et_firstGiveAway = finder.castView(view, R.id.et_firstGiveAway, "field 'et_firstGiveAway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // et_explainContents is clickable itself, while ll_explainContents and rb_explainContents stay
    // plain fields, and ll_explainClick receives a listener further down.
    view = finder.findRequiredView(source, R.id.et_explainContents, "field 'et_explainContents' and method 'clickButton'");
    target.et_explainContents = finder.castView(view, R.id.et_explainContents, "field 'et_explainContents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_receiveDemands, "field 'et_receiveDemands' and method 'clickButton'");
    target.et_receiveDemands = finder.castView(view, R.id.et_receiveDemands, "field 'et_receiveDemands'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // et_screenWelcome, et_banners, et_watercardOrSeatCard and et_foodStandard are stored without
    // listeners.
    view = finder.findRequiredView(source, R.id.et_screenWelcome, "field 'et_screenWelcome'");
    target.et_screenWelcome = finder.castView(view, R.id.et_screenWelcome, "field 'et_screenWelcome'");
    view = finder.findRequiredView(source, R.id.et_banners, "field 'et_banners'");
    target.et_banners = finder.castView(view, R.id.et_banners, "field 'et_banners'");
    view = finder.findRequiredView(source, R.id.et_watercardOrSeatCard, "field 'et_watercardOrSeatCard'");
    target.et_watercardOrSeatCard = finder.castView(view, R.id.et_watercardOrSeatCard, "field 'et_watercardOrSeatCard'");
    view = finder.findRequiredView(source, R.id.et_foodStandard, "field 'et_foodStandard'");
    target.et_foodStandard = finder.castView(view, R.id.et_foodStandard, "field 'et_foodStandard'");
    // et_cuisineName is clickable even though the et_foodStandard bound just above is not.
    view = finder.findRequiredView(source, R.id.et_cuisineName, "field 'et_cuisineName' and method 'clickButton'");
    target.et_cuisineName = finder.castView(view, R.id.et_cuisineName, "field 'et_cuisineName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_roomStandard, "field 'et_roomStandard'");
    target.et_roomStandard = finder.castView(view, R.id.et_roomStandard, "field 'et_roomStandard'");
    // et_hotelLevel gets a listener; et_hotelName and the two room-count fields after it do not.
    view = finder.findRequiredView(source, R.id.et_hotelLevel, "field 'et_hotelLevel' and method 'clickButton'");
    target.et_hotelLevel = finder.castView(view, R.id.et_hotelLevel, "field 'et_hotelLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_hotelName, "field 'et_hotelName'");
    target.et_hotelName = finder.castView(view, R.id.et_hotelName, "field 'et_hotelName'");
    view = finder.findRequiredView(source, R.id.et_singleRoomNum, "field 'et_singleRoomNum'");
    target.et_singleRoomNum = finder.castView(view, R.id.et_singleRoomNum, "field 'et_singleRoomNum'");
    view = finder.findRequiredView(source, R.id.et_standardRoomNum, "field 'et_standardRoomNum'");
    target.et_standardRoomNum = finder.castView(view, R.id.et_standardRoomNum, "field 'et_standardRoomNum'");
    // et_otherDemand is the last view this binder stores in a field.
    view = finder.findRequiredView(source, R.id.et_otherDemand, "field 'et_otherDemand' and method 'clickButton'");
    target.et_otherDemand = finder.castView(view, R.id.et_otherDemand, "field 'et_otherDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // The four *Click layouts have no target field: they are looked up only to attach clickButton,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_carReceiveClick, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_explainClick, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // The listener sits on ll_foodStandardClick, a different id from the ll_foodStandard field,
    // which has none.
    view = finder.findRequiredView(source, R.id.ll_foodStandardClick, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Last click binding; once it is set, every clickable view here reports to clickButton through
    // the same debouncing flag.
    view = finder.findRequiredView(source, R.id.ll_roomStandardClick, "method 'clickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  /**
   * Releases the references bind stored in target.
   */
  @Override
  public void unbind(T target) {
    // Parent fields are cleared first, mirroring bind, where the parent ran first as well.
    super.unbind(target);

    // The nulling follows bind field for field; a field added to bind needs a matching line here,
    // or target keeps holding that view.
    target.ll_billsNo = null;
    target.ll_created = null;
    target.ll_carReceive = null;
    target.ll_president = null;
    target.ll_explainContents = null;
    target.ll_foodStandard = null;
    target.ll_roomStandard = null;
    target.ll_screenWelcome = null;
    target.ll_banners = null;
    target.ll_watercardOrSeatCard = null;
    // After unbind, code in the activity that dereferences any of these fields gets a
    // NullPointerException.
    target.rb_carReceive = null;
    target.rb_explainContents = null;
    target.rb_foodStandard = null;
    target.rb_roomStandard = null;
    target.et_created = null;
    target.et_billsNo = null;
    target.et_agentName = null;
    target.et_supervisor = null;
    target.et_concact = null;
    target.et_telephone = null;
    target.et_projectName = null;
    target.et_projectAddress = null;
    target.et_visitCompanyName = null;
    target.et_arriveTime = null;
    target.et_leftTime = null;
    target.et_customerType = null;
    target.et_maleNum = null;
    target.et_femaleNum = null;
    target.et_accompanyPersonName = null;
    target.et_accompanyPersonTelephone = null;
    target.et_receiveLevels = null;
    target.et_president = null;
    target.et_visitLocations = null;
    target.et_visitPurposes = null;
    target.et_receiveTime = null;
    target.et_receiveLocation = null;
    target.et_flightOrTrips = null;
    target.et_firstGiveAway = null;
    target.et_explainContents = null;
    target.et_receiveDemands = null;
    target.et_screenWelcome = null;
    target.et_banners = null;
    target.et_watercardOrSeatCard = null;
    target.et_foodStandard = null;
    target.et_cuisineName = null;
    target.et_roomStandard = null;
    target.et_hotelLevel = null;
    target.et_hotelName = null;
    target.et_singleRoomNum = null;
    target.et_standardRoomNum = null;
    // After this line, target holds no view this binder assigned, whether the field is inherited
    // or declared in ContactLetEditActivity.
    target.et_otherDemand = null;
  }
}

/*
 * Looks up each view of the contact-letter detail screen by its resource ID in the given source
 * and stores it in the matching field of the target activity, then clears those same fields on
 * unbind. Both bind and unbind call the parent binder first and then handle only this activity's
 * own 41 fields. The fields are written directly, so the binder has to stay in the activity's
 * package and the fields cannot be private. Every ID has to be present in the view tree the finder
 * searches through source, or bind throws partway through.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

/**
 * T is bounded by ContactLetDetailActivity, so this binder also works for subclasses of the
 * activity; the parent binder takes the same T, so both halves bind one target.
 */
public class ContactLetDetailActivity$$ViewBinder<T extends ContactLetDetailActivity> extends BaseDetailActivity$$ViewBinder<T>
{

    /**
     * Fills every view field of target. The quoted description is only used in the error message
     * when an ID is missing or its view has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The parent binding runs before these lookups; if it throws, none of the fields below get
        // set.
        super.bind(finder, target, source);

        // One local is reused for every lookup and only holds each view until it is cast and
        // stored in its field.
        View view;
        // findRequiredView throws instead of returning null when the ID is absent, so once bind
        // returns every field here is non-null. castView then checks that the found view is a
        // LinearLayout and throws with the same description if it is not.
        view = (View) finder.findRequiredView(source, R.id.ll_carReceive, "field 'll_carReceive'");
        target.ll_carReceive = (LinearLayout) finder.castView(view, R.id.ll_carReceive, "field 'll_carReceive'");
        view = (View) finder.findRequiredView(source, R.id.ll_explainContents, "field 'll_explainContents'");
        target.ll_explainContents = (LinearLayout) finder.castView(view, R.id.ll_explainContents, "field 'll_explainContents'");
        view = (View) finder.findRequiredView(source, R.id.ll_foodStandard, "field 'll_foodStandard'");
        target.ll_foodStandard = (LinearLayout) finder.castView(view, R.id.ll_foodStandard, "field 'll_foodStandard'");
        view = (View) finder.findRequiredView(source, R.id.ll_roomStandard, "field 'll_roomStandard'");
        target.ll_roomStandard = (LinearLayout) finder.castView(view, R.id.ll_roomStandard, "field 'll_roomStandard'");

        // The four ImageView fields pair with the four LinearLayout sections above: car pickup,
        // explanation, food and room.
        view = (View) finder.findRequiredView(source, R.id.img_carReceive, "field 'img_carReceive'");
        target.img_carReceive = (ImageView) finder.castView(view, R.id.img_carReceive, "field 'img_carReceive'");
        // ID and field name differ here. The view with ID img_explainContents goes into
        // img_techExplain, and the description names the field, so a failure message shows
        // img_techExplain although the missing ID is img_explainContents.
        view = (View) finder.findRequiredView(source, R.id.img_explainContents, "field 'img_techExplain'");
        target.img_techExplain = (ImageView) finder.castView(view, R.id.img_explainContents, "field 'img_techExplain'");
        // Same split as above: the view with ID img_foodStandard is stored in the field
        // img_foodPlan.
        view = (View) finder.findRequiredView(source, R.id.img_foodStandard, "field 'img_foodPlan'");
        target.img_foodPlan = (ImageView) finder.castView(view, R.id.img_foodStandard, "field 'img_foodPlan'");
        view = (View) finder.findRequiredView(source, R.id.img_roomStandard, "field 'img_roomStandard'");
        target.img_roomStandard = (ImageView) finder.castView(view, R.id.img_roomStandard, "field 'img_roomStandard'");

        // Every lookup from here on is a TextView; a view of another type under any of these IDs
        // makes castView throw.
        view = (View) finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = (TextView) finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = (View) finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = (TextView) finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_agentName, "field 'tv_agentName'");
        target.tv_agentName = (TextView) finder.castView(view, R.id.tv_agentName, "field 'tv_agentName'");
        view = (View) finder.findRequiredView(source, R.id.tv_supervisor, "field 'tv_supervisor'");
        target.tv_supervisor = (TextView) finder.castView(view, R.id.tv_supervisor, "field 'tv_supervisor'");
        view = (View) finder.findRequiredView(source, R.id.tv_concact, "field 'tv_concact'");
        target.tv_concact = (TextView) finder.castView(view, R.id.tv_concact, "field 'tv_concact'");
        view = (View) finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = (TextView) finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
        view = (View) finder.findRequiredView(source, R.id.tv_projectName, "field 'tv_projectName'");
        target.tv_projectName = (TextView) finder.castView(view, R.id.tv_projectName, "field 'tv_projectName'");
        view = (View) finder.findRequiredView(source, R.id.tv_projectAddress, "field 'tv_projectAddress'");
        target.tv_projectAddress = (TextView) finder.castView(view, R.id.tv_projectAddress, "field 'tv_projectAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_visitCompanyName, "field 'tv_visitCompanyName'");
        target.tv_visitCompanyName = (TextView) finder.castView(view, R.id.tv_visitCompanyName, "field 'tv_visitCompanyName'");

        // The blank-line groups follow the order of the field declarations in the activity: times
        // and visitor counts, then escort and visit details, then pickup, then the demand, food
        // and room details.
        view = (View) finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tv_arriveTime'");
        target.tv_arriveTime = (TextView) finder.castView(view, R.id.tv_arriveTime, "field 'tv_arriveTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_leftTime, "field 'tv_leftTime'");
        target.tv_leftTime = (TextView) finder.castView(view, R.id.tv_leftTime, "field 'tv_leftTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_customerType, "field 'tv_customerType'");
        target.tv_customerType = (TextView) finder.castView(view, R.id.tv_customerType, "field 'tv_customerType'");
        view = (View) finder.findRequiredView(source, R.id.tv_maleNum, "field 'tv_maleNum'");
        target.tv_maleNum = (TextView) finder.castView(view, R.id.tv_maleNum, "field 'tv_maleNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_femaleNum, "field 'tv_femaleNum'");
        target.tv_femaleNum = (TextView) finder.castView(view, R.id.tv_femaleNum, "field 'tv_femaleNum'");

        view = (View) finder.findRequiredView(source, R.id.tv_accompanyPersonName, "field 'tv_accompanyPersonName'");
        target.tv_accompanyPersonName = (TextView) finder.castView(view, R.id.tv_accompanyPersonName, "field 'tv_accompanyPersonName'");
        view = (View) finder.findRequiredView(source, R.id.tv_accompanyPersonTelephone, "field 'tv_accompanyPersonTelephone'");
        target.tv_accompanyPersonTelephone = (TextView) finder.castView(view, R.id.tv_accompanyPersonTelephone, "field 'tv_accompanyPersonTelephone'");
        view = (View) finder.findRequiredView(source, R.id.tv_receiveLevels, "field 'tv_receiveLevels'");
        target.tv_receiveLevels = (TextView) finder.castView(view, R.id.tv_receiveLevels, "field 'tv_receiveLevels'");
        view = (View) finder.findRequiredView(source, R.id.tv_visitLocations, "field 'tv_visitLocations'");
        target.tv_visitLocations = (TextView) finder.castView(view, R.id.tv_visitLocations, "field 'tv_visitLocations'");
        view = (View) finder.findRequiredView(source, R.id.tv_visitPurposes, "field 'tv_visitPurposes'");
        target.tv_visitPurposes = (TextView) finder.castView(view, R.id.tv_visitPurposes, "field 'tv_visitPurposes'");

        // These four text fields belong to the car pickup section. The activity only fills them
        // when the pickup flag is set, but they are bound in every case.
        view = (View) finder.findRequiredView(source, R.id.tv_receiveTime, "field 'tv_receiveTime'");
        target.tv_receiveTime = (TextView) finder.castView(view, R.id.tv_receiveTime, "field 'tv_receiveTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_receiveLocation, "field 'tv_receiveLocation'");
        target.tv_receiveLocation = (TextView) finder.castView(view, R.id.tv_receiveLocation, "field 'tv_receiveLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_flightOrTrips, "field 'tv_flightOrTrips'");
        target.tv_flightOrTrips = (TextView) finder.castView(view, R.id.tv_flightOrTrips, "field 'tv_flightOrTrips'");
        view = (View) finder.findRequiredView(source, R.id.tv_firstGiveAway, "field 'tv_firstGiveAway'");
        target.tv_firstGiveAway = (TextView) finder.castView(view, R.id.tv_firstGiveAway, "field 'tv_firstGiveAway'");

        // Views are bound whatever sections the activity hides later, because hiding changes only
        // visibility and does not remove the view.
        view = (View) finder.findRequiredView(source, R.id.tv_explainContents, "field 'tv_explainContents'");
        target.tv_explainContents = (TextView) finder.castView(view, R.id.tv_explainContents, "field 'tv_explainContents'");
        view = (View) finder.findRequiredView(source, R.id.tv_receiveDemands, "field 'tv_receiveDemands'");
        target.tv_receiveDemands = (TextView) finder.castView(view, R.id.tv_receiveDemands, "field 'tv_receiveDemands'");
        view = (View) finder.findRequiredView(source, R.id.tv_foodStandard, "field 'tv_foodStandard'");
        target.tv_foodStandard = (TextView) finder.castView(view, R.id.tv_foodStandard, "field 'tv_foodStandard'");
        view = (View) finder.findRequiredView(source, R.id.tv_cuisineName, "field 'tv_cuisineName'");
        target.tv_cuisineName = (TextView) finder.castView(view, R.id.tv_cuisineName, "field 'tv_cuisineName'");
        view = (View) finder.findRequiredView(source, R.id.tv_roomStandard, "field 'tv_roomStandard'");
        target.tv_roomStandard = (TextView) finder.castView(view, R.id.tv_roomStandard, "field 'tv_roomStandard'");
        view = (View) finder.findRequiredView(source, R.id.tv_hotelLevel, "field 'tv_hotelLevel'");
        target.tv_hotelLevel = (TextView) finder.castView(view, R.id.tv_hotelLevel, "field 'tv_hotelLevel'");
        view = (View) finder.findRequiredView(source, R.id.tv_hotelName, "field 'tv_hotelName'");
        target.tv_hotelName = (TextView) finder.castView(view, R.id.tv_hotelName, "field 'tv_hotelName'");
        view = (View) finder.findRequiredView(source, R.id.tv_singleRoomNum, "field 'tv_singleRoomNum'");
        target.tv_singleRoomNum = (TextView) finder.castView(view, R.id.tv_singleRoomNum, "field 'tv_singleRoomNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_standardRoomNum, "field 'tv_standardRoomNum'");
        target.tv_standardRoomNum = (TextView) finder.castView(view, R.id.tv_standardRoomNum, "field 'tv_standardRoomNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_otherDemand, "field 'tv_otherDemand'");
        target.tv_otherDemand = (TextView) finder.castView(view, R.id.tv_otherDemand, "field 'tv_otherDemand'");

    }

    /**
     * Undoes bind by dropping each stored reference, so the activity no longer holds its views
     * after unbinding. Each of the 41 fields set in bind is cleared here.
     */
    @Override
    public void unbind(T target)
    {
        // Parent fields are cleared first, the same order as bind. After unbind, any code that
        // reads these fields gets null.
        super.unbind(target);

        // Any field added to bind needs a matching null assignment here, or its view stays
        // referenced after unbind.
        target.ll_carReceive = null;
        target.ll_explainContents = null;
        target.ll_foodStandard = null;
        target.ll_roomStandard = null;
        target.img_carReceive = null;
        target.img_techExplain = null;
        target.img_foodPlan = null;
        target.img_roomStandard = null;
        target.tv_created = null;
        target.tv_billsNo = null;
        target.tv_agentName = null;
        target.tv_supervisor = null;
        target.tv_concact = null;
        target.tv_telephone = null;
        target.tv_projectName = null;
        target.tv_projectAddress = null;
        target.tv_visitCompanyName = null;

        target.tv_arriveTime = null;
        target.tv_leftTime = null;
        target.tv_customerType = null;
        target.tv_maleNum = null;
        target.tv_femaleNum = null;

        target.tv_accompanyPersonName = null;
        target.tv_accompanyPersonTelephone = null;
        target.tv_receiveLevels = null;
        target.tv_visitLocations = null;
        target.tv_visitPurposes = null;

        target.tv_receiveTime = null;
        target.tv_receiveLocation = null;
        target.tv_flightOrTrips = null;
        target.tv_firstGiveAway = null;

        target.tv_explainContents = null;
        target.tv_receiveDemands = null;
        target.tv_foodStandard = null;
        target.tv_cuisineName = null;
        target.tv_roomStandard = null;
        target.tv_hotelLevel = null;
        target.tv_hotelName = null;
        target.tv_singleRoomNum = null;
        target.tv_standardRoomNum = null;

        target.tv_otherDemand = null;

    }
}

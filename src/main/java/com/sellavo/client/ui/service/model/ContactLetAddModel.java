/*
 * Builds the RxJava Observables behind the contact-letter editor: loading an existing letter,
 * looking up a data item by code, deleting, creating and updating. Every method has the same
 * shape. It asks the Api.getDefault(1) service for an Observable, passes each emitted item through
 * an identity map, then composes the shared RxSchedulers.io_main transformer before returning. The
 * class keeps no fields of its own, so the methods share no state here and can be called in any
 * order. The add and update methods first write every argument through DebugUtils.i, then forward
 * the same values by position.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ContactLetAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements ContactLetAddContract.Model on top of BaseRequestModel. Each method builds and
 * returns a new chain on every call rather than caching one.
 */
public class ContactLetAddModel extends BaseRequestModel implements ContactLetAddContract.Model {
    /**
     * Loads one letter by id through getContactLetterDetail, the same call and chain that
     * ContactLetDetailModel uses. The editor and the detail view therefore receive the same kind
     * of ContactLetDetail for the same id.
     */
    @Override
    public Observable<ContactLetDetail> getContactLetDetail(int id) {
        // Every request in these models goes through Api.getDefault with the same argument 1,
        // fetched anew on each call.
        return Api.getDefault(1)
                .getContactLetterDetail(id)
                .map(new Func1<ContactLetDetail, ContactLetDetail>() {
                    // The map returns each item exactly as received, so the subscriber gets the
                    // service's own object. Any conversion of the response would belong in this
                    // call.
                    @Override
                    public ContactLetDetail call(ContactLetDetail contactLetDetail) {
                        return contactLetDetail;
                    }
                }).compose(RxSchedulers.<ContactLetDetail>io_main());
    }

    /**
     * Fetches a DataItem for the given ucode string. The code is passed to the service untouched:
     * an empty or null ucode is not checked here and goes out as is.
     */
    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        return Api.getDefault(1)
                .getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * Deletes the letter with this id through deleteContactLetter, the same call
     * ContactLetterModel.deleteApply makes from the list screen. The outcome is emitted as the
     * service's SuccessMsg, unchanged.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteContactLetter(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a letter by forwarding the parameters to Api.addContactLetter in exactly the order
     * received. customerType and waterproofProjectId are ints, and carReceive, techExplain,
     * foodPlan and roomPlan are booleans. Every other value is a String, including counts such as
     * femaleNum, maleNum, singleRoomNum and standardRoomNum, so nothing is parsed or range-checked
     * here. Two neighbouring String arguments passed in swapped order still compile and are sent
     * swapped.
     */
    @Override
    public Observable<ContactLetDetail> addContactLetter(String attachIds, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum, String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel, String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome, String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels, String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId) {
        // The whole message is concatenated before DebugUtils.i is called, so it is built on every
        // call whatever the logger then does with it. Java renders a null String as "null", ints
        // in decimal and booleans as true or false, so nulls never throw here. For example,
        // attachIds null and customerType 2 produce "attachIds==null,==" and "customerType=2,=".
        // Keys and separators switch between = and ==, so one fixed delimiter cannot split this
        // line reliably.
        DebugUtils.i("=新增=attachIds=="+attachIds+",=="
                                        +"accompanyPersonName=="+accompanyPersonName+",="
                                        +"accompanyPersonTelephone=="+accompanyPersonTelephone+",=="
                                        +"arriveTime="+arriveTime+",="
                                        +"concact=="+concact+",=="
                                        +"customerType="+customerType+",="
                                        +"femaleNum=="+femaleNum+",=="
                                        +"leftTime="+leftTime+",="
                                        +"maleNum=="+maleNum+",=="
                                        +"otherExecutives="+otherExecutives+",="
                                        +"otherVisitPurposes=="+otherVisitPurposes+",=="
                                        +"banners="+banners+",="
                                        +"cuisine=="+cuisine+",=="
                                        +"explainContents="+explainContents+",="
                                        +"firstGiveAwayLocation=="+firstGiveAwayLocation+",=="
                                        +"flightOrTrips="+flightOrTrips+",="
                                        +"foodStandard=="+foodStandard+",=="
                                        +"hotelLevel="+hotelLevel+",="
                                        +"hotelName=="+hotelName+",=="
                                        +"receiveCustomerDemandId="+receiveCustomerDemandId+",="
                                        +"otherCuisine=="+otherCuisine+",=="
                                        +"otherDemand="+otherDemand+",="
                                        +"otherExplainContent=="+otherExplainContent+",=="
                                        +"receiveDemands="+receiveDemands+",="
                                        +"receiveLocation=="+receiveLocation+",=="
                                        +"receiveTime="+receiveTime+",="
                                        +"roomStandard=="+roomStandard+",=="
                                        +"screenWelcome="+screenWelcome+",="
                                        +"singleRoomNum=="+singleRoomNum+",=="
                                        +"standardRoomNum="+standardRoomNum+",="
                                        +"watercardOrSeatCard=="+watercardOrSeatCard+",=="
                                        +"carReceive="+carReceive+",="
                                        +"techExplain=="+techExplain+",=="
                                        +"foodPlan="+foodPlan+",="
                                        +"roomPlan=="+roomPlan+",=="
                                        +"receiveLevels="+receiveLevels+",="
                                        +"telephone=="+telephone+",=="
                                        +"vicePresidentId="+vicePresidentId+",="
                                        +"visitCompanyName=="+visitCompanyName+",=="
                                        +"visitLocations="+visitLocations+",="
                                        +"visitProjectLocation=="+visitProjectLocation+",=="
                                        +"visitPurposes="+visitPurposes+",="
                                        +"waterproofProjectId=="+waterproofProjectId);
       // The created letter comes back as the service's ContactLetDetail, passed through the
       // identity map and the io_main transformer. This method adds no onError handling or retry
       // of its own.
       return Api.getDefault(1)
                .addContactLetter(attachIds, accompanyPersonName, accompanyPersonTelephone, arriveTime, concact, customerType, femaleNum, leftTime, maleNum, otherExecutives, otherVisitPurposes, banners, cuisine, explainContents, firstGiveAwayLocation, flightOrTrips, foodStandard, hotelLevel, hotelName, receiveCustomerDemandId, otherCuisine, otherDemand, otherExplainContent, receiveDemands, receiveLocation, receiveTime, roomStandard, screenWelcome, singleRoomNum, standardRoomNum, watercardOrSeatCard, carReceive, techExplain, foodPlan, roomPlan, receiveLevels, telephone, vicePresidentId, visitCompanyName, visitLocations, visitProjectLocation, visitPurposes, waterproofProjectId)
                .map(new Func1<ContactLetDetail, ContactLetDetail>() {
                    @Override
                    public ContactLetDetail call(ContactLetDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ContactLetDetail>io_main());
    }

    /**
     * Updates an existing letter with the same parameter list and order as addContactLetter,
     * except that the leading attachIds is replaced by wordId, the letter to change. Attachments
     * are therefore not part of this call. Every value after wordId must stay aligned by position
     * with Api.updateContactLetter, because only the order binds each argument.
     */
    @Override
    public Observable<ContactLetDetail> updateContactLetter(int wordId, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum, String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel, String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome, String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels, String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId) {
        // Logs the same fields as the add path but leads with wordId instead of attachIds, so an
        // update line shows which letter it targeted. The same eager concatenation and "null"
        // rendering apply.
        DebugUtils.i("=修改=id="+wordId+",=="
                +"accompanyPersonName=="+accompanyPersonName+",="
                +"accompanyPersonTelephone=="+accompanyPersonTelephone+",=="
                +"arriveTime="+arriveTime+",="
                +"concact=="+concact+",=="
                +"customerType="+customerType+",="
                +"femaleNum=="+femaleNum+",=="
                +"leftTime="+leftTime+",="
                +"maleNum=="+maleNum+",=="
                +"otherExecutives="+otherExecutives+",="
                +"otherVisitPurposes=="+otherVisitPurposes+",=="
                +"banners="+banners+",="
                +"cuisine=="+cuisine+",=="
                +"explainContents="+explainContents+",="
                +"firstGiveAwayLocation=="+firstGiveAwayLocation+",=="
                +"flightOrTrips="+flightOrTrips+",="
                +"foodStandard=="+foodStandard+",=="
                +"hotelLevel="+hotelLevel+",="
                +"hotelName=="+hotelName+",=="
                +"receiveCustomerDemandId="+receiveCustomerDemandId+",="
                +"otherCuisine=="+otherCuisine+",=="
                +"otherDemand="+otherDemand+",="
                +"otherExplainContent=="+otherExplainContent+",=="
                +"receiveDemands="+receiveDemands+",="
                +"receiveLocation=="+receiveLocation+",=="
                +"receiveTime="+receiveTime+",="
                +"roomStandard=="+roomStandard+",=="
                +"screenWelcome="+screenWelcome+",="
                +"singleRoomNum=="+singleRoomNum+",=="
                +"standardRoomNum="+standardRoomNum+",="
                +"watercardOrSeatCard=="+watercardOrSeatCard+",=="
                +"carReceive="+carReceive+",="
                +"techExplain=="+techExplain+",=="
                +"foodPlan="+foodPlan+",="
                +"roomPlan=="+roomPlan+",=="
                +"receiveLevels="+receiveLevels+",="
                +"telephone=="+telephone+",=="
                +"vicePresidentId="+vicePresidentId+",="
                +"visitCompanyName=="+visitCompanyName+",=="
                +"visitLocations="+visitLocations+",="
                +"visitProjectLocation=="+visitProjectLocation+",=="
                +"visitPurposes="+visitPurposes+",="
                +"waterproofProjectId=="+waterproofProjectId);
        // Forwards wordId and the remaining values unchanged. The emitted detail comes only from
        // the service; nothing from the arguments is copied into it here.
        return Api.getDefault(1)
                .updateContactLetter(wordId, accompanyPersonName, accompanyPersonTelephone, arriveTime, concact, customerType, femaleNum, leftTime, maleNum, otherExecutives, otherVisitPurposes, banners, cuisine, explainContents, firstGiveAwayLocation, flightOrTrips, foodStandard, hotelLevel, hotelName, receiveCustomerDemandId, otherCuisine, otherDemand, otherExplainContent, receiveDemands, receiveLocation, receiveTime, roomStandard, screenWelcome, singleRoomNum, standardRoomNum, watercardOrSeatCard, carReceive, techExplain, foodPlan, roomPlan, receiveLevels, telephone, vicePresidentId, visitCompanyName, visitLocations, visitProjectLocation, visitPurposes, waterproofProjectId)
                .map(new Func1<ContactLetDetail, ContactLetDetail>() {
                    @Override
                    public ContactLetDetail call(ContactLetDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ContactLetDetail>io_main());
    }
}

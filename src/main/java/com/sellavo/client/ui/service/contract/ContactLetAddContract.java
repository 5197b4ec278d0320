/*
 * Declares the view, model and presenter roles for creating or editing a contact letter. The
 * Presenter is typed over this View and Model, so a concrete presenter can call the Model's
 * methods, which return rx Observables, and report the results through the View callbacks. View
 * and Model extend BaseRequestContract and so carry whatever shared request methods it declares.
 * The add and update calls take every field of the letter as one long positional list, the same in
 * Model and Presenter apart from the first parameter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 功能：新代理商参观考察联络函 新建/修改
 */
public interface ContactLetAddContract {

    /**
     * Results for the screen: loading, adding and updating each have their own success callback,
     * while adding and updating share one failure callback.
     */
    interface View extends BaseRequestContract.View {
        void showContactLetDetail(ContactLetDetail.EntityEntity entity);

        /**
         * Add and update report separately but both pass the letter entity, so the screen can tell
         * a new letter from an edited one.
         */
        void addContactLetterSuccess(ContactLetDetail.EntityEntity entity);

        void updateContactLetterSuccess(ContactLetDetail.EntityEntity entity);

        void operateContactLetFail(@NonNull String errorMsg);

        /**
         * Receives the data items loaded by getDataItem for a ucode.
         */
        void showDataItem(List<DataItem.EntitiesEntity> categories);

        void doAttachmentSuccess(String type);
    }

    /**
     * Every Model method returns an Observable of a response bean instead of calling the View; the
     * presenter decides what to show.
     */
    interface Model extends BaseRequestContract.Model {
        Observable<ContactLetDetail> getContactLetDetail(int id);

        Observable<DataItem> getDataItem(String ucode);

        /**
         * Delete returns a SuccessMsg, while add and update return a ContactLetDetail that carries
         * the saved letter back.
         */
        Observable<SuccessMsg> deleteApply(int id);

        /**
         * Forty-three arguments by position; keep this list, updateContactLetter and both
         * Presenter versions in the same order.
         */
        Observable<ContactLetDetail> addContactLetter(String attachIds, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                                      String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                                      String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                                      String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                                      String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId);

        /**
         * Same order as addContactLetter, with wordId in the place of attachIds.
         */
        Observable<ContactLetDetail> updateContactLetter(int wordId, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                                         String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                                         String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                                         String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                                         String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId);
    }

    /**
     * Besides the Model's own calls, the presenter declares login, getSendDept, and the
     * attachment, retrieval, lock and flow-opinion calls, none of which has a counterpart declared
     * in this contract's Model.
     */
    abstract class Presenter extends BasePresenter<ContactLetAddContract.View, ContactLetAddContract.Model> {
        public abstract void login(String username, String password);

        public abstract void getSendDept();

        /**
         * Paired with Model.getContactLetDetail; the result is meant for
         * View.showContactLetDetail.
         */
        public abstract void getContactLetDetail(int id);

        /**
         * Paired with Model.getDataItem; the list is meant for View.showDataItem.
         */
        public abstract void getDataItem(String ucode);

        /**
         * Takes the same 43 values in the same order as Model.addContactLetter. Most neighbouring
         * parameters are Strings, so swapping two of them still compiles but sends each value
         * under the wrong field. The only ints are customerType, sixth, and waterproofProjectId,
         * last, and the four booleans sit between watercardOrSeatCard and receiveLevels.
         */
        public abstract void addContactLetter(String attachIds, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                              String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                              String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                              String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                              String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId);

        /**
         * Takes the letter's int wordId first where add takes the String attachIds, so this method
         * has no parameter for attachment ids.
         */
        public abstract void updateContactLetter(int wordId, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                                 String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                                 String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                                 String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                                 String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId);

        /**
         * No View callback is declared for a delete result in this contract.
         */
        public abstract void deleteApply(int id);

        public abstract void getAttachmentList(int workId, String moduleType);

        public abstract void doRetrieval(int workId, String flowModule, String clsName);

        /**
         * Takes the same first three arguments as doRetrieval, with billsRecieve added.
         */
        public abstract void doLock(int workId, String flowModule, String clsName, int billsRecieve);

        public abstract void getFlowOpinion(int workId, String flowModule, int optionType);
    }

}

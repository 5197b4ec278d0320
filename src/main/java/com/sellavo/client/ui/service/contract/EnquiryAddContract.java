/*
 * Declares the roles for a screen that creates or edits an enquiry, including its product list,
 * and loads factories, products and the saved enquiry. The Model returns EnquiryDetail,
 * EnquiryProduct, Factory and SuccessMsg responses as Observables. The Presenter's void methods
 * report through the View's callbacks. Unlike the debt contracts, add and update send the product
 * entities with the request as a List instead of as strings.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface EnquiryAddContract {

    interface View extends BaseRequestContract.View {
        void showFactoryList(List<Factory.EntitiesEntity> entities);

        /**
         * Add and update report success through separate callbacks, both carrying
         * EnquiryDetail.EntityEntity.
         */
        void addEnquirySuccess(EnquiryDetail.EntityEntity enquiryDetail);

        void updateEnquirySuccess(EnquiryDetail.EntityEntity enquiryDetail);

        void showEnquiryProduct(List<EnquiryProduct.EntitiesEntity> enquiryProducts);

        void showEnquiryDetail(EnquiryDetail.EntityEntity enquiryDetail);

        void doAttachmentSuccess(String result);

        /**
         * Two failure callbacks, one for saving and one for product loading, each requiring a
         * non-null message.
         */
        void operateEnquiryFail(@NonNull String msg);

        void showEnquiryProductError(@NonNull String msg);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * The products list is sent together with the header fields in one request. depTime
         * appears here but not in updateEnquiryRequest.
         */
        Observable<EnquiryDetail> addEnquiryRequest(String time, String userId, String title, String depTime,
                                                    int instFlag, int priority, String remark,
                                                    int status, String address,
                                                    List<EnquiryProduct.EntitiesEntity> products);

        /**
         * Starts with the record id and drops depTime. userId is kept, unlike the debt plan
         * update.
         */
        Observable<EnquiryDetail> updateEnquiryRequest(int id, String time, String userId, String title,
                                                       int instFlag, int priority, String remark,
                                                       int status, String address,
                                                       List<EnquiryProduct.EntitiesEntity> products);


        Observable<EnquiryProduct> getEnquiryProduct(int enquiryId);

        /**
         * The Presenter reaches this through getEnquiryDetail, so the two names differ across the
         * boundary.
         */
        Observable<EnquiryDetail> getEnquiryRequest(int id);

        Observable<Factory> getFactoryList();

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void login(String account, String password);

        /**
         * Same parameters and order as Model.updateEnquiryRequest.
         */
        public abstract void updateEnquiryRequest(int id, String time, String userId, String title,
                                                  int instFlag, int priority, String remark,
                                                  int status, String address,
                                                  List<EnquiryProduct.EntitiesEntity> products);

        /**
         * Same parameters and order as Model.addEnquiryRequest. Both take userId, but only add
         * takes depTime.
         */
        public abstract void addEnquiryRequest(String time, String userId, String title, String depTime,
                                               int instFlag, int priority, String remark,
                                               int status, String address,
                                               List<EnquiryProduct.EntitiesEntity> products);

        public abstract void getFactoryList();

        public abstract void getEnquiryProduct(int enquiryId);

        public abstract void getEnquiryDetail(int id);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();

        public abstract void getFlowOpinion(int id, String userId, int type);

        public abstract void getAttachmentList(int rId, String userId);
    }

}

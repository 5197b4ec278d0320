/*
 * Declares the roles for showing one enquiry and its product lines. The Model loads the detail and
 * the products separately by int id as Observables. The View receives them through two independent
 * callbacks, plus a non-null error message if the product load fails. Flow actions such as
 * doRetrieval and getFlowOpinion sit on the Presenter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface EnquiryDetailContract {

    interface View extends BaseDetailContract.View {
        void showEnquiryProduct(List<EnquiryProduct.EntitiesEntity> enquiryProducts);

        void showEnquiryDetail(EnquiryDetail.EntityEntity enquiryDetail);

        void showEnquiryProductError(@NonNull String msg);
    }

    interface Model extends BaseDetailContract.Model {

        /**
         * Takes id where the Presenter's matching method names the same value enquiryId.
         */
        Observable<EnquiryProduct> getEnquiryProduct(int id);

        Observable<EnquiryDetail> getEnquiryDetail(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getEnquiryProduct(int enquiryId);

        public abstract void getEnquiryDetail(int id);

        public abstract void login(String account, String password);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getFlowOpinion(int id, String userId, int type);

        public abstract void getAttachmentList(int rId, String userId);
    }

}

/*
 * Declares the roles for creating, loading, editing and deleting a Fleeing application that
 * carries a product list. The model returns FleeingDetail for the form and FleeingProduct for its
 * products, both as Observables. The view gets the form entity and the product entity list, with
 * separate failure callbacks for products and for the form itself. The presenter is typed on this
 * View and Model and also exposes retrieval, lock, send department, opinion and attachment calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.ProductEvent;

import java.util.List;

import rx.Observable;

/**
 * 物品调拨申请--契约类
 */
public interface FleeingAddContract {

    interface Model extends BaseRequestContract.Model {
        Observable<FleeingDetail> getFleeingDetail(int flowId);

        /**
         * Products come from a call separate from getFleeingDetail, keyed by the same flowId, with
         * their own success and failure callbacks on the view.
         */
        Observable<FleeingProduct> getProjectProduct(int flowId);

        /**
         * productList travels as a single String in the last position, both here and in the update
         * call.
         */
        Observable<FleeingDetail> addFleeingRequest(String caption, String content, String startTime, String endTime, int type, String origin, String destination, String direct, String planCode, String remark, String productList);

        /**
         * Same order as add after flowId, with endTime left out.
         */
        Observable<FleeingDetail> updateFleeingRequest(int flowId, String caption, String content, String startTime, int type, String origin, String destination, String direct, String planCode, String remark, String productList);

        Observable<SuccessMsg> deleteApply(int flowId);
    }

    interface View extends BaseRequestContract.View {
        void showFleeingDetail(FleeingDetail.EntityEntity detail);

        void showFleeingProduct(List<FleeingProduct.EntitiesEntity> list);

        void showProductFail(@NonNull String errorMessage);

        void addFleeingSuccess(FleeingDetail.EntityEntity detail);

        void updateFleeingSuccess(FleeingDetail.EntityEntity detail);

        void operateFleeingFail(@NonNull String errorStr);

        void doAttachmentSuccess(String entity);

        /**
         * Receives a ProductEvent, a different type from the FleeingProductEvent that
         * FleeingProductContract's view receives.
         */
        void operateProductSuccess(ProductEvent entity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFleeingDetail(int flowId);

        public abstract void getFleeingProduct(int flowId);

        /**
         * transType, from, to and dropDown sit in the positions where the model has type, origin,
         * destination and direct.
         */
        public abstract void addFleeingRequest(String caption, String content, String startTime, String endTime, int transType, String from, String to, String dropDown, String planCode, String remark, String productList);

        public abstract void updateFleeingRequest(int flowId, String caption, String content, String startTime, int transType, String from, String to, String dropDown, String planCode, String remark, String productList);

        public abstract void deleteApply(int flowId);

        public abstract void doRetrieval(int flowId, String password, String opinion);

        public abstract void doLock(int requestId, String nextUser, String nextDept, int operate);

        public abstract void getSendDept();

        public abstract void getFlowOpinion(int flowId, String category, int static_id);

        public abstract void getAttachmentList(int requestId, String flowList);
    }

}

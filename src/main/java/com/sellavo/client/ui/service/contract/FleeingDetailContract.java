/*
 * Declares the read-only Fleeing detail screen. The model loads the form by flowId and, in a
 * second call, its products, each as an Observable. The view shows each result through its own
 * callback, with showProductFail for the product path. The presenter adds login, retrieval,
 * opinion and attachment calls on top.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

/**
 * 物品调拨申请详情--契约类
 */
public interface FleeingDetailContract {

    interface Model extends BaseDetailContract.Model {
        Observable<FleeingDetail> getFleeingDetail(int flowId);

        /**
         * Returns the same FleeingProduct type that FleeingAddContract's model gets from
         * getProjectProduct.
         */
        Observable<FleeingProduct> getFleeingProduct(int flowId);
    }

    interface View extends BaseDetailContract.View {
        void showFleeingDetail(FleeingDetail.EntityEntity detail);

        void showFleeingProduct(List<FleeingProduct.EntitiesEntity> list);

        void showProductFail(@NonNull String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFleeingDetail(int flowId);

        public abstract void getFleeingProduct(int flowId);

        public abstract void doRetrieval(int flowId, String password, String opinion);

        public abstract void getFlowOpinion(int flowId, String category, int static_id);

        public abstract void getAttachmentList(int requestId, String flowList);
    }

}

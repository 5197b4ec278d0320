/*
 * Declares the roles for showing one cross-region request's detail and its project products. The
 * Model supplies a WaterproofDetail by id and a ProjectProduct list by int project code, each as
 * an Observable. The View gets the detail entity, the product entity list, or a product error
 * message. Flow opinions, retrieval and attachments come through the shared detail contract.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域申请详情
 */
public interface CrossDetailContract {

    interface View extends BaseDetailContract.View {
        void showCrossDetail( WaterproofDetail.EntityEntity result);
        void showProjectProduct(List<ProjectProduct.EntitiesEntity> result);
        void showProductFail(@NonNull String error);
    }

    interface Model extends BaseDetailContract.Model {
        Observable< WaterproofDetail> getCrossDetail(int detailId);
        /**
         * The product list is fetched separately from the detail and reported to its own View
         * callbacks, so a failure here leaves an already shown detail in place.
         */
        Observable< ProjectProduct> getProjectProduct(int projectCode);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCrossDetail(int detailId);
        public abstract void getProjectProduct(int projectCode);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getAttachmentList(int id, String type);
    }
}

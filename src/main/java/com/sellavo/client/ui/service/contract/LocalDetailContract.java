/*
 * Declares the detail contract for a LocalDetail record and two product lists. Child products are
 * fetched by the same assemblyID as the detail, while project products use a separate accessKey.
 * Each list has its own show callback and its own failure callback, and the detail itself goes to
 * showLocalDetail as an EntityEntity.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface LocalDetailContract {
    interface View extends BaseDetailContract.View {

        void showLocalDetail(LocalDetail.EntityEntity detail);

        void showChildProduct(List<ChildProduct.EntitiesEntity> dataList);

        void showProjectProduct(List<ProjectProduct.EntitiesEntity> dataList);

        /**
         * Child-product failures arrive here and project-product failures arrive at
         * showProductFail, giving each list its own error path.
         */
        void showChildProductFail(@NonNull String errorMessage);

        void showProductFail(@NonNull String errorMessage);
    }

    interface Model extends BaseDetailContract.Model {

        Observable<LocalDetail> getLocalDetail(int assemblyID);

        Observable<ChildProduct> getChildProduct(int assemblyID);


        /**
         * Keyed by accessKey rather than assemblyID, so the caller must supply a value separate
         * from the identifier passed to getLocalDetail and getChildProduct.
         */
        Observable<ProjectProduct> getProjectProduct(int accessKey);

    }

    abstract class Presenter extends BasePresenter<LocalDetailContract.View, Model> {
        public abstract void login(String username, String password);

        public abstract void getLocalDetail(int assemblyID);

        public abstract void getChildProduct(int assemblyID);

        /**
         * Takes the same accessKey as Model.getProjectProduct.
         */
        public abstract void getProjectProduct(int accessKey);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);
    }
}

/*
 * Declares the read-only contract for one lease record. The Model fetches the LeaseDetail and its
 * LeaseProduct list by the same assemblyID. The View shows the detail's EntityEntity and the
 * product entities, and has a separate non-null message path for product failures. The Presenter
 * adds retrieval, attachment and flow-opinion calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface LeaseDetailContract {
    interface View extends BaseDetailContract.View {
        void showLeaseDetail(LeaseDetail.EntityEntity detail);

        void showLeaseProduct(List<LeaseProduct.EntitiesEntity> dataList);

        /**
         * Only the product fetch has its own failure callback in this View; it declares no error
         * method specific to the detail.
         */
        void showProductFail(@NonNull String errorMessage);

    }

    interface Model extends BaseDetailContract.Model {
        Observable<LeaseDetail> getLeaseDetail(int assemblyID);

        Observable<LeaseProduct> getLeaseProduct(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getLeaseProduct(int assemblyID);

        public abstract void getLeaseDetail(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);
    }
}

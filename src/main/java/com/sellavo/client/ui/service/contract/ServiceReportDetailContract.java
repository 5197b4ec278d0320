/*
 * Covers a read-only service report screen. The Model loads a ServiceReportDetail by id as an rx
 * Observable, the View shows its EntityEntity, and the abstract Presenter is typed on this View
 * and Model.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface ServiceReportDetailContract {

    interface Model extends BaseDetailContract.Model {

        Observable<ServiceReportDetail> getServiceDetail(int id);
    }

    interface View extends BaseDetailContract.View {

        void showServiceDetail(ServiceReportDetail.EntityEntity entity);
    }

    abstract class Presenter extends BasePresenter<ServiceReportDetailContract.View, ServiceReportDetailContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Named getServiceReportDetail while the Model's call is getServiceDetail; both take the
         * record id.
         */
        public abstract void getServiceReportDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);
    }
}

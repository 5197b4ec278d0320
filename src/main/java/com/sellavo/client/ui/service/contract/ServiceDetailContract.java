/*
 * Covers a read-only service detail screen. The Model loads a ServiceDetail by id as an rx
 * Observable, the View shows its EntityEntity, and the abstract Presenter is typed on this View
 * and Model.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface ServiceDetailContract {

    interface Model extends BaseDetailContract.Model {

        Observable<ServiceDetail> getServiceDetail(int id);
    }

    interface View extends BaseDetailContract.View {

        void showServiceDetail(ServiceDetail.EntityEntity entity);
    }

    abstract class Presenter extends BasePresenter<ServiceDetailContract.View, ServiceDetailContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Named getServiceReqDetail here while the Model call is getServiceDetail; both take the
         * record id.
         */
        public abstract void getServiceReqDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);
    }
}

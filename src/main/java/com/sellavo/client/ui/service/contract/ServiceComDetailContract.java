/*
 * Groups the Model, View and Presenter types for one ComplainDetail screen. The Model supplies a
 * ComplainDetail by id as an rx Observable, the View shows its EntityEntity part, and the abstract
 * Presenter is typed on both.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface ServiceComDetailContract {

    interface Model extends BaseDetailContract.Model {

        Observable<ComplainDetail> getServiceCompDetail(int id);
    }

    interface View extends BaseDetailContract.View {

        /**
         * Takes the nested EntityEntity rather than the whole ComplainDetail, so the Model's
         * result is unwrapped before this call.
         */
        void showServiceCompDetail(ComplainDetail.EntityEntity entity);
    }

    abstract class Presenter extends BasePresenter<ServiceComDetailContract.View, ServiceComDetailContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getServiceCompDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);
    }
}

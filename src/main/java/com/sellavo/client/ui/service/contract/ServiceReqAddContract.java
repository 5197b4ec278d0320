/*
 * Covers creating, editing, loading and deleting a ServiceDetail record with start and end times
 * and an attachment string. The Model returns rx Observables. The View gets the EntityEntity after
 * a load, add or update, a non-null message on failure, and a file name after attachment work. The
 * abstract Presenter, typed on both, exposes void versions of those operations.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface ServiceReqAddContract {

    interface Model extends BaseRequestContract.Model {

        Observable<ServiceDetail> addServiceRequest(String title, String startTime, String endTime, String abstracts, String attachment);

        /**
         * Update replaces the title with the record id; the remaining four strings keep the add
         * order of startTime, endTime, abstracts, attachment.
         */
        Observable<ServiceDetail> updateServiceRequest(int id, String startTime, String endTime, String abstracts, String attachment);

        Observable<ServiceDetail> getServiceRequest(int id);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showServiceDetail(ServiceDetail.EntityEntity entity);

        void addServiceSuccess(ServiceDetail.EntityEntity entity);

        void updateServiceSuccess(ServiceDetail.EntityEntity entity);

        void operateServiceFail( @NonNull String message);

        void doAttachmentSuccess(String fileName);
    }

    abstract class Presenter extends BasePresenter<ServiceReqAddContract.View, ServiceReqAddContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * The Presenter calls this getServiceDetail while the Model's loader is getServiceRequest.
         */
        public abstract void getServiceDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void addServiceRequest(String title, String startTime, String endTime, String abstracts, String attachment);

        public abstract void updateServiceRequest(int id, String startTime, String endTime, String abstracts, String attachment);

        public abstract void deleteApply(int id);

    }
}

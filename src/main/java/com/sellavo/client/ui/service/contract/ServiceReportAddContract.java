/*
 * Covers creating, editing, loading and deleting a ServiceReportDetail record that carries a time
 * range and a list of apply types. The Model answers each request with an rx Observable. The View
 * receives the EntityEntity after a load, add or update, a non-null message on failure, and a file
 * name after attachment work. The abstract Presenter, typed on both, mirrors the Model's add and
 * update signatures with void methods.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface ServiceReportAddContract {

    interface Model extends BaseRequestContract.Model {

        /**
         * Besides title, abstracts, start and end time strings, department guid and attachment
         * list, the add call sends a list of ApplyTypeEntity, a type nested inside
         * ServiceReportDetail itself.
         */
        Observable<ServiceReportDetail> addServiceReport(String title, String abstracts, String startTime, String endTime,
                                                         String sendDeptGuid, String attachmentlist,
                                                         List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> list);

        /**
         * Update swaps the title for the record id and keeps every other parameter of add in the
         * same order.
         */
        Observable<ServiceReportDetail> updateServiceReport(int id, String abstracts, String startTime, String endTime,
                                                            String sendDeptGuid, String attachmentlist, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> list);

        Observable<ServiceReportDetail> getServiceDetail(int id);

        Observable<SuccessMsg> deleteApply(int id);


    }

    interface View extends BaseRequestContract.View {

        void showServiceDetail(ServiceReportDetail.EntityEntity entity);

        void addServiceSuccess(ServiceReportDetail.EntityEntity entity);

        void updateServiceSuccess(ServiceReportDetail.EntityEntity entity);

        void operateServiceFail( @NonNull String message);

        void doAttachmentSuccess(String fileName);
    }

    abstract class Presenter extends BasePresenter<ServiceReportAddContract.View, ServiceReportAddContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getServiceDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void addServiceReport(String title, String abstracts, String startTime, String endTime,
                                              String sendDeptGuid, String attachmentlist,
                                              List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> list);


        public abstract void updateServiceReport(int id, String abstracts, String startTime, String endTime,
                                                 String sendDeptGuid, String attachmentlist,
                                                 List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> list);

        public abstract void deleteApply(int id);


    }
}

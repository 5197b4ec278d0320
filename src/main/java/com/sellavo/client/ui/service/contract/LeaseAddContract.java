/*
 * Declares the contract for creating, editing, loading and deleting a lease application and
 * listing its products. The Model returns Observables of LeaseDetail, LeaseProduct and SuccessMsg.
 * The View gets a LeaseDetail.EntityEntity back on load, add and update, receives a LeaseProduct
 * entity list, and gets a non-null message through operateLeaseFail or showProductFail. The
 * Presenter also declares retrieval, lock, department, attachment and flow-opinion calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.ProductEvent;

import java.util.List;

import rx.Observable;

public interface LeaseAddContract {
    interface View extends BaseRequestContract.View {
        void showLeaseDetail(LeaseDetail.EntityEntity detail);

        void addLeaseSuccess(LeaseDetail.EntityEntity detail);

        void updateLeaseSuccess(LeaseDetail.EntityEntity detail);

        void operateLeaseFail(@NonNull String errorMessage);

        void showLeaseProduct(List<LeaseProduct.EntitiesEntity> dataList);

        void showProductFail(@NonNull String errorMessage);

        /**
         * Takes a ProductEvent, which makes it the only callback in this View whose argument is an
         * event type rather than a bean, list or message.
         */
        void operateProductSuccess(ProductEvent event);

        void doAttachmentSuccess(String msg);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Argument order differs between add and update. This call takes an applyID and places
         * desc right after projectName. updateLeaseRequest takes assemblyID first and places desc
         * after contactInfo. Arguments therefore cannot be copied position by position from one
         * call to the other. attachmentList is passed as a single String.
         */
        Observable<LeaseDetail> addLeaseRequest(String processTitle, String enterpriseName, String payment,
                                                String applyID, int projectType, String projectName, String desc,
                                                String contacts, String contactInfo, String planStart,
                                                String planEnd, String attachmentList, String isSave);

        Observable<LeaseDetail> updateLeaseRequest(int assemblyID, String processTitle, String enterpriseName,
                                                   String payment, int projectType, String projectName,
                                                   String contacts, String contactInfo, String desc, String planStart,
                                                   String planEnd, String attachmentList, String isSave);

        /**
         * Emits only a SuccessMsg, so a delete returns no LeaseDetail for the View to show.
         */
        Observable<SuccessMsg> deleteApply(int assemblyID);

        Observable<LeaseProduct> getLeaseProduct(int assemblyID);

        Observable<LeaseDetail> getLeaseDetail(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        /**
         * The key is named applyID here but assemblyID on Model.getLeaseProduct.
         */
        public abstract void getLeaseProduct(int applyID);

        public abstract void getLeaseDetail(int assemblyID);

        public abstract void deleteApply(int assemblyID);

        /**
         * Mirrors Model.addLeaseRequest argument for argument, in the same order. The only
         * difference is the last String, which is named departmentID here and isSave on the Model.
         */
        public abstract void addLeaseRequest(String processTitle, String enterpriseName, String payment,
                                             String applyID, int projectType, String projectName, String desc,
                                             String contacts, String contactInfo, String planStart,
                                             String planEnd, String attachmentList, String departmentID);

        /**
         * Keeps the update ordering of Model.updateLeaseRequest, with desc after contactInfo. The
         * last String is named departmentID here and isSave on the Model.
         */
        public abstract void updateLeaseRequest(int assemblyID, String processTitle, String enterpriseName,
                                                String payment, int projectType, String projectName,
                                                String contacts, String contactInfo, String desc, String planStart,
                                                String planEnd, String attachmentList, String departmentID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);
    }
}

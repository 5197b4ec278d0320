/*
 * Declares the contract for creating, editing, loading and deleting one LqxInsure application. The
 * Model returns Observables of LqxInsureDetail, and of SuccessMsg for deletes. The View gets the
 * LqxInsureDetail.EntityEntity back on load, add and update, or a non-null message through
 * operateLqxInsureFail. The Presenter adds retrieval, lock, department, attachment and
 * flow-opinion calls. Its signatures match LeaseAddContract's, but it declares no product list.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface LqxInsureAddContract {
    interface View extends BaseRequestContract.View {
        void showLqxInsureDetail(LqxInsureDetail.EntityEntity detail);

        void addLqxInsureSuccess(LqxInsureDetail.EntityEntity detail);

        void updateLqxInsureSuccess(LqxInsureDetail.EntityEntity detail);

        void operateLqxInsureFail(@NonNull String errorMessage);

        /**
         * Takes a plain String message rather than a detail bean.
         */
        void doAttachmentSuccess(String msg);

    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Argument order differs between add and update. This call takes an applyID and places
         * desc after projectName. updateLqxInsurance takes assemblyID first and places desc after
         * contactInfo, so values must be mapped by name, not by position.
         */
        Observable<LqxInsureDetail> addLqxInsurance(String processTitle, String enterpriseName, String payment,
                                                    String applyID, int projectType, String projectName, String desc,
                                                    String contacts, String contactInfo, String planStart,
                                                    String planEnd, String attachmentList, String isSave);

        Observable<LqxInsureDetail> updateLqxInsurance(int assemblyID, String processTitle, String enterpriseName,
                                                       String payment, int projectType, String projectName,
                                                       String contacts, String contactInfo, String desc, String planStart,
                                                       String planEnd, String attachmentList, String isSave);

        /**
         * Emits only a SuccessMsg, so the View receives no updated detail after a delete.
         */
        Observable<SuccessMsg> deleteApply(int assemblyID);

        /**
         * Keyed by a parameter named applyID, while LqxInsureDetailContract's Model names the same
         * kind of int assemblyID.
         */
        Observable<LqxInsureDetail> getLqxInsureDetail(int applyID);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getLqxInsureDetail(int applyID);

        public abstract void deleteApply(int assemblyID);

        /**
         * Mirrors Model.addLqxInsurance in order. The last String is named departmentID here and
         * isSave on the Model.
         */
        public abstract void addLqxInsurance(String processTitle, String enterpriseName, String payment,
                                             String applyID, int projectType, String projectName, String desc,
                                             String contacts, String contactInfo, String planStart,
                                             String planEnd, String attachmentList, String departmentID);

        /**
         * Keeps the update ordering of Model.updateLqxInsurance; the final String is named
         * departmentID here and isSave on the Model.
         */
        public abstract void updateLqxInsurance(int assemblyID, String processTitle, String enterpriseName,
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

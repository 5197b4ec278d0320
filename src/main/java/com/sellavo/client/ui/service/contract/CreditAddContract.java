/*
 * Declares the roles for creating, editing and viewing one credit application form. The presenter
 * takes the form input and calls the Model's add, update or load Observable, each of which yields
 * a CreditReqDetail. It then reports to the View through add, update or detail callbacks carrying
 * the EntityEntity, or through a failure callback with a message. Attachment work reports back
 * with a path.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

/**
 * <p>
 * 功能: 授信申请
 */
public interface CreditAddContract {

    interface View extends BaseRequestContract.View {
        void addCreditSuccess( CreditReqDetail.EntityEntity result);
        void updateCreditSuccess( CreditReqDetail.EntityEntity result);
        void doAttachmentSuccess(String path);
        void showCreditDetail( CreditReqDetail.EntityEntity result);
        /**
         * This View declares one failure callback for add, update and detail, so only the message
         * text tells those cases apart.
         */
        void operateCreditFail(@NonNull String error);
    }

    interface Model extends BaseRequestContract.Model {
        Observable< CreditReqDetail> getCreditRequest(int detailId);
        /**
         * Add sends no form id and creates a record. Update takes formId first to target an
         * existing record. Both return the full CreditReqDetail.
         */
        Observable< CreditReqDetail> addCreditRequest(String name, String customer, String amount, String remark,
                                                             String location);
        Observable< CreditReqDetail> updateCreditRequest(int formId, String name, String customer,
                                                                String amount, String remark, String location);
        Observable< SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getSendDept();
        public abstract void getCreditDetail(int detailId);
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void deleteApply(int id);
        /**
         * The presenter's five strings are named differently from the Model's five fields, so the
         * implementation decides how they map. Several adjacent strings share one type, so a
         * swapped argument still compiles.
         */
        public abstract void addCreditRequest(String projectName, String customerName, String transactNumber,
                                              String contactNumber, String projectEnterpriseNumber);
        public abstract void updateCreditRequest(int formId, String projectName, String customerName,
                                                 String transactNumber, String contactNumber, String projectEnterpriseNumber);
        public abstract void getAttachmentList(int id, String type);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
    }
}

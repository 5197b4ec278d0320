/*
 * Declares the roles for creating, editing and viewing a credit contract form that has guarantee,
 * filing and debt sections. The presenter's add and update signatures mirror the Model's field for
 * field. The Model's Observables each yield a CreditNewDetail, whose EntityEntity goes to the
 * View's add, update or detail callback. Failures arrive as a message string. Attachments come
 * back either as a path or as base64 data with the attachment's id and type.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

/**
 * <p>
 * 功能: 授信合同添加
 */
public interface CreditNewAddContract {

    interface View extends BaseRequestContract.View {
        void addCreditNewSuccess(CreditNewDetail.EntityEntity result);
        void updateCreditNewSuccess(CreditNewDetail.EntityEntity result);
        void doAttachmentSuccess(String path);
        void showCreditNewDetail(CreditNewDetail.EntityEntity result);
        void operateCreditNewFail(@NonNull String error);
        /**
         * Unlike the detail screen's attachment callback, this one carries the file content as
         * base64Data together with the id and type.
         */
        void showAttachmentList(int id, String type, String base64Data);
    }

    interface Model extends BaseRequestContract.Model {
        Observable<CreditNewDetail> getCreditNewDetail(int detailId);
        /**
         * Add takes twenty arguments and starts with applyNo. Update also takes twenty but
         * replaces applyNo with a leading int formId, so the two lists line up from applyName
         * through isSubmit. Dates, quota and interest travel as strings, which leaves any parsing
         * or formatting to the implementation.
         */
        Observable<CreditNewDetail> addCreditNew(String applyNo, String applyName, String customerName, String contractNo,
                                                 String serialNo, String expireDate, String quota, boolean guarantee,
                                                 String guaranteeParty, boolean fixedNotFiled, boolean mortgageNotFiled,
                                                 boolean guaranteeNotFiled, boolean confidentialAgreement, String purpose,
                                                 boolean loanNeedDebt, String debtContractNo, String debtStartDate,
                                                 String debtEndDate, String debtInterest, boolean isSubmit);
        Observable< CreditNewDetail> updateCreditNew(int formId, String applyName, String customerName,
                                                            String contractNo, String serialNo, String expireDate, String quota,
                                                            boolean guarantee, String guaranteeParty, boolean fixedNotFiled,
                                                            boolean mortgageNotFiled, boolean guaranteeNotFiled, boolean confidentialAgreement,
                                                            String purpose, boolean loanNeedDebt, String debtContractNo,
                                                            String debtStartDate, String debtEndDate, String debtInterest, boolean isSubmit);
        Observable< SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getSendDept();
        public abstract void getCreditNewDetail(int detailId);
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void deleteApply(int id);
        /**
         * Argument order must match the Model's add call. There are many neighbouring booleans and
         * strings of the same type, so a swap compiles silently; check the order against the Model
         * whenever either side changes.
         */
        public abstract void addCreditNew(String applyNo, String applyName, String customerName, String contractNo,
                                          String serialNo, String expireDate, String quota, boolean guarantee,
                                          String guaranteeParty, boolean fixedNotFiled, boolean mortgageNotFiled,
                                          boolean guaranteeNotFiled, boolean confidentialAgreement, String purpose,
                                          boolean loanNeedDebt, String debtContractNo, String debtStartDate, String debtEndDate,
                                          String debtInterest, boolean isSubmit);
        /**
         * Targets an existing form by formId and has no applyNo. Otherwise the fields and their
         * order are the same as in add.
         */
        public abstract void updateCreditNew(int formId, String applyName, String customerName,
                                             String contractNo, String serialNo, String expireDate, String quota,
                                             boolean guarantee, String guaranteeParty, boolean fixedNotFiled,
                                             boolean mortgageNotFiled, boolean guaranteeNotFiled, boolean confidentialAgreement,
                                             String purpose, boolean loanNeedDebt, String debtContractNo, String debtStartDate,
                                             String debtEndDate, String debtInterest, boolean isSubmit);
        public abstract void getAttachmentList(int id, String type);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
    }
}

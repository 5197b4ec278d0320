/*
 * Covers creating, editing, loading and deleting a PriceSettleDetail record. The Model sends the
 * settlement fields and returns rx Observables. The View gets the EntityEntity after a load, add
 * or update, a non-null message on failure, a file name after attachment work, and a request to
 * show attachments by id, module and typeName. The abstract Presenter, typed on both, repeats the
 * Model's add and update signatures as void methods.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface SettleAddContract {

    interface Model extends BaseRequestContract.Model {

        /**
         * Amounts travel as strings, stages and isSpecialLineFlow as ints, and several yes/no
         * choices as booleans. Unlike the other add contracts, attachment here is an int rather
         * than a string.
         */
        Observable<PriceSettleDetail> addPriceSettle(String title, String abstracts, boolean onPlaceScheduling, boolean onPlaceConfirm,
                                                     String orderName, String reason, int stages, String orderPaymentAmount, String orderSettlementAmount,
                                                     boolean invoiceIssued, String bankName, String bankCode, int isSpecialLineFlow,
                                                     String weekStr, String orderstartTime, String approvalScopeTime, String component, int attachment);

        /**
         * Update takes id and title but drops abstracts; all other parameters follow the add
         * order, from onPlaceScheduling to attachment.
         */
        Observable<PriceSettleDetail> updatePriceSettle(int id, String title, boolean onPlaceScheduling, boolean onPlaceConfirm,
                                                        String orderName, String reason, int stages, String orderPaymentAmount, String orderSettlementAmount,
                                                        boolean invoiceIssued, String bankName, String bankCode, int isSpecialLineFlow,
                                                        String weekStr, String orderstartTime, String approvalScopeTime, String component, int attachment);

        Observable<PriceSettleDetail> getSettleDetail(int id);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showSettleDetail(PriceSettleDetail.EntityEntity entity);

        void addSettleSuccess(PriceSettleDetail.EntityEntity entity);

        void updateSettleSuccess(PriceSettleDetail.EntityEntity entity);

        void operateSettleFail( @NonNull String message);

        void doAttachmentSuccess(String fileName);

        /**
         * Unlike SettleDetailContract's version, this one takes a module and a typeName instead of
         * a pageType.
         */
        void showAttachmentList(int id, String module, String typeName);
    }

    abstract class Presenter extends BasePresenter<SettleAddContract.View, SettleAddContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getSettleDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        /**
         * Takes eighteen parameters in the Model's order. A swapped pair of same-typed arguments,
         * such as orderPaymentAmount and orderSettlementAmount, still compiles.
         */
        public abstract void addPriceSettle(String title, String abstracts, boolean onPlaceScheduling, boolean onPlaceConfirm,
                                            String orderName, String reason, int stages, String orderPaymentAmount, String orderSettlementAmount,
                                            boolean invoiceIssued, String bankName, String bankCode, int isSpecialLineFlow,
                                            String weekStr, String orderstartTime, String approvalScopeTime, String component, int attachment);

        /**
         * Update also has eighteen parameters, because id replaces abstracts rather than being
         * added to the list.
         */
        public abstract void updatePriceSettle(int id, String title, boolean onPlaceScheduling, boolean onPlaceConfirm,
                                               String orderName, String reason, int stages, String orderPaymentAmount, String orderSettlementAmount,
                                               boolean invoiceIssued, String bankName, String bankCode, int isSpecialLineFlow,
                                               String weekStr, String orderstartTime, String approvalScopeTime, String component, int attachment);

        public abstract void deleteApply(int id);

    }
}

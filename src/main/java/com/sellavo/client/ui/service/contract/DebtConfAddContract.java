/*
 * Defines the view, model and presenter roles for a screen that creates or edits a debt
 * confirmation, loads its product lines, factory list and data items, and runs the record's flow
 * actions. The Model returns each server response as an rx Observable. Every Presenter method
 * returns void, so results and failures reach the screen only through the View callbacks declared
 * here. Presenter binds to exactly one View and one Model through BasePresenter's type parameters,
 * so any implementation must pair with these two interfaces.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;

import java.util.List;

import rx.Observable;

public interface DebtConfAddContract {

    /**
     * Success callbacks take the unwrapped entity or entity list, such as
     * DebtConfDetail.EntityEntity, not the DebtConfDetail response the Model emits. Whatever
     * bridges the two has to unpack the response before calling the View.
     */
    interface View extends BaseRequestContract.View {

        void showDataItem(List<DataItem.EntitiesEntity> dataItems);

        void showFactoryList(List<Factory.EntitiesEntity> factories);

        void addDebtConfSuccess(DebtConfDetail.EntityEntity entity);

        void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> products);

        void updateDebtConfSuccess(DebtConfDetail.EntityEntity entity);

        void doAttachmentSuccess(String attachmentId);

        void operateDebtConfFail(@NonNull String msg);

        void showProductFail(@NonNull String msg);

        /**
         * Product changes arrive as a MoreProductEvent rather than as a bean list. It is the only
         * callback here typed with an event class.
         */
        void operateProductSuccess(MoreProductEvent event);

        void showDebtConfDetail(DebtConfDetail.EntityEntity confDetail);
    }

    /**
     * Each method returns an Observable of the whole response bean. Subscribing to it and picking
     * out the entities is left to the presenter side.
     */
    interface Model extends BaseRequestContract.Model {

        /**
         * Every field of the confirmation form is a separate positional argument. Amounts, rates
         * and dates such as loanAmount, rate, sTime and eTime travel as Strings, while the type
         * and currency fields are ints. title appears here but not in updateDebtConfirm.
         */
        Observable<DebtConfDetail> addDebtConfirm(String confirmNo, String applyNo,String confirmDate, String applyDate,
                                                  String title, int instFlag, String contact, String contactType,
                                                  String remark, String bInstFlag, int debtType, int ratesType,
                                                  String loanBank, String loanAccount, int loanCurrency, String loanAmount,
                                                  int loanTerm, String rate, int bankType, int currency,
                                                  String sTime, String eTime, String guarantor, String dminAmt,
                                                  String dminRemark, String reMark, String files, String fileName, int status,
                                                  String userId, boolean isDraft, String updateBy, String erpBillNo);

        /**
         * Same list as addDebtConfirm, except it begins with the record id and has no title. An
         * add call cannot become an update just by prepending the id.
         */
        Observable<DebtConfDetail> updateDebtConfirm(int id, String confirmNo, String applyNo,String confirmDate, String applyDate,
                                                     int instFlag, String contact, String contactType,
                                                     String remark, String bInstFlag, int debtType, int ratesType,
                                                     String loanBank, String loanAccount, int loanCurrency, String loanAmount,
                                                     int loanTerm, String rate, int bankType, int currency,
                                                     String sTime, String eTime, String guarantor, String dminAmt,
                                                     String dminRemark, String reMark, String files, String fileName, int status,
                                                     String userId, boolean isDraft, String updateBy, String erpBillNo);

        Observable<Factory> getFactoryList();

        Observable<DataItem> getDataItem(String category);

        Observable<DebtConfDetail> getDebtConfDetail(int id);

        /**
         * Keyed by the confirmation's id, matching the confirmId parameter of
         * Presenter.getDebtConfProduct.
         */
        Observable<DebtConfProduct> getDebtConfProduct(int id);

        Observable<SuccessMsg> deleteApply(int id);
    }

    /**
     * login, doLock, doRetrieval, getSendDept, getFlowOpinion and getAttachmentList have no
     * matching method in the Model declared above.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getFactoryList();

        public abstract void getDataItem(String category);

        /**
         * Mirrors Model.addDebtConfirm parameter for parameter in the same order and types, so
         * values can be forwarded positionally.
         */
        public abstract void addDebtConfirm(String confirmNo, String applyNo, String confirmDate, String applyDate,
                                            String title, int instFlag, String contact, String contactType,
                                            String remark, String bInstFlag, int debtType, int ratesType,
                                            String loanBank, String loanAccount, int loanCurrency, String loanAmount,
                                            int loanTerm, String rate, int bankType, int currency, String sTime,
                                            String eTime, String guarantor, String dminAmt, String dminRemark,
                                            String reMark, String files, String fileName, int status,
                                            String userId, boolean isDraft, String updateBy, String erpBillNo);

        public abstract void getDebtConfProduct(int confirmId);

        /**
         * Matches Model.updateDebtConfirm in order and types. remark and reMark are two distinct
         * String parameters, so swapping them still compiles.
         */
        public abstract void updateDebtConfirm(int id, String confirmNo, String applyNo,String confirmDate, String applyDate,
                                               int instFlag, String contact, String contactType,
                                               String remark, String bInstFlag, int debtType, int ratesType,
                                               String loanBank, String loanAccount, int loanCurrency, String loanAmount,
                                               int loanTerm, String rate, int bankType, int currency,
                                               String sTime, String eTime, String guarantor, String dminAmt,
                                               String dminRemark, String reMark, String files, String fileName, int status,
                                               String userId, boolean isDraft, String updateBy, String erpBillNo);

        public abstract void getDebtConfDetail(int id);

        public abstract void login(String account, String password);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();

        public abstract void getFlowOpinion(int id, String userId, int type);

        public abstract void getAttachmentList(int rId, String userId);
    }

}

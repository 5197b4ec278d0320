/*
 * Declares the contract for creating, loading, updating and deleting an account request. The
 * Presenter is bound to this View and Model through BasePresenter and takes calls from the screen.
 * The Model returns each server result as an rx Observable, and the outcome reaches the screen
 * through the View callbacks. The add and update calls each take fifteen positional arguments,
 * declared in the same order on the Presenter and the Model, so an implementation can forward them
 * one to one.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface AccountAddContract {

    interface View extends BaseRequestContract.View {
        void showAccountDetail(AccountDetail.EntityEntity obj);

        /**
         * Add and update both hand back the resulting entity rather than a bare flag, so the View
         * receives the record as the server returned it.
         */
        void addAccountSuccess(AccountDetail.EntityEntity obj);

        void updateAccountSuccess(AccountDetail.EntityEntity obj);

        void doAttachmentSuccess(String attachmentId);

        void operateAccountFail(@NonNull String msg);

    }

    interface Model extends BaseRequestContract.Model {

        Observable<AccountDetail> getAccountRequest(int accountReqID);

        /**
         * The add request starts with the String bank. Update replaces it with the int
         * accountReqID and keeps the other fourteen parameters in the same order, so an update
         * call has no way to send a changed bank. The Strings bank, bankNo and acctName sit side
         * by side, as do statusFileID and the later String group, so swapping two of them still
         * compiles.
         */
        Observable<AccountDetail> addAccountRequest(String bank, String bankNo, String acctName, boolean isDigital, String remark, int status, String acctSubNo,
                                                    String statusFileID, int lastHandlerBig, String lastHandleID, String holderName, boolean isForceRecord, String planSendTime, String sendAddress, String reason);

        Observable<AccountDetail> updateAccountRequest(int accountReqID, String bankNo, String acctName, boolean isDigital, String remark, int status, String acctSubNo,
                                                       String statusFileID, int lastHandlerBig, String lastHandleID, String holderName, boolean isForceRecord, String planSendTime, String sendAddress, String reason);

        Observable<SuccessMsg> deleteApply(int accountAppID);
    }

    abstract class Presenter extends BasePresenter<AccountAddContract.View, AccountAddContract.Model> {
        public abstract void getSendDept();

        public abstract void login(String username, String password);

        public abstract void getAccountDetail(int accountID);

        /**
         * Mirrors the Model's add signature position for position; adding or reordering a field
         * means changing both declarations and every implementation and caller together.
         */
        public abstract void addAccountRequest(String bank, String bankNo, String acctName, boolean isDigital, String remark, int status, String acctSubNo,
                                               String statusFileID, int lastHandlerBig, String lastHandleID, String holderName, boolean isForceRecord, String planSendTime, String sendAddress, String reason);

        public abstract void updateAccountRequest(int accountReqID, String bankNo, String acctName, boolean isDigital, String remark, int status, String acctSubNo,
                                                  String statusFileID, int lastHandlerBig, String lastHandleID, String holderName, boolean isForceRecord, String planSendTime, String sendAddress, String reason);

        public abstract void deleteApply(int accountAppID);

        public abstract void getAttachmentList(int accountReqID, String reqType);

        public abstract void doRetrieval(int accountReqID, String reqType, String oper);

        public abstract void doLock(int accountAppID, String reqType, String oper, int accountOper);

        public abstract void getFlowOpinion(int accountAppID, String reqType, int sort);


    }

}

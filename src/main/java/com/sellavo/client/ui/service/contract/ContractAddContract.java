/*
 * Drives the create and edit screen for a contract assessment. The Presenter loads an existing
 * record through getContractDetail and sends add or update requests to the Model, whose
 * Observables yield a ContractDetail. Outcomes reach the View through showContractDetail,
 * addContractSuccess, updateContractSuccess, doAttachmentSuccess or operateContractFail. Add and
 * update each take thirteen positional arguments in the same order on the Presenter and the Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface ContractAddContract {

    interface View extends BaseRequestContract.View {

        void showContractDetail(ContractDetail.EntityEntity obj);

        /**
         * Both success callbacks return the entity, so the View works from the stored record
         * rather than a bare flag.
         */
        void addContractSuccess(ContractDetail.EntityEntity obj);

        void updateContractSuccess(ContractDetail.EntityEntity obj);

        void doAttachmentSuccess(String attachmentId);

        void operateContractFail(@NonNull String msg);

    }

    interface Model extends BaseRequestContract.Model {

        Observable<ContractDetail> getContractDetail(int contractID);


        /**
         * Thirteen parameters starting with the String applyCode; update swaps it for the int
         * contractAssessID and keeps the remaining twelve in order, so applyCode cannot be changed
         * through an update. partyA and partyB are Strings separated only by isEncryptContract,
         * and clientLinkman, clientPhone and confirmFile are adjacent Strings, so exchanging any
         * two of them still compiles.
         */
        Observable<ContractDetail> addContractAssess(String applyCode, String contractName, String contractNo, String partyA, boolean isEncryptContract, String partyB, int contractType,
                                                     String statusFileID, int lastHandleBigID, String lastHandleID, String clientLinkman,
                                                     String clientPhone, String confirmFile);


        Observable<ContractDetail> updateContractAssess(int contractAssessID, String contractName, String contractNo, String partyA, boolean isEncryptContract, String partyB, int contractType,
                                                        String statusFileID, int lastHandleBigID, String lastHandleID, String clientLinkman,
                                                        String clientPhone, String confirmFile);


        Observable<SuccessMsg> deleteApply(int contractAssessID);
    }

    abstract class Presenter extends BasePresenter<ContractAddContract.View, ContractAddContract.Model> {
        public abstract void getSendDept();

        public abstract void login(String username, String password);

        public abstract void getContractDetail(int contractID);

        /**
         * Mirrors the Model's add signature position for position; a new field needs the same
         * index in both declarations and at every call site.
         */
        public abstract void addContractAssess(String applyCode, String contractName, String contractNo, String partyA, boolean isEncryptContract, String partyB,
                                               int contractType, String statusFileID, int lastHandleBigID, String lastHandleID,
                                               String clientLinkman, String clientPhone, String confirmFile);

        /**
         * Mirrors the Model's update signature, with contractAssessID first in place of applyCode.
         */
        public abstract void updateContractAssess(int contractAssessID, String contractName, String contractNo, String partyA, boolean isEncryptContract, String partyB,
                                                  int contractType, String statusFileID, int lastHandleBigID, String lastHandleID,
                                                  String clientLinkman, String clientPhone, String confirmFile);

        public abstract void deleteApply(int contractAssessID);

        public abstract void getAttachmentList(int businessID, String businessType);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);

        /**
         * sort is the int passed with the business pair, as in the other contracts' flow-opinion
         * calls.
         */
        public abstract void getFlowOpinion(int businessID, String businessType, int sort);

    }

}

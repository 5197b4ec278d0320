/*
 * Declares the MVP contract for creating, loading, editing and deleting one visit record. The
 * Model returns RxJava 1 Observables of VisitDetail or SuccessMsg. The Presenter exposes matching
 * void methods plus workflow actions such as locking, retrieval, attachments and flow opinions.
 * The View receives results through its callbacks. Presenter binds to View and Model through
 * BasePresenter's two type arguments, so an implementation has to supply all three roles of this
 * contract.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface VisitAddContract {
    interface Model extends BaseRequestContract.Model{
        /**
         * Takes 27 positional arguments, most of them Strings, so swapping two neighbours such as
         * contactName and contactPhone still compiles. Callers must keep the exact order, which
         * the Presenter's addVisitRequest mirrors.
         */
        Observable<VisitDetail> addVisitRequest(String visitCode, boolean isUrgent, String visitReason,
                                                String visitDesc, String customerName, String contactName, String contactPhone,
                                                String visitAddress, String visitResult, String nextPlan, String remark,
                                                boolean isNeedReply, String visitorName, int visitStatus, String deptName,
                                                String visitDeptId, boolean intent, String attachmentFlowIds,
                                                String applyNumber, boolean isDelayed, String flowId, String taskId,
                                                String entityId, String businessId, String businessKey, String cus,
                                                String nodeId);

        /**
         * Fetches an existing record by its numeric applyId, whereas creation is keyed by the
         * String visitCode.
         */
        Observable<VisitDetail> getVisitRequest(int applyId);

        /**
         * Has the same argument list and order as addVisitRequest, except that the leading
         * visitCode is replaced by the int applyId of the record being changed.
         */
        Observable<VisitDetail> updateVisitRequest(int applyId, boolean isUrgent, String visitReason, String visitDesc,
                                                   String customerName, String contactName, String contactPhone, String visitAddress,
                                                   String visitResult, String nextPlan, String remark, boolean isNeedReply,
                                                   String visitorName, int visitStatus, String deptName, String visitDeptId,
                                                   boolean intent, String attachmentFlowIds, String applyNumber, boolean isDelayed,
                                                   String flowId, String taskId, String entityId, String businessId, String businessKey,
                                                   String cus, String nodeId);

        /**
         * Emits a SuccessMsg instead of a VisitDetail, so a caller gets no record back after
         * deletion.
         */
        Observable<SuccessMsg> deleteApply(int applyId);
    }

    interface View extends BaseRequestContract.View{

        /**
         * The success callbacks for add, load and update each receive the VisitDetail.EntityEntity
         * rather than the whole VisitDetail wrapper.
         */
        void addVisitSuccess(VisitDetail.EntityEntity entity);

        void showVisitDetail(VisitDetail.EntityEntity entity);

        void updateVisitSuccess(VisitDetail.EntityEntity entity);

        /**
         * One failure callback is named for visit operations in general rather than one per
         * operation. NonNull is checked by lint, not at run time, so callers have to pass a real
         * message.
         */
        void operateVisitFail(@NonNull String msg);

        void doAttachmentSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void addVisitRequest(String visitCode, boolean isUrgent, String visitReason,
                                             String visitDesc, String customerName, String contactName, String contactPhone,
                                             String visitAddress, String visitResult, String nextPlan, String remark,
                                             boolean isNeedReply, String visitorName, int visitStatus, String deptName,
                                             String visitDeptId, boolean intent, String attachmentFlowIds,
                                             String applyNumber, boolean isDelayed, String flowId, String taskId,
                                             String entityId, String businessId, String businessKey, String cus,
                                             String nodeId);

        public abstract void getVisitDetail(int applyId);

        /**
         * Presenter counterpart of updateVisitRequest with the identical 27-parameter order. Here
         * nodeId is a String, but getFlowOpinion takes it as an int, so a caller moving between
         * the two must convert it.
         */
        public abstract void updateVisittRequest(int applyId, boolean isUrgent, String visitReason, String visitDesc,
                                                 String customerName, String contactName, String contactPhone, String visitAddress,
                                                 String visitResult, String nextPlan, String remark, boolean isNeedReply,
                                                 String visitorName, int visitStatus, String deptName, String visitDeptId,
                                                 boolean intent, String attachmentFlowIds, String applyNumber, boolean isDelayed,
                                                 String flowId, String taskId, String entityId, String businessId, String businessKey,
                                                 String cus, String nodeId);

        public abstract void deleteApply(int applyId);

        /**
         * doLock through getFlowOpinion have no counterpart declared on this Model interface.
         */
        public abstract void doLock(int applyId,String flowTypeId,String taskId,int retrieval);

        public abstract void doRetrieval(int applyId,String url,String flowTypeId);

        public abstract void getSendDept();

        public abstract void login(String name,String password);

        public abstract void getAttachmentList(int applyId,String url);

        public abstract void getFlowOpinion(int applyId,String url,int nodeId);
    }
}

/*
 * Covers creating, editing, loading and deleting a ComplainDetail record. The Model answers each
 * server call with an rx Observable. The View gets the EntityEntity after a load, add or update, a
 * message on failure, and a file name after attachment work. The abstract Presenter, typed on this
 * View and Model, exposes void operations whose outcomes reach the screen only through those View
 * callbacks.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface ServiceCompAddContract {

    interface Model extends BaseRequestContract.Model {

        Observable<ComplainDetail> addServiceCompRequest(String title, String abstracts, String sendDeptGuid, String attachmentlist);

        /**
         * Unlike the add call, update takes the record id and no title, so the title cannot be
         * changed through this method.
         */
        Observable<ComplainDetail> updateServiceCompRequest(int id, String abstracts, String sendDeptGuid, String attachmentlist);

        Observable<ComplainDetail> getServiceCompDetail(int id);

        Observable<SuccessMsg> deleteApply(int id);


    }

    interface View extends BaseRequestContract.View {

        void showServiceCompDetail(ComplainDetail.EntityEntity entity);

        void addServiceCompSuccess(ComplainDetail.EntityEntity entity);

        void updateServiceCompSuccess(ComplainDetail.EntityEntity entity);

        void operateServiceCompFail( @NonNull String message);

        void doAttachmentSuccess(String fileName);
    }

    abstract class Presenter extends BasePresenter<ServiceCompAddContract.View, ServiceCompAddContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getServiceCompDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void addServiceCompRequest(String title, String abstracts, String sendDeptGuid, String attachmentlist);

        public abstract void updateServiceCompRequest(int id, String abstracts, String sendDeptGuid, String attachmentlist);


        public abstract void deleteApply(int id);


    }
}

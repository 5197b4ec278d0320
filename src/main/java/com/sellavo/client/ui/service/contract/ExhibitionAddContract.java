/*
 * Declares the model, view and presenter roles for creating, loading, editing and deleting one
 * exhibition application. The model turns each request into an rx Observable of ExhibitionDetail
 * or SuccessMsg. The view receives the unwrapped EntityEntity or an error string. The presenter is
 * typed on this file's View and Model through BasePresenter and sits between them. The presenter
 * also exposes workflow calls for retrieval, lock, send department, opinions and attachments,
 * which this Model declares nothing for beyond what BaseRequestContract.Model supplies.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

/**
 * 展会申请--契约类
 */
public interface ExhibitionAddContract {

    interface Model extends BaseRequestContract.Model {
        Observable<ExhibitionDetail> getExhibitionRequest(int flowId);

        /**
         * Add takes both startTime and endTime, while the update call below takes startTime only,
         * so no end time is passed through an update.
         */
        Observable<ExhibitionDetail> addExhibitiontRequest(String title, String content, String startTime, String endTime, int place, String destination, String attendant, String telephone, String planCode, String remark);

        /**
         * flowId picks the record to change, and the remaining arguments follow the add order with
         * endTime left out.
         */
        Observable<ExhibitionDetail> updateExhibitionRequest(int flowId, String title, String content, String startTime, int place, String destination, String attendant, String telephone, String planCode, String remark);

        Observable<SuccessMsg> deleteApply(int flowId);
    }

    interface View extends BaseRequestContract.View {
        void showExhibitionDetail(ExhibitionDetail.EntityEntity detail);

        void addExhibitionSuccess(ExhibitionDetail.EntityEntity detail);

        void updateExhibitionSuccess(ExhibitionDetail.EntityEntity detail);

        /**
         * Annotated NonNull, so callers are expected to pass a message string here, not null.
         */
        void operateExhibitionFail(@NonNull String errorStr);

        void doAttachmentSuccess(String entity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getExhibitionDetail(int flowId);

        /**
         * caption sits in the same position as the model's title, and the rest of the arguments
         * line up one for one with addExhibitiontRequest.
         */
        public abstract void addExhibitionRequest(String caption, String content, String startTime, String endTime, int place, String destination, String attendant, String telephone, String planCode, String remark);

        /**
         * Matches the model's update order: flowId first, then the form fields without endTime.
         */
        public abstract void updateExhibitionRequest(int flowId, String caption, String content, String startTime, int place, String destination, String attendant, String telephone, String planCode, String remark);

        public abstract void deleteApply(int flowId);

        public abstract void doRetrieval(int flowId, String password, String opinion);

        public abstract void doLock(int requestId, String nextUser, String nextDept, int operate);

        public abstract void getSendDept();

        public abstract void getFlowOpinion(int flowId, String category, int static_id);

        public abstract void getAttachmentList(int requestId, String flowList);
    }

}

/*
 * Declares the detail contract for one JoinDetail record fetched by assemblyID. The Model emits a
 * JoinDetail bean, and the View receives its PropertiesEntity rather than an EntityEntity. The
 * Presenter adds attachment, flow-opinion and retrieval calls.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface JoinDetailContract {
    interface View extends BaseDetailContract.View {
        void showJoinDetail(JoinDetail.PropertiesEntity detail);

    }

    interface Model extends BaseDetailContract.Model {
        Observable<JoinDetail> getJoinDetail(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        /**
         * Uses the same int assemblyID key as Model.getJoinDetail.
         */
        public abstract void getJoinDetail(int assemblyID);

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);
    }
}

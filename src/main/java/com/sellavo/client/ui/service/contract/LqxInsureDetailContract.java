/*
 * Declares the read-only detail contract for one LqxInsure record. The Model emits an
 * LqxInsureDetail fetched by assemblyID, and the View receives its EntityEntity. The Presenter
 * adds retrieval, attachment and flow-opinion calls.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface LqxInsureDetailContract {
    interface View extends BaseDetailContract.View {
        void showLqxInsureDetail(LqxInsureDetail.EntityEntity detail);

    }

    interface Model extends BaseDetailContract.Model {
        Observable<LqxInsureDetail> getLqxInsureDetail(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        /**
         * Uses the same int key as Model.getLqxInsureDetail.
         */
        public abstract void getLqxInsureDetail(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);

    }
}

/*
 * Declares the read-only counterpart of the exhibition contract: the model fetches one
 * ExhibitionDetail by flowId as an Observable, and the view shows its EntityEntity. Model and View
 * build on BaseDetailContract. The presenter adds login, retrieval, opinion and attachment calls,
 * but no create, update or delete.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * 展会申请详情--契约类
 */
public interface ExhibitionDetailContract {

    interface Model extends BaseDetailContract.Model {
        Observable<ExhibitionDetail> getExhibitionDetail(int flowId);
    }

    interface View extends BaseDetailContract.View {
        void showExhibitionDetail(ExhibitionDetail.EntityEntity detail);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getExhibitionDetail(int flowId);

        public abstract void doRetrieval(int flowId, String password, String opinion);

        public abstract void getFlowOpinion(int flowId, String category, int static_id);

        public abstract void getAttachmentList(int requestId, String flowList);
    }

}

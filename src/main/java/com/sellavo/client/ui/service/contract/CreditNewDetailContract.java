/*
 * Declares the roles for showing one credit contract's detail. The Model loads a CreditNewDetail
 * by id as an Observable, and the View receives its EntityEntity. Flow opinions, retrieval and
 * attachments are requested through the presenter on top of the shared detail contract.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * <p>
 * 功能: 授信合同详情
 */
public interface CreditNewDetailContract {

    interface View extends BaseDetailContract.View {
        void showCreditNewDetail(CreditNewDetail.EntityEntity result);
        /**
         * This View's attachment callback receives a file id and a progress key instead of file
         * content. The editing screen's variant passes base64 data instead.
         */
        void showAttachmentList(int fileId, String progressKey);
    }

    interface Model extends BaseDetailContract.Model {
        Observable<CreditNewDetail> getCreditNewDetail(int detailId);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCreditNewDetail(int detailId);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getAttachmentList(int id, String type);
    }
}

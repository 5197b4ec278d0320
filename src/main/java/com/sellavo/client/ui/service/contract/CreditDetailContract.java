/*
 * Declares the roles for showing one credit application's detail. The Model loads a
 * CreditReqDetail by id as an Observable, and the View receives only its EntityEntity. Flow
 * opinions, retrieval and attachments are requested through the presenter on top of the shared
 * detail contract.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * <p>
 * 功能: 授信申请详情
 */
public interface CreditDetailContract {

    interface View extends BaseDetailContract.View {
        void showCreditDetail( CreditReqDetail.EntityEntity result);
    }

    interface Model extends BaseDetailContract.Model {
        Observable< CreditReqDetail> getCreditReqDetail(int detailId);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String account, String password);
        public abstract void getCreditReqDetail(int detailId);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getAttachmentList(int id, String type);
    }
}

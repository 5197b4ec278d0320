/*
 * Declares the roles for showing a single contract's detail. The Model loads a ContractDetail by
 * id as an Observable, and the View receives only its EntityEntity part. Flow opinions, retrieval
 * and attachments are requested through the presenter, on top of the shared detail contract.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * <p>
 * 功能: 合同详情
 */
public interface ContractDetailContract {

    interface View extends BaseDetailContract.View {
        void showContractDetail( ContractDetail.EntityEntity result);
    }

    interface Model extends BaseDetailContract.Model {
        Observable< ContractDetail> getContractDetail(int contractId);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String account, String password);
        public abstract void getContractDetail(int detailId);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getAttachmentList(int id, String type);
    }
}

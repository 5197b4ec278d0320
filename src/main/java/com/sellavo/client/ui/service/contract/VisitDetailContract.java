/*
 * Declares a read-only MVP contract for one visit. The Model loads a VisitDetail by applyId, the
 * Presenter triggers that load and related retrieval, attachment and flow-opinion requests, and
 * the View only displays the entity.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface VisitDetailContract {
    interface Model extends BaseDetailContract.Model{
        Observable<VisitDetail> getVisitDetail(int applyId);
    }

    interface View extends BaseDetailContract.View{
        void showVisitDetail(VisitDetail.EntityEntity entity);
    }

    abstract class Presenter extends BasePresenter<View, Model>{

        /**
         * Named getVisitReqDetail, unlike the Model's getVisitDetail, but both take the same
         * applyId.
         */
        public abstract void getVisitReqDetail(int applyId);

        public abstract void doRetrieval(int applyId,String url,String flowTypeId);

        public abstract void login(String name,String password);

        public abstract void getAttachmentList(int applyId,String url);

        public abstract void getFlowOpinion(int applyId,String url,int nodeId);
    }
}

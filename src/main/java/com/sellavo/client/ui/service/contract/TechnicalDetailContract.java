/*
 * Covers a read-only TechnicalDetail screen. The Model loads a record by id as an rx Observable,
 * the View shows its EntityEntity, and the abstract Presenter is typed on this View and Model.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface TechnicalDetailContract {

    interface Model extends BaseDetailContract.Model {

        Observable<TechnicalDetail> getTechnicalDetail(int id);
    }

    interface View extends BaseDetailContract.View {

        void showTechnicalDetail(TechnicalDetail.EntityEntity entity);
    }

    abstract class Presenter extends BasePresenter<TechnicalDetailContract.View, TechnicalDetailContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Shares its name with the Model's call here, unlike TechnicalAddContract, whose Model
         * names the loader getTechnicalService.
         */
        public abstract void getTechnicalDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);
    }
}

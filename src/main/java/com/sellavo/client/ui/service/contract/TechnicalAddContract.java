/*
 * Covers creating, editing, loading and deleting a TechnicalDetail record. The Model returns rx
 * Observables. The View gets the EntityEntity after a load, add or update, a non-null message on
 * failure, and a file name after attachment work. The abstract Presenter, typed on both, exposes
 * void forms of those calls with the Model's add and update signatures.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface TechnicalAddContract {

    interface Model extends BaseRequestContract.Model {

        /**
         * Takes fifteen parameters, mostly ints for the type and item ids, level, type, price,
         * bigType and the minute and person ranges. Title, abstracts, time, node and attachment
         * are strings, and node sits between minPerson and maxPerson, so positional callers must
         * keep that order.
         */
        Observable<TechnicalDetail> addTechnicalService(String title, int serviceTypeId, int serviceItemId, String abstracts, int level, int type,
                                                        int price, String time, int bigType, int minMinutes, int maxMinutes, int minPerson, String node, int maxPerson, String attachment);

        /**
         * Update replaces title with the record id and keeps the rest in the same order.
         */
        Observable<TechnicalDetail> updateTechnicalService(int id, int serviceTypeId, int serviceItemId, String abstracts, int level, int type,
                                                           int price, String time, int bigType, int minMinutes, int maxMinutes, int minPerson, String node, int maxPerson, String attachment);

        Observable<TechnicalDetail> getTechnicalService(int id);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showTechnicalDetail(TechnicalDetail.EntityEntity entity);

        void addTechnicalSuccess(TechnicalDetail.EntityEntity entity);

        void updateTechnicalSuccess(TechnicalDetail.EntityEntity entity);

        void operateTechnicalFail( @NonNull String message);

        void doAttachmentSuccess(String fileName);
    }

    abstract class Presenter extends BasePresenter<TechnicalAddContract.View, TechnicalAddContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Named getTechnicalDetail here while the Model's loader is getTechnicalService.
         */
        public abstract void getTechnicalDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void addTechnicalService(String title, int serviceTypeId, int serviceItemId, String abstracts, int level, int type,
                                                 int price, String time, int bigType, int minMinutes, int maxMinutes, int minPerson, String node, int maxPerson, String attachment);

        public abstract void updateTechnicalService(int id, int serviceTypeId, int serviceItemId, String abstracts, int level, int type,
                                                 int price, String time, int bigType, int minMinutes, int maxMinutes, int minPerson, String node, int maxPerson, String attachment);

        public abstract void deleteApply(int id);

    }
}

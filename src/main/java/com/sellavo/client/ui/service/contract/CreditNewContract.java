/*
 * Declares the roles for a paged, searchable list of credit contracts. The presenter requests
 * pages from the Model as CreditNew Observables and passes either the entity list or an error
 * string to the View. It can also delete an entry by id, or run lock and retrieval on a workflow
 * task.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 授信合同
 */
public interface CreditNewContract {

    interface View extends BaseRequestContract.View {
        void showCreditNewList(List<CreditNew.EntitiesEntity> result);
        void showCreditNewError(@NonNull String error);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * The Model takes a search key, a page number and a page size. The View callback receives
         * only the unwrapped EntitiesEntity list.
         */
        Observable<CreditNew> getCreditNewList(String key, int pager, int size);
        Observable< SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCreditNewList(String applyName, int pageIndex, int pageSize);
        public abstract void deleteApply(int id);
        public abstract void getSendDept();
        /**
         * Lock needs the record id in addition to the task id, task key and instance id that
         * retrieval uses.
         */
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
    }
}

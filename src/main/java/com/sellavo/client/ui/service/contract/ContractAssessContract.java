/*
 * Declares the view, model and presenter roles for a paged, searchable contract-review list. The
 * presenter is bound to one View and one Model through BasePresenter. It asks the Model for pages
 * or deletions as rx Observables and passes the results to the View's list callback or error
 * callback.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 合同评审
 */
public interface ContractAssessContract {

    interface View extends BaseRequestContract.View {
        void showContractAssess(List<ContractAssess.EntitiesEntity> result);
        void showContractAssessError(@NonNull String error);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Takes a search key, a page number and a page size, and returns the whole ContractAssess
         * response. The View callback accepts only the EntitiesEntity list, so the presenter has
         * to unwrap the response first.
         */
        Observable< ContractAssess> getContractAssess(String key, int pager, int size);
        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getContractAssess(String applyName,int pageIndex,int pageSize);
        public abstract void deleteApply(int id);
        public abstract void getSendDept();
        /**
         * doLock takes the record id on top of the task id, task key and instance id that
         * doRetrieval takes.
         */
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
    }
}

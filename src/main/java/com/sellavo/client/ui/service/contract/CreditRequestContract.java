/*
 * Declares the roles for a paged, searchable list of credit applications. The presenter fetches
 * CreditRequest pages from the Model as Observables and hands the entity list or an error string
 * to the View. It also deletes by id and runs lock and retrieval on a workflow task.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 授信申请
 */
public interface CreditRequestContract {

    interface View extends BaseRequestContract.View {
        void showCreditList(List<CreditRequest.EntitiesEntity> result);
        void showCreditError(@NonNull String error);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * The key, page number and size come back as the whole CreditRequest. The View's list
         * callback takes only its EntitiesEntity list, so the presenter unwraps it.
         */
        Observable<CreditRequest> getCreditList(String key, int pager, int size);
        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCreditList(String applyName, int pageIndex, int pageSize);
        public abstract void deleteApply(int id);
        public abstract void getSendDept();
        /**
         * Unlike doRetrieval, doLock also carries the record id after the task id, key and
         * instance id.
         */
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
    }
}

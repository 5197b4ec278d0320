/*
 * Declares the roles for a paged cross-region construction request list, searched by project name
 * and filtered by status. The presenter pulls WaterproofProject pages from the Model as
 * Observables and gives the View the entity list or an error string. It also deletes an entry by
 * id and runs lock and retrieval on a workflow task.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域施工申请
 */
public interface CrossRequestContract {

    interface View extends BaseRequestContract.View {
        void showCrossList(List<WaterproofProject.EntitiesEntity> result);
        void showCrossError(@NonNull String error);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Takes a key, an int status, a page number and a page size. The View's callback receives
         * only the response's EntitiesEntity list.
         */
        Observable< WaterproofProject> getCrossList(String key, int status, int pager, int size);
        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCrossList(String projectName, int status, int pageIndex, int pageSize);
        public abstract void deleteApply(int id);
        public abstract void getSendDept();
        /**
         * doLock carries the record id after the task id, task key and instance id. Retrieval uses
         * only those three task values.
         */
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
    }
}

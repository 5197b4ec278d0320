/*
 * Covers a paged list of service reports. The Model returns a ServiceReport page for a type, page
 * index and page size, and deletes a record by id, both as rx Observables. The View shows the
 * page's EntitiesEntity list or a non-null error message, and the Presenter is typed on both.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface ServiceReportContract {

    interface Model extends BaseRequestContract.Model {

        Observable<ServiceReport> getServiceList(String type, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showServiceList(List<ServiceReport.EntitiesEntity> entities);

        void showServiceError(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<ServiceReportContract.View, ServiceReportContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Takes a keyword in the slot where the Model method takes a type.
         */
        public abstract void getServiceList(String keyword, int pageIndex, int pageSize);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void deleteApply(int id);


    }
}

/*
 * Declares the contract for a paged list of lease applications that also supports deleting an
 * application by assemblyID. The Model emits a LeaseRequest bean, whose EntitiesEntity list goes
 * to showLeaseList, and a SuccessMsg for deletes. Failures reach showLeaseError as a non-null
 * message.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface LeaseRequestContract {
    interface View extends BaseRequestContract.View {
        void showLeaseList(List<LeaseRequest.EntitiesEntity> dataList);

        void showLeaseError(@NonNull String errorMessage);

    }

    interface Model extends BaseRequestContract.Model {
        Observable<SuccessMsg> deleteApply(int assemblyID);

        /**
         * Uses the same flag, currentPage and pageSize triple as Presenter.getLeaseList, in the
         * same order.
         */
        Observable<LeaseRequest> getLeaseList(String flag, int currentPage, int pageSize);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void deleteApply(int assemblyID);

        public abstract void getLeaseList(String flag, int currentPage, int pageSize);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();
    }
}

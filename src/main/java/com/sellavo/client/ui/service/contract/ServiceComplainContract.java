/*
 * Covers a paged list of complaint requests. The Model fetches a ComplainRequest page by type,
 * page index and page size, and deletes a record by id. The View shows the page's EntitiesEntity
 * list or an error message, and the Presenter, typed on both, exposes void calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface ServiceComplainContract {

    interface Model extends BaseRequestContract.Model {

        Observable<ComplainRequest> getComplainList(String type, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showComplainList(List<ComplainRequest.EntitiesEntity> entities);

        void showComplainError(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<ServiceComplainContract.View, ServiceComplainContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * The Presenter takes a keyword in the first position, where the Model method takes a
         * type.
         */
        public abstract void getComplainList(String keyword, int pageIndex, int pageSize);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        public abstract void deleteApply(int id);


    }
}

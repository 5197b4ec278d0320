/*
 * Covers a paged list of technical services. The Model returns a TechnicalService page for a
 * keyword, page index and page size, and deletes by id, both as rx Observables. The View shows the
 * EntitiesEntity list or a non-null error, and the abstract Presenter is typed on both.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface TechnicalServiceContract {

    interface Model extends BaseRequestContract.Model {

        Observable<TechnicalService> getTechnicalList(String keyword, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {

        void showTechnicalList(List<TechnicalService.EntitiesEntity> entities);

        void showTechnicalError(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<TechnicalServiceContract.View, TechnicalServiceContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getTechnicalList(String keyword, int pageIndex, int pageSize);

        public abstract void doLock(int id, String module, String userName, int lockType);

        public abstract void doRetrieval(int id, String module, String opinion);

        public abstract void getSendDept();

        /**
         * Mirrors the Model's deleteApply but returns nothing, so any success or failure must
         * reach the screen through the View.
         */
        public abstract void deleteApply(int id);


    }
}

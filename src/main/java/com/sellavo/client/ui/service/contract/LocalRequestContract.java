/*
 * Declares the contract for a paged list of WaterproofProject entries whose list request carries
 * an extra int type, plus delete by assemblyID returning a SuccessMsg. The View receives the
 * EntitiesEntity list, or a non-null message on failure.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface LocalRequestContract {
    interface View extends BaseRequestContract.View {
        void showLocalList(List<WaterproofProject.EntitiesEntity> dataList);

        void showLocalError(@NonNull String errorMessage);

    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Adds an int type after flag, currentPage and pageSize. Presenter.getLocalList takes the
         * same four arguments in the same order.
         */
        Observable<WaterproofProject> getLocalList(String flag, int currentPage, int pageSize, int type);

        Observable<SuccessMsg> deleteApply(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getLocalList(String flag, int currentPage, int pageSize, int type);

        public abstract void deleteApply(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();
    }
}

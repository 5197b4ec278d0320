/*
 * Declares the contract for a paged list of WaterproofProject entries, with delete by assemblyID.
 * It has the same shape as LocalRequestContract, except that getLocalList here takes no int type
 * argument.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface LocalFinishReqContract {
    interface View extends BaseRequestContract.View {
        void showLocalList(List<WaterproofProject.EntitiesEntity> dataList);

        void showLocalError(@NonNull String errorMessage);

    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Takes flag, currentPage and pageSize. The emitted WaterproofProject carries the
         * EntitiesEntity list that showLocalList accepts, and failures go to showLocalError as a
         * non-null message.
         */
        Observable<WaterproofProject> getLocalList(String flag, int currentPage, int pageSize);

        Observable<SuccessMsg> deleteApply(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getLocalList(String flag, int currentPage, int pageSize);

        public abstract void deleteApply(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();
    }
}

/*
 * Declares the contract for a paged list of picture-sample applications, with delete by
 * assemblyID. The Model emits a PictureSample bean, whose EntitiesEntity list goes to
 * showPictureSample, and a SuccessMsg for deletes. Failures reach showPictureSampleError as a
 * non-null message.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface PictureSampleContract {
    interface View extends BaseRequestContract.View {
        void showPictureSample(List<PictureSample.EntitiesEntity> dataList);

        void showPictureSampleError(@NonNull String errorMessage);

    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Uses the same flag, currentPage and pageSize triple as Presenter.getPictureSample, in
         * the same order.
         */
        Observable<PictureSample> getPictureSample(String flag, int currentPage, int pageSize);

        Observable<SuccessMsg> deleteApply(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getPictureSample(String flag, int currentPage, int pageSize);

        public abstract void deleteApply(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();
    }

}

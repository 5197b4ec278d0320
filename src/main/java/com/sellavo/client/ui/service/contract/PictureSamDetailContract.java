/*
 * Declares the read-only contract for one picture-sample record and its materials. Both are
 * fetched by the same assemblyID. The View shows the detail's EntityEntity and the
 * PictureSamMaterial entity list, with a non-null message path when the material fetch fails. The
 * Presenter adds retrieval, attachment and flow-opinion calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface PictureSamDetailContract {
    interface View extends BaseDetailContract.View {
        void showPictureMaterial(List<PictureSamMaterial.EntitiesEntity> dataList);

        /**
         * Only the material fetch has a failure callback in this View; it declares none for the
         * detail.
         */
        void showPictureMaterialFail(@NonNull String errorMessage);

        void showPictureSamDetail(PictureSamDetail.EntityEntity detail);
    }

    interface Model extends BaseDetailContract.Model {
        Observable<PictureSamMaterial> getPictureMaterial(int assemblyID);

        Observable<PictureSamDetail> getPictureSamDetail(int assemblyID);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getPictureMaterial(int assemblyID);

        public abstract void getPictureSamDetail(int assemblyID);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);
    }
}

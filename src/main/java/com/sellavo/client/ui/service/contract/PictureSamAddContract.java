/*
 * Declares the contract for creating, editing, loading and deleting a picture-sample application,
 * together with its material list and a data-item lookup. The add and update calls carry the
 * material entities as a List. Results come back as PictureSamDetail, PictureSamMaterial, DataItem
 * or SuccessMsg Observables. The View receives the detail EntityEntity on load, add and update,
 * the material and data-item entity lists, and non-null messages on failure.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface PictureSamAddContract {
    interface View extends BaseRequestContract.View {
        void showPictureMaterial(List<PictureSamMaterial.EntitiesEntity> dataList);

        void showPictureMaterialError(@NonNull String errorMessage);

        void showPictureSamDetail(PictureSamDetail.EntityEntity detail);

        void operatePictureSamFail(@NonNull String errorMessage);

        void addPictureSamSuccess(PictureSamDetail.EntityEntity detail);

        void updatePictureSamSuccess(PictureSamDetail.EntityEntity detail);

        /**
         * Takes a plain String message, like the other add contracts' doAttachmentSuccess.
         */
        void doAttachmentSuccess(String msg);

        /**
         * Has no matching error callback in this View, unlike showPictureMaterial.
         */
        void showDataItem(List<DataItem.EntitiesEntity> dataList);
    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Add and update differ in more than the id. Add takes brandName before useType and also
         * takes totalCost. Update takes useType before brandName and has no totalCost parameter.
         * Both end with createTime and the material list, so arguments must be mapped by name.
         */
        Observable<PictureSamDetail> addPictureSample(String processTitle, String brandName, int useType,
                                                      String cost, String brandType, String unit, String totalCost,
                                                      String createTime, List<PictureSamMaterial.EntitiesEntity> list);

        Observable<PictureSamDetail> updatePictureSample(int assemblyID, String processTitle, int useType,
                                                         String brandName, String cost, String brandType, String unit,
                                                         String createTime, List<PictureSamMaterial.EntitiesEntity> list);

        /**
         * Emits only a SuccessMsg; no detail is returned after a delete.
         */
        Observable<SuccessMsg> deleteApply(int assemblyID);

        Observable<PictureSamMaterial> getPictureMaterial(int assemblyID);

        Observable<PictureSamDetail> getPictureSamDetail(int assemblyID);

        /**
         * Keyed by a String baseFuncCode rather than an int id. The emitted DataItem carries the
         * EntitiesEntity list that showDataItem accepts.
         */
        Observable<DataItem> getDataItem(String baseFuncCode);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getPictureMaterial(int assemblyID);

        public abstract void getPictureSamDetail(int assemblyID);

        public abstract void deleteApply(int assemblyID);

        /**
         * Mirrors Model.addPictureSample in the same order. The material list is named entities
         * here and list on the Model.
         */
        public abstract void addPictureSample(String processTitle, String brandName, int useType, String cost,
                                              String brandType, String unit, String totalCost,
                                              String createTime, List<PictureSamMaterial.EntitiesEntity> entities);

        /**
         * Follows Model.updatePictureSample ordering: useType comes before brandName, and
         * totalCost is absent.
         */
        public abstract void updatePictureSample(int assemblyID, String processTitle, int useType,
                                                 String brandName, String cost, String brandType, String unit,
                                                 String createTime, List<PictureSamMaterial.EntitiesEntity> entities);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();

        public abstract void getAttachmentList(int id, String type);

        public abstract void getFlowOpinion(int flowTypeId, String id, int flowID);

        public abstract void getDataItem(String baseFuncCode);
    }
}

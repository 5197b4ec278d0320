/*
 * Declares the roles for creating, editing and viewing a cross-region construction request,
 * together with its project products and data items. The presenter collects the form, calls the
 * Model's add or update Observable, and reports a WaterproofDetail.EntityEntity to the View's add,
 * update or detail callback. Failures go to a message callback. Product lists and data items are
 * loaded by project code and reach the View through their own callbacks, with a ProductEvent
 * signalling a finished product operation.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.ProductEvent;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域施工申请
 */
public interface CrossAddContract {

    interface View extends BaseRequestContract.View {
        void addCrossSuccess( WaterproofDetail.EntityEntity result);
        void updateCrossSuccess( WaterproofDetail.EntityEntity result);
        void doAttachmentSuccess(String path);
        void showCrossDetail( WaterproofDetail.EntityEntity result);
        void operateCrossFail(@NonNull String error);
        void showProjectProduct(List<ProjectProduct.EntitiesEntity> result);
        void showProductFail(@NonNull String error);
        void operateProductSuccess(ProductEvent result);
        /**
         * Receives the unwrapped DataItem entity list that the presenter gets from the Model's
         * getDataItem.
         */
        void showDataItem(List<DataItem.EntitiesEntity> result);
    }

    interface Model extends BaseRequestContract.Model {
        Observable< WaterproofDetail> getCrossDetail(int detailId);
        /**
         * Add takes nineteen arguments, including amount. Update also takes nineteen, but swaps
         * amount for a leading int formId. From isProjectWork onward both keep the same order,
         * ending with the submit flag.
         */
        Observable< WaterproofDetail> addCrossRequest(String name, String customer, String amount, boolean isProjectWork,
                                                             boolean needWorkPledge, boolean hasSample, String remark, int area,
                                                             String location, String linkMan, String linkManTel, String mark,
                                                             String region, boolean hasDrawing, String remark1, String remark2,
                                                             String remark3, String remark4, boolean submit);
        Observable< WaterproofDetail> updateCrossRequest(int formId, String name, String customer,
                                                                boolean isProjectWork, boolean needWorkPledge, boolean hasSample,
                                                                String remark, int area, String location, String linkMan, String linkManTel,
                                                                String mark, String region, boolean hasDrawing, String remark1,
                                                                String remark2, String remark3, String remark4, boolean submit);
        Observable< SuccessMsg> deleteApply(int id);
        /**
         * Product lookup takes the project code as an int, but data-item lookup takes it as a
         * String, so callers must convert between the two forms.
         */
        Observable< ProjectProduct> getProjectProduct(int projectCode);
        Observable< DataItem> getDataItem(String projectCode);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getSendDept();
        public abstract void getCrossDetail(int detailId);
        public abstract void doLock(int taskId, String taskKey, String instanceId, int id);
        public abstract void getDataItem(String projectCode);
        public abstract void deleteApply(int id);
        /**
         * The presenter's names differ from the Model's, and hasDrawing is a String here while the
         * Model wants a boolean. The implementation therefore owns both the field mapping and that
         * conversion. Each list has nineteen arguments.
         */
        public abstract void addCrossRequest(String projectCode, String projectName,String customerName,
                                           boolean isPlant, boolean isOrInformationChange, boolean isOrients,
                                           String unit, int cleanArea, String layer, String orientation, String acceptanceType,
                                           String startDate, String endDate, boolean hasSample, String department,
                                           String description, String orientation2, String hasDrawing, boolean submit);
        /**
         * Same fields and order as add, except that the leading projectCode is replaced by the
         * formId of the record being updated.
         */
        public abstract void updateCrossRequest(int formId, String projectName,String customerName,
                                           boolean isPlant, boolean isOrInformationChange, boolean isOrients,
                                           String unit, int cleanArea, String layer, String orientation, String acceptanceType,
                                           String startDate, String endDate, boolean hasSample, String department,
                                           String description, String orientation2, String hasDrawing, boolean submit);
        public abstract void getAttachmentList(int id, String type);
        public abstract void doRetrieval(int taskId, String taskKey, String instanceId);
        public abstract void getProjectProduct(int projectCode);
        public abstract void getFlowOpinion(int taskId, String taskKey, int instanceId);
    }
}

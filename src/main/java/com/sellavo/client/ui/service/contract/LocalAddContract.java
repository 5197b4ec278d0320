/*
 * Declares the three roles of the screen that creates or edits a local project report. The
 * Presenter is typed by this View and Model. The Model returns rx Observables for the record
 * detail, data items, child products, project products, deletion, and the two forty-field save
 * requests. The View has separate success and failure callbacks for each of these. The Presenter
 * also declares login and workflow operations (attachment list, retrieval, lock, flow opinion)
 * keyed by the record's id.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.ProductEvent;

import java.util.List;

import rx.Observable;

/**
 * 功能: 本地项目报备 新建/修改
 */
public interface LocalAddContract {

    /**
     * The record, its child projects and its products each have their own success and failure
     * callbacks.
     */
    interface View extends BaseRequestContract.View {
        /**
         * Takes the inner entity of LocalDetail, the response type that getLocalDetail,
         * addLocalRequest and updateLocalRequest all emit in the Model.
         */
        void showLocalDetail(LocalDetail.EntityEntity data);

        /**
         * addLocalSuccess and updateLocalSuccess take that same entity type, so a saved record
         * arrives in the same shape as a loaded one.
         */
        void addLocalSuccess(LocalDetail.EntityEntity data);

        void updateLocalSuccess(LocalDetail.EntityEntity data);

        /**
         * Must be given a non-null message, as must addOrUpdateFail, showChildProductFail and
         * showProductFail.
         */
        void operateLocalFail(@NonNull String errorMsg);

        void addOrUpdateFail(@NonNull String errorMsg);

        /**
         * The element type matches ChildProduct from getChildProduct(projectId); failures of that
         * call have their own callback, showChildProductFail.
         */
        void showChildProduct(List<ChildProduct.EntitiesEntity> data);

        void showChildProductFail(@NonNull String errorMsg);

        /**
         * The element type matches ProjectProduct from getProjectProduct(projectId); failures of
         * that call have their own callback, showProductFail.
         */
        void showProjectProduct(List<ProjectProduct.EntitiesEntity> data);

        void showProductFail(@NonNull String errorMsg);

        /**
         * ProductEvent is the type LocalProductFragment posts on "LOCAL_PRODUCT_OPERATE", carrying
         * the comma-joined product ids and quantities in list order.
         */
        void operateProductSuccess(ProductEvent event);

        /**
         * Takes the entity list of the DataItem that getDataItem(ucode) emits.
         */
        void showDataItem(List<DataItem.EntitiesEntity> data);

        void doAttachmentSuccess(String type);
    }

    /**
     * Every method returns an rx Observable of a whole response type, while the View callbacks
     * above take the entity types inside those responses.
     */
    interface Model extends BaseRequestContract.Model {
        Observable<LocalDetail> getLocalDetail(int id);

        Observable<DataItem> getDataItem(String ucode);

        Observable<ChildProduct> getChildProduct(int projectId);

        Observable<ProjectProduct> getProjectProduct(int projectId);

        /**
         * Answers with a SuccessMsg rather than a LocalDetail, so no record comes back after a
         * delete.
         */
        Observable<SuccessMsg> deleteApply(int id);

        /**
         * Forty arguments by position; keep this list, updateLocalRequest and both Presenter
         * versions in the same order.
         */
        Observable<LocalDetail> addLocalRequest(String attachIds, int basementCeiling, int basementFlank, int basementFloor,
                                                String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                                String contractorPhone, String controler, String coveredArea,
                                                String designInstitute, String designInstituteContacter,
                                                String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                                boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                                String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                                String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                                String supervisorContacter, String supervisorPhone,
                                                String telephone, String waterproofArea,
                                                String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject);

        /**
         * Same order as addLocalRequest, with id in the place of attachIds.
         */
        Observable<LocalDetail> updateLocalRequest(int id, int basementCeiling, int basementFlank, int basementFloor,
                                                   String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                                   String contractorPhone, String controler, String coveredArea,
                                                   String designInstitute, String designInstituteContacter,
                                                   String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                                   boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                                   String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                                   String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                                   String supervisorContacter, String supervisorPhone,
                                                   String telephone, String waterproofArea,
                                                   String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject);
    }

    /**
     * Mirrors the Model's fetch and save methods with void versions, so their results can reach
     * the screen only through the View callbacks.
     */
    abstract class Presenter extends BasePresenter<LocalAddContract.View, LocalAddContract.Model> {
        public abstract void login(String username, String password);

        public abstract void getSendDept();

        public abstract void getLocalDetail(int id);

        public abstract void getDataItem(String ucode);

        public abstract void getChildProduct(int projectId);

        public abstract void getProjectProduct(int projectId);

        /**
         * productIdArr and productNumberArr take strings such as "12,15" and "3,40", the
         * comma-joined ids and quantities LocalProductFragment builds in one loop; the two must
         * list products in the same order so that each id pairs with its quantity.
         */
        public abstract void addLocalRequest(String attachIds, int basementCeiling, int basementFlank, int basementFloor,
                                             String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                             String contractorPhone, String controler, String coveredArea,
                                             String designInstitute, String designInstituteContacter,
                                             String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                             boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                             String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                             String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                             String supervisorContacter, String supervisorPhone,
                                             String telephone, String waterproofArea,
                                             String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject);

        /**
         * Takes the record id where addLocalRequest takes attachIds, so no attachment ids can be
         * passed on an update.
         */
        public abstract void updateLocalRequest(int id, int basementCeiling, int basementFlank, int basementFloor,
                                                String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                                String contractorPhone, String controler, String coveredArea,
                                                String designInstitute, String designInstituteContacter,
                                                String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                                boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                                String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                                String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                                String supervisorContacter, String supervisorPhone,
                                                String telephone, String waterproofArea,
                                                String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject);

        public abstract void deleteApply(int workId);

        public abstract void getAttachmentList(int workId, String moduleType);

        /**
         * doRetrieval and doLock take the same record id, workflow key and class name; doLock also
         * takes billsRecieve.
         */
        public abstract void doRetrieval(int workId, String workflowDefKey, String clsName);

        public abstract void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve);

        public abstract void getFlowOpinion(int workId, String flowModule, int optionType);
    }
}

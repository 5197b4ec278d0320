/*
 * Backs the local project application form. It loads a saved project, the data items for a ucode,
 * a project's child products and project products, deletes a project, and creates or updates one
 * from the full form. Each method calls the Api service from Api.getDefault(1) and passes its
 * arguments through in the order given. It then maps the response to itself and composes it with
 * RxSchedulers.io_main(). The create and update methods first log most of their fields, and no
 * instance fields are kept, so every call stands on its own.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LocalAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:本地项目申请新增
 */
public class LocalAddModel extends BaseRequestModel implements LocalAddContract.Model {


    /**
     * Loads a saved project by id so the form can be filled for editing. The emitted LocalDetail
     * is the same type that addLocalRequest and updateLocalRequest emit, so one handler can
     * display any of the three results.
     */
    @Override
    public Observable<LocalDetail> getLocalDetail(int id) {
        return Api.getDefault(1)
                .getLocalDeatil(id)
                .map(new Func1<LocalDetail, LocalDetail>() {
                    @Override
                    public LocalDetail call(LocalDetail resultInfoHttpResult) {
                        // Identity mapping: the LocalDetail is returned as received, including any
                        // null or error the Api observable produces.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LocalDetail>io_main());
    }

    /**
     * The ucode is forwarded to getDataItem unchanged, and the emitted DataItem is handed on
     * without filtering.
     */
    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        return Api.getDefault(1)
                .getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * getChildProduct and getProjectProduct both take a projectId, but they call different Api
     * methods and emit different types, ChildProduct and ProjectProduct. A caller must choose the
     * one that matches the list it fills.
     */
    @Override
    public Observable<ChildProduct> getChildProduct(int projectId) {
        return Api.getDefault(1)
                .getChildProduct(projectId)
                .map(new Func1<ChildProduct, ChildProduct>() {
                    @Override
                    public ChildProduct call(ChildProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<ChildProduct>io_main());
    }

    /**
     * Forwards projectId to getProjectProduct. No lookup is cached, so each call issues a new
     * request when subscribed.
     */
    @Override
    public Observable<ProjectProduct> getProjectProduct(int projectId) {
        return Api.getDefault(1)
                .getProjectProduct(projectId)
                .map(new Func1<ProjectProduct, ProjectProduct>() {
                    @Override
                    public ProjectProduct call(ProjectProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<ProjectProduct>io_main());
    }

    /**
     * Deletes through deleteProject, not through deleteLeaseRequest as the lease models do. The
     * emitted SuccessMsg passes through unchanged.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteProject(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Takes forty form values and forwards them unchanged. Six are ints: basementCeiling,
     * basementFlank, basementFloor, kitchenToilet, localityId and outerWall. Three are booleans:
     * direct, important and centerDirectProject. The remaining thirty-one are Strings, among them
     * roof, coveredArea and waterproofArea. The child project and product fields with an Arr
     * suffix are single Strings whose entries the caller must already have joined in matching
     * order.
     */
    @Override
    public Observable<LocalDetail> addLocalRequest(String attachIds, int basementCeiling, int basementFlank, int basementFloor,
                                                   String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                                   String contractorPhone, String controler, String coveredArea,
                                                   String designInstitute, String designInstituteContacter,
                                                   String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                                   boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                                   String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                                   String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                                   String supervisorContacter, String supervisorPhone,
                                                   String telephone, String waterproofArea,
                                                   String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject
    ) {
        // The log covers the fields from attachIds through useMaterials. otherWaterproofMaterial
        // and centerDirectProject are sent but never logged. Booleans print as true or false, and
        // null Strings print as "null".
        DebugUtils.i("=\u65b0\u5efa=attachIds==" + attachIds + ",==basementCeiling==" + basementCeiling
                + ",=basementFlank==" + basementFlank + ",==basementFloor==" + basementFloor
                + ",=childProjectLocationIdArr==" + childProjectLocationIdArr + "=childProjectNameArr=="
                + childProjectNameArr + ",==contacter==" + contacter + "=contractor==" + contractor
                + ",==contractorContacter==" + contractorContacter + "=contractorPhone==" + contractorPhone
                + ",==controler==" + controler + "=coveredArea==" + coveredArea + ",==designInstitute=="
                + designInstitute + "=designInstituteContacter==" + designInstituteContacter
                + ",==designInstitutePhone==" + designInstitutePhone + "=developers==" + developers
                + ",==developersContacter==" + developersContacter + "=developersPhone==" + developersPhone
                + ",==direct==" + direct + "=important==" + important + ",==kitchenToilet==" + kitchenToilet
                + "=localityId==" + localityId + ",==otherLocation==" + otherLocation + "=outerWall==" + outerWall
                + ",==productIdArr==" + productIdArr + "=productNumberArr==" + productNumberArr + ",==projectAddress=="
                + projectAddress + "=projectName==" + projectName + ",==projectSituation==" + projectSituation
                + "=roof==" + roof + ",==subcontractor=" + subcontractor + "=subcontractorContacter=="
                + subcontractorContacter + ",==subcontractorPhone==" + subcontractorPhone + "=supervisorContacter=="
                + supervisorContacter + ",==supervisorPhone==" + supervisorPhone + "=telephone==" + telephone
                + ",==waterproofArea==" + waterproofArea + "=useMaterials==" + useMaterials
                );
        // The call lists the same forty values in the same order as the parameters. With so many
        // String parameters side by side, a swap here or in the Api declaration still compiles but
        // stores values under the wrong field, so edits must keep both lists aligned.
        return Api.getDefault(1)
                .addLocalRequest(attachIds, basementCeiling, basementFlank, basementFloor,
                        childProjectLocationIdArr,
                        childProjectNameArr, contacter, contractor, contractorContacter,
                        contractorPhone, controler, coveredArea,
                        designInstitute, designInstituteContacter, designInstitutePhone, developers, developersContacter, developersPhone,
                        direct, important, kitchenToilet, localityId, otherLocation, outerWall,
                        productIdArr, productNumberArr, projectAddress, projectName, projectSituation, roof,
                        subcontractor, subcontractorContacter, subcontractorPhone, supervisorContacter,
                        supervisorPhone, telephone, waterproofArea, useMaterials, otherWaterproofMaterial,centerDirectProject)
                .map(new Func1<LocalDetail, LocalDetail>() {
                    @Override
                    public LocalDetail call(LocalDetail resultInfoHttpResult) {
                        // Returns the created project's LocalDetail unchanged to the subscriber.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LocalDetail>io_main());
    }

    /**
     * Matches addLocalRequest parameter for parameter, except that the project id takes the first
     * place held there by attachIds. No attachment ids are therefore sent on update, and the other
     * thirty-nine values keep their positions.
     */
    @Override
    public Observable<LocalDetail> updateLocalRequest(int id,
                                                      int basementCeiling, int basementFlank, int basementFloor,
                                                      String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter,
                                                      String contractorPhone, String controler, String coveredArea,
                                                      String designInstitute, String designInstituteContacter,
                                                      String designInstitutePhone, String developers, String developersContacter, String developersPhone,
                                                      boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall,
                                                      String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof,
                                                      String subcontractor, String subcontractorContacter, String subcontractorPhone,
                                                      String supervisorContacter, String supervisorPhone,
                                                      String telephone, String waterproofArea,
                                                      String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject
    ) {
        // As in addLocalRequest, this log is written while the observable is built rather than
        // when it is subscribed. It labels the first value id and leaves out
        // otherWaterproofMaterial and centerDirectProject.
        DebugUtils.i("=\u4fee\u6539=id==" + id + ",==basementCeiling==" + basementCeiling + ",=basementFlank=="
                + basementFlank + ",==basementFloor==" + basementFloor + ",=childProjectLocationIdArr=="
                + childProjectLocationIdArr + "=childProjectNameArr==" + childProjectNameArr + ",==contacter=="
                + contacter + "=contractor==" + contractor + ",==contractorContacter==" + contractorContacter
                + "=contractorPhone==" + contractorPhone + ",==controler==" + controler + "=coveredArea==" + coveredArea
                + ",==designInstitute==" + designInstitute + "=designInstituteContacter==" + designInstituteContacter
                + ",==designInstitutePhone==" + designInstitutePhone + "=developers==" + developers
                + ",==developersContacter==" + developersContacter + "=developersPhone==" + developersPhone
                + ",==direct==" + direct + "=important==" + important + ",==kitchenToilet==" + kitchenToilet
                + "=localityId==" + localityId + ",==otherLocation==" + otherLocation + "=outerWall==" + outerWall
                + ",==productIdArr==" + productIdArr + "=productNumberArr==" + productNumberArr + ",==projectAddress=="
                + projectAddress + "=projectName==" + projectName + ",==projectSituation==" + projectSituation
                + "=roof==" + roof + ",==subcontractor=" + subcontractor + "=subcontractorContacter=="
                + subcontractorContacter + ",==subcontractorPhone==" + subcontractorPhone + "=supervisorContacter=="
                + supervisorContacter + ",==supervisorPhone==" + supervisorPhone + "=telephone==" + telephone
                + ",==waterproofArea==" + waterproofArea + "=useMaterials==" + useMaterials
        );
        // Forwards id and the thirty-nine remaining fields in declaration order. The alignment
        // rule of the create call applies here too, and the Api method's parameter list must
        // change together with this one.
        return Api.getDefault(1)
                .updateLocalRequest(id, basementCeiling, basementFlank, basementFloor,
                        childProjectLocationIdArr,
                        childProjectNameArr, contacter, contractor, contractorContacter,
                        contractorPhone, controler, coveredArea,
                        designInstitute, designInstituteContacter, designInstitutePhone, developers, developersContacter, developersPhone,
                        direct, important, kitchenToilet, localityId, otherLocation, outerWall,
                        productIdArr, productNumberArr, projectAddress, projectName, projectSituation, roof,
                        subcontractor, subcontractorContacter, subcontractorPhone, supervisorContacter,
                        supervisorPhone, telephone, waterproofArea, useMaterials, otherWaterproofMaterial,centerDirectProject)
                .map(new Func1<LocalDetail, LocalDetail>() {
                    @Override
                    public LocalDetail call(LocalDetail resultInfoHttpResult) {
                        // The map hands back the updated LocalDetail untouched, so any conversion
                        // is left to the subscriber.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LocalDetail>io_main());
    }
}

/*
 * Serves the screen that creates or edits a project request. It loads a project's detail and its
 * product lines, looks up a data-item set by ucode, deletes a project, and submits new or changed
 * projects. Each method forwards its arguments to Api.getDefault(1), maps the response to itself
 * and applies RxSchedulers.io_main(); add and update first log their arguments. Detail, add and
 * update all emit WaterproofDetail, so one rendering path can handle both loading and saving. No
 * fields are kept, so the calls are independent.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CrossAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 对口申请
 */
public class CrossAddModel extends BaseRequestModel implements CrossAddContract.Model {
    /**
     * Fetches through getProjectDeatil, the same endpoint that CrossDetailModel and
     * CrossOperateModel use for their detail.
     */
    @Override
    public Observable<WaterproofDetail> getCrossDetail(int id) {
        return Api.getDefault(1).getProjectDeatil(id)
                .map(new Func1<WaterproofDetail, WaterproofDetail>() {
                    @Override
                    public WaterproofDetail call(WaterproofDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<WaterproofDetail>io_main());
    }

    /**
     * The product lines for projectId come from a request separate from the detail, so a screen
     * that shows both issues two requests and must combine the two results itself.
     */
    @Override
    public Observable<ProjectProduct> getProjectProduct(int projectId) {
        return Api.getDefault(1).getProjectProduct(projectId)
                .map(new Func1<ProjectProduct, ProjectProduct>() {
                    @Override
                    public ProjectProduct call(ProjectProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ProjectProduct>io_main());
    }

    /**
     * ucode chooses which data-item set the server returns; this method passes it through without
     * checking it.
     */
    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        return Api.getDefault(1).getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * Deletes through deleteProject, the same endpoint CrossRequestModel.deleteApply uses.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deleteProject(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a project. productIdArr and productNumberArr are sent as two separate Strings built
     * by the caller; this method does not join, split or check them. prefectureAgentId is the only
     * int among the arguments.
     */
    @Override
    public Observable<WaterproofDetail> addCrossRequest(String attachIds, String contacter, String developers, boolean direct, boolean foreignProject,
                                                        boolean importantProject, String localityId, int prefectureAgentId, String productIdArr,
                                                        String productNumberArr, String projectAddress, String projectName, String projectSituation,
                                                        boolean singleRoofIntegratSystemProject, String telephone, String waterproofArea,
                                                        String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        // Logs the arguments before the request is built; singleRoofIntegratSystemProject appears
        // in the log under the shorter label singleProject.
        DebugUtils.i("=新建=attachIds==" + attachIds + ",==contacter==" + contacter + ",=developers==" + developers +
                ",==direct==" + direct + ",=foreignProject==" + foreignProject + "=importantProject==" + importantProject + ",==localityId==" + localityId +
                "=prefectureAgentId==" + prefectureAgentId + ",==productIdArr==" + productIdArr + "=productNumberArr==" + productNumberArr +
                ",==projectAddress==" + projectAddress + "=projectName==" + projectName + ",==projectSituation==" + projectSituation +
                "=singleProject==" + singleRoofIntegratSystemProject + ",==telephone==" + telephone + "=waterproofArea==" + waterproofArea +
                "=useMaterials==" + useMaterials + "=otherWaterproofMaterial==" + otherWaterproofMaterial);
        // The nineteen arguments go to Api.addCrossRequest in declaration order. Several adjacent
        // booleans, such as direct, foreignProject and importantProject, mean a swapped pair
        // compiles silently.
        return Api.getDefault(1).addCrossRequest(attachIds, contacter, developers, direct, foreignProject,
                importantProject, localityId, prefectureAgentId, productIdArr, productNumberArr, projectAddress, projectName, projectSituation,
                singleRoofIntegratSystemProject, telephone, waterproofArea, useMaterials, otherWaterproofMaterial, centerDirectProject)
                .map(new Func1<WaterproofDetail, WaterproofDetail>() {
                    @Override
                    public WaterproofDetail call(WaterproofDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<WaterproofDetail>io_main());
    }

    /**
     * Updates the project identified by id. Unlike addCrossRequest it sends no attachIds; id takes
     * that first position and the other eighteen fields keep the same order.
     */
    @Override
    public Observable<WaterproofDetail> updateCrossRequest(int id, String contacter, String developers, boolean direct, boolean foreignProject, boolean importantProject,
                                                           String localityId, int prefectureAgentId, String productIdArr, String productNumberArr, String projectAddress,
                                                           String projectName, String projectSituation, boolean singleRoofIntegratSystemProject, String telephone,
                                                           String waterproofArea, String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        // Same trace as the add path, headed by id instead of attachIds.
        DebugUtils.i("=修改=id==" + id + ",==contacter==" + contacter + ",=developers==" + developers + ",==direct==" + direct + ",=foreignProject==" + foreignProject +
                "=importantProject==" + importantProject + ",==localityId==" + localityId + "=prefectureAgentId==" + prefectureAgentId +
                ",==productIdArr==" + productIdArr + "=productNumberArr==" + productNumberArr + ",==projectAddress==" + projectAddress + "=projectName==" + projectName +
                ",==projectSituation==" + projectSituation + "=singleProject==" + singleRoofIntegratSystemProject + ",==telephone==" + telephone + "=waterproofArea==" + waterproofArea +
                "=useMaterials==" + useMaterials + "=otherWaterproofMaterial==" + otherWaterproofMaterial);
        // The arguments must match Api.updateCrossRequest's parameter order exactly.
        return Api.getDefault(1).updateCrossRequest(id, contacter, developers, direct, foreignProject, importantProject, localityId, prefectureAgentId,
                productIdArr, productNumberArr, projectAddress, projectName, projectSituation, singleRoofIntegratSystemProject, telephone, waterproofArea, useMaterials, otherWaterproofMaterial,
                centerDirectProject).map(new Func1<WaterproofDetail, WaterproofDetail>() {
            @Override
            public WaterproofDetail call(WaterproofDetail data) {
                return data;
            }
        }).compose(RxSchedulers.<WaterproofDetail>io_main());
    }
}

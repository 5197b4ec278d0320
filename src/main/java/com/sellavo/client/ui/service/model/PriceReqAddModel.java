/*
 * Backs creating and editing a special-price request. It fetches a request's detail by id, fetches
 * the materials for a project and deletes a request, each as a single Api call piped through an
 * identity map and RxSchedulers.io_main(). Add and update first log every argument. They then
 * flatten the product list into a Map keyed like indexed form fields, with six entries per
 * product, and pass that map as the final Api argument. The flattening runs synchronously inside
 * the method, so bad input fails at call time rather than inside the returned Observable.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PriceReqAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements PriceReqAddContract.Model over BaseRequestModel and declares no fields.
 */
public class PriceReqAddModel extends BaseRequestModel implements PriceReqAddContract.Model {

    /**
     * Reads a request's detail through getPriceRequestDeatil;
     * PriceReqDetailModel.getPriceReqDetail builds an identical chain.
     */
    @Override
    public Observable<SpecialReqDetail> getPriceReqDetail(int id) {
        return Api.getDefault(1)
                .getPriceRequestDeatil(id)
                .map(new Func1<SpecialReqDetail, SpecialReqDetail>() {
                    @Override
                    public SpecialReqDetail call(SpecialReqDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialReqDetail>io_main());
    }

    /**
     * Loads the material list for projectId through getPriceMaterial, the same endpoint used by
     * PriceReqDetailModel and PriceReqProductModel.
     */
    @Override
    public Observable<SpecialMaterial> getPriceReqProduct(int projectId) {
        return Api.getDefault(1)
                .getPriceMaterial(projectId)
                .map(new Func1<SpecialMaterial, SpecialMaterial>() {
                    @Override
                    public SpecialMaterial call(SpecialMaterial data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialMaterial>io_main());
    }

    /**
     * Deletes through deletePriceRequest, the endpoint also used by PriceRequestModel and
     * PriceReqFinishModel.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deletePriceRequest(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Apart from productInfo, every argument is forwarded by position to addPriceRequest, so its
     * order must match the Api signature. Several adjacent parameters share a type, such as
     * hasQuotation, hasTender and signedContract as ints, and groupProject and groupChildProject
     * as booleans, so a swap would still compile.
     */
    @Override
    public Observable<SpecialReqDetail> addPriceRequest(String attachIds, int waterproofProjectId, String totalWaterproofArea, String title, int hasQuotation, boolean importantProject, boolean otherProject, int hasTender, int signedContract, String groupProjectName, String groupChildProjectName, String reason, String telephone, String concact, boolean groupProject, boolean groupChildProject, List<SpecialMaterial.EntitiesEntity> productInfo) {
        // Logs productInfo through its toString, before the map is built, so this line is written
        // even when the loop below throws.
        DebugUtils.i("=新建=attachIds=="  + attachIds + ",==waterproofProjectId==" + waterproofProjectId + ",=totalWaterproofArea==" + totalWaterproofArea+ ",==title==" + title + ",=hasQuotation==" + hasQuotation + "=importantProject==" + importantProject + ",==otherProject==" + otherProject+ "=hasTender==" + hasTender + ",==signedContract==" + signedContract + "=groupProjectName==" + groupProjectName+ ",==groupChildProjectName==" + groupChildProjectName + "=reason==" + reason + ",==telephone==" + telephone + "=concact==" + concact + ",==groupProject==" + groupProject + "=groupChildProject==" + groupChildProject + ",==materialInfo==" + productInfo);
        // A HashMap keeps no insertion order, so the entries reach the Api in arbitrary order; any
        // reliance on position has to come from the indexed key names.
        Map<String, Object> entity=new HashMap<String, Object>();
        // For each product index i, this writes six keys of the form
        // materialSpecialPriceInfos[i].field. With two products it yields twelve entries, indexes
        // 0 and 1. An empty list leaves the map empty, and a null list throws NullPointerException
        // on size().
        for (int i = 0; i < productInfo.size(); i++) {
            // A product whose getMaterialSpecialPriceInfo() returns null throws
            // NullPointerException here, and no Observable is returned.
            entity.put("materialSpecialPriceInfos[" + i + "].specialPrice",productInfo.get(i).getMaterialSpecialPriceInfo().getSpecialPrice());
            // The material id goes under the nested key material.id, unlike the flat keys of the
            // other five fields.
            entity.put("materialSpecialPriceInfos[" + i + "].material.id",productInfo.get(i).getMaterialSpecialPriceInfo().getMaterialId());
            entity.put("materialSpecialPriceInfos[" + i + "].discountAmount",productInfo.get(i).getMaterialSpecialPriceInfo().getDiscountAmount());
            entity.put("materialSpecialPriceInfos[" + i + "].yearUsage",productInfo.get(i).getMaterialSpecialPriceInfo().getYearUsage());
            entity.put("materialSpecialPriceInfos[" + i + "].agentPrice",productInfo.get(i).getMaterialSpecialPriceInfo().getAgentPrice());
            entity.put("materialSpecialPriceInfos[" + i + "].projectUsage",productInfo.get(i).getMaterialSpecialPriceInfo().getProjectUsage());
        }
        // The flattened map is the last argument; add and update differ only in the first
        // argument, attachIds here and id there.
        return Api.getDefault(1)
                .addPriceRequest(attachIds,waterproofProjectId,totalWaterproofArea,title,hasQuotation,importantProject,otherProject,hasTender,signedContract,groupProjectName,groupChildProjectName,reason,telephone,concact,groupProject,groupChildProject,entity)
                .map(new Func1<SpecialReqDetail, SpecialReqDetail>() {
                    @Override
                    public SpecialReqDetail call(SpecialReqDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialReqDetail>io_main());
    }

    /**
     * Same flow as addPriceRequest, but id identifies the existing request and takes the place of
     * attachIds, and the call goes to updatePriceRequest.
     */
    @Override
    public Observable<SpecialReqDetail> updatePriceRequest(int id, int waterproofProjectId, String totalWaterproofArea, String title, int hasQuotation, boolean importantProject, boolean otherProject, int hasTender, int signedContract, String groupProjectName, String groupChildProjectName, String reason, String telephone, String concact, boolean groupProject, boolean groupChildProject, List<SpecialMaterial.EntitiesEntity> productInfo) {
        DebugUtils.i("=修改=id=="  + id + ",==waterproofProjectId==" + waterproofProjectId + ",=totalWaterproofArea==" + totalWaterproofArea+ ",==title==" + title + ",=hasQuotation==" + hasQuotation + "=importantProject==" + importantProject + ",==otherProject==" + otherProject+ "=hasTender==" + hasTender + ",==signedContract==" + signedContract + "=groupProjectName==" + groupProjectName+ ",==groupChildProjectName==" + groupChildProjectName + "=reason==" + reason + ",==telephone==" + telephone + "=concact==" + concact + ",==groupProject==" + groupProject + "=groupChildProject==" + groupChildProject + ",==materialInfo==" + productInfo);

        // Built exactly as in addPriceRequest, so any change to the key format must be made in
        // both loops.
        Map<String, Object> entity=new HashMap<String, Object>();
        for (int i = 0; i < productInfo.size(); i++) {
            entity.put("materialSpecialPriceInfos[" + i + "].specialPrice",productInfo.get(i).getMaterialSpecialPriceInfo().getSpecialPrice());
            entity.put("materialSpecialPriceInfos[" + i + "].material.id",productInfo.get(i).getMaterialSpecialPriceInfo().getMaterialId());
            entity.put("materialSpecialPriceInfos[" + i + "].discountAmount",productInfo.get(i).getMaterialSpecialPriceInfo().getDiscountAmount());
            entity.put("materialSpecialPriceInfos[" + i + "].yearUsage",productInfo.get(i).getMaterialSpecialPriceInfo().getYearUsage());
            entity.put("materialSpecialPriceInfos[" + i + "].agentPrice",productInfo.get(i).getMaterialSpecialPriceInfo().getAgentPrice());
            entity.put("materialSpecialPriceInfos[" + i + "].projectUsage",productInfo.get(i).getMaterialSpecialPriceInfo().getProjectUsage());
        }
        return Api.getDefault(1)
                .updatePriceRequest(id,waterproofProjectId,totalWaterproofArea,title,hasQuotation,importantProject,otherProject,hasTender,signedContract,groupProjectName,groupChildProjectName,reason,telephone,concact,groupProject,groupChildProject,entity)
                .map(new Func1<SpecialReqDetail, SpecialReqDetail>() {
                    @Override
                    public SpecialReqDetail call(SpecialReqDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialReqDetail>io_main());
    }
}

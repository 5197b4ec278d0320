/*
 * Backs the add and edit form for a picture sample request. It can load an existing request and
 * its material list, look up data items by a code, delete a request, and create or update one.
 * Create and update flatten the list of material demands into a map of indexed keys, so all
 * material rows travel as a single map argument next to the other form fields. Every method
 * returns the API stream after an identity map and the shared io_main transformer, and no state is
 * kept between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PictureSamAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PictureSamAddModel extends BaseRequestModel implements PictureSamAddContract.Model {
    /**
     * Loads a saved request by id so an edit form can be filled. The material rows are not part of
     * this result; they come from getPictureMaterial, a separate call that also takes an id.
     */
    @Override
    public Observable<PictureSamDetail> getPictureSamDetail(int id) {
        return Api.getDefault(1).getPictureSampleDetail(id)
                .map(new Func1<PictureSamDetail, PictureSamDetail>() {
                    @Override
                    public PictureSamDetail call(PictureSamDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamDetail>io_main());
    }

    /**
     * Fetches the material rows for a request. Its EntitiesEntity items are the same type that
     * addPictureSample and updatePictureSample accept back.
     */
    @Override
    public Observable<PictureSamMaterial> getPictureMaterial(int id) {
        return Api.getDefault(1).getPictureSamMaterial(id)
                .map(new Func1<PictureSamMaterial, PictureSamMaterial>() {
                    @Override
                    public PictureSamMaterial call(PictureSamMaterial data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamMaterial>io_main());
    }

    /**
     * Looks up data items by ucode, which is passed to the API as given.
     */
    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        return Api.getDefault(1).getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * Deletes through deletePictureSample, the same endpoint PictureSampleModel uses.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deletePictureSample(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a request. mailSendMethod is an int forwarded unchanged. materialInfo must not be
     * null, because its size is read before any request is made.
     */
    @Override
    public Observable<PictureSamDetail> addPictureSample(String attachIds, String concact, int mailSendMethod, String otherOpinion, String projectName, String receiptAddress, String telephone, String title, List<PictureSamMaterial.EntitiesEntity> materialInfo) {
        DebugUtils.i("=新增=attachIds==" + attachIds + ",==concact==" + concact + ",=mailSendMethod==" + mailSendMethod + ",==otherOpinion=" + otherOpinion + ",=projectName==" + projectName + ",==receiptAddress=" + receiptAddress + ",=telephone==" + telephone + ",==title=" + title + ",=materialInfo==" + materialInfo);
        // Material rows go into a HashMap whose keys carry the row index. For example, two rows
        // give eight keys, from pictureSampleMaterialDemands[0].amount through
        // pictureSampleMaterialDemands[1].specification. The index in each key name keeps the row
        // order even though HashMap iteration does not.
        Map<String, Object> entity = new HashMap<>();
        // An empty list leaves the map empty, so the request carries no material rows. Each row
        // must return a non-null getPictureSampleMaterialDemand(), or this loop throws a
        // NullPointerException.
        for (int i = 0; i < materialInfo.size(); i++) {
            // Each row contributes four keys, amount, materialName, quantity and specification.
            // The values are stored as Objects exactly as the getters return them.
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".amount", materialInfo.get(i).getPictureSampleMaterialDemand().getAmount());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".materialName", materialInfo.get(i).getPictureSampleMaterialDemand().getMaterialName());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".quantity", materialInfo.get(i).getPictureSampleMaterialDemand().getQuantity());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".specification", materialInfo.get(i).getPictureSampleMaterialDemand().getSpecification());
        }
        // The flattened map is passed as the last argument, after the eight scalar fields. The API
        // emits the created request as PictureSamDetail.
        return Api.getDefault(1).addPictureSample(attachIds, concact, mailSendMethod, otherOpinion, projectName, receiptAddress, telephone, title, entity)
                .map(new Func1<PictureSamDetail, PictureSamDetail>() {
                    @Override
                    public PictureSamDetail call(PictureSamDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamDetail>io_main());
    }

    /**
     * Edits a request. wordId replaces attachIds as the first argument, so attachIds is not sent.
     * The material list is rebuilt in full from materialInfo.
     */
    @Override
    public Observable<PictureSamDetail> updatePictureSample(int wordId, String concact, int mailSendMethod, String otherOpinion, String projectName, String receiptAddress, String telephone, String title, List<PictureSamMaterial.EntitiesEntity> materialInfo) {
        DebugUtils.i("=修改=id=" + wordId + ",==concact==" + concact + ",=mailSendMethod==" + mailSendMethod + ",==otherOpinion=" + otherOpinion + ",=projectName==" + projectName + ",==receiptAddress=" + receiptAddress + ",=telephone==" + telephone + ",==title=" + title + ",=materialInfo==" + materialInfo);
        // Uses the same flattening as addPictureSample. A row removed from materialInfo is simply
        // absent from the map, and the indices are numbered again from zero.
        Map<String, Object> entity = new HashMap<>();
        for (int i = 0; i < materialInfo.size(); i++) {
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".amount", materialInfo.get(i).getPictureSampleMaterialDemand().getAmount());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".materialName", materialInfo.get(i).getPictureSampleMaterialDemand().getMaterialName());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".quantity", materialInfo.get(i).getPictureSampleMaterialDemand().getQuantity());
            entity.put("pictureSampleMaterialDemands[" + i + "]" + ".specification", materialInfo.get(i).getPictureSampleMaterialDemand().getSpecification());
        }
        // Sends the id, the seven other scalar fields and the material map in the order the API
        // method declares.
        return Api.getDefault(1).updatePictureSample(wordId, concact, mailSendMethod, otherOpinion, projectName, receiptAddress, telephone, title, entity)
                .map(new Func1<PictureSamDetail, PictureSamDetail>() {
                    @Override
                    public PictureSamDetail call(PictureSamDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamDetail>io_main());
    }
}

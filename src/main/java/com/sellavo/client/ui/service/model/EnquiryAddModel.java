/*
 * Backs the enquiry add/edit contract: it loads an existing enquiry and its products, lists
 * factories, deletes an enquiry, and submits new or changed enquiries. Read and delete calls pass
 * their Api Observable through unchanged apart from RxSchedulers.io_main(). The add and update
 * calls first flatten the product list into one map whose keys index each product, then send that
 * map alongside the scalar fields. Both build the same key layout, so a change to that layout must
 * be made in both. The class holds no fields, so each call builds its map anew and no data carries
 * over between requests.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.EnquiryAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class EnquiryAddModel extends BaseRequestModel implements EnquiryAddContract.Model {

    @Override
    public Observable<EnquiryDetail> getEnquiryRequest(int id) {
        // Uses the same getEnquiryDetail endpoint as EnquiryDetailModel, so both receive the same
        // kind of EnquiryDetail object for a given id.
        return Api.getDefault(1).getEnquiryDetail(id)
                .map(new Func1<EnquiryDetail, EnquiryDetail>() {
                    @Override
                    public EnquiryDetail call(EnquiryDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryDetail>io_main());
    }

    @Override
    public Observable<EnquiryProduct> getEnquiryProduct(int id) {
        return Api.getDefault(1).getEnquiryProduct(id)
                .map(new Func1<EnquiryProduct, EnquiryProduct>() {
                    @Override
                    public EnquiryProduct call(EnquiryProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryProduct>io_main());
    }

    @Override
    public Observable<Factory> getFactoryList() {
        // Takes no arguments, so every call asks the Api for the same full list; nothing is cached
        // here.
        return Api.getDefault(1).getFactoryList()
                .map(new Func1<Factory, Factory>() {
                    @Override
                    public Factory call(Factory data) {
                        return data;
                    }
                }).compose(RxSchedulers.<Factory>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // deleteApply maps to the Api's deleteEnquiry, the same call that
        // EnquiryRequestModel.deleteApply makes.
        return Api.getDefault(1).deleteEnquiry(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<EnquiryDetail> addEnquiryRequest(
            String attachIds, String title, String concact, String locationAddress,
            int projectLocationId, int productType, String contactTelphone, int factoryId,
            String projectName, List<EnquiryProduct.EntitiesEntity> productInfo) {
        // Logs every argument before any work, including productInfo through the List's toString.
        // A null productInfo still logs as null and only fails at the loop below.
        DebugUtils.i("=新增="
                + "attachIds==" + attachIds
                +",==title==" + title
               + ",=concact==" + concact
                +",==locationAddress==" + locationAddress
                +",=projectLocationId==" + projectLocationId
                +",=productType==" + productType
                +",=contactTelphone==" + contactTelphone
                +",=projectName==" + projectName
        +",=factoryId==" + factoryId
        +",=productInfo==" + productInfo
        );
        // Keys follow the pattern enquiryProductInfos[i].field, one group per product, with i
        // starting at 0 and following list order. An empty list leaves the map empty. HashMap
        // accepts null values, so a getter that returns null is stored as a null entry rather than
        // skipped.
        Map<String, Object> entity = new HashMap<>();
        // Each element must have a non-null getEnquiryProductInfo(). A null there throws
        // NullPointerException partway through, after earlier products were already written to the
        // map, and the map is then discarded with the failed call.
        for (int i = 0; i < productInfo.size(); i ++) {
            entity.put("enquiryProductInfos[" + i + "].usage",
                    productInfo.get(i).getEnquiryProductInfo().getUsage());
            entity.put("enquiryProductInfos[" + i + "].otherStandard",
                    productInfo.get(i).getEnquiryProductInfo().getOtherStandard());
            entity.put("enquiryProductInfos[" + i + "].invokeStandard",
                    productInfo.get(i).getEnquiryProductInfo().getInvokeStandard());
            entity.put("enquiryProductInfos[" + i + "].productName",
                    productInfo.get(i).getEnquiryProductInfo().getProductName());
            entity.put("enquiryProductInfos[" + i + "].model",
                    productInfo.get(i).getEnquiryProductInfo().getModel());
            // A productType of 2 sends packModel only; any other value sends the four sheet fields
            // instead. Example: two products with productType 2 give 2 × (5 + 1) = 12 entries,
            // while productType 1 gives 2 × (5 + 4) = 18.
            if (productType == 2) {
                entity.put("enquiryProductInfos[" + i + "].packModel",
                        productInfo.get(i).getEnquiryProductInfo().getPackModel());
            } else {
                entity.put("enquiryProductInfos[" + i + "].singleOrSided",
                        productInfo.get(i).getEnquiryProductInfo().getSingleOrSided());
                entity.put("enquiryProductInfos[" + i + "].fetal",
                        productInfo.get(i).getEnquiryProductInfo().getFetal());
                entity.put("enquiryProductInfos[" + i + "].sheetThickness",
                        productInfo.get(i).getEnquiryProductInfo().getSheetThickness());
                entity.put("enquiryProductInfos[" + i + "].totalThickness",
                        productInfo.get(i).getEnquiryProductInfo().getTotalThickness());
            }
        }
        // The map is handed to the Api as a single last argument, after the nine scalar fields in
        // the order the method received them.
        return Api.getDefault(1).addEnquiryRequest(
                attachIds, title, concact, locationAddress, projectLocationId,
                productType, contactTelphone, factoryId, projectName, entity)
                .map(new Func1<EnquiryDetail, EnquiryDetail>() {
                    @Override
                    public EnquiryDetail call(EnquiryDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryDetail>io_main());
    }

    @Override
    public Observable<EnquiryDetail> updateEnquiryRequest(
            int id, String title, String concact, String locationAddress,
            int projectLocationId, int productType, String contactTelphone, int factoryId,
            String projectName, List<EnquiryProduct.EntitiesEntity> productInfo) {
        DebugUtils.i("=修改="
                + "id==" + id
                +",==title==" + title
                + ",=concact==" + concact
                +",==locationAddress==" + locationAddress
                +",=projectLocationId==" + projectLocationId
                +",=productType==" + productType
                +",=contactTelphone==" + contactTelphone
                +",=projectName==" + projectName
                +",=factoryId==" + factoryId
                +",=productInfo==" + productInfo
        );
        // Builds exactly the same keys as addEnquiryRequest, so keep the two loops in step when a
        // product field is added or renamed.
        Map<String, Object> entity = new HashMap<>();
        for (int i = 0; i < productInfo.size(); i ++) {
            entity.put("enquiryProductInfos[" + i + "].usage",
                    productInfo.get(i).getEnquiryProductInfo().getUsage());
            entity.put("enquiryProductInfos[" + i + "].otherStandard",
                    productInfo.get(i).getEnquiryProductInfo().getOtherStandard());
            entity.put("enquiryProductInfos[" + i + "].invokeStandard",
                    productInfo.get(i).getEnquiryProductInfo().getInvokeStandard());
            entity.put("enquiryProductInfos[" + i + "].productName",
                    productInfo.get(i).getEnquiryProductInfo().getProductName());
            entity.put("enquiryProductInfos[" + i + "].model",
                    productInfo.get(i).getEnquiryProductInfo().getModel());
            // Same productType rule as in add: 2 selects packModel, and anything else selects the
            // four sheet fields.
            if (productType == 2) {
                entity.put("enquiryProductInfos[" + i + "].packModel",
                        productInfo.get(i).getEnquiryProductInfo().getPackModel());
            } else {
                entity.put("enquiryProductInfos[" + i + "].singleOrSided",
                        productInfo.get(i).getEnquiryProductInfo().getSingleOrSided());
                entity.put("enquiryProductInfos[" + i + "].fetal",
                        productInfo.get(i).getEnquiryProductInfo().getFetal());
                entity.put("enquiryProductInfos[" + i + "].sheetThickness",
                        productInfo.get(i).getEnquiryProductInfo().getSheetThickness());
                entity.put("enquiryProductInfos[" + i + "].totalThickness",
                        productInfo.get(i).getEnquiryProductInfo().getTotalThickness());
            }
        }
        // Unlike add, the first argument is the enquiry id and no attachIds are sent.
        return Api.getDefault(1).updateEnquiryRequest(
                id, title, concact, locationAddress, projectLocationId,
                productType, contactTelphone, factoryId, projectName, entity)
                .map(new Func1<EnquiryDetail, EnquiryDetail>() {
                    @Override
                    public EnquiryDetail call(EnquiryDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryDetail>io_main());
    }
}

/*
 * Backs the fleeing add/edit contract: it loads a record, loads a product list by projectId,
 * deletes a record, and submits new or changed records. The multi-valued inputs (amountArr,
 * barcodeArr, productIdArr, regionIdArr) arrive already packed into single Strings and are
 * forwarded as they are. This class never splits, counts or aligns them, so any pairing between
 * them is left to the caller. Every method is one stateless Api call, passed through an identity
 * map and composed with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.FleeingAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class FleeingAddModel extends BaseRequestModel implements FleeingAddContract.Model {

    @Override
    public Observable<FleeingDetail> getFleeingDetail(int id) {
        // getFleeingDeatil is the same endpoint that FleeingDetailModel.getFleeingDetail calls.
        return Api.getDefault(1).getFleeingDeatil(id)
                .map(new Func1<FleeingDetail, FleeingDetail>() {
                    @Override
                    public FleeingDetail call(FleeingDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingDetail>io_main());
    }

    @Override
    public Observable<FleeingProduct> getProjectProduct(int projectId) {
        // The method is named getProjectProduct but calls getFleeingProduct, the same request that
        // FleeingDetailModel.getFleeingProduct makes for a projectId.
        return Api.getDefault(1).getFleeingProduct(projectId)
                .map(new Func1<FleeingProduct, FleeingProduct>() {
                    @Override
                    public FleeingProduct call(FleeingProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingProduct>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // deleteApply maps to deleteFleeingGoods, and the id is forwarded unchanged.
        return Api.getDefault(1).deleteFleeingGoods(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<FleeingDetail> addFleeingRequest(
            String attachIds, String amountArr, String barcodeArr, String complainDescript,
            int memberId, String productIdArr, String projectAddress, String projectContacter,
            String projectName, String projectTelphone, String regionIdArr) {
        // Logs all eleven arguments before the request, with each packed array String shown as one
        // value.
        DebugUtils.i("=新建="
                + "attachIds==" + attachIds
                +",==amountArr==" + amountArr
                +",=barcodeArr==" + barcodeArr
                +",==complainDescript==" + complainDescript
                +",=memberId==" + memberId
                +"=productIdArr==" + productIdArr
                +",==projectAddress==" + projectAddress
                +"=projectContacter==" + projectContacter
                +",==projectName==" + projectName
                +"=projectTelphone==" + projectTelphone
                +",==regionIdArr==" + regionIdArr
        );
        // Arguments reach addFleeingGoods in the order received. memberId is the only int, and
        // nothing here checks that it or the Strings are set.
        return Api.getDefault(1).addFleeingGoods(
                attachIds, amountArr, barcodeArr, complainDescript,
                memberId, productIdArr, projectAddress, projectContacter,
                projectName, projectTelphone, regionIdArr)
                .map(new Func1<FleeingDetail, FleeingDetail>() {
                    @Override
                    public FleeingDetail call(FleeingDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingDetail>io_main());
    }

    /**
     * Takes the record id in place of attachIds, followed by the same ten values in the same order
     * as add, so update sends no attachment ids.
     */
    @Override
    public Observable<FleeingDetail> updateFleeingRequest(
            int id, String amountArr, String barcodeArr, String complainDescript,
            int memberId, String productIdArr, String projectAddress, String projectContacter,
            String projectName, String projectTelphone, String regionIdArr) {
        // The log starts with id where add starts with attachIds, and the remaining ten entries
        // match.
        DebugUtils.i("=修改="
                + "id==" + id
                +",==amountArr==" + amountArr
                +",=barcodeArr==" + barcodeArr
                +",==complainDescript==" + complainDescript
                +",=memberId==" + memberId
                +"=productIdArr==" + productIdArr
                +",==projectAddress==" + projectAddress
                +"=projectContacter==" + projectContacter
                +",==projectName==" + projectName
                +"=projectTelphone==" + projectTelphone
                +",==regionIdArr==" + regionIdArr
        );
        // As in add, the packed Strings are forwarded untouched, with no splitting or checks.
        return Api.getDefault(1).updateFleeingGoods(
                id, amountArr, barcodeArr, complainDescript,
                memberId, productIdArr, projectAddress, projectContacter,
                projectName, projectTelphone, regionIdArr)
                .map(new Func1<FleeingDetail, FleeingDetail>() {
                    @Override
                    public FleeingDetail call(FleeingDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingDetail>io_main());
    }
}

/*
 * Loads, deletes, creates and updates quality complaints for an add/edit screen. Each method makes
 * one Api.getDefault(1) call and passes the result through an identity map and the io_main
 * transformer. The create and update methods first write their arguments to DebugUtils. No state
 * is held between calls, so the screen can fetch the detail, the products, or submit in whatever
 * order it needs.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.QualityAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class QualityAddModel extends BaseRequestModel implements QualityAddContract.Model{
    @Override
    public Observable<ComplainDetail> getQualityDetail(int id) {
        return Api.getDefault(1).getQualityCompDeatil(id)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

    @Override
    public Observable<ComplainProduct> getQualityProduct(int projectId) {
        // projectId is passed through unchanged. Any project check is left to the Api call.
        return Api.getDefault(1).getQualityProduct(projectId)
                .map(new Func1<ComplainProduct, ComplainProduct>() {
                    @Override
                    public ComplainProduct call(ComplainProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainProduct>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // Uses deleteQualityComp, the same request QualityComplainModel.deleteApply sends. A
        // delete from either screen reaches the same Api method.
        return Api.getDefault(1).deleteQualityComp(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ComplainDetail> addQualityComplain(String attachIds, String badnessQuantityArr, String complainContent, int debtConfirmationId, String deliveryDateArr, String deliveryQuantityArr, String productIdArr, String projectIdArr, String telephone, String title) {
        // This log runs as soon as the method is called, before any subscription. The arguments
        // are recorded even if the request is never sent. String concatenation prints a null
        // argument as the text null rather than throwing.
        DebugUtils.i("=新建=attachIds=="+attachIds+",==badnessQuantityArr=="+badnessQuantityArr+",=complainContent=="+complainContent+",==debtConfirmationId=="+debtConfirmationId+",=deliveryDateArr=="+deliveryDateArr+"=deliveryQuantityArr=="+deliveryQuantityArr+",==productIdArr=="+productIdArr+"=projectIdArr=="+projectIdArr+",==telephone=="+telephone+"=title=="+title);
        // The ten values are forwarded in declaration order. The *Arr strings are neither split
        // nor validated here, so they reach the Api call exactly as the caller built them.
        return Api.getDefault(1).addQualityComplain(attachIds,badnessQuantityArr,complainContent,debtConfirmationId,deliveryDateArr,deliveryQuantityArr,productIdArr,projectIdArr,telephone,title)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

    @Override
    public Observable<ComplainDetail> updateQualityComplain(int id, String badnessQuantityArr, String complainContent, int debtConfirmationId, String deliveryDateArr, String deliveryQuantityArr, String productIdArr, String projectIdArr, String telephone, String title) {
        // As with the create log, this runs at call time and writes every argument, including
        // telephone, to DebugUtils.
        DebugUtils.i("=修改=id=="+id+",==badnessQuantityArr=="+badnessQuantityArr+",=complainContent=="+complainContent+",==debtConfirmationId=="+debtConfirmationId+",=deliveryDateArr=="+deliveryDateArr+"=deliveryQuantityArr=="+deliveryQuantityArr+",==productIdArr=="+productIdArr+"=projectIdArr=="+projectIdArr+",==telephone=="+telephone+"=title=="+title);
        // Takes the complaint id in place of attachIds. This update request therefore sends no
        // attachment list, while all other fields keep the order used by addQualityComplain.
        return Api.getDefault(1).updateQualityComplain(id,badnessQuantityArr,complainContent,debtConfirmationId,deliveryDateArr,deliveryQuantityArr,productIdArr,projectIdArr,telephone,title)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

}

/*
 * Supplies four Observable-returning operations for polymer enquiries: fetch one by id, delete one
 * by id, add a new one and update an existing one. Each method calls the matching endpoint on the
 * object from Api.getDefault(1), passes every emitted value through an identity map and applies
 * RxSchedulers.io_main() last. Add and update first log all their arguments through DebugUtils.i.
 * They then forward twenty-two arguments in the same order, differing only in the first one:
 * attachIds for add, wordId for update. The class declares no fields of its own, so its methods
 * can be called in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PolymerAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements PolymerAddContract.Model on top of BaseRequestModel; all the work here is building
 * Observable chains, and nothing is cached between calls.
 */
public class PolymerAddModel extends BaseRequestModel implements PolymerAddContract.Model {

    /**
     * Fetches one enquiry through getPolymerEnquiryDeatil, the same endpoint
     * PolymerDetailModel.getPolymerDetail uses, so both yield the same PolymerDetail for a given
     * id.
     */
    @Override
    public Observable<PolymerDetail> getPolymerEnquiry(int id) {
        return Api.getDefault(1)
                .getPolymerEnquiryDeatil(id)
                .map(new Func1<PolymerDetail, PolymerDetail>() {
                    // Returns its input unchanged, so the chain emits exactly the object the Api
                    // call produced, and a null from upstream stays null.
                    @Override
                    public PolymerDetail call(PolymerDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PolymerDetail>io_main());
    }

    /**
     * Deletes through deletePolymerEnquiry and emits the SuccessMsg unchanged; this chain adds no
     * onError handling, so a failed call reaches the subscriber as an error.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deletePolymerEnquiry(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * The arguments are forwarded by position, so their order must match the Api method's
     * parameter list exactly. Many neighbours share a type, such as the four thickness flags or
     * the exposed and notExposed pair, and a swap would still compile while sending wrong values.
     */
    @Override
    public Observable<PolymerDetail> addPolymerEnquiry(String attachIds, boolean categoryH, boolean categoryL, boolean categoryP, String constructionDate, String contactTelphone, String dosage, boolean exposed, String locationAddress, boolean notExposed, String otherProductName, boolean productPVC, boolean productTPO, String projectDemand, int projectLocationId, String projectName, String standards, boolean thickness1, boolean thickness2, boolean thickness3, boolean thickness4, String title) {
        // This runs when the method is called, before any subscription, so the log appears even if
        // the returned Observable is never subscribed.
        DebugUtils.i("=新增=attachIds=="  + attachIds + ",==categoryH==" + categoryH + ",=categoryL=="+ categoryL + ",==categoryP=" + categoryP + ",==constructionDate=" + constructionDate + ",=contactTelphone==" + contactTelphone + ",==dosage=" + dosage + ",=exposed==" + exposed + ",==locationAddress=" + locationAddress + ",=notExposed==" + notExposed + ",==otherProductName=" + otherProductName + ",=productPVC==" + productPVC + ",==productTPO=" + productTPO + ",=projectDemand==" + projectDemand + ",==projectLocationId=" + projectLocationId + ",=projectName==" + projectName+ ",==standards=" + standards + ",=thickness1==" + thickness1 + ",==thickness2=" + thickness2 + ",=thickness3==" + thickness3 + ",==thickness4=" + thickness4 + ",=title==" + title );
        return Api.getDefault(1)
                .addPolymerEnquiry(attachIds,categoryH,categoryL,categoryP,constructionDate,contactTelphone,dosage,exposed,locationAddress,notExposed,otherProductName,productPVC,productTPO,projectDemand,projectLocationId,projectName,standards,thickness1,thickness2,thickness3,thickness4,title)
                .map(new Func1<PolymerDetail, PolymerDetail>() {
                    @Override
                    public PolymerDetail call(PolymerDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PolymerDetail>io_main());
    }

    /**
     * Mirrors addPolymerEnquiry but takes the existing record's wordId in place of attachIds. With
     * that first argument swapped, the remaining twenty-one are forwarded in the same order to
     * updatePolymerEnquiry.
     */
    @Override
    public Observable<PolymerDetail> updatePolymerEnquiry(int wordId, boolean categoryH, boolean categoryL, boolean categoryP, String constructionDate, String contactTelphone, String dosage, boolean exposed, String locationAddress, boolean notExposed, String otherProductName, boolean productPVC, boolean productTPO, String projectDemand, int projectLocationId, String projectName, String standards, boolean thickness1, boolean thickness2, boolean thickness3, boolean thickness4, String title) {
        // Built and logged at call time, like the add log; the string begins with wordId rather
        // than attachIds.
        DebugUtils.i("=修改=id=" + wordId + ",==categoryH==" + categoryH + ",=categoryL=="+ categoryL + ",==categoryP=" + categoryP + ",==constructionDate=" + constructionDate + ",=contactTelphone==" + contactTelphone + ",==dosage=" + dosage + ",=exposed==" + exposed + ",==locationAddress=" + locationAddress + ",=notExposed==" + notExposed + ",==otherProductName=" + otherProductName + ",=productPVC==" + productPVC + ",==productTPO=" + productTPO + ",=projectDemand==" + projectDemand + ",==projectLocationId=" + projectLocationId + ",=projectName==" + projectName+ ",==standards=" + standards + ",=thickness1==" + thickness1 + ",==thickness2=" + thickness2 + ",=thickness3==" + thickness3 + ",==thickness4=" + thickness4 + ",=title==" + title);
        return Api.getDefault(1)
                .updatePolymerEnquiry(wordId,categoryH,categoryL,categoryP,constructionDate,contactTelphone,dosage,exposed,locationAddress,notExposed,otherProductName,productPVC,productTPO,projectDemand,projectLocationId,projectName,standards,thickness1,thickness2,thickness3,thickness4,title)
                .map(new Func1<PolymerDetail, PolymerDetail>() {
                    @Override
                    public PolymerDetail call(PolymerDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PolymerDetail>io_main());
    }

}

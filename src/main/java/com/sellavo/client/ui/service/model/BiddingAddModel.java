/*
 * Builds the network calls behind creating, editing, loading and deleting one bidding demand, each
 * as an RxJava Observable obtained from Api.getDefault(1). Every method follows the same path: it
 * calls the matching Api method, passes each emitted item through a map that returns it unchanged,
 * then composes with RxSchedulers.io_main() and hands the result to the caller. The add and update
 * methods first write all their arguments to one DebugUtils info line. The class declares no
 * fields, so its calls share no state here and may be made in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.BiddingAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements BiddingAddContract.Model on top of BaseRequestModel; every method shown builds a
 * fresh Observable and keeps no per-instance data.
 */
public class BiddingAddModel extends BaseRequestModel implements BiddingAddContract.Model {

    /**
     * Loads one demand by id; BiddingDetailModel.getBiddingDetail builds the same chain, so a
     * change to this request should be made in both places.
     */
    @Override
    public Observable<BiddingDemandDetail> getBiddingDetail(int id) {
       return Api.getDefault(1)
                .getBiddingDemandDetail(id)
                .map(new Func1<BiddingDemandDetail, BiddingDemandDetail>() {
                    @Override
                    public BiddingDemandDetail call(BiddingDemandDetail data) {
                        // Returns the argument itself, so the emitted object is the one the Api
                        // Observable produced; any conversion of the response would belong here,
                        // before the scheduler transformer.
                        return data;
                    }
                }).compose(RxSchedulers.<BiddingDemandDetail>io_main());
    }

    /**
     * Uses the same deleteBiddingDemand call as BiddingDemandModel.deleteApply; the id is passed
     * through as given, with no check for zero or negative values.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteBiddingDemand(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a demand from form values; its parameter list matches updateBiddingDemand except
     * that the first value is the String attachIds instead of the int record id.
     */
    @Override
    public Observable<BiddingDemandDetail> addBiddingDemand(String attachIds, int bindingRequest, String completionDate, String concact, String deadDate, String developers, String dindingRequestOther, String fileQuantity, int fileType, String fileType_Other, boolean needSample, String original_Description, boolean original_License, boolean original_Professional, boolean original_Qualification, boolean original_Safety, String otherRequirements, int paymentMethod, String returnDate, String specialNeeds, String submitOther, String submitSite, boolean submitType_Edition, boolean submitType_Internet, boolean submitType_Mailing, boolean submitType_Other, boolean submitType_Scanning, boolean submitType_Self, String supervisor, String telephone, String title, int waterproofProjectId) {

        // Runs when the method is called, not when the Observable is subscribed, so the line is
        // logged even if nobody subscribes; a null String argument is concatenated as the text
        // "null", so a null title appears as ",=title==null".
        DebugUtils.i("=新增=attachIds=="+attachIds+",==bindingRequest=="+bindingRequest+",=completionDate=="+completionDate+",==concact="+concact+",=deadDate=="+deadDate+",==developers="+developers+",=dindingRequestOther=="+dindingRequestOther+",==fileQuantity="+fileQuantity+",=fileType=="+fileType+",==fileType_Other="+fileType_Other+",=needSample=="+needSample+",==original_Description="+original_Description+",=original_License=="+original_License+",==original_Professional="+original_Professional+",=original_Qualification=="+original_Qualification+",==original_Safety="+original_Safety+",=otherRequirements=="+otherRequirements+",==paymentMethod="+paymentMethod+",=returnDate=="+returnDate+",==specialNeeds="+specialNeeds+",=submitOther=="+submitOther+",==submitSite="+submitSite+",=submitType_Edition=="+submitType_Edition+",==submitType_Internet="+submitType_Internet+",=submitType_Mailing=="+submitType_Mailing+",==submitType_Other="+submitType_Other+",=submitType_Scanning=="+submitType_Scanning+",==submitType_Self="+submitType_Self+",=supervisor=="+supervisor+",==telephone="+telephone+",=title=="+title+",==waterproofProjectId="+waterproofProjectId);



        // Arguments are passed strictly by position, and many neighbours share a type (runs of
        // String and boolean values), so reordering either this call or the Api declaration still
        // compiles but sends values under the wrong names.
        return Api.getDefault(1)
                .addBiddingDemand(attachIds,bindingRequest,completionDate,concact,deadDate,developers,
                        dindingRequestOther,fileQuantity,fileType,fileType_Other,needSample,original_Description,
                        original_License,original_Professional,original_Qualification,original_Safety,otherRequirements,
                        paymentMethod,returnDate,specialNeeds,submitOther,submitSite,submitType_Edition,
                        submitType_Internet,submitType_Mailing,submitType_Other,submitType_Scanning,submitType_Self,
                        supervisor,telephone,title,waterproofProjectId)
                .map(new Func1<BiddingDemandDetail, BiddingDemandDetail>() {
                    @Override
                    public BiddingDemandDetail call(BiddingDemandDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<BiddingDemandDetail>io_main());
    }

    /**
     * Edits an existing demand identified by wordId, sending the same fields as addBiddingDemand
     * in the same order.
     */
    @Override
    public Observable<BiddingDemandDetail> updateBiddingDemand(int wordId, int bindingRequest, String completionDate, String concact, String deadDate, String developers, String dindingRequestOther, String fileQuantity, int fileType, String fileType_Other, boolean needSample, String original_Description, boolean original_License, boolean original_Professional, boolean original_Qualification, boolean original_Safety, String otherRequirements, int paymentMethod, String returnDate, String specialNeeds, String submitOther, String submitSite, boolean submitType_Edition, boolean submitType_Internet, boolean submitType_Mailing, boolean submitType_Other, boolean submitType_Scanning, boolean submitType_Self, String supervisor, String telephone, String title, int waterproofProjectId) {
        // Same logging as the add path, with a different tag and with wordId printed under the
        // label "id".
        DebugUtils.i("=修改=id="+wordId+",==bindingRequest=="+bindingRequest+",=completionDate=="+completionDate+",==concact="+concact+",=deadDate=="+deadDate+",==developers="+developers+",=dindingRequestOther=="+dindingRequestOther+",==fileQuantity="+fileQuantity+",=fileType=="+fileType+",==fileType_Other="+fileType_Other+",=needSample=="+needSample+",==original_Description="+original_Description+",=original_License=="+original_License+",==original_Professional="+original_Professional+",=original_Qualification=="+original_Qualification+",==original_Safety="+original_Safety+",=otherRequirements=="+otherRequirements+",==paymentMethod="+paymentMethod+",=returnDate=="+returnDate+",==specialNeeds="+specialNeeds+",=submitOther=="+submitOther+",==submitSite="+submitSite+",=submitType_Edition=="+submitType_Edition+",==submitType_Internet="+submitType_Internet+",=submitType_Mailing=="+submitType_Mailing+",==submitType_Other="+submitType_Other+",=submitType_Scanning=="+submitType_Scanning+",==submitType_Self="+submitType_Self+",=supervisor=="+supervisor+",==telephone="+telephone+",=title=="+title+",==waterproofProjectId="+waterproofProjectId);

        // Forwards wordId first and then the shared fields in the order addBiddingDemand uses;
        // keep both calls in step when a field is added.
        return Api.getDefault(1)
                .updateBiddingDemand(wordId,bindingRequest,completionDate,concact,deadDate,developers,
                        dindingRequestOther,fileQuantity,fileType,fileType_Other,needSample,original_Description,
                        original_License,original_Professional,original_Qualification,original_Safety,otherRequirements,
                        paymentMethod,returnDate,specialNeeds,submitOther,submitSite,submitType_Edition,
                        submitType_Internet,submitType_Mailing,submitType_Other,submitType_Scanning,submitType_Self,
                        supervisor,telephone,title,waterproofProjectId)
                .map(new Func1<BiddingDemandDetail, BiddingDemandDetail>() {
                    @Override
                    public BiddingDemandDetail call(BiddingDemandDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<BiddingDemandDetail>io_main());
    }

}

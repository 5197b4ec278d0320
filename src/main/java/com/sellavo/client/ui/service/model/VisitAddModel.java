/*
 * Supplies the visit form's requests: four methods each build a call through Api.getDefault(1),
 * pass the response through a map that returns it unchanged, and apply the RxSchedulers.io_main
 * transformer before handing the Observable back. Fetching, adding and updating yield a
 * VisitDetail, while deleting yields a SuccessMsg. The class holds no fields, so nothing is shared
 * between calls and each method stands alone.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.VisitAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Shares BaseRequestModel with VisitRequestModel, and its deleteApply uses the same deleteVisit
 * API call as VisitRequestModel.deleteApply, so both screens delete a visit the same way.
 */
public class VisitAddModel extends BaseRequestModel implements VisitAddContract.Model {

    /**
     * Loads one visit by id with the same chain as VisitDetailModel.getVisitDetail, so a change to
     * that endpoint affects both classes.
     */
    @Override
    public Observable<VisitDetail> getVisitRequest(int id) {
        return Api.getDefault(1)
                .getVisitDetail(id)
                .map(new Func1<VisitDetail, VisitDetail>() {
                    @Override
                    public VisitDetail call(VisitDetail total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<VisitDetail>io_main());
    }

    /**
     * Takes 27 arguments that are forwarded to the API's addVisitRequest in the same order; most
     * are Strings, even the counts and prices, so two swapped arguments at a call site still
     * compile, and the order here, in the contract and in the API must stay in step.
     */
    @Override
    public Observable<VisitDetail> addVisitRequest(String attachIds, boolean accommodation, String accommodationPrice, String arrivalDate, String arrivalPattern, String arriveDate, String concact, String departDate, String leaveDate, String maleCount, String packoffAddress, boolean pickUp, String podongAddress, int projectLocationId, String projectName, String repastPrice, boolean returnTicket, String returnWay, String specialRequire, boolean technicalAdvice, String technicalLecturer, String telephone, String trainNo, String visitAddress, String visitCompany, String visitPurposes, String womanCount) {
        // Logs every argument in one line when the method is called, before the Observable is
        // returned, so the log shows what was built even if nothing ever subscribes.
        DebugUtils.i("=新增=attachIds==" + attachIds + ",==accommodation==" + accommodation + ",=accommodationPrice==" + accommodationPrice + ",==arrivalDate=" + arrivalDate + ",=arrivalPattern==" + arrivalPattern + ",==arriveDate=" + arriveDate + ",=concact==" + concact + ",==departDate=" + departDate + ",=leaveDate==" + leaveDate + ",==maleCount=" + maleCount + ",=packoffAddress==" + packoffAddress + ",==pickUp=" + pickUp + ",=podongAddress==" + podongAddress + ",==projectLocationId=" + projectLocationId + ",=projectName==" + projectName + ",==repastPrice=" + repastPrice + ",=returnTicket==" + returnTicket + ",==returnWay=" + returnWay + ",=specialRequire==" + specialRequire + ",==technicalAdvice=" + technicalAdvice + ",=technicalLecturer==" + technicalLecturer + ",==telephone=" + telephone + ",=trainNo==" + trainNo + ",==visitAddress=" + visitAddress + ",=visitCompany==" + visitCompany + ",==visitPurposes=" + visitPurposes + ",=womanCount==" + womanCount);
        return Api.getDefault(1)
                .addVisitRequest(attachIds, accommodation, accommodationPrice, arrivalDate, arrivalPattern, arriveDate, concact, departDate, leaveDate, maleCount, packoffAddress, pickUp, podongAddress, projectLocationId, projectName, repastPrice, returnTicket, returnWay, specialRequire, technicalAdvice, technicalLecturer, telephone, trainNo, visitAddress, visitCompany, visitPurposes, womanCount)
                .map(new Func1<VisitDetail, VisitDetail>() {
                    @Override
                    public VisitDetail call(VisitDetail total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<VisitDetail>io_main());
    }

    /**
     * Same field list and order as addVisitRequest except the first argument: the record id wordId
     * takes the place of attachIds, so no attachment ids are sent on update.
     */
    @Override
    public Observable<VisitDetail> updateVisitRequest(int wordId, boolean accommodation, String accommodationPrice, String arrivalDate, String arrivalPattern, String arriveDate, String concact, String departDate, String leaveDate, String maleCount, String packoffAddress, boolean pickUp, String podongAddress, int projectLocationId, String projectName, String repastPrice, boolean returnTicket, String returnWay, String specialRequire, boolean technicalAdvice, String technicalLecturer, String telephone, String trainNo, String visitAddress, String visitCompany, String visitPurposes, String womanCount) {
        DebugUtils.i("=修改=wordId==" + wordId + ",==accommodation==" + accommodation + ",=accommodationPrice==" + accommodationPrice + ",==arrivalDate=" + arrivalDate + ",=arrivalPattern==" + arrivalPattern + ",==arriveDate=" + arriveDate + ",=concact==" + concact + ",==departDate=" + departDate + ",=leaveDate==" + leaveDate + ",==maleCount=" + maleCount + ",=packoffAddress==" + packoffAddress + ",==pickUp=" + pickUp + ",=podongAddress==" + podongAddress + ",==projectLocationId=" + projectLocationId + ",=projectName==" + projectName + ",==repastPrice=" + repastPrice + ",=returnTicket==" + returnTicket + ",==returnWay=" + returnWay + ",=specialRequire==" + specialRequire + ",==technicalAdvice=" + technicalAdvice + ",=technicalLecturer==" + technicalLecturer + ",==telephone=" + telephone + ",=trainNo==" + trainNo + ",==visitAddress=" + visitAddress + ",=visitCompany==" + visitCompany + ",==visitPurposes=" + visitPurposes + ",=womanCount==" + womanCount);
        return Api.getDefault(1)
                .updateVisitRequest(wordId, accommodation, accommodationPrice, arrivalDate, arrivalPattern, arriveDate, concact, departDate, leaveDate, maleCount, packoffAddress, pickUp, podongAddress, projectLocationId, projectName, repastPrice, returnTicket, returnWay, specialRequire, technicalAdvice, technicalLecturer, telephone, trainNo, visitAddress, visitCompany, visitPurposes, womanCount)
                .map(new Func1<VisitDetail, VisitDetail>() {
                    @Override
                    public VisitDetail call(VisitDetail total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<VisitDetail>io_main());
    }

    /**
     * Deletes by id through the same deleteVisit call used by VisitRequestModel, yielding a
     * SuccessMsg instead of a VisitDetail.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteVisit(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

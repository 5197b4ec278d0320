/*
 * Wraps the credit endpoints used by the add/edit screen: fetching one record's detail, deleting
 * it, creating it and updating it. Each method gets the service through Api.getDefault(1) and
 * forwards its arguments unchanged. It then passes the response through an identity map and
 * composes RxSchedulers.io_main(). Add and update first write every argument to DebugUtils.i and
 * then send the same fields in the same order. The methods share no state, so they can be called
 * in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CreditNewAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements CreditNewAddContract.Model on top of BaseRequestModel; each of the four methods here
 * builds its request on its own, with no fields of its own.
 */
public class CreditNewAddModel extends BaseRequestModel implements CreditNewAddContract.Model {
    /**
     * Loads the detail record for id; it emits the same CreditNewDetail type that addCreditNew and
     * updateCreditNew emit, so one view path can render all three results.
     */
    @Override
    public Observable<CreditNewDetail> getCreditNewDetail(int id) {
        return Api.getDefault(1).getCreditNewDetail(id)
                .map(new Func1<CreditNewDetail, CreditNewDetail>() {
                    // Identity mapping: returns each response unchanged, so the subscriber
                    // receives exactly what the Api call emits.
                    @Override
                    public CreditNewDetail call(CreditNewDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditNewDetail>io_main());
    }

    /**
     * Deletes the record by id via deleteCreditNew and emits the server's SuccessMsg;
     * CreditNewModel.deleteApply calls the same endpoint.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deleteCreditNew(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a new credit record. The twenty arguments are forwarded by position, and many
     * adjacent parameters share the String or boolean type, so a swapped pair still compiles and
     * sends values under the wrong field. Amounts and dates arrive as Strings and are not parsed
     * or checked here.
     */
    @Override
    public Observable<CreditNewDetail> addCreditNew(String attachIds, String accumulatedAmount, String additionalAmount, String approvedAmount,
                                             String cause, String completedAmount, String concact, boolean creditUsage,
                                             String deadlineAmount, boolean housingProve, boolean idCard, boolean marriageCertificate,
                                             boolean otherCertificates, String payOffDate, boolean proofEstate, String repaymentDate,
                                             String specifyProject, String tasksAmount, String telephone, boolean vehicleCertificate) {
        // Logs every argument before the request is built, so the log shows exactly what is about
        // to be sent.
        DebugUtils.i("=新增=attachIds==" + attachIds + ",==accumulatedAmount==" + accumulatedAmount + ",=additionalAmount==" + additionalAmount
                + ",==approvedAmount==" + approvedAmount + ",=cause==" + cause + ",==completedAmount==" + completedAmount
                + ",=concact==" + concact + ",==creditUsage==" + creditUsage + ",=deadlineAmount==" + deadlineAmount
                + ",==housingProve==" + housingProve + ",=idCard==" + idCard + ",==marriageCertificate==" + marriageCertificate
                + ",=otherCertificates==" + otherCertificates + ",==payOffDate==" + payOffDate + ",=proofEstate==" + proofEstate
                + ",==repaymentDate==" + repaymentDate + ",=specifyProject==" + specifyProject + ",==tasksAmount==" + tasksAmount
                + ",=telephone==" + telephone + ",==vehicleCertificate==" + vehicleCertificate);
        // The argument order must match the Api.addCreditNew signature one for one; the emitted
        // CreditNewDetail is whatever the server returns for the saved record.
        return Api.getDefault(1).addCreditNew(attachIds, accumulatedAmount, additionalAmount, approvedAmount,
                cause, completedAmount, concact, creditUsage, deadlineAmount, housingProve, idCard, marriageCertificate, otherCertificates,
                payOffDate, proofEstate, repaymentDate, specifyProject, tasksAmount, telephone, vehicleCertificate)
                .map(new Func1<CreditNewDetail, CreditNewDetail>() {
                    @Override
                    public CreditNewDetail call(CreditNewDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditNewDetail>io_main());
    }

    /**
     * Updates an existing record identified by wordId, which takes the first position that
     * attachIds holds in addCreditNew. The other nineteen fields follow in the same order as in
     * the add call, and no attachment ids are sent.
     */
    @Override
    public Observable<CreditNewDetail> updateCreditNew(int wordId, String accumulatedAmount, String additionalAmount, String approvedAmount,
                                                String cause, String completedAmount, String concact, boolean creditUsage,
                                                String deadlineAmount, boolean housingProve, boolean idCard, boolean marriageCertificate,
                                                boolean otherCertificates, String payOffDate, boolean proofEstate, String repaymentDate,
                                                String specifyProject, String tasksAmount, String telephone, boolean vehicleCertificate) {
        // Same diagnostic dump as the add path, with wordId in place of attachIds.
        DebugUtils.i("=修改=wordId==" + wordId + ",==accumulatedAmount==" + accumulatedAmount + ",=additionalAmount==" + additionalAmount
                + ",==approvedAmount==" + approvedAmount + ",=cause==" + cause + ",==completedAmount==" + completedAmount
                + ",=concact==" + concact + ",==creditUsage==" + creditUsage + ",=deadlineAmount==" + deadlineAmount
                + ",==housingProve==" + housingProve + ",=idCard==" + idCard + ",==marriageCertificate==" + marriageCertificate
                + ",=otherCertificates==" + otherCertificates + ",==payOffDate==" + payOffDate + ",=proofEstate==" + proofEstate
                + ",==repaymentDate==" + repaymentDate + ",=specifyProject==" + specifyProject + ",==tasksAmount==" + tasksAmount
                + ",=telephone==" + telephone + ",==vehicleCertificate==" + vehicleCertificate);
        // Forwards the fields by position to Api.updateCreditNew, so a parameter added or
        // reordered in one signature must be mirrored here and in the add call.
        return Api.getDefault(1).updateCreditNew(wordId, accumulatedAmount, additionalAmount, approvedAmount,
                cause, completedAmount, concact, creditUsage, deadlineAmount, housingProve, idCard, marriageCertificate, otherCertificates,
                payOffDate, proofEstate, repaymentDate, specifyProject, tasksAmount, telephone, vehicleCertificate)
                .map(new Func1<CreditNewDetail, CreditNewDetail>() {
                    @Override
                    public CreditNewDetail call(CreditNewDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditNewDetail>io_main());
    }
}

/*
 * Drives the add and edit form for an Lqx insurance record. It can load an existing record by id,
 * delete one, create a new one from the form fields, or update an existing one. Create and update
 * send the same twelve form fields, and both emit the saved record as LqxInsureDetail. They differ
 * only in the first argument: create passes attachIds and update passes the record id. Each of
 * these two calls logs its arguments with DebugUtils, then runs the API stream through an identity
 * map and io_main.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LqxInsureAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class LqxInsureAddModel extends BaseRequestModel implements LqxInsureAddContract.Model {
    /**
     * Loads a saved record by id, for example to fill in the form when editing. It calls the same
     * endpoint as LqxInsureDetailModel.
     */
    @Override
    public Observable<LqxInsureDetail> getLqxInsureDetail(int id) {
        return Api.getDefault(1).getLqxInsureDetail(id)
                .map(new Func1<LqxInsureDetail, LqxInsureDetail>() {
                    @Override
                    public LqxInsureDetail call(LqxInsureDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LqxInsureDetail>io_main());
    }

    /**
     * Deletes by id through deleteLqxInsurance and emits the API's SuccessMsg.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deleteLqxInsurance(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Creates a record. Numeric-looking values such as contractAmount and coilQuantity arrive as
     * strings and are sent without parsing, so any format check must happen before this call.
     * projectId is the only form field typed as int.
     */
    @Override
    public Observable<LqxInsureDetail> addLqxInsurance(String attachIds, String projectLeader, String telephone, String title, int projectId, String beginDate, String endDate, String contractAmount, String contractArea, String coilQuantity, String coatingQuantity, String constructiontArea, String beneficiary) {
        // Logs every argument on one line before the request is built, so the log shows what the
        // form submitted even if the call later fails.
        DebugUtils.i("=新增=attachIds==" + attachIds + ",==projectLeader==" + projectLeader + ",=telephone==" + telephone + ",==title=" + title + ",=projectId==" + projectId + ",==beginDate=" + beginDate + ",=endDate==" + endDate + ",==contractAmount=" + contractAmount + ",=contractArea==" + contractArea + ",==coilQuantity=" + coilQuantity + ",=coatingQuantity==" + coatingQuantity + ",==constructiontArea=" + constructiontArea + ",=beneficiary==" + beneficiary);
        // The argument order must match the API method's parameter list exactly. Many adjacent
        // parameters are Strings, so a swap would still compile without error.
        return Api.getDefault(1).addLqxInsurance(attachIds, projectLeader, telephone, title, projectId, beginDate, endDate, contractAmount, contractArea, coilQuantity, coatingQuantity, constructiontArea, beneficiary)
                .map(new Func1<LqxInsureDetail, LqxInsureDetail>() {
                    @Override
                    public LqxInsureDetail call(LqxInsureDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LqxInsureDetail>io_main());
    }

    /**
     * Edits an existing record. wordId identifies the record and takes the place where the add
     * call passes attachIds, so attachIds is not sent on update.
     */
    @Override
    public Observable<LqxInsureDetail> updateLqxInsurance(int wordId, String projectLeader, String telephone, String title, int projectId, String beginDate, String endDate, String contractAmount, String contractArea, String coilQuantity, String coatingQuantity, String constructiontArea, String beneficiary) {
        // Uses the same logging as the add path, with the record id in place of attachIds.
        DebugUtils.i("=修改=id=" + wordId + ",==projectLeader==" + projectLeader + ",=telephone==" + telephone + ",==title=" + title + ",=projectId==" + projectId + ",==beginDate=" + beginDate + ",=endDate==" + endDate + ",==contractAmount=" + contractAmount + ",=contractArea==" + contractArea + ",==coilQuantity=" + coilQuantity + ",=coatingQuantity==" + coatingQuantity + ",==constructiontArea=" + constructiontArea + ",=beneficiary==" + beneficiary);
        // Sends the same twelve fields in the same order as addLqxInsurance, with wordId first.
        // The updated record is emitted as LqxInsureDetail.
        return Api.getDefault(1).updateLqxInsurance(wordId, projectLeader, telephone, title, projectId, beginDate, endDate, contractAmount, contractArea, coilQuantity, coatingQuantity, constructiontArea, beneficiary)
                .map(new Func1<LqxInsureDetail, LqxInsureDetail>() {
                    @Override
                    public LqxInsureDetail call(LqxInsureDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LqxInsureDetail>io_main());
    }
}

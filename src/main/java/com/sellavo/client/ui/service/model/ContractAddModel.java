/*
 * Builds the Observables behind the contract-assessment editor: loading an existing record,
 * deleting it, creating one and updating one. Each method calls the Api.getDefault(1) service,
 * passes every emitted item through an identity map and composes the RxSchedulers.io_main
 * transformer, keeping no fields of its own. Create and update first log all their arguments
 * through DebugUtils.i and then forward them by position. The parameter order here must therefore
 * match the Api methods exactly.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ContractAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class ContractAddModel extends BaseRequestModel implements ContractAddContract.Model {
    /**
     * The record is loaded through getContractAssessDetail, the same call ContractDetailModel
     * makes. An edit form and the detail screen thus get the same ContractDetail for a given id.
     */
    @Override
    public Observable<ContractDetail> getContractDetail(int id) {
        return Api.getDefault(1)
                .getContractAssessDetail(id)
                .map(new Func1<ContractDetail, ContractDetail>() {
                    @Override
                    public ContractDetail call(ContractDetail contractDetail) {
                        return contractDetail;
                    }
                }).compose(RxSchedulers.<ContractDetail>io_main());
    }

    /**
     * Uses deleteContractAssess, which ContractAssessModel.deleteApply also calls from the list,
     * and emits the service's SuccessMsg unchanged.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteContractAssess(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * cycle is a boolean, and projectId and projectNature are ints. Everything else, including
     * beginDate and endDate, travels as a String, so date format is whatever the caller supplies
     * and nothing is validated before the request. Adjacent Strings such as contractFullName and
     * contractPaymentType can be swapped without a compile error.
     */
    @Override
    public Observable<ContractDetail> addContractAssess(String attachIds, String beginDate, String contractFullName, String contractPaymentType, boolean cycle, String endDate, int projectId, String projectLeader, int projectNature, String telephone, String title, String engineeringTelephone, String remark) {
        // Built eagerly on every call. A null String appears as "null" and the boolean as its
        // word, so for example cycle true is written as "cycle==true,==".
        DebugUtils.i("=新增=attachIds=="+ attachIds + ",=="
                                            + "beginDate==" + beginDate + ",="
                                            + "contractFullName==" + contractFullName + ",=="
                                            + "contractPaymentType=" + contractPaymentType + ",="
                                            + "cycle==" + cycle + ",=="
                                            + "endDate=" + endDate + ",="
                                            + "projectId==" + projectId + ",=="
                                            + "projectLeader=" + projectLeader + ",="
                                            + "projectNature==" + projectNature + ",=="
                                            + "telephone=" + telephone + ",="
                                            + "title==" + title + ",=="
                                            + "engineeringTelephone=" + engineeringTelephone + ",="
                                            + "remark==" + remark);
        return Api.getDefault(1)
                .addContractAssess(attachIds, beginDate, contractFullName, contractPaymentType, cycle, endDate, projectId, projectLeader, projectNature, telephone, title, engineeringTelephone, remark)
                .map(new Func1<ContractDetail, ContractDetail>() {
                    @Override
                    public ContractDetail call(ContractDetail contractDetail) {
                        return contractDetail;
                    }
                }).compose(RxSchedulers.<ContractDetail>io_main());
    }

    /**
     * Takes the same fields as addContractAssess, except that wordId, the record to update,
     * replaces attachIds. Attachments are therefore not sent on update, and the log below starts
     * with the id.
     */
    @Override
    public Observable<ContractDetail> updateContractAssess(int wordId, String beginDate, String contractFullName, String contractPaymentType, boolean cycle, String endDate, int projectId, String projectLeader, int projectNature, String telephone, String title, String engineeringTelephone, String remark) {
        DebugUtils.i("=修改=id="+ wordId + ",=="
                + "beginDate==" + beginDate + ",="
                + "contractFullName==" + contractFullName + ",=="
                + "contractPaymentType=" + contractPaymentType + ",="
                + "cycle==" + cycle + ",=="
                + "endDate=" + endDate + ",="
                + "projectId==" + projectId + ",=="
                + "projectLeader=" + projectLeader + ",="
                + "projectNature==" + projectNature + ",=="
                + "telephone=" + telephone + ",="
                + "title==" + title + ",=="
                + "engineeringTelephone=" + engineeringTelephone + ",="
                + "remark==" + remark);
        // Positions after wordId must line up with Api.updateContractAssess, since only the order,
        // not the names, binds each value.
        return Api.getDefault(1)
                .updateContractAssess(wordId, beginDate, contractFullName, contractPaymentType, cycle, endDate, projectId, projectLeader, projectNature, telephone, title, engineeringTelephone, remark)
                .map(new Func1<ContractDetail, ContractDetail>() {
                    @Override
                    public ContractDetail call(ContractDetail contractDetail) {
                        return contractDetail;
                    }
                }).compose(RxSchedulers.<ContractDetail>io_main());
    }
}

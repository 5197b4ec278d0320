/*
 * Backs the contract-assessment list. getContractAssess requests one page of records filtered by a
 * condition string, and deleteApply removes one by id through deleteContractAssess, the same call
 * ContractAddModel uses. Both return the service Observable after an identity map and the
 * RxSchedulers.io_main transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ContractAssessContract;

import rx.Observable;
import rx.functions.Func1;

public class ContractAssessModel extends BaseRequestModel implements ContractAssessContract.Model {
    /**
     * conditionParam, pageNo and pageSize are forwarded unchanged. No check here keeps the page
     * values positive, and an empty condition string is sent as is.
     */
    @Override
    public Observable<ContractAssess> getContractAssess(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getContractAssess(conditionParam, pageNo, pageSize)
                .map(new Func1<ContractAssess, ContractAssess>() {
                    @Override
                    public ContractAssess call(ContractAssess contractAssess) {
                        return contractAssess;
                    }
                }).compose(RxSchedulers.<ContractAssess>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteContractAssess(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg msg) {
                        return msg;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

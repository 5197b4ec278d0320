/*
 * Provides the paged list of Lqx insurance records and deletes a record by id, each as an Rx
 * stream of the API result passed through an identity map and io_main. The list and delete calls
 * share no state, so a caller that wants a refreshed list after a delete must request the page
 * again itself.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LqxInsurance;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LqxInsuranceContract;

import rx.Observable;
import rx.functions.Func1;

public class LqxInsuranceModel extends BaseRequestModel implements LqxInsuranceContract.Model {
    /**
     * Forwards the condition string and the paging values untouched. Null values are not checked
     * here.
     */
    @Override
    public Observable<LqxInsurance> getLqxInsurance(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1).getLqxInsuranceList(conditionParam, pageNo, pageSize)
                .map(new Func1<LqxInsurance, LqxInsurance>() {
                    @Override
                    public LqxInsurance call(LqxInsurance data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LqxInsurance>io_main());
    }

    /**
     * Deletes through deleteLqxInsurance, the same endpoint LqxInsureAddModel uses, so both
     * screens remove records the same way.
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
}

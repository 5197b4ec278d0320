/*
 * Builds Observables for the paged technical service list from getTechnicalList and for deleting a
 * record by work id. Each is a single Api.getDefault(1) call passed unchanged through a map and
 * composed with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.TechnicalServiceContract;

import rx.Observable;
import rx.functions.Func1;

public class TechnicalServiceModel extends BaseRequestModel implements TechnicalServiceContract.Model {

    /**
     * conditionParam, pageNo and pageSize are forwarded as given; nothing here checks page
     * numbering or size.
     */
    @Override
    public Observable<TechnicalService> getTechnicalList(String conditionParam, int pageNo,int pageSize) {
        return Api.getDefault(1)
                .getTechnicalList(conditionParam,pageNo,pageSize)
                .map(new Func1<TechnicalService, TechnicalService>() {
                    @Override
                    public TechnicalService call(TechnicalService data) {
                        return data;
                    }
                }).compose(RxSchedulers.<TechnicalService>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // Same deleteTechnicalService request as TechnicalAddModel.deleteApply.
        return Api.getDefault(1)
                .deleteTechnicalService(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }





}

/*
 * Builds the Observables for listing service requests through getServiceFinish and for deleting
 * one request by work id. Each comes from a single Api.getDefault(1) call whose result passes
 * through a map that returns its input and is then composed with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceReqFinishContract;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class ServiceReqFinishModel extends BaseRequestModel implements ServiceReqFinishContract.Model {

    /**
     * The filter string and both paging values go to getServiceFinish exactly as given; nothing
     * here checks or adjusts them.
     */
    @Override
    public Observable<ServiceRequest> getServiceReqFinish(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getServiceFinish(conditionParam, pageNo, pageSize)
                .map(new Func1<ServiceRequest, ServiceRequest>() {
                    @Override
                    public ServiceRequest call(ServiceRequest data) {
                        // Identity mapping: each emitted ServiceRequest reaches the subscriber
                        // unchanged.
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceRequest>io_main());
    }

    /**
     * Uses the same deleteServiceRequest call as ServiceRequestModel.deleteApply, so a change to
     * that endpoint affects both.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteServiceRequest(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

}

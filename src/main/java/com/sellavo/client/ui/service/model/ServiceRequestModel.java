/*
 * Builds the Observables for the service request list from getServiceList and for deleting a
 * request by work id. Each is a single Api.getDefault(1) call whose result passes unchanged
 * through a map and then RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceRequestContract;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class ServiceRequestModel extends BaseRequestModel implements ServiceRequestContract.Model {

    /**
     * The filter and paging arguments reach getServiceList unchanged, in the order conditionParam,
     * pageNo, pageSize.
     */
    @Override
    public Observable<ServiceRequest> getServiceList(String conditionParam,int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getServiceList(conditionParam,pageNo, pageSize)
                .map(new Func1<ServiceRequest, ServiceRequest>() {
                    @Override
                    public ServiceRequest call(ServiceRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceRequest>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
       // Makes the same deleteServiceRequest request as ServiceReqFinishModel.deleteApply; the
       // emitted SuccessMsg is handed on as received.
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

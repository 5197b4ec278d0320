/*
 * Reads one service request by id for a detail screen. The Api.getDefault(1) result passes through
 * an identity map and the io_main transformer without change.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ServiceDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ServiceDetailModel extends BaseDetailModel implements ServiceDetailContract.Model{
    @Override
    public Observable<ServiceDetail> getServiceDetail(int id) {
        // Uses getServiceReqDeatil, the same request ServiceReqAddModel.getServiceRequest uses for
        // editing.
        return Api.getDefault(1).getServiceReqDeatil(id)
                .map(new Func1<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail call(ServiceDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceDetail>io_main());
    }
}

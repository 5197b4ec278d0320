/*
 * Reads one service report by id for a read-only detail screen. The single Api.getDefault(1)
 * result passes through unchanged under the io_main transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ServiceReportDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ServiceReportDetailModel extends BaseDetailModel implements ServiceReportDetailContract.Model{
    @Override
    public Observable<ServiceReportDetail> getServiceDetail(int id) {
        // Same getServiceReportDeatil request as ServiceReportAddModel.getServiceDetail, so both
        // screens share the ServiceReportDetail shape.
        return Api.getDefault(1).getServiceReportDeatil(id)
                .map(new Func1<ServiceReportDetail, ServiceReportDetail>() {
                    @Override
                    public ServiceReportDetail call(ServiceReportDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceReportDetail>io_main());
    }
}

/*
 * Gives the service report list a paged, filtered query and a delete action. Both are Observables
 * from Api.getDefault(1) whose items pass through unchanged. No fields are kept, so the methods
 * can be called in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceReportContract;

import rx.Observable;
import rx.functions.Func1;

public class ServiceReportModel extends BaseRequestModel implements ServiceReportContract.Model{
    @Override
    public Observable<ServiceReport> getServiceList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize are forwarded without range checks. Unlike the
        // complaint lists, this query emits ServiceReport objects.
        return Api.getDefault(1).getServiceReportList(conditionParam,pageNo,pageSize)
                .map(new Func1<ServiceReport, ServiceReport>() {
                    @Override
                    public ServiceReport call(ServiceReport data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceReport>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // workId goes to deleteServiceReport, the same request that
        // ServiceReportAddModel.deleteApply sends.
        return Api.getDefault(1).deleteServiceReport(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

/*
 * Reads one service complaint for a read-only detail screen with a single Api.getDefault(1)
 * request. The result reaches the caller unchanged after the io_main transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ServiceComDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ServiceCompDetailModel extends BaseDetailModel implements ServiceComDetailContract.Model{
    @Override
    public Observable<ComplainDetail> getServiceCompDetail(int id) {
        // Same getServiceCompDeatil request as ServiceCompAddModel.getServiceCompDetail.
        return Api.getDefault(1).getServiceCompDeatil(id)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }
}

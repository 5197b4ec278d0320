/*
 * Serves the fleeing detail contract with read-only calls. It fetches a record by id and a product
 * list by projectId as two independent Observables, each passed through unchanged and composed
 * with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.FleeingDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class FleeingDetailModel extends BaseDetailModel implements FleeingDetailContract.Model {

    @Override
    public Observable<FleeingDetail> getFleeingDetail(int id) {
        return Api.getDefault(1).getFleeingDeatil(id)
                .map(new Func1<FleeingDetail, FleeingDetail>() {
                    @Override
                    public FleeingDetail call(FleeingDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingDetail>io_main());
    }

    @Override
    public Observable<FleeingProduct> getFleeingProduct(int projectId) {
        // Makes the same getFleeingProduct request as FleeingAddModel.getProjectProduct. The
        // projectId has to be supplied by the caller, since this model does not read it from the
        // fetched detail.
        return Api.getDefault(1).getFleeingProduct(projectId)
                .map(new Func1<FleeingProduct, FleeingProduct>() {
                    @Override
                    public FleeingProduct call(FleeingProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<FleeingProduct>io_main());
    }
}

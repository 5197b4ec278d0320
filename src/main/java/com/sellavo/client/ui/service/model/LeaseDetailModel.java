/*
 * Gives the lease request detail screen a request loaded by id and the lease products of a
 * project. Both methods call the Api service from Api.getDefault(1), pass the result through an
 * identity map and compose it with RxSchedulers.io_main(). These are the same chains LeaseAddModel
 * builds for getLeaseDetail and getLeaseProduct.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.LeaseDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:租赁申请详情
 */
public class LeaseDetailModel extends BaseDetailModel implements LeaseDetailContract.Model{

    @Override
    public Observable<LeaseDetail> getLeaseDetail(int id) {
        return Api.getDefault(1)
                .getLeaseDeatil(id)
                .map(new Func1<LeaseDetail, LeaseDetail>() {
                    @Override
                    public LeaseDetail call(LeaseDetail resultInfoHttpResult) {
                        // The map returns its argument, so errors and empty responses reach
                        // subscribers exactly as the Api observable emits them.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseDetail>io_main());
    }

    @Override
    public Observable<LeaseProduct> getLeaseProduct(int projectId) {
        // projectId is forwarded unchanged. This screen and the form both read products from the
        // same getLeaseProduct endpoint.
        return Api.getDefault(1)
                .getLeaseProduct(projectId)
                .map(new Func1<LeaseProduct, LeaseProduct>() {
                    @Override
                    public LeaseProduct call(LeaseProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseProduct>io_main());
    }

}

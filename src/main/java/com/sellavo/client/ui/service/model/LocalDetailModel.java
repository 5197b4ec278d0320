/*
 * Supplies a local project detail screen with three separate Rx streams: the detail record, its
 * child products and its project products. Each is fetched by an integer id from the API client
 * returned by getDefault(1). Every method builds the same chain: the request, then a map that
 * returns its argument as is, then the shared io_main transformer. The class keeps no fields of
 * its own, so the three calls are independent and callers may make them in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.LocalDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class LocalDetailModel extends BaseDetailModel implements LocalDetailContract.Model {
    /**
     * Asks the API for the detail record by id and returns the stream without subscribing to it.
     * The caller's subscription decides when the result is delivered.
     */
    @Override
    public Observable<LocalDetail> getLocalDetail(int id) {
        return Api.getDefault(1).getLocalDeatil(id)
                .map(new Func1<LocalDetail, LocalDetail>() {
                    @Override
                    public LocalDetail call(LocalDetail data) {
                        // Returns the response unchanged, so subscribers get exactly the object
                        // the API stream emits.
                        return data;
                    }
                })
                .compose(RxSchedulers.<LocalDetail>io_main());
    }

    /**
     * Builds the same chain as getLocalDetail but calls the child-product endpoint. The id is not
     * checked here, so zero or negative ids reach the API as they are.
     */
    @Override
    public Observable<ChildProduct> getChildProduct(int id) {
        return Api.getDefault(1).getChildProduct(id)
                .map(new Func1<ChildProduct, ChildProduct>() {
                    @Override
                    public ChildProduct call(ChildProduct data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ChildProduct>io_main());
    }

    /**
     * Fetches project products for the id the same way. Because io_main is applied last, it wraps
     * both the request and the map step.
     */
    @Override
    public Observable<ProjectProduct> getProjectProduct(int id) {
        return Api.getDefault(1).getProjectProduct(id)
                .map(new Func1<ProjectProduct, ProjectProduct>() {
                    @Override
                    public ProjectProduct call(ProjectProduct data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ProjectProduct>io_main());
    }
}

/*
 * Read-only view of a special-price request. It fetches the request detail by id and the material
 * list by project id as two separate Observables; nothing here links them, so the caller supplies
 * both ids and combines the results. Both chains pass values through unchanged and compose
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.PriceReqDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class PriceReqDetailModel extends BaseDetailModel implements PriceReqDetailContract.Model {
    /**
     * Uses the same getPriceRequestDeatil chain as PriceReqAddModel.getPriceReqDetail.
     */
    @Override
    public Observable<SpecialReqDetail> getPriceReqDetail(int id) {
        return Api.getDefault(1)
                .getPriceRequestDeatil(id)
                .map(new Func1<SpecialReqDetail, SpecialReqDetail>() {
                    @Override
                    public SpecialReqDetail call(SpecialReqDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialReqDetail>io_main());
    }

    /**
     * The same getPriceMaterial chain as the add model; projectId is passed as given, without
     * validation.
     */
    @Override
    public Observable<SpecialMaterial> getPriceReqProduct(int projectId) {
        return Api.getDefault(1)
                .getPriceMaterial(projectId)
                .map(new Func1<SpecialMaterial, SpecialMaterial>() {
                    @Override
                    public SpecialMaterial call(SpecialMaterial data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialMaterial>io_main());
    }
}

/*
 * Supplies a picture sample detail screen with two independent streams, the request itself and its
 * material rows, each fetched by an integer id. Both use the same endpoints as the add model's
 * loaders and pass the response through an identity map and io_main. No state is shared, so the
 * two can be requested in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.PictureSamDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class PictureSamDetailModel extends BaseDetailModel implements PictureSamDetailContract.Model {
    /**
     * Emits the PictureSamDetail the API returns for the id, unchanged.
     */
    @Override
    public Observable<PictureSamDetail> getPictureSamDetail(int id) {
        return Api.getDefault(1).getPictureSampleDetail(id)
                .map(new Func1<PictureSamDetail, PictureSamDetail>() {
                    @Override
                    public PictureSamDetail call(PictureSamDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamDetail>io_main());
    }

    /**
     * The material rows come from a separate endpoint, so a screen needs both calls to show a full
     * request.
     */
    @Override
    public Observable<PictureSamMaterial> getPictureMaterial(int id) {
        return Api.getDefault(1).getPictureSamMaterial(id)
                .map(new Func1<PictureSamMaterial, PictureSamMaterial>() {
                    @Override
                    public PictureSamMaterial call(PictureSamMaterial data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSamMaterial>io_main());
    }
}

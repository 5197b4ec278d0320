/*
 * Backs the paged list of picture sample requests. getPictureSample fetches one page filtered by a
 * condition string, and deleteApply removes a request by id. Both return the API stream after an
 * identity map and the shared io_main transformer, with no state kept between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PictureSampleContract;

import rx.Observable;
import rx.functions.Func1;

public class PictureSampleModel extends BaseRequestModel implements PictureSampleContract.Model {
    /**
     * The paging values are forwarded as given. The caller tracks pageNo and calls again for each
     * further page.
     */
    @Override
    public Observable<PictureSample> getPictureSample(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1).getPictureSample(conditionParam, pageNo, pageSize)
                .map(new Func1<PictureSample, PictureSample>() {
                    @Override
                    public PictureSample call(PictureSample data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PictureSample>io_main());
    }

    /**
     * Uses deletePictureSample, the same endpoint as the add model's delete, and emits the API's
     * SuccessMsg.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deletePictureSample(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

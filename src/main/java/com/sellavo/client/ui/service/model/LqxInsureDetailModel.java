/*
 * Fetches one Lqx insurance record by id and returns the API stream after an identity map and the
 * shared io_main transformer. It uses the same getLqxInsureDetail endpoint as the add model's
 * loader.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.LqxInsureDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class LqxInsureDetailModel extends BaseDetailModel implements LqxInsureDetailContract.Model {
    /**
     * The id goes to the API unchecked. Whatever LqxInsureDetail the API emits reaches the
     * subscriber unchanged.
     */
    @Override
    public Observable<LqxInsureDetail> getLqxInsureDetail(int id) {
        return Api.getDefault(1).getLqxInsureDetail(id)
                .map(new Func1<LqxInsureDetail, LqxInsureDetail>() {
                    @Override
                    public LqxInsureDetail call(LqxInsureDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<LqxInsureDetail>io_main());
    }
}

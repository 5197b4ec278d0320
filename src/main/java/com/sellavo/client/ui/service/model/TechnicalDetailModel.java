/*
 * Loads one technical service record by id as an Observable. It uses the same getTechnicalDeatil
 * request as TechnicalAddModel.getTechnicalService and composes it with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.TechnicalDetailContract;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class TechnicalDetailModel extends BaseDetailModel implements TechnicalDetailContract.Model {
    @Override
    public Observable<TechnicalDetail> getTechnicalDetail( int id) {
        return Api.getDefault(1)
                .getTechnicalDeatil(id)
                .map(new Func1<TechnicalDetail, TechnicalDetail>() {
                    @Override
                    public TechnicalDetail call(TechnicalDetail data) {
                        // Identity map: the TechnicalDetail reaches subscribers exactly as the Api
                        // emitted it.
                        return data;
                    }
                }).compose(RxSchedulers.<TechnicalDetail>io_main());
    }


}

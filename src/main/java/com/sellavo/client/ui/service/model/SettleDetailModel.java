/*
 * Loads one price-settle record by id as an Observable. It issues the same getPriceSettleDeatil
 * request as SettleAddModel.getSettleDetail and composes it with RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.SettleDetailContract;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class SettleDetailModel extends BaseDetailModel implements SettleDetailContract.Model {
    @Override
    public Observable<PriceSettleDetail> getSettleDetail( int id) {
        return Api.getDefault(1)
                .getPriceSettleDeatil(id)
                .map(new Func1<PriceSettleDetail, PriceSettleDetail>() {
                    @Override
                    public PriceSettleDetail call(PriceSettleDetail data) {
                        // The map returns its input, so subscribers get the PriceSettleDetail
                        // exactly as the Api emitted it.
                        return data;
                    }
                }).compose(RxSchedulers.<PriceSettleDetail>io_main());
    }


}

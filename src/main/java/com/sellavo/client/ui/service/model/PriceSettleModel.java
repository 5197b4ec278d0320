/*
 * Handles price settlements: a paged list through getPriceSettleList and deletion through
 * deletePriceSettle. Each emits the Api result unchanged after the io_main scheduler transformer.
 * It declares no fields, so its calls do not depend on one another.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PriceSettle;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PriceSettleContract;

import rx.Observable;
import rx.functions.Func1;

public class PriceSettleModel extends BaseRequestModel implements PriceSettleContract.Model {
    /**
     * The filter and paging values go to getPriceSettleList as given; nothing here validates
     * pageNo or pageSize.
     */
    @Override
    public Observable<PriceSettle> getPriceSettle(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getPriceSettleList(conditionParam,pageNo,pageSize)
                .map(new Func1<PriceSettle, PriceSettle>() {
                    @Override
                    public PriceSettle call(PriceSettle data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PriceSettle>io_main());
    }

    /**
     * Unlike the price-request models, this uses deletePriceSettle, so the workId must be a
     * settlement id.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deletePriceSettle(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

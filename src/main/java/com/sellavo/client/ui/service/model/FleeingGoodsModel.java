/*
 * Serves the fleeing goods screen with two server calls: one lists records a page at a time for a
 * condition string, and one deletes a single record by its key. Each method builds its request on
 * the client returned by Api.getDefault(1). It passes the response bean through an identity map
 * and applies the shared RxSchedulers.io_main() transformer before returning the observable.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.FleeingGoodsContract;

import rx.Observable;
import rx.functions.Func1;

public class FleeingGoodsModel extends BaseRequestModel implements FleeingGoodsContract.Model {

    @Override
    public Observable<FleeingGoods> getFleeingGoodsList(String conditionParam, int pageNo, int pageSize){
        // The condition string, page number and page size go to the endpoint as given. No paging
        // arithmetic or range check happens here.
        return Api.getDefault(1)
                .getFleeingGoodsList(conditionParam, pageNo, pageSize)
                .map(new Func1<FleeingGoods, FleeingGoods>() {
                    @Override
                    public FleeingGoods call(FleeingGoods fleeingGoods) {
                        return fleeingGoods;
                    }
                })
                .compose(RxSchedulers.<FleeingGoods>io_main());
    }

    /**
     * The key is forwarded unchecked, so zero or a negative id still reaches the server. The reply
     * arrives as the same SuccessMsg the Api layer produced.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int keyId) {
        return Api.getDefault(1)
                .deleteFleeingGoods(keyId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());

    }
}

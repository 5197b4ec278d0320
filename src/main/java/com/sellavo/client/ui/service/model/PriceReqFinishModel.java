/*
 * Lists special-price requests through getPriceReqFinishList with a condition string and paging
 * values, and deletes them through deletePriceRequest. Each result passes through an identity map
 * and the io_main transformer. The class declares no fields, so repeated page loads share nothing
 * here.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PriceReqFinishContract;

import rx.Observable;
import rx.functions.Func1;

public class PriceReqFinishModel extends BaseRequestModel implements PriceReqFinishContract.Model {
    /**
     * Forwards conditionParam, pageNo and pageSize unchanged; it has the same shape as
     * PriceRequestModel.getPriceRequest but calls getPriceReqFinishList.
     */
    @Override
    public Observable<SpecialRequest> getPriceReqFinish(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getPriceReqFinishList(conditionParam,pageNo,pageSize)
                .map(new Func1<SpecialRequest, SpecialRequest>() {
                    @Override
                    public SpecialRequest call(SpecialRequest data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SpecialRequest>io_main());
    }

    /**
     * Calls the same deletePriceRequest endpoint as PriceRequestModel.deleteApply.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deletePriceRequest(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

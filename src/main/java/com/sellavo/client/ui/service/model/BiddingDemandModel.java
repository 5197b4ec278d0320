/*
 * Fetches a page of bidding demands filtered by a condition string and deletes a demand by id,
 * each as an Observable from Api.getDefault(1) passed through an identity map and the
 * RxSchedulers.io_main() transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.BiddingDemandContract;

import rx.Observable;
import rx.functions.Func1;

public class BiddingDemandModel extends BaseRequestModel implements BiddingDemandContract.Model {

    /**
     * pageNo and pageSize go to the Api unchanged; no paging range is checked here.
     */
    @Override
    public Observable<BiddingDemand> getBiddingDemandList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getBiddingDemandList(conditionParam,pageNo,pageSize)
                .map(new Func1<BiddingDemand, BiddingDemand>() {
                    @Override
                    public BiddingDemand call(BiddingDemand data) {
                        return data;
                    }
                }).compose(RxSchedulers.<BiddingDemand>io_main());
    }


    /**
     * Same request chain as BiddingAddModel.deleteApply, with the parameter named workId.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteBiddingDemand(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

/*
 * Loads one bidding demand detail by id through Api.getDefault(1), returning the item unchanged
 * and composing RxSchedulers.io_main() before the caller subscribes.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.BiddingDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class BiddingDetailModel extends BaseDetailModel implements BiddingDetailContract.Model {

    /**
     * Builds the same chain as BiddingAddModel.getBiddingDetail; the map returns its input, so the
     * caller receives the Api response object itself.
     */
    @Override
    public Observable<BiddingDemandDetail> getBiddingDetail(int id) {
       return Api.getDefault(1)
                .getBiddingDemandDetail(id)
                .map(new Func1<BiddingDemandDetail, BiddingDemandDetail>() {
                    @Override
                    public BiddingDemandDetail call(BiddingDemandDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<BiddingDemandDetail>io_main());
    }
}

/*
 * Loads a single polymer enquiry for display. It calls getPolymerEnquiryDeatil with the given id,
 * passes the PolymerDetail through unchanged and applies the io_main scheduler transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.PolymerDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class PolymerDetailModel extends BaseDetailModel implements PolymerDetailContract.Model {
    /**
     * The same chain as PolymerAddModel.getPolymerEnquiry; it also has no fallback, so errors go
     * to the subscriber.
     */
    @Override
    public Observable<PolymerDetail> getPolymerDetail(int id) {
        return Api.getDefault(1)
                .getPolymerEnquiryDeatil(id)
                .map(new Func1<PolymerDetail, PolymerDetail>() {
                    @Override
                    public PolymerDetail call(PolymerDetail data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PolymerDetail>io_main());
    }
}

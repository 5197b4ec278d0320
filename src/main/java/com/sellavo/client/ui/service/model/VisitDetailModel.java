/*
 * Read-only model for one visit: getVisitDetail requests it by id through Api.getDefault(1),
 * passes the VisitDetail through an unchanged map and applies the RxSchedulers.io_main
 * transformer, the same chain as VisitAddModel.getVisitRequest.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.VisitDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class VisitDetailModel extends BaseDetailModel implements VisitDetailContract.Model {

    @Override
    public Observable<VisitDetail> getVisitDetail(int id) {
        return Api.getDefault(1)
                .getVisitDetail(id)
                .map(new Func1<VisitDetail, VisitDetail>() {
                    @Override
                    public VisitDetail call(VisitDetail total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<VisitDetail>io_main());
    }

}

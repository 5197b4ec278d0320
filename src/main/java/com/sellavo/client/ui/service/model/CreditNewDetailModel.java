/*
 * Gives the read-only credit detail screen one call. It fetches a record by id through
 * Api.getDefault(1), passes it through an identity map and applies RxSchedulers.io_main(). This is
 * the same request that CreditNewAddModel.getCreditNewDetail builds.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.CreditNewDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 详情
 */

public class CreditNewDetailModel extends BaseDetailModel implements CreditNewDetailContract.Model {
    @Override
    public Observable<CreditNewDetail> getCreditNewDetail(int id) {
        return Api.getDefault(1).getCreditNewDetail(id)
                .map(new Func1<CreditNewDetail, CreditNewDetail>() {
                    // Identity map: the response reaches the subscriber unchanged.
                    @Override
                    public CreditNewDetail call(CreditNewDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditNewDetail>io_main());
    }
}

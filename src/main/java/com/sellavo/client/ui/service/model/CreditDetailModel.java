/*
 * Supplies the read-only view of one credit request. getCreditReqDetail fetches it by id through
 * getCreditDeatil on Api.getDefault(1), applies an identity map and the RxSchedulers.io_main
 * transformer, and returns the Observable, mirroring CreditAddModel's load.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.CreditDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class CreditDetailModel extends BaseDetailModel implements CreditDetailContract.Model {
    @Override
    public Observable<CreditReqDetail> getCreditReqDetail(int id) {
        return Api.getDefault(1)
                .getCreditDeatil(id)
                .map(new Func1<CreditReqDetail, CreditReqDetail>() {
                    @Override
                    public CreditReqDetail call(CreditReqDetail creditReqDetail) {
                        return creditReqDetail;
                    }
                }).compose(RxSchedulers.<CreditReqDetail>io_main());
    }
}

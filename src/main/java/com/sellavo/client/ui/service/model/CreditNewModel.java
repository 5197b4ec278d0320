/*
 * Backs the credit list screen. getCreditNewList fetches one page of records filtered by
 * conditionParam, and deleteApply removes a record by id. Both go through Api.getDefault(1), an
 * identity map and RxSchedulers.io_main(). This class holds no list, so refreshing the page after
 * a delete is left to the caller.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CreditNewContract;

import rx.Observable;
import rx.functions.Func1;

public class CreditNewModel extends BaseRequestModel implements CreditNewContract.Model {
    /**
     * pageNo and pageSize go to the server without range checks, so whether pages count from zero
     * or one is up to the endpoint.
     */
    @Override
    public Observable<CreditNew> getCreditNewList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1).getCreditNewList(conditionParam, pageNo, pageSize)
                .map(new Func1<CreditNew, CreditNew>() {
                    @Override
                    public CreditNew call(CreditNew data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditNew>io_main());
    }

    /**
     * Uses the same deleteCreditNew endpoint as CreditNewAddModel.deleteApply, keyed here by
     * workId.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1).deleteCreditNew(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

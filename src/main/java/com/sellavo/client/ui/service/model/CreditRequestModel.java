/*
 * Backs the credit-request list. One call pages through records matching conditionParam via
 * getCreditList, and the other deletes a record via deleteCredit. Both go through
 * Api.getDefault(1), an identity map and RxSchedulers.io_main(), and keep no state between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CreditRequestContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 授信申请
 */

public class CreditRequestModel extends BaseRequestModel implements CreditRequestContract.Model {
    /**
     * The page arguments reach the server unchecked; the whole page arrives as a single
     * CreditRequest object rather than a list.
     */
    @Override
    public Observable<CreditRequest> getCreditList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1).getCreditList(conditionParam, pageNo, pageSize)
                .map(new Func1<CreditRequest, CreditRequest>() {
                    @Override
                    public CreditRequest call(CreditRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CreditRequest>io_main());
    }

    /**
     * Calls deleteCredit, a different endpoint from the deleteCreditNew used by the credit-new
     * models, so the two kinds of record are deleted through separate requests.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1).deleteCredit(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

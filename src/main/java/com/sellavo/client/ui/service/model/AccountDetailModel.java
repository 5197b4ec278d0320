/*
 * Loads one account application's details by id through the default API's getAccountDetail call,
 * passing the response through unchanged and applying the io_main transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.AccountDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * describe：开户申请信息
 */

public class AccountDetailModel extends BaseDetailModel implements AccountDetailContract.Model {

    /**
     * The id is sent as given; no check is made here for zero or negative values.
     */
    @Override
    public Observable<AccountDetail> getAccountDetail(int id) {
        return Api.getDefault(1)
                .getAccountDetail(id)
                .map(new Func1<AccountDetail, AccountDetail>() {
                    @Override
                    public AccountDetail call(AccountDetail tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AccountDetail>io_main());
    }
}

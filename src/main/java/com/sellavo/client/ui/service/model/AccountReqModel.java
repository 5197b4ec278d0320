/*
 * Supplies the paged account-application list and deletion of an application, each as an
 * Observable from the default API whose response passes through unchanged with the io_main
 * transformer applied.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.AccountReqContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * describe：开户申请信息
 */

public class AccountReqModel extends BaseRequestModel implements AccountReqContract.Model {

    /**
     * conditionParam, pageNo and pageSize go to getOpenAccount as given; paging values are chosen
     * by the caller, not here.
     */
    @Override
    public Observable<OpenAccount> getAccountList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getOpenAccount(conditionParam, pageNo, pageSize)
                .map(new Func1<OpenAccount, OpenAccount>() {
                    @Override
                    public OpenAccount call(OpenAccount tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<OpenAccount>io_main());
    }

    /**
     * Calls the same deleteAccount endpoint as AccountAddModel.deleteApply, here with the id named
     * workId.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteAccount(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

}

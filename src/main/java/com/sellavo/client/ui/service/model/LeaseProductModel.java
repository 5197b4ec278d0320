/*
 * Serves the lease product picker with a login call and a lookup of lease products for a project.
 * Each is built as an Api call from Api.getDefault(1), an identity map and RxSchedulers.io_main().
 * Unlike the other models here, it extends no base model and implements only its contract's Model
 * interface.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.contract.LeaseProductContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:租赁申请 选择产品页
 */
public class LeaseProductModel implements LeaseProductContract.Model {
    /**
     * username and password go to Api.login as given, and the emitted LoginInfo is passed through
     * without any check or change.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo linkmanHttpResult) {
                        return linkmanHttpResult;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }

    @Override
    public Observable<LeaseProduct> getLeaseProduct(int projectId) {
        // Same chain as LeaseDetailModel.getLeaseProduct: the project id is forwarded and the
        // LeaseProduct is emitted as received.
        return Api.getDefault(1)
                .getLeaseProduct(projectId)
                .map(new Func1<LeaseProduct, LeaseProduct>() {
                    @Override
                    public LeaseProduct call(LeaseProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseProduct>io_main());
    }
}

/*
 * Supplies the franchise application list screen with two observables: one page of applications
 * for a ucode, and the products that can be applied for. Both call the Api service from
 * Api.getDefault(1), pass the response through an identity map and compose it with
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinProduct;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.JoinApplyContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:产品加盟申请列表
 */
public class JoinApplyModel extends BaseRequestModel implements JoinApplyContract.Model {

    /**
     * pageNo and pageSize go to getJoinApplyList unchanged. Any paging arithmetic, bounds checks
     * or handling of an empty page happen in the caller or on the server.
     */
    @Override
    public Observable<JoinApply> getJoinApply(String ucode, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getJoinApplyList(ucode, pageNo, pageSize)
                .map(new Func1<JoinApply, JoinApply>() {
                    @Override
                    public JoinApply call(JoinApply resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinApply>io_main());
    }

    @Override
    public Observable<JoinProduct> getJoinProduct() {
        // Takes no arguments and emits the JoinProduct list exactly as the Api observable delivers
        // it.
        return Api.getDefault(1)
                .getApplyProduct()
                .map(new Func1<JoinProduct, JoinProduct>() {
                    @Override
                    public JoinProduct call(JoinProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinProduct>io_main());
    }

}

/*
 * Gives the franchise application detail screen a single observable that loads an application by
 * id from getJoinApplyDetail. The response passes through an identity map and is composed with
 * RxSchedulers.io_main(), the same chain JoinAddModel.getJoinDetail builds.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.JoinDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:产品加盟申请详情
 */
public class JoinDetailModel extends BaseDetailModel implements JoinDetailContract.Model{

    @Override
    public Observable<JoinDetail> getJoinDetail(int id) {
        return Api.getDefault(1)
                .getJoinApplyDetail(id)
                .map(new Func1<JoinDetail, JoinDetail>() {
                    @Override
                    public JoinDetail call(JoinDetail resultInfoHttpResult) {
                        // The map changes nothing, so a null or error result reaches the
                        // subscriber exactly as the Api observable emits it.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinDetail>io_main());
    }

}

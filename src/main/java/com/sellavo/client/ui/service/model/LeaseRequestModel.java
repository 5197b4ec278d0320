/*
 * Supports the lease request list with a paged query filtered by a condition string and a delete
 * by id. Both build the shared chain of an Api call from Api.getDefault(1), an identity map and
 * RxSchedulers.io_main(). Nothing is cached or chained, so reloading the list after a delete must
 * be started by the caller.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LeaseRequestContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:租赁申请列表
 */
public class LeaseRequestModel extends BaseRequestModel implements LeaseRequestContract.Model {


    /**
     * conditionParam, pageNo and pageSize go to getLeaseList unchanged. An empty condition or an
     * out-of-range page is left for the server to handle.
     */
    @Override
    public Observable<LeaseRequest> getLeaseList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getLeaseList(conditionParam, pageNo, pageSize)
                .map(new Func1<LeaseRequest, LeaseRequest>() {
                    @Override
                    public LeaseRequest call(LeaseRequest resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseRequest>io_main());
    }


    /**
     * workId goes to deleteLeaseRequest, the same endpoint LeaseAddModel.deleteApply uses, and the
     * emitted SuccessMsg is passed through unchanged.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteLeaseRequest(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

/*
 * Backs the visit list: one method fetches a page of VisitRequest results filtered by a condition
 * string, the other deletes a visit, both through Api.getDefault(1) with a pass-through map and
 * the RxSchedulers.io_main transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.VisitRequestContract;

import rx.Observable;
import rx.functions.Func1;

public class VisitRequestModel extends BaseRequestModel implements VisitRequestContract.Model {

    @Override
    public Observable<VisitRequest> getVisitList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the API unchanged; this class does no paging
        // arithmetic, so the caller keeps track of which page to ask for next.
        return Api.getDefault(1)
                .getVisitRequest(conditionParam, pageNo, pageSize)
                .map(new Func1<VisitRequest, VisitRequest>() {
                    @Override
                    public VisitRequest call(VisitRequest total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<VisitRequest>io_main());
    }

    /**
     * Same deleteVisit call as VisitAddModel.deleteApply; the argument is named workId here but is
     * passed on as the visit id.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteVisit(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg total) {
                        return total;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

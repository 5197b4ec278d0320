/*
 * Gives the quality-complaint list screen a paged, filtered query and a delete action, both as
 * Observables built on Api.getDefault(1). Items pass through unchanged. Neither method keeps state
 * between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.QualityComplainContract;

import rx.Observable;
import rx.functions.Func1;

public class QualityComplainModel extends BaseRequestModel implements QualityComplainContract.Model{
    @Override
    public Observable<ComplainRequest> getComplainList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize are forwarded unchanged. The paging values are not
        // range-checked here, so a zero or negative page reaches the Api call as is.
        return Api.getDefault(1).getQualityCompList(conditionParam,pageNo,pageSize)
                .map(new Func1<ComplainRequest, ComplainRequest>() {
                    @Override
                    public ComplainRequest call(ComplainRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainRequest>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // workId is the complaint id given to deleteQualityComp, the same request that
        // QualityAddModel.deleteApply uses.
        return Api.getDefault(1).deleteQualityComp(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

/*
 * Gives the service complaint list a paged, filtered query and a delete action. Both are built on
 * Api.getDefault(1) and pass the result through unchanged. No fields are kept between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceComplainContract;

import rx.Observable;
import rx.functions.Func1;

public class ServiceComplainModel extends BaseRequestModel implements ServiceComplainContract.Model {
    @Override
    public Observable<ComplainRequest> getComplainList(String conditionParam, int pageNo, int pageSize) {
        // Filter and paging values reach getServiceCompList unchanged. This method does not check
        // that pageNo or pageSize is positive.
        return Api.getDefault(1).getServiceCompList(conditionParam, pageNo, pageSize)
                .map(new Func1<ComplainRequest, ComplainRequest>() {
                    @Override
                    public ComplainRequest call(ComplainRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainRequest>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // workId is given to deleteServiceComp, the same request that
        // ServiceCompAddModel.deleteApply uses.
        return Api.getDefault(1).deleteServiceComp(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

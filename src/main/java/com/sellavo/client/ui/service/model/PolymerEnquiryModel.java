/*
 * Provides a paged polymer-enquiry list and a delete operation. Both methods call an endpoint on
 * Api.getDefault(1), pass the result through an identity map and compose RxSchedulers.io_main().
 * The class declares no fields, so list and delete calls are independent of each other.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PolymerEnquiry;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.PolymerEnquiryContract;

import rx.Observable;
import rx.functions.Func1;

public class PolymerEnquiryModel extends BaseRequestModel implements PolymerEnquiryContract.Model {

    /**
     * Sends conditionParam, pageNo and pageSize to getPolymerEnquiryList unchecked, so the
     * endpoint alone decides which page numbers and sizes it accepts.
     */
    @Override
    public Observable<PolymerEnquiry> getPolymerList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getPolymerEnquiryList(conditionParam,pageNo,pageSize)
                .map(new Func1<PolymerEnquiry, PolymerEnquiry>() {
                    @Override
                    public PolymerEnquiry call(PolymerEnquiry data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<PolymerEnquiry>io_main());
    }

    /**
     * Sends workId to the same deletePolymerEnquiry endpoint as PolymerAddModel.deleteApply.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deletePolymerEnquiry(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

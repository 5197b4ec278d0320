/*
 * Supplies the enquiry list contract with paged results and deletion. Each method is a single Api
 * call whose values pass through unchanged and whose chain is composed with
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.EnquiryRequestContract;

import rx.Observable;
import rx.functions.Func1;

public class EnquiryRequestModel extends BaseRequestModel implements EnquiryRequestContract.Model {

    @Override
    public Observable<EnquiryRequest> getEnquiryList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the Api as given. This model does no paging
        // arithmetic or bounds checking, so page numbering follows whatever the server expects.
        return Api.getDefault(1).getEnquiryList(conditionParam, pageNo, pageSize)
                .map(new Func1<EnquiryRequest, EnquiryRequest>() {
                    @Override
                    public EnquiryRequest call(EnquiryRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryRequest>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // The parameter is named workId but is passed as the enquiry id to deleteEnquiry.
        return Api.getDefault(1).deleteEnquiry(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

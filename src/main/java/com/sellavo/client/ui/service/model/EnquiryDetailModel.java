/*
 * Serves the enquiry detail contract with read-only calls. It fetches an enquiry's header and its
 * products by id as two separate Observables, each passed through unchanged and composed with
 * RxSchedulers.io_main(). The two calls are independent, so the caller decides whether to run them
 * in sequence or together.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.EnquiryDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class EnquiryDetailModel extends BaseDetailModel implements EnquiryDetailContract.Model{

    @Override
    public Observable<EnquiryDetail> getEnquiryDetail(int id) {
        return Api.getDefault(1).getEnquiryDetail(id)
                .map(new Func1<EnquiryDetail, EnquiryDetail>() {
                    @Override
                    public EnquiryDetail call(EnquiryDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryDetail>io_main());
    }

    @Override
    public Observable<EnquiryProduct> getEnquiryProduct(int id) {
        // Takes the same id as getEnquiryDetail but issues its own request to the Api.
        return Api.getDefault(1).getEnquiryProduct(id)
                .map(new Func1<EnquiryProduct, EnquiryProduct>() {
                    @Override
                    public EnquiryProduct call(EnquiryProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<EnquiryProduct>io_main());
    }
}

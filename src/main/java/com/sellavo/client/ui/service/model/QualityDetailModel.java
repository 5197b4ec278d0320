/*
 * Reads a single quality complaint and the products of a project for a detail screen. Each read is
 * a single Api.getDefault(1) request followed by an identity map and the io_main transformer. The
 * two reads share nothing, so they may run in parallel.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.QualityDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class QualityDetailModel extends BaseDetailModel implements QualityDetailContract.Model{
    @Override
    public Observable<ComplainDetail> getQualityDetail(int id) {
        // Same getQualityCompDeatil request as QualityAddModel.getQualityDetail. Both detail and
        // edit screens receive the same ComplainDetail object.
        return Api.getDefault(1).getQualityCompDeatil(id)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

    @Override
    public Observable<ComplainProduct> getQualityProduct(int projectId) {
        // Same request as the getQualityProduct methods in QualityAddModel and
        // QualityProductModel.
        return Api.getDefault(1).getQualityProduct(projectId)
                .map(new Func1<ComplainProduct, ComplainProduct>() {
                    @Override
                    public ComplainProduct call(ComplainProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainProduct>io_main());
    }
}

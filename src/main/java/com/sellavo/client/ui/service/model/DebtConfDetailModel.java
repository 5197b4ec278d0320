/*
 * Read-only source for the 拖期确认函 detail screen. It fetches a record by id and the product data for
 * a project id, each through Api.getDefault(1), an identity map and the RxSchedulers.io_main
 * transformer. It holds no state, so the two requests are independent and may be issued in either
 * order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.DebtConfDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期确认函明细逻辑层
 */
public class DebtConfDetailModel extends BaseDetailModel implements
        DebtConfDetailContract.Model {

    public DebtConfDetailModel() {
        super();
    }

    @Override
    public Observable<DebtConfDetail> getDebtConfDetail(int id) {
        return Api.getDefault(1).getDebtConfDeatil(id)
                .map(new Func1<DebtConfDetail, DebtConfDetail>() {
                    @Override
                    public DebtConfDetail call(DebtConfDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfDetail>io_main());
    }

    /**
     * Calls the same API method as DebtConfAddModel.getDebtConfProduct; only the interface method
     * name differs.
     */
    @Override
    public Observable<DebtConfProduct> getDebtProduct(int projectId) {
        return Api.getDefault(1)
                .getDebtConfProduct(projectId)
                .map(new Func1<DebtConfProduct, DebtConfProduct>() {
                    @Override
                    public DebtConfProduct call(DebtConfProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfProduct>io_main());
    }
}

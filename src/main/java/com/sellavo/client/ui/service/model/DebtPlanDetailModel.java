/*
 * Read-only source for the 拖期计划 detail screen. It fetches a plan by id and its products by project
 * id through Api.getDefault(1), each with an identity map and RxSchedulers.io_main. No state is
 * shared, so the two requests can be made in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.DebtPlanDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期计划明细逻辑层
 */
public class DebtPlanDetailModel extends BaseDetailModel implements
        DebtPlanDetailContract.Model {

    public DebtPlanDetailModel() {
        super();
    }

    @Override
    public Observable<DebtPlanDetail> getDebtPlanDetail(int id) {
        // The same API call as DebtPlanAddModel.getDebtPlanDetail, so the detail and edit screens
        // read identical data.
        return Api.getDefault(1).getDebtPlanDeatil(id)
                .map(new Func1<DebtPlanDetail, DebtPlanDetail>() {
                    @Override
                    public DebtPlanDetail call(DebtPlanDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlanDetail>io_main());
    }

    @Override
    public Observable<DebtPlanProduct> getDebtPlanProduct(int projectId) {
        return Api.getDefault(1)
                .getDebtPlanProduct(projectId)
                .map(new Func1<DebtPlanProduct, DebtPlanProduct>() {
                    @Override
                    public DebtPlanProduct call(DebtPlanProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlanProduct>io_main());
    }
}

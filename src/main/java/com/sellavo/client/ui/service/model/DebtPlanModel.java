/*
 * Backs the 拖期计划 list with a paged query through getDebtPlanList and a delete through
 * deleteDebtPlan. Each passes through an identity map and RxSchedulers.io_main. Paging state lives
 * with the caller, since nothing is stored here.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.DebtPlanContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期计划逻辑层
 */
public class DebtPlanModel extends BaseRequestModel implements
        DebtPlanContract.Model {

    public DebtPlanModel() {
        super();
    }

    @Override
    public Observable<DebtPlan> getDebtPlanList(String conditionParam,
            int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize are forwarded unchanged; there are no range checks,
        // so invalid paging is left to the API.
        return Api.getDefault(1)
                .getDebtPlanList(conditionParam, pageNo, pageSize)
                .map(new Func1<DebtPlan, DebtPlan>() {
                    @Override
                    public DebtPlan call(DebtPlan data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlan>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // workId is the plan id; this is the same delete call DebtPlanAddModel.deleteApply makes.
        return Api.getDefault(1).deleteDebtPlan(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

/*
 * Backs the list of 已完工 拖期确认函. It offers a paged query through getFinishedDebtList and a delete
 * through deleteDebtConfirm, each wrapped with an identity map and RxSchedulers.io_main. There is
 * no state between calls, so the caller tracks the page number and reloads after a delete.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.DebtConfFinishContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 已完工 拖期确认函逻辑层
 */
public class DebtConfFinishModel extends BaseRequestModel implements
        DebtConfFinishContract.Model {

    public DebtConfFinishModel() {
        super();
    }

    /**
     * conditionParam, pageNo and pageSize reach the API unchanged. Nothing here checks ranges or
     * defaults, so the page base and the meaning of an empty condition are set by the API.
     */
    @Override
    public Observable<DebtConfirm> getDebtConfFinish(String conditionParam,
            int pageNo, int pageSize) {
        return Api
                .getDefault(1)
                .getFinishedDebtList(conditionParam, pageNo, pageSize)
                .map(new Func1<DebtConfirm, DebtConfirm>() {
                    @Override
                    public DebtConfirm call(DebtConfirm data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfirm>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // The same delete call as DebtConfirmModel.deleteApply, taking the record id as workId.
        return Api.getDefault(1)
                .deleteDebtConfirm(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}

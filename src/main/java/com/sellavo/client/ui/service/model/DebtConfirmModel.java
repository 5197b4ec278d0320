/*
 * Backs the main 拖期确认函 list with a paged query through getDebtConfList and a delete through
 * deleteDebtConfirm. Each result passes an identity map and RxSchedulers.io_main. No paging state
 * is kept, so each call carries its own condition, page number and page size.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.DebtConfirmContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期确认函逻辑层
 */
public class DebtConfirmModel extends BaseRequestModel implements
        DebtConfirmContract.Model {

    public DebtConfirmModel() {
        super();
    }

    @Override
    public Observable<DebtConfirm> getDebtConfirm(String conditionParam,
            int pageNo, int pageSize) {
        // Same parameters as DebtConfFinishModel.getDebtConfFinish, but this reads getDebtConfList
        // rather than getFinishedDebtList, which is the only difference between the two list
        // models.
        return Api.getDefault(1)
                .getDebtConfList(conditionParam, pageNo, pageSize)
                .map(new Func1<DebtConfirm, DebtConfirm>() {
                    @Override
                    public DebtConfirm call(DebtConfirm data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfirm>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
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

/*
 * Builds the Observables for the add/edit screen of a 拖期计划. It reads an existing plan by id and
 * plan products by project id, deletes a plan, and creates or updates one. Each call goes through
 * Api.getDefault(1), an identity map and RxSchedulers.io_main, and the create and update calls log
 * their arguments first. No state is kept, so the screen decides the order, for example loading
 * the detail before calling updateDebtPlan.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.DebtPlanAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期计划新建/修改逻辑层
 */
public class DebtPlanAddModel extends BaseRequestModel implements
        DebtPlanAddContract.Model {

    public DebtPlanAddModel() {
        super();
    }

    @Override
    public Observable<DebtPlanDetail> getDebtPlanDetail(int id) {
        // getDebtPlanDeatil is the API name as declared; DebtPlanDetailModel makes the same call.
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

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // deleteDebtPlan is also what DebtPlanModel.deleteApply calls, so both screens delete
        // through one endpoint.
        return Api.getDefault(1).deleteDebtPlan(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Create call with ten String parameters forwarded one for one. The Arr values are single
     * Strings passed through as is, with no splitting or length check here. Because every
     * parameter is a String, a reordered argument compiles silently.
     */
    @Override
    public Observable<DebtPlanDetail> addDebtPlan(String attachIds,
            String agentName, String concact, String descriptArr,
            String productIdArr, String projectIdArr, String quantityArr,
            String requireDateArr, String supervisor, String telephone) {
        // Logs each value as a name==value pair before the request is built; a null prints as
        // "null".
        DebugUtils.i("=新建=attachIds==" + attachIds + ",==agentName=="
                + agentName + ",=concact==" + concact
                + ",==descriptArr==" + descriptArr + ",=productIdArr=="
                + productIdArr + "=projectIdArr==" + projectIdArr
                + ",==quantityArr==" + quantityArr + "=requireDateArr=="
                + requireDateArr + ",==supervisor==" + supervisor
                + "=telephone==" + telephone);
        // Order here must match both the parameter list and Api addDebtPlan, since the compiler
        // cannot catch a swap among ten Strings.
        return Api
                .getDefault(1)
                .addDebtPlan(attachIds, agentName, concact, descriptArr,
                        productIdArr, projectIdArr, quantityArr,
                        requireDateArr, supervisor, telephone)
                .map(new Func1<DebtPlanDetail, DebtPlanDetail>() {
                    @Override
                    public DebtPlanDetail call(DebtPlanDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlanDetail>io_main());
    }

    /**
     * Same fields as addDebtPlan, with the record id first in place of attachIds, so no attachIds
     * value is sent on update.
     */
    @Override
    public Observable<DebtPlanDetail> updateDebtPlan(int id, String agentName,
            String concact, String descriptArr, String productIdArr,
            String projectIdArr, String quantityArr, String requireDateArr,
            String supervisor, String telephone) {
        // The update log carries id in place of attachIds; the other pairs match the create log.
        DebugUtils.i("=修改=id==" + id + ",==agentName=="
                + agentName + ",=concact==" + concact
                + ",==descriptArr==" + descriptArr + ",=productIdArr=="
                + productIdArr + "=projectIdArr==" + projectIdArr
                + ",==quantityArr==" + quantityArr + "=requireDateArr=="
                + requireDateArr + ",==supervisor==" + supervisor
                + "=telephone==" + telephone);
        // Forwarded positionally with id first; keep this in step with Api updateDebtPlan.
        return Api
                .getDefault(1)
                .updateDebtPlan(id, agentName, concact, descriptArr,
                        productIdArr, projectIdArr, quantityArr,
                        requireDateArr, supervisor, telephone)
                .map(new Func1<DebtPlanDetail, DebtPlanDetail>() {
                    @Override
                    public DebtPlanDetail call(DebtPlanDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlanDetail>io_main());
    }
}

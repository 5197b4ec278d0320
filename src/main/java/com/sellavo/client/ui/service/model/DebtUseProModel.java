/*
 * Lets a user pick usable plan products and turn them into a 拖期确认函. getDebtUseProList fetches the
 * products for a set of plan ids, and generateDebtConfirm posts the chosen descriptions, plan
 * product ids and quantities to createDebtConfirm. A login call is also offered. Each path goes
 * through Api.getDefault(1), an identity map and RxSchedulers.io_main. No state is held, so the
 * caller carries the selection from the first call into the second.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.DebtUseProDetail;
import com.sellavo.client.ui.service.contract.DebtUseProContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期项目逻辑层
 */
public class DebtUseProModel implements DebtUseProContract.Model {

    public DebtUseProModel() {
        super();
    }

    /**
     * debtPlanIds is one String, logged and then passed unchanged to getDebtPlanUsePro, so its
     * format is set by the caller and the API. The result has the same DebtPlanProduct type that
     * the plan product lookups emit.
     */
    @Override
    public Observable<DebtPlanProduct> getDebtUseProList(String debtPlanIds) {
        DebugUtils.i("=有效产品信息列表=debtPlanIds=="
                + debtPlanIds);
        return Api.getDefault(1)
                .getDebtPlanUsePro(debtPlanIds)
                .map(new Func1<DebtPlanProduct, DebtPlanProduct>() {
                    @Override
                    public DebtPlanProduct call(DebtPlanProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtPlanProduct>io_main());
    }

    /**
     * The three Strings are logged, then forwarded in the order descripts, planProductIds,
     * requiredQuantitys. Nothing here checks that they line up or are non-empty.
     */
    @Override
    public Observable<DebtUseProDetail> generateDebtConfirm(String descripts,
            String planProductIds, String requiredQuantitys) {
        DebugUtils.i("=有效产品信息列表=descripts==" + descripts
                + "=planProductIds==" + planProductIds+ "=requiredQuantitys=="
                + requiredQuantitys);
        // All three arguments are Strings, so swapping two still compiles; keep this order matched
        // to Api createDebtConfirm.
        return Api
                .getDefault(1)
                .createDebtConfirm(descripts, planProductIds, requiredQuantitys)
                .map(new Func1<DebtUseProDetail, DebtUseProDetail>() {
                    @Override
                    public DebtUseProDetail call(DebtUseProDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtUseProDetail>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}

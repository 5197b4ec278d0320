/*
 * Supplies the two product lists a quality complaint can draw from, one per project and one from
 * the debt confirmation request, plus a login call. Each is one Api.getDefault(1) request passed
 * through unchanged. Unlike most models here, it extends no base model class.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.contract.QualityProductContract;

import rx.Observable;
import rx.functions.Func1;

public class QualityProductModel implements QualityProductContract.Model{
    @Override
    public Observable<ComplainProduct> getQualityProduct(int projectId) {
        // projectId is forwarded as given. The returned ComplainProduct is the same object the Api
        // call emitted.
        return Api.getDefault(1).getQualityProduct(projectId)
                .map(new Func1<ComplainProduct, ComplainProduct>() {
                    @Override
                    public ComplainProduct call(ComplainProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainProduct>io_main());
    }

    @Override
    public Observable<DebtConfProduct> getDebtConfProduct(int projectId) {
        // Takes the same projectId as getQualityProduct but calls getDebtConfProduct, so the two
        // lists come from separate requests and may differ.
        return Api.getDefault(1).getDebtConfProduct(projectId)
                .map(new Func1<DebtConfProduct, DebtConfProduct>() {
                    @Override
                    public DebtConfProduct call(DebtConfProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfProduct>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String name ,String password) {
        // Same login request as ProductListModel.login. Credentials are passed without checks.
        return Api.getDefault(1).login(name,password).map(new Func1<LoginInfo, LoginInfo>() {
            @Override
            public LoginInfo call(LoginInfo map) {
                return map;
            }
        }).compose(RxSchedulers.<LoginInfo>io_main());
    }

}

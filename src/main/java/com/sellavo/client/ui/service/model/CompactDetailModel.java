/*
 * Loads a contract record's detail by id and the product data for a project id, and also provides
 * login; each method returns a new Observable built from Api.getDefault(1), an identity map and
 * the RxSchedulers.io_main() transformer. The methods shown keep no fields, so the two loads can
 * be requested in any order.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CompactDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.common.BaseCheckModel;
import com.sellavo.client.ui.service.contract.CompactDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class CompactDetailModel extends BaseCheckModel implements CompactDetailContract.Model {


    /**
     * The id goes to the Api method spelled getCompactDeatil; the response object is emitted
     * unchanged.
     */
    @Override
    public Observable<CompactDetail> getCompactDetail(int id) {
        return Api.getDefault(1)
                .getCompactDeatil(id)
                .map(new Func1<CompactDetail, CompactDetail>() {
                    @Override
                    public CompactDetail call(CompactDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CompactDetail>io_main());
    }

    /**
     * Keyed by projectId rather than by the contract id that getCompactDetail takes.
     */
    @Override
    public Observable<DebtConfProduct> getCompactProduct(int projectId) {
        return Api.getDefault(1)
                .getCompactProduct(projectId)
                .map(new Func1<DebtConfProduct, DebtConfProduct>() {
                    @Override
                    public DebtConfProduct call(DebtConfProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfProduct>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}
